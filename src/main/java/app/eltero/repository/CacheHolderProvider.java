/*
 * Dagger factory, held as a lazily created singleton, that returns a new ArticleInMemoryDataSource
 * on each get().
 */
package app.eltero.repository;

public final class CacheHolderProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final CacheHolderProvider INSTANCE = new CacheHolderProvider();
    }

    @Override
    public final Object get() {
        return new ArticleInMemoryDataSource();
    }
}
