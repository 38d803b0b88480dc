package androidx.compose.animation;

import kotlin.jvm.functions.Function0;

public final class f_2 {
    // Folds the function's hash into a running hash value.
    public static int a(Function0 function, int offset, int multiplier) {
        // With hash 7, offset 0 and multiplier 31 this gives 217; int overflow wraps silently.
        return (function.hashCode() + offset) * multiplier;
    }
}
