/*
 * Use case whose observable makes the config data store force a refresh of enum config data and
 * emit its Boolean result; both executors pass straight to BaseUseCase.
 */
package app.config

import configstore.HamsterConfigDataStore
import rx.Observable
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.BaseUseCase

class EnumConfigUseCase(
  private val enumConfigDataStore: HamsterConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<Boolean>(batchExecutor, postExecutionThread) {

  override fun buildUseCaseObservable(): Observable<Boolean> {
    return enumConfigDataStore.forceUpdateEnumConfigData()
  }
}
