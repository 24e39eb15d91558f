/*
 * Temple actions, each of which starts a TempleAsyncSevice call with a callback built on the
 * controller's listener and routes the result to a view. Chest and gift loads go to TempleTabsView
 * with a no_transition_animation bundle. Choosing a gift either reloads the chest through a second
 * service call or opens TempleChooseGiftView.
 */
package temple;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;

import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.temple.TempleChooseGiftView;
import app.temple.TempleTabsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;

public final class TempleActions extends BaseController
{
    public void loadChest2()
    {
        // Same flow as loadGifts2, except that the callback is the reusable BundleResultCallback
        // and the request is loadChest.
        Bundle bundle = SharedHelpers.booleanBundle("no_transition_animation", true);
        AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new BundleResultCallback(bundle, listener))
                .loadChest();
    }

    public void loadGifts2(int paramId, String option)
    {
        final Bundle bundle = SharedHelpers.booleanBundle("no_transition_animation", true);
        // This anonymous callback acts like BundleResultCallback: it navigates to TempleTabsView
        // with the bundle when a callback is set.
        TempleAsyncSevice service = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                new AbstractAsyncServiceCallback(listener)
                {
                    @Override
                    public final <E extends Serializable> void onServiceResult(E result)
                    {
                        if (callback != null)
                        {
                            callback.onNavigate(new NavigationRequest<E>(TempleTabsView.class, result, bundle));
                        }
                    }
                });
        service.loadGifts(paramId, option);
    }


    public void chooseGift2(final int type)
    {
        // The bundle records the chosen type under CURRENT_TYPE and is used only when the
        // choose-gift view opens.
        final Bundle bundle = BundleAndBackgroundHelpers.intBundle(type, "CURRENT_TYPE");
        TempleAsyncSevice service = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                new AbstractAsyncServiceCallback(listener)
                {
                    @Override
                    public final <E extends Serializable> void onServiceResult(E result)
                    {
                        // Type 1 reloads the chest view instead of showing the chosen gift
                        if (type == 1)
                        {
                            // The nested callback is built on the outer one's callback. If that
                            // callback is null, loadChest is still issued but its result is
                            // dropped; otherwise the chest result goes to TempleTabsView without
                            // extras.
                            AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                                    new AbstractAsyncServiceCallback(callback)
                                    {
                                        @Override
                                        public final <E2 extends Serializable> void onServiceResult(E2 result)
                                        {
                                            if (callback != null)
                                            {
                                                callback.onNavigate(
                                                        new NavigationRequest<E2>(TempleTabsView.class, result, null));
                                            }
                                        }
                                    })
                                    .loadChest();
                        }
                        else if (callback != null)
                        {
                            // For any type other than 1, the result must be a
                            // TempleChooseGiftEntity, or this cast throws.
                            callback.onNavigate(
                                    new NavigationRequest<TempleChooseGiftEntity>(TempleChooseGiftView.class,
                                            (TempleChooseGiftEntity) result, bundle));
                        }
                    }
                });

        service.chooseGift(type);
    }
}
