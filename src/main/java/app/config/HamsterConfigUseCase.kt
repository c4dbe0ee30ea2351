package app.config

import p1.HamsterConfig
import q1.HamsterConfigDataStore
import rx.Observable
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.BaseUseCase

class HamsterConfigUseCase(
  private val hamsterConfigDataStore: HamsterConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<HamsterConfig>(batchExecutor, postExecutionThread) {

  /**
   * The observable comes straight from the data store. The executors are only passed up to
   * BaseUseCase.
   */
  override fun createObservable(): Observable<HamsterConfig> {
    return hamsterConfigDataStore.fetch()
  }
}
