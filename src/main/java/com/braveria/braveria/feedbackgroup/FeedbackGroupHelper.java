package com.braveria.braveria.feedbackgroup;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The microphone permission before recording: granted records at once, otherwise it is asked
 * for; a refusal shows why it is needed, and a refusal for good offers the app's settings.
 */
final class FeedbackGroupHelper {
    private static final int REQUEST_RECORD_AUDIO = 0;

    private FeedbackGroupHelper() {
    }

    static void recordAudioWithPermissionCheck(FeedbackGroupActivity target) {
        if (ContextCompat.checkSelfPermission(target, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            target.showRecordAudioDialog();
        } else {
            ActivityCompat.requestPermissions(target, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    static void onRequestPermissionsResult(FeedbackGroupActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.showRecordAudioDialog();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(target, Manifest.permission.RECORD_AUDIO)) {
            target.showPermissionSettingsDialog();
        } else {
            target.showAudioPermissionRequired();
        }
    }
}
