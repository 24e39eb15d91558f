/*
 * Shows the list of holdings that can ship resources to a depot station, with a footer of wood,
 * iron, stone and "all" send buttons. `requestData` loads the transport data through
 * `DepotStationTransportAsyncService`, and `loadItems` and `getEmptyText` turn that model into
 * either rows or a message. Each row shows a holding's stock and capacity, and its button opens
 * `TransportResourcesFragment` through `HoldingsItemClickListener`. Footer taps go to
 * `FooterClickListener`. `ShortcutsLockListener` greys out those buttons and hands them to
 * `lockViews` while the SHORTCUTS reward is locked.
 */
package app.depotstation;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationTransportAsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.NumberUtils;

import callbacks.depot.DepotStationTransportCallback;
import callbacks.depot.DepotStationTransportController;
import callbacks.depot.MissionsPersonalTabCallback;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import featurelock.LockHelper;

public class DepotStationTransportFragment extends
        BaseListFragment<DepotStationTransportEntity, DepotStationTransportController, DepotStationTransportEntity.HoldingsItem> implements
        MapHoldingsController.HoldingResultListener {

    /**
     * One listener instance serves all four footer buttons. It is kept in a field so that
     * `ShortcutsLockListener` can put it back when the lock is lifted.
     */
    public final FooterClickListener footerClickListener = new FooterClickListener(this);
    /**
     * The four footer buttons are null until `initViews` runs, which is why
     * `ShortcutsLockListener` checks each one before touching its drawable.
     */
    public ImageButton woodButton;
    public ImageButton ironButton;
    public ImageButton stoneButton;
    public ImageButton allButton;

    {
        // Selects the footer layout that becomes `baseViewFooter`, where `initViews` and the lock
        // handler look up the buttons and the padlock.
        baseFooterLayout = R.layout.footer_depot_station_transport;
    }

    // Shrinks the pressed footer button; ButtonScaleListener restores its size.
    public static void animatePress(DepotStationTransportFragment fragment, ImageButton button) {
        // The press scales to 0.7 over 70 ms, and `ButtonScaleListener` then scales back to 1 over
        // another 70 ms, so a tap bounces for about 140 ms.
        WeakReference<ImageButton> reference = new WeakReference<>(button);
        button.animate().scaleX(0.7f).scaleY(0.7f).setDuration(70L)
                .setListener(new ButtonScaleListener(reference)).start();
    }

    // Accessors for the listeners in this package.
    public static Serializable getModelForAll(DepotStationTransportFragment fragment) {
        return fragment.model;
    }

    /**
     * Every model getter returns the same model. `FooterClickListener` calls a different one per
     * button, but each gets the identical entity.
     */
    public static Serializable getModelForIron(DepotStationTransportFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelForStone(DepotStationTransportFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelForWood(DepotStationTransportFragment fragment) {
        return fragment.model;
    }

    public static Bundle getParams(DepotStationTransportFragment fragment) {
        return fragment.params;
    }

    public static Controller getController(DepotStationTransportFragment fragment) {
        return fragment.controller;
    }

    /**
     * This returns the same controller as `getController`; `HoldingsItemClickListener` uses it to
     * reach the navigation listener.
     */
    public static Controller getItemController(DepotStationTransportFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getItemLayoutId(int position) {
        // Every position uses the same row layout.
        return R.layout.list_item_depot_station_transport;
    }

    @Override
    public final void bindItem(View listItemView, int position, DepotStationTransportEntity.HoldingsItem item) {
        final DepotStationTransportEntity.HoldingsItem holdingsItem
                = (DepotStationTransportEntity.HoldingsItem) item;
        TextView textView = listItemView.findViewById(
                R.id.depot_station_transport_province_name);
        textView.setText(holdingsItem.getName());
        DepotStationTransportEntity.HoldingsItem.Resources resources = holdingsItem.getResources();
        // Wood, iron and stone counts all go through the shared `NumberUtils` format, the same one
        // used for the capacity below.
        setFormattedNumber(R.id.depot_station_transport_wood, resources.getWood(),
                listItemView);
        setFormattedNumber(R.id.depot_station_transport_iron, resources.getIron(),
                listItemView);
        setFormattedNumber(R.id.depot_station_transport_stone, resources.getStone(),
                listItemView);
        TextView capacityLeftTv = listItemView.findViewById(
                R.id.depot_station_transport_capacity_left_value);
        capacityLeftTv.setText(NumberUtils.numberFormat.format(holdingsItem.getCapacity()));

        Button transportBtn = listItemView.findViewById(R.id.depot_station_transport_button);
        // A fresh listener is created on each bind, capturing the item bound at that moment. A
        // reused row view therefore opens the holding it currently shows.
        transportBtn.setOnClickListener(new HoldingsItemClickListener(this, holdingsItem));
    }

    /**
     * Static helper that finds the `TextView` by id inside the given row and writes the formatted
     * value into it.
     */
    public static void setFormattedNumber(int viewId, long value, View itemView) {
        TextView tv = itemView.findViewById(viewId);
        tv.setText(NumberUtils.numberFormat.format(value));
    }

    @Override
    public final void updateEmptyText() {
        // The footer is hidden before the base class updates the empty message, so the send
        // buttons disappear along with the rows.
        hideFooter();
        super.updateEmptyText();
    }

    @Override
    public final void onHoldingResult(Bundle params, Object result) {
        // Only entity results are handled. Their messages go to `handleEntityMessages`, and then
        // the personal missions are reloaded through a callback tied to this controller's
        // listener.
        if (result != null && result instanceof BaseEntity) {
            final BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(
                    MissionsPersonalService.class, new MissionsPersonalTabCallback(controller.listener));
            service.loadPersonalMissions();
        }
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final boolean isMoveArmyView() {
        return true;
    }

    @Override
    public final LockHelper createFeatureLockManager() {
        // The lock helper watches only the SHORTCUTS reward; see `ShortcutsLockListener`.
        return new ShortcutsLockListener();
    }

    @Override
    public final void initViews(View rootView) {
        super.initViews(rootView);
        // The controller is pointed at this fragment before any footer lookup, so controller
        // callbacks reach this view.
        controller.view = this;
        removeDivider();
        woodButton = baseViewFooter.findViewById(R.id.depot_station_footer_wood);
        ironButton = baseViewFooter.findViewById(R.id.depot_station_footer_iron);
        stoneButton = baseViewFooter.findViewById(R.id.depot_station_footer_stone);
        allButton = baseViewFooter.findViewById(R.id.depot_station_footer_all);
        woodButton.setOnClickListener(footerClickListener);
        ironButton.setOnClickListener(footerClickListener);
        stoneButton.setOnClickListener(footerClickListener);
        allButton.setOnClickListener(footerClickListener);
    }

    @Override
    public final void updateContent() {
        // Visibility changes only once holdings are loaded. For a distant holding, the
        // per-resource buttons are hidden and only "all" stays visible.
        if (model.getHoldings() != null) {
            if (model.isFromDistantHolding()) {
                woodButton.setVisibility(View.GONE);
                ironButton.setVisibility(View.GONE);
                stoneButton.setVisibility(View.GONE);
            } else {
                woodButton.setVisibility(View.VISIBLE);
                ironButton.setVisibility(View.VISIBLE);
                stoneButton.setVisibility(View.VISIBLE);
            }
        }
        super.updateContent();
    }

    @Override
    public final void requestData(Bundle params) {
        // The base request runs first, then the transport load. Its result comes back through
        // `DepotStationTransportCallback` on the controller's listener.
        super.requestData(params);

        final DepotStationTransportAsyncService service = AsyncServiceFactory
                .createAsyncService(DepotStationTransportAsyncService.class,
                        new DepotStationTransportCallback(controller.listener));

        service.loadTransport();
    }

    @Override
    public final String getEmptyText() {
        // The busy message needs both flags. Busy with holdings present gives
        // `depot_station_busy`; busy with null holdings, or not busy, gives the no-provinces text.
        if (model.isAllDepotStationsBusy() && model.getHoldings() != null) {
            return getLabel(R.string.depot_station_busy);
        }
        return getLabel(R.string.depot_station_transport_no_provinces);
    }

    @Override
    public final DepotStationTransportEntity.HoldingsItem[] loadItems() {
        // While all depot stations are busy and holdings exist, no rows are returned, so the empty
        // state shows the busy text. Example: busy with 3 holdings gives null and "busy"; not busy
        // with 3 holdings gives the 3 rows.
        return model.isAllDepotStationsBusy() && model.getHoldings() != null ? null : model.getHoldings();
    }

    /**
     * Inner class, so it reads the fragment's buttons, footer and `footerClickListener` directly.
     */
    public final class ShortcutsLockListener extends LockHelper {

        @Override
        public final void init() {

        }

        @Override
        public final LevelsReward[] getLockedRewards() {
            // This single-element array is the only reward whose changes reach
            // `onRewardLockChanged`.
            return new LevelsReward[]{LevelsReward.SHORTCUTS};
        }

        @Override
        public final void onRewardLockChanged(LevelsReward reward,
                                              GlobalData.LockedFeatureInfo level, boolean isLocked) {
            // Other rewards are ignored, and so is any change after the view is destroyed, because
            // the button references may then belong to a dead layout.
            if (reward != LevelsReward.SHORTCUTS || isViewDestroyed()) {
                return;
            }

            // Locked buttons are greyed out, unlocked ones get their colours back.
            if (woodButton != null) {
                Drawable d = woodButton.getDrawable();
                if (d != null) {
                    if (isLocked) {
                        BitmapHelper.applyGrayscale(d);
                    } else {
                        // A saturation of 1 leaves colours unchanged, so this filter replaces the
                        // grayscale one. `mutate()` keeps the filter from spreading to other
                        // drawables loaded from the same resource.
                        ColorMatrix cm = SharedHelpers.saturationMatrix(1f);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        d.mutate().setColorFilter(f);
                    }
                }
            }

            // The iron, stone and "all" buttons get the same grey-or-restore treatment as wood.
            if (ironButton != null) {
                Drawable d = ironButton.getDrawable();
                if (d != null) {
                    if (isLocked) {
                        BitmapHelper.applyGrayscale(d);
                    } else {
                        ColorMatrix cm = SharedHelpers.saturationMatrix(1f);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        d.mutate().setColorFilter(f);
                    }
                }
            }

            if (stoneButton != null) {
                Drawable d = stoneButton.getDrawable();
                if (d != null) {
                    if (isLocked) {
                        BitmapHelper.applyGrayscale(d);
                    } else {
                        ColorMatrix cm = SharedHelpers.saturationMatrix(1f);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        d.mutate().setColorFilter(f);
                    }
                }
            }

            if (allButton != null) {
                Drawable d = allButton.getDrawable();
                if (d != null) {
                    if (isLocked) {
                        BitmapHelper.applyGrayscale(d);
                    } else {
                        ColorMatrix cm = SharedHelpers.saturationMatrix(1f);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        d.mutate().setColorFilter(f);
                    }
                }
            }

            // The padlock sits in the footer next to the buttons, so it is looked up there rather
            // than in the list.
            final View tabsContainer = baseViewFooter;
            View padlock = tabsContainer.findViewById(R.id.padlock_circle);
            LockHelper.updatePadlock(padlock, isLocked);
            if (isLocked) {
                // While locked, `lockViews` receives the reward, its level info, the fragment
                // manager, all four buttons and the padlock together.
                lockViews(reward, level, getFragmentManager(), woodButton,
                        ironButton, stoneButton, allButton, padlock);
            } else {
                // On unlock, the shared footer listener goes back on all four buttons, the same
                // one `initViews` installed.
                woodButton.setOnClickListener(footerClickListener);
                ironButton.setOnClickListener(footerClickListener);
                stoneButton.setOnClickListener(footerClickListener);
                allButton.setOnClickListener(footerClickListener);
            }
        }
    }

}
