package app.config

import q1.EnumConfigDataStore
import rx.d_2
import u0.BatchExecutor
import u0.PostExecutionThread
import w0.BaseUseCase

class EnumConfigUseCase(
  private val enumConfigDataStore: EnumConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<Boolean>(batchExecutor, postExecutionThread) {

  /**
   * Each run forces a refresh of enum config data. The Boolean comes from the data store
   * unchanged.
   */
  override fun createObservable(): d_2<Boolean> {
    return enumConfigDataStore.forceUpdateEnumConfigData()
  }
}
