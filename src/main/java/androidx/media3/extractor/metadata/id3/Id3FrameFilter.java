/*
 * ID3 frame predicate that doubles as a Tink throwing supplier, with the variant field choosing
 * which result get returns.
 */
package androidx.media3.extractor.metadata.id3;

import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.AesCmacPrfKeyManager;

public final class Id3FrameFilter implements Id3Decoder.FramePredicate, TinkBugException.ThrowingSupplier {
	/**
	 * Only the value 1 selects PredefinedAeadParameters.a in get, and every other value, including
	 * 0, falls to AesCmacPrfKeyManager.a.
	 */
	public final int variant;

	public Id3FrameFilter(int variant) {
		this.variant = variant;
	}

	@Override
	public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
		// All five ints go to Id3Decoder.a unchanged, and variant plays no part here.
		return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
	}

	@Override
	public final Object get() {
		switch (this.variant) {
			case 1:
				return PredefinedAeadParameters.a();
			default:
				return AesCmacPrfKeyManager.a();
		}
	}
}
