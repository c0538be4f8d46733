package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment transactions shared by screens that swap pages in one container.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Shows the fragment in the container under the tag; Back returns to the page before. */
    public static void replace(FragmentActivity activity, Fragment fragment, int containerId, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
