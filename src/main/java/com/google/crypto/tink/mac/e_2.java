/*
 * Groups three stateless callbacks for different libraries. A task continuation turns a
 * remote-config fetch response into a new Task. A version extractor derives a version string from
 * an Android Context. A Tink supplier returns predefined MAC parameters.
 */
package com.google.crypto.tink.mac;

import android.content.Context;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class e_2 implements TinkBugException.ThrowingSupplier, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // The preceding task's successful result arrives as Object and is cast to FetchResponse;
        // the Task returned here is what the chain continues with.
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedMacParameters.d();
    }
}
