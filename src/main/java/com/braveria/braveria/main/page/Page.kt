/*
 * Page kinds passed to navigation, kept by @Keep from being removed or renamed during code
 * shrinking.
 */
package com.braveria.braveria.main.page

import androidx.annotation.Keep

@Keep
enum class Page {
    BROWSE,
    PODCAST,
    CATEGORY,
    SEARCH
}
