package app.network.routes

/**
 * One endpoint: its full URL and its name, the label its requests are tagged and logged with.
 */
data class ApiRequest(val baseUrl: String, val name: String)
