/*
 * Contract for a call that takes no arguments and returns R.
 */
package app.functions

interface NullaryFunction<R> : Function<R> {
    fun call(): R
}
