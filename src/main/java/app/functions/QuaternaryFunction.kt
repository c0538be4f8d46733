/*
 * Contract for a call taking four typed arguments and returning R.
 */
package app.functions

interface QuaternaryFunction<P1, P2, P3, P4, R> : Function<R> {
    fun call(p1: P1, p2: P2, p3: P3, p4: P4): R
}
