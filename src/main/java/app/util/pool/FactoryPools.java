package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for creating various common {@link Pool}s.
 */
public final class FactoryPools {
    /**
     * One shared instance serves every T; the unchecked cast in noOpResetter holds because reset
     * never uses its argument.
     */
    private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Poolable pools get no reset on release, only the recycled flag change.
     */
    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return newPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pool<T> newPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    public static <T extends Poolable> Pool<T> createSizedPool(int size, Factory<T> factory) {
        return createPool(new SimplePool<T>(size), factory);
    }

    /**
     * Holds at most 20 idle lists.
     */
    public static <T> Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    public static <T> Pool<List<T>> createListPool(int size) {
        Pool<List<T>> pool = new SimplePool<>(size);
        Factory<List<T>> factory =
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                };
        Resetter<List<T>> resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means an acquired list always starts empty while
                        // ArrayList keeps its capacity.
                        object.clear();
                    }
                };
        return newPool(pool, factory, resetter);
    }

    private static final class ResettingPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResettingPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool never blocks; a new instance is created instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The flag is cleared on every acquire, for new and reused instances alike.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // Order is mark recycled, reset, then release. SimplePool throws if the instance is
            // already pooled and returns false when full, dropping the instance after it was
            // already marked and reset.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Allows clients to reset pooled objects before they are released back into the pool.
     *
     * @param <T> The type of object that will be reset.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * A factory used to create new instances of a given class.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * An interface for pooled objects whose recycled state is updated by the pool
     * on acquire and release.
     */
    public interface Poolable {
        StateVerifier getStateVerifier();
    }
}
