package auth

/**
 * LOADING is posted before each request, then SUCCESS or ERROR.
 */
enum class RequestState { LOADING, SUCCESS, ERROR }
