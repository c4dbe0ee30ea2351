package app.cart.task;

import r0.EventBus;

import u0.BatchExecutor;

import u0.PostExecutionThread;

import s4.Scheduler;

public final class SubmitCartTaskFactory implements je.a_2 {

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
