/*
 * Two-method callback, one for confirming and one for cancelling.
 */
package app.base;

public interface DialogActions {

    void onConfirm();

    void onCancel();
}
