/*
 * Declares a two-input value store that can also create a Builder.
 */
package app.store

interface Store<D, E, V> : ValueHolder<V>, (D, E) -> V {

    fun resolve(a: D, b: E): V

    fun createBuilder(): Builder<D, E, V>


    interface Builder<D, E, V> : ReadableStore<V>,
        (D, E) -> V
}
