package waitlistscreen;

/**
 * Watches the applicant's documents while the waitlist screen is shown. The watch calls may come
 * from any thread; detach ends every watch.
 */
public interface WaitlistPresenter {
    void loadStatus();

    void watchPhoneNumber(String phoneNumber);

    void watchSubmission(String phoneNumber);

    void detach();
}
