/*
 * The Builder puts the four texts into an argument Bundle and sets the listeners and the
 * cancelable flag directly on the new fragment. onCreateDialog reads the texts back by the same
 * keys to make the AlertDialog, and each button's lambda runs its listener through run. The
 * listeners live only in fields, not in the arguments, so a fragment that the system recreates has
 * no listeners and its buttons just close it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * An alert with an optional title, a message and up to two buttons, made by its Builder. A button
 * shows only when it has a text; pressing it closes the dialog and runs its listener.
 */
public class MessageDialog extends AppCompatDialogFragment {

    /**
     * Runs when its button is pressed.
     */
    public interface ButtonListener {
        void onClick();
    }

    private ButtonListener listener;
    private ButtonListener negativeListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws when the fragment has no arguments, as happens when it is made without build.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positiveText"), (dialog, which) -> run(listener))
                .setNegativeButton(args.getString("negativeText"), (dialog, which) -> run(negativeListener))
                .create();
    }

    /**
     * A null listener, as when none was set, means a press only closes the dialog.
     */
    private static void run(ButtonListener buttonListener) {
        if (buttonListener != null) {
            buttonListener.onClick();
        }
    }

    public static class Builder {
        /**
         * The keys here must match the ones onCreateDialog reads; a text that was never set reads
         * back as null.
         */
        private final Bundle args = new Bundle();
        private ButtonListener listener;
        private ButtonListener negativeListener;
        /**
         * True unless changed, so by default the back key and taps outside close the dialog.
         */
        private boolean cancelable = true;

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString("message", message);
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            args.putString("positiveText", positiveText);
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            args.putString("negativeText", negativeText);
            return this;
        }

        /**
         * Runs on the positive button.
         */
        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNegativeClick(ButtonListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new fragment from the Builder's current state.
         */
        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            dialog.setArguments(args);
            dialog.listener = listener;
            dialog.negativeListener = negativeListener;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
