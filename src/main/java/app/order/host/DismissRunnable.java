/*
 * Closes the given progress dialog and then calls its listener when run; dismissAfterDelay posts
 * one to a Handler.
 */
package app.order.host;

public final class DismissRunnable implements Runnable {
    public final FakeProgressDialog fragment;
    private final FakeProgressDialog.DismissListener listener;

    public DismissRunnable(FakeProgressDialog fragment, FakeProgressDialog.DismissListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void run() {
        FakeProgressDialog.dismissAndNotifyOf(fragment, listener);
    }
}
