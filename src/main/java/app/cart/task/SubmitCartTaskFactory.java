package app.cart.task;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import rx.Scheduler;

public final class SubmitCartTaskFactory implements javax.inject.Provider {

  /**
   * Static factory that passes every dependency straight to the SubmitCartTask constructor.
   */
  public static SubmitCartTask create(EventBus eventBus,
	BatchExecutor bexe,
	PostExecutionThread pexe,
	Scheduler scheduler,
	StagingCartObserveTask stagingCartObs) {
	return new SubmitCartTask(eventBus, bexe, pexe, scheduler, stagingCartObs);
  }
}
