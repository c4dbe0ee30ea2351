package app.config

import p1.HamsterConfig
import q1.HamsterConfigDataStore
import rx.d_2
import u0.BatchExecutor
import u0.PostExecutionThread
import w0.BaseUseCase

class HamsterConfigUseCase(
  private val hamsterConfigDataStore: HamsterConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<HamsterConfig>(batchExecutor, postExecutionThread) {

  /**
   * The observable comes straight from the data store. The executors are only passed up to
   * BaseUseCase.
   */
  override fun createObservable(): d_2<HamsterConfig> {
    return hamsterConfigDataStore.fetch()
  }
}
