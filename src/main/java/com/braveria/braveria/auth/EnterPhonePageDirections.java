/*
 * Builds the navigation action that moves from the enter-phone page to the OTP page, carrying the
 * phone number as its single argument. The static factory is the only way in, because the action's
 * constructor is private and rejects a null number. A caller passes the action to the navigation
 * controller, which reads getActionId for the graph route and getArguments for the Bundle the OTP
 * page receives. equals and hashCode depend only on the phone number and the action id, so two
 * actions built for the same number compare equal.
 */
package com.braveria.braveria.auth;

import android.os.Bundle;

import com.braveria.braveria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation actions leaving the enter-phone page.
 */
public class EnterPhonePageDirections {

    public static ActionEnterPhonePageToEnterOtpPage actionEnterPhonePageToEnterOtpPage(
            String phoneNumber
    ) {

        return new ActionEnterPhonePageToEnterOtpPage(phoneNumber);
    }

    public static class ActionEnterPhonePageToEnterOtpPage implements NavDirections {
        /**
         * Keyed by argument name; every instance from the factory has "phoneNumber" set, so the
         * containsKey checks below always find it.
         */
        private final HashMap arguments = new HashMap<>();

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so edits the receiver makes to it never reach
            // this action's stored number.
            Bundle result = new Bundle();
            if (arguments.containsKey("phoneNumber")) {
                result.putString("phoneNumber", (String)this.arguments.get("phoneNumber"));
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_enterPhonePage_to_enterOtpPage;
        }

        public String getPhoneNumber() {
            return (String)arguments.get("phoneNumber");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEnterPhonePageToEnterOtpPage that = (ActionEnterPhonePageToEnterOtpPage)object;
            // Both sides come from the same constructor, so in practice this only differs if the
            // map was changed afterwards; the value comparison follows.
            if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
                return false;
            }
            if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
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
            // Combines the fields with the usual 31 multiplier, e.g. a null number would give 31 *
            // (31 * 1 + 0) + actionId.
            result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEnterPhonePageToEnterOtpPage(actionId=" + getActionId() + "){"
                    + "phoneNumber=" + getPhoneNumber()
                    + "}";
        }

        private ActionEnterPhonePageToEnterOtpPage(String phoneNumber) {
            // Failing here puts the error at the call site instead of at the OTP page when it
            // reads a missing string.
            if (phoneNumber == null) {
                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phoneNumber", phoneNumber);
        }

    }
}
