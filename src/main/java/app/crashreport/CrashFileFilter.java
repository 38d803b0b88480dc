/*
 * FilenameFilter that hands each directory and file-name pair to
 * CrashlyticsReportPersistence.acceptFile to decide inclusion.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    public CrashFileFilter() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return CrashlyticsReportPersistence.acceptFile(file, str);
    }
}
