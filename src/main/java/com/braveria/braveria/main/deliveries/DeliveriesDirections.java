/*
 * Builds the navigation action from the deliveries page to a delivery's detail page, carrying the
 * delivery id as its one argument. Callers get the action only through the static factory, since
 * the constructor is private and throws on a null id. The navigation controller takes the route
 * from getActionId and the arguments from getArguments, which copies the id into a new Bundle
 * under "deliveryId". Equality and hash depend on the id and the action id alone, so actions for
 * the same delivery compare equal.
 */
package com.braveria.braveria.main.deliveries;

import android.os.Bundle;

import com.braveria.braveria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation actions leaving the deliveries page.
 */
public class DeliveriesDirections {

    public static ActionDeliveriesToDeliveryDetail actionDeliveriesToDeliveryDetail(
            String deliveryId
    ) {

        return new ActionDeliveriesToDeliveryDetail(deliveryId);
    }

    public static class ActionDeliveriesToDeliveryDetail implements NavDirections {
        /**
         * The constructor always puts "deliveryId", so for any factory-built action the lookups
         * below find a non-null string.
         */
        private final HashMap arguments = new HashMap<>();

        @Override
        public Bundle getArguments() {
            // A new Bundle per call means the detail page cannot alter the id stored in this
            // action.
            Bundle result = new Bundle();
            if (arguments.containsKey("deliveryId")) {
                result.putString("deliveryId", (String)this.arguments.get("deliveryId"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_deliveries_to_deliveryDetail;
        }

        public String getDeliveryId() {
            return (String)arguments.get("deliveryId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDeliveriesToDeliveryDetail that = (ActionDeliveriesToDeliveryDetail)object;
            if (arguments.containsKey("deliveryId") != that.arguments.containsKey("deliveryId")) {
                return false;
            }
            // Ids are compared by equals, so two distinct string objects with the same characters
            // count as the same delivery.
            if (getDeliveryId() != null ? !getDeliveryId().equals(that.getDeliveryId()) : that.getDeliveryId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes in the id's hash first and then the action id, matching the fields equals
            // compares.
            result = 31 * result + (getDeliveryId() != null ? getDeliveryId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionDeliveriesToDeliveryDetail(actionId=" + getActionId() + "){"
                    + "deliveryId=" + getDeliveryId()
                    + "}";
        }

        private ActionDeliveriesToDeliveryDetail(String deliveryId) {
            // Rejecting null here reports the bad call where the action is built, not when the
            // detail page reads its argument.
            if (deliveryId == null) {
                throw new IllegalArgumentException("Argument \"deliveryId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deliveryId", deliveryId);
        }

    }
}
