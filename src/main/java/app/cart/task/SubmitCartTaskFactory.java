/*
 * Supplies SubmitCartTask instances from five injected providers: event bus, executor,
 * post-execution thread, a Scheduler and a StagingCartObserveTask. get() takes one value from each
 * provider and passes them, in that order, to the static create(), which calls the SubmitCartTask
 * constructor.
 */
package app.cart.task;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import rx.Scheduler;

public final class SubmitCartTaskFactory implements javax.inject.Provider {
  private final javax.inject.Provider<EventBus> eventBusProvider;
  private final javax.inject.Provider<BatchExecutor> batchExecutorProvider;
  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;
  private final javax.inject.Provider<Scheduler> schedulerProvider;
  /**
   * Each get() receives whatever StagingCartObserveTask this provider returns; sharing between
   * submit tasks depends on the provider.
   */
  private final javax.inject.Provider<StagingCartObserveTask> stagingCartObsProvider;

  public SubmitCartTaskFactory(javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<BatchExecutor> batchExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<StagingCartObserveTask> stagingCartObsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.batchExecutorProvider = batchExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.schedulerProvider = schedulerProvider;
    this.stagingCartObsProvider = stagingCartObsProvider;
  }

  @Override
  public SubmitCartTask get() {
    return create(eventBusProvider.get(),
        batchExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        schedulerProvider.get(),
        stagingCartObsProvider.get());
  }

  /**
   * Builds the task from direct values, so it can be used without any providers.
   */
  public static SubmitCartTask create(EventBus eventBus,
	BatchExecutor batchExecutor,
	PostExecutionThread postExecutionThread,
	Scheduler scheduler,
	StagingCartObserveTask stagingCartObs) {
	return new SubmitCartTask(eventBus, batchExecutor, postExecutionThread, scheduler, stagingCartObs);
  }
}
