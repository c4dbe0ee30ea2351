/*
 * Use case whose observable is the config data store's fetch, emitting a ConfigResponse; the batch
 * executor and post-execution thread are passed straight to BaseUseCase.
 */
package app.config

import config.ConfigResponse
import configstore.HamsterConfigDataStore
import rx.Observable
import executor.BatchExecutor
import executor.PostExecutionThread
import usecase.BaseUseCase

class HamsterConfigUseCase(
  private val hamsterConfigDataStore: HamsterConfigDataStore,
  batchExecutor: BatchExecutor,
  postExecutionThread: PostExecutionThread
) : BaseUseCase<ConfigResponse>(batchExecutor, postExecutionThread) {

  override fun buildUseCaseObservable(): Observable<ConfigResponse> {
    return hamsterConfigDataStore.fetch()
  }
}
