package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The search page's argument: the path of the page it was opened from.
 */
class SearchArgs(val path: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchArgs =
            SearchArgs(requireNotNull(bundle.getString("path")) { "Required argument \"path\" is missing" })
    }
}
