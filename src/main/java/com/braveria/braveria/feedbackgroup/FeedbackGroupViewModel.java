package com.braveria.braveria.feedbackgroup;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.braveria.braveria.data.FileUploader;
import com.braveria.braveria.model.Feedback;
import com.braveria.braveria.model.networklayer.FeedbackGroup;
import com.braveria.braveria.model.viewmodel.BaseViewModel;

import app.data.FirestoreSource;
import app.data.IRepository;
import app.device.BackgroundExecutor;

/**
 * The feedback being answered (the group's first), its recorded voice note, and the submission,
 * which is stored as the document feedbacks/{feedback id}.
 */
public class FeedbackGroupViewModel extends BaseViewModel {
    private final MutableLiveData<String> voiceNoteUrl = new MutableLiveData<>();
    private FeedbackGroup.Feedback feedback;

    public FeedbackGroupViewModel(Application application, FirestoreSource store, IRepository repository) {
        super(application, store, repository);
    }

    public void loadFeedbackGroup(FeedbackGroup feedbackGroup) {
        feedback = feedbackGroup.getFeedbacks().get(0);
    }

    public FeedbackGroup.Feedback getFeedback() {
        return feedback;
    }

    /** The recorded note's file, once one is saved. */
    public LiveData<String> getVoiceNoteUrl() {
        return voiceNoteUrl;
    }

    /** Uploads the recorded file to the feedback's upload URL and plays it from the file. */
    void saveVoiceNote(String filePath) {
        BackgroundExecutor.execute(() -> {
            try {
                new FileUploader().upload(feedback.getVoiceNoteUploadUrl(), filePath);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        voiceNoteUrl.setValue(filePath);
    }

    public void submitFeedback(Feedback submission) {
        FirebaseFirestore.getInstance().collection("feedbacks").document(feedback.getId()).set(submission, SetOptions.merge());
    }
}
