package app.config

import q1.EnumConfigDataStore
import rx.Observable
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.BaseUseCase

class EnumConfigUseCase(
  private val enumConfigDataStore: EnumConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<Boolean>(batchExecutor, postExecutionThread) {

  /**
   * Each run forces a refresh of enum config data. The Boolean comes from the data store
   * unchanged.
   */
  override fun createObservable(): Observable<Boolean> {
    return enumConfigDataStore.forceUpdateEnumConfigData()
  }
}
