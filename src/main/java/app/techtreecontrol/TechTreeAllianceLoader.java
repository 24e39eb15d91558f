/*
 * Tab loader for the alliance calculator fragment: selecting tab 0 or 1 reports that index to the
 * result listener, with a null bundle.
 */
package app.techtreecontrol;

import app.mvc.controller.ViewBaseController;
import techtree.calc.AllianceCalculatorFragment;

public final class TechTreeAllianceLoader extends ViewBaseController<AllianceCalculatorFragment> {

  public TechTreeAllianceLoader() {
    super(AllianceCalculatorFragment.class);
  }

  @Override
  public void loadTab(int index) {
    // Indices other than 0 and 1 do nothing. Any tab also does nothing while resultListener is
    // null.
    switch (index) {
      case 0:
        if (resultListener != null) {
          resultListener.onResult(null, 0);
        }
        break;

      case 1:
        if (resultListener != null) {
          resultListener.onResult(null, 1);
        }
        break;
    }
  }
}
