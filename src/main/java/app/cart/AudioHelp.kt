/*
 * Gson-read audio help entry: post title, media title and subtitle, audio URL, and left and right
 * hex colors for the media background.
 */
package app.cart

import com.google.gson.annotations.SerializedName

data class AudioHelp(
    @field:SerializedName("post_title") val title: String,
    @field:SerializedName("media_title") val mediaTitle: String,
    @field:SerializedName("media_subtitle") val mediaSubTitle: String,
    @field:SerializedName("media_audio_url") val audioUrl: String,
    @field:SerializedName("media_background_left_color_hex") val leftColorHex: String,
    @field:SerializedName("media_background_right_color_hex") val rightColorHex: String
)
