package waitlistscreen;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.ListenerRegistration;
import com.braveria.braveria.model.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPrefs;
import app.data.FirestoreSource;
import util.StringUtils;

/**
 * Shows the stored application, keeps it current from applicationForms/{phone}, and tells the
 * view when users/{phone} appears: the application was approved.
 */
public class DefaultWaitlistPresenter implements WaitlistPresenter {
    private final WaitlistView view;
    private final FirestoreSource store;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<ListenerRegistration> registrations = new ArrayList<>();

    public DefaultWaitlistPresenter(WaitlistView view, FirestoreSource store) {
        this.view = view;
        this.store = store;
        view.setPresenter(this);
    }

    @Override
    public void loadStatus() {
        ApplicationModel applicationModel = AppPrefs.getUser();
        mainThread.post(() -> view.showApplication(applicationModel));
    }

    @Override
    public void watchPhoneNumber(String phoneNumber) {
        // Until approval the document is missing and the error callback hears of it. An approval
        // carries its outlet code; a user document without one yet keeps the listener waiting.
        keep(store.listenToUser(
                user -> {
                    if (StringUtils.isNullOrEmpty(user.getOutletCode())) return;
                    mainThread.post(() -> {
                        detach();
                        view.onWhitelisted(user.getOutletCode());
                    });
                },
                e -> { },
                phoneNumber));
    }

    @Override
    public void watchSubmission(String phoneNumber) {
        keep(store.listenToApplicationForm(
                applicationModel -> mainThread.post(() -> view.showApplication(applicationModel)),
                e -> { },
                phoneNumber));
    }

    private void keep(ListenerRegistration registration) {
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    @Override
    public void detach() {
        synchronized (registrations) {
            for (ListenerRegistration registration : registrations) {
                registration.remove();
            }
            registrations.clear();
        }
    }
}
