/*
 * Raw Comparator that delegates File ordering to CrashlyticsReportPersistence.compareFiles.
 * Elements that are not File objects throw ClassCastException.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class CrashFileComparator implements Comparator {
    public CrashFileComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File)obj;
        File file2 = (File)obj2;
        return CrashlyticsReportPersistence.compareFiles(file, file2);
    }
}
