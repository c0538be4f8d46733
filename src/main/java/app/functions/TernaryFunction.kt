/*
 * Contract for a call taking three typed arguments and returning R.
 */
package app.functions

interface TernaryFunction<P1, P2, P3, R> : Function<R> {
    fun call(p1: P1, p2: P2, p3: P3): R
}
