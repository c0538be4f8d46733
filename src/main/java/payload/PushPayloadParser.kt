package payload

import push.PushPayload

/**
 * Reads a push's data map, keyed as EventLogger names the same values.
 */
object PushPayloadParser {

    fun parse(data: Map<String, String>): PushPayload {
        return PushPayload(
            id = data["nickname"],
            title = data["search_query"],
            body = data["sku_id"],
            link = data["category_id"],
            image = data["url"],
            isPopup = data["is_popup"].toBoolean(),
            notificationTitle = data["title"],
            notificationText = data["body"]
        )
    }
}
