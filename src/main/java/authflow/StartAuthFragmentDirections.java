package authflow;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braveria.braveria.R;

/**
 * Navigation actions leaving the start page. The phone-entry page takes no arguments.
 */
public class StartAuthFragmentDirections {

    public static NavDirections actionStartAuthPageToEnterPhonePage() {
        return new ActionOnlyNavDirections(R.id.action_startAuthPage_to_enterPhonePage);
    }
}
