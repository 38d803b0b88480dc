/*
 * Static helpers: one deletes the content at a URI through a ContentResolver, and the other hands
 * a caption-format list to a MediaParser as a parameter.
 */
package androidx.media3.exoplayer.source.chunk;

import android.content.ContentResolver;
import android.media.MediaParser;
import android.net.Uri;

import java.util.ArrayList;

public final class ChunkMediaUtil {

	public static void deleteContent(ContentResolver resolver, Uri uri) {
		// The null extras Bundle means no selection arguments narrow the delete.
		resolver.delete(uri, null);
	}

	public static void exposeCaptionFormats(MediaParser m, ArrayList list) {
		m.setParameter("android.media.mediaParser.exposeCaptionFormats", list);
	}
}
