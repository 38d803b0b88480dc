/*
 * Guava function that turns each Label into its Bundle form; any other input throws
 * ClassCastException.
 */
package androidx.media3.common;

import com.google.common.base.Function;

public final class j_2 implements Function {
    @Override
    public final Object apply(Object input) {
        Label label = (Label) input;
        return label.toBundle();
    }
}
