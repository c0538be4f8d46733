package app.cart

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All six fields are non-null, and both background colors stay as raw hex strings.
 */
data class AudioHelp(
    @field:JsonFieldName("post_title") val title: String,
    @field:JsonFieldName("media_title") val mediaTitle: String,
    @field:JsonFieldName("media_subtitle") val mediaSubTitle: String,
    @field:JsonFieldName("media_audio_url") val audioUrl: String,
    @field:JsonFieldName("media_background_left_color_hex") val leftColorHex: String,
    @field:JsonFieldName("media_background_right_color_hex") val rightColorHex: String
)
