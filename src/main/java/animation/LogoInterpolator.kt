package animation

import android.view.animation.DecelerateInterpolator

/**
 * The welcome logo's growth: quick at first, easing to a stop at full width.
 */
typealias LogoInterpolator = DecelerateInterpolator
