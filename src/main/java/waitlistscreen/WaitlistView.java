package waitlistscreen;

import com.braveria.braveria.model.ApplicationModel;

/**
 * The waitlist screen as its presenter sees it. The presenter calls it on the main thread.
 */
public interface WaitlistView {
    void setPresenter(WaitlistPresenter presenter);

    void showApplication(ApplicationModel applicationModel);

    void onWhitelisted(String outletCode);
}
