package app.functions

/**
 * A listener called with one value, such as the list item that was tapped.
 */
typealias Listener<P, R> = (P) -> R
