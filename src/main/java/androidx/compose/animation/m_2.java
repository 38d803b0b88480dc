package androidx.compose.animation;

public final class m_2 {
    // Folds the boolean's hash into a running hash value.
    public static int a(boolean value, int offset, int multiplier) {
        // Boolean.hashCode gives 1231 for true, so true, 0, 31 yields 38161.
        return (Boolean.hashCode(value) + offset) * multiplier;
    }
}
