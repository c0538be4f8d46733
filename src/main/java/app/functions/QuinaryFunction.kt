/*
 * Generic type over five parameter types and result R, extending Function<R>.
 */
package app.functions

interface QuinaryFunction<P1, P2, P3, P4, P5, R> : Function<R> {
}
