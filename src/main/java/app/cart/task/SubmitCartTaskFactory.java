package app.cart.task;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import rx.Scheduler;

public final class SubmitCartTaskFactory implements javax.inject.Provider {
  private final javax.inject.Provider<EventBus> eventBusProvider;
  private final javax.inject.Provider<BatchExecutor> bexeProvider;
  private final javax.inject.Provider<PostExecutionThread> pexeProvider;
  private final javax.inject.Provider<Scheduler> schedulerProvider;
  private final javax.inject.Provider<StagingCartObserveTask> stagingCartObsProvider;

  public SubmitCartTaskFactory(javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<BatchExecutor> bexeProvider,
      javax.inject.Provider<PostExecutionThread> pexeProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<StagingCartObserveTask> stagingCartObsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.bexeProvider = bexeProvider;
    this.pexeProvider = pexeProvider;
    this.schedulerProvider = schedulerProvider;
    this.stagingCartObsProvider = stagingCartObsProvider;
  }

  @Override
  public SubmitCartTask get() {
    return create(eventBusProvider.get(),
        bexeProvider.get(),
        pexeProvider.get(),
        schedulerProvider.get(),
        stagingCartObsProvider.get());
  }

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
