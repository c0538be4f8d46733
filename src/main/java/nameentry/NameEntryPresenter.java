/*
 * Actions the name entry screen sends to its presenter, plus navigator wiring.
 */
package nameentry;

import applyflow.ApplyPresenter;
import app.base.DialogActions;

public interface NameEntryPresenter extends DialogActions {
  void setNavigator(ApplyPresenter applyPresenter);
  void submitName(String firstName, String lastName);
}
