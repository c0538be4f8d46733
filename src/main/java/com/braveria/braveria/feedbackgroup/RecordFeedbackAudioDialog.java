/*
 * Records AAC audio into an MPEG-4 file in the cache directory, from the moment the dialog starts
 * until Save, Cancel or its destruction stops it. Save stops the recorder and gives the file's
 * path to the activity's FeedbackGroupViewModel, which uploads it. Cancel only stops the recorder
 * and leaves the file unused. Back and outside taps don't close the dialog, so one of the two
 * buttons ends it.
 */
package com.braveria.braveria.feedbackgroup;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note from the microphone while it is shown. Save hands the file to the
 * activity's FeedbackGroupViewModel; Cancel drops it.
 */
public class RecordFeedbackAudioDialog extends AppCompatDialogFragment {
    private MediaRecorder recorder;
    private File file;

    public static RecordFeedbackAudioDialog newInstance() {
        return new RecordFeedbackAudioDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.feedback_recording)
                .setPositiveButton(R.string.feedback_save_recording, (dialog, which) -> save())
                .setNegativeButton(R.string.cancel, (dialog, which) -> stopRecording())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog comes back to the foreground; the null check keeps the
        // running recording instead of starting a second file.
        if (recorder == null) {
            startRecording();
        }
    }

    private void startRecording() {
        file = new File(requireContext().getCacheDir(), "feedback-" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getPath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            recorder.release();
            recorder = null;
            dismiss();
        }
    }

    private void stopRecording() {
        // The null check lets Save, Cancel and onDestroy each call this; only the first call stops
        // and releases the recorder.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    private void save() {
        stopRecording();
        new ViewModelProvider(requireActivity()).get(FeedbackGroupViewModel.class).saveVoiceNote(file.getPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
    }
}
