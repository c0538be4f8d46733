package app.cart.model

/**
 * The body of a request that sends nothing but the headers: Gson writes it as {}.
 */
object EmptyRequest
