package apply.storelocation;

/**
 * The store location page as its presenter sees it. Both calls come on the main thread.
 */
public interface StoreLocationEntryView {
    void setPresenter(ReviewContract presenter);

    void showError();

    void onSubmitted();
}
