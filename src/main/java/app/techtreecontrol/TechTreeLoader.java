/*
 * Tab loader for the tech-tree calculator fragment, with the same handling as the alliance loader:
 * tab 0 or 1 is reported to the result listener.
 */
package app.techtreecontrol;

import app.mvc.controller.ViewBaseController;
import techtree.calc.TechTreeCalculatorFragment;

public final class TechTreeLoader extends ViewBaseController<TechTreeCalculatorFragment> {

  public TechTreeLoader() {
    super(TechTreeCalculatorFragment.class);
  }

  @Override
  public void loadTab(int index) {
    // Other indices are ignored, and nothing is reported while resultListener is null.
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
