package app.selvovio;

import app.mvc.controller.ViewBaseController;
import cydario.calc.CydaRioCalculatorFragment;

/**
 * Does no loading; it reports the tab index to resultListener with a null result.
 */
public final class CydaRioLoader extends ViewBaseController<CydaRioCalculatorFragment> {

  public CydaRioLoader() {
    super(CydaRioCalculatorFragment.class);
  }

  @Override
  public void loadTab(int index) {
    // Only indices 0 and 1 are reported; other indices and a null resultListener do nothing.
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
