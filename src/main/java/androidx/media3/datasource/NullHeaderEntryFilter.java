/*
 * Guava predicate that casts each element to a Map.Entry and returns whatever
 * NullFilteringHeadersMap.d answers for it.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NullHeaderEntryFilter implements Predicate {
	@Override
	public final boolean apply(Object obj) {
		return DefaultHttpDataSource.NullFilteringHeadersMap.d((Map.Entry) obj);
	}
}
