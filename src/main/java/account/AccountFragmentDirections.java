/*
 * Wraps the account-to-deliveries action id in ActionOnlyNavDirections, so navigating with it
 * passes no arguments to the destination.
 */
package account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.braveria.braveria.R;

/**
 * Navigation actions leaving the account page.
 */
public class AccountFragmentDirections {

    public static NavDirections actionAccountToDeliveries() {
        return new ActionOnlyNavDirections(R.id.action_account_to_deliveries);
    }
}
