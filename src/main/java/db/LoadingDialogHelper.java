package db;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A spinner with an optional title and message. One instance is shown again and again; a
 * blocking one cannot be cancelled by the user, only dismissed by the app.
 */
public class LoadingDialogHelper extends AppCompatDialogFragment {

    public void show(FragmentManager manager, String title, String message) {
        showBlocking(manager, title, message, false);
    }

    public void showBlocking(FragmentManager manager, String title, String message, boolean blocking) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        setArguments(args);
        setCancelable(!blocking);
        show(manager, "LoadingDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
