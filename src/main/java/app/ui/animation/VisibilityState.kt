/*
 * Animation phase that animateShow and animateHide keep in a TextView's tag.
 */
package app.ui.animation

enum class VisibilityState {
    IDLE,
    SHOWING,
    HIDING
}
