/*
 * Service callback that turns a diamonds-donate result into a navigation request to
 * DiamondsDonateFragment.
 */
package diamonds2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.premium3.DiamondsDonateFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DiamondsDonateCallback
  extends AbstractAsyncServiceCallback
{
  public DiamondsDonateCallback(Controller.ControllerCallbacks callbacks)
  {
    super(callbacks);
  }
 
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // With no callback the result is dropped; otherwise it must be a DiamondsDonateEntity, or the
    // cast throws ClassCastException.
    if (this.callback != null)
    {
      NavigationRequest<DiamondsDonateEntity> givenFragmentRequest = new NavigationRequest<DiamondsDonateEntity>(DiamondsDonateFragment.class, (DiamondsDonateEntity)result, null);
      this.callback.onNavigate(givenFragmentRequest);
    }
  }
}
