/*
 * Marks the name entry view as the receiver of its presenter through onResult.
 */
package nameentry;

import app.base.ResultCallback;

public interface NameEntryView extends ResultCallback<NameEntryPresenter> {
}
