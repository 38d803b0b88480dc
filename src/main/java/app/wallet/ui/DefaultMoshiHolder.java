/*
 * Builds one shared Moshi instance at class load, adding KotlinJsonAdapterFactory so Kotlin
 * classes get reflection-based adapters.
 */
package app.wallet.ui;

/**
 * Provides shared instance for moshi
 */
public final class DefaultMoshiHolder {
    public static final com.squareup.moshi.Moshi moshi;

    static {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        builder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        moshi = builder.build();
    }
}
