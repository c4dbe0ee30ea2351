/*
 * Fetches the backend's data version. Each getDataVersion call builds a new default request,
 * passes it to VersionService and returns the result through ResponseTransformer as an Observable.
 */
package app.version;

import com.ixtefen.android.ocha.framework.service.version.VersionService;

import dataversion.DataVersion;

import request.DataVersionRequest;

import rx.Observable;

import network.ResponseTransformer;

public class VersionRepository {
    private VersionService versionService;

    public VersionRepository(VersionService versionService) {
        this.versionService = versionService;
    }

    public Observable<DataVersion> getDataVersion() {
        DataVersionRequest req = new DataVersionRequest();
        return ResponseTransformer.transform(versionService.getDataVersion(req));
    }
}
