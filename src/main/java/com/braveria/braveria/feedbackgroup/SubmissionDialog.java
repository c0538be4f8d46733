/*
 * Shows a message that the feedback was submitted. It can't be cancelled by back or an outside
 * tap, so it ends only through OK, which finishes the hosting activity.
 */
package com.braveria.braveria.feedbackgroup;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.braveria.braveria.R;

/**
 * Thanks for a submitted feedback; OK closes the feedback screen.
 */
public class SubmissionDialog extends AppCompatDialogFragment {

    public static SubmissionDialog newInstance() {
        return new SubmissionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.feedback_submitted)
                .setPositiveButton(R.string.ok, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
