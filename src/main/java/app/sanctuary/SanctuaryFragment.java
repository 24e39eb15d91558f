/*
 * Shows one sanctuary, chosen by sanctuaryId: its title, four selectable bonuses, a favor progress
 * bar, an activation button, a countdown while a bonus is active, and a list of relics that can be
 * donated. A load request fills model on tab entry, on an error code and on the first clearContent
 * after onLoaded, and updateContent redraws everything from model. Relic rows keep a per-position
 * donate count in the adapter's donateCounts. The row's text watcher, max click and editor action
 * write that count, and the donate click reads it. Clicks first disable the layout; most branches
 * enable it again when done, while activate and donate send a request instead.
 */
package app.sanctuary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.text.Editable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ui.countdown.CountdownTimer;

import crafting.RelicInfoDialog;

import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.mvc.controller.Controller;

import app.ui.helpers.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity.Bonus;
import org.pelrirel.android.v6.mvcfork.service.sanctuaries.SanctuaryAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.callback2.ModelResultCallback;
import app.callback2.DefaultServiceCallback;
import app.callback2.SecondModelResultCallback;
import app.callback2.ThirdModelResultCallback;

import app.task.AppUtils;

import app.widget.IntRangeTextWatcher;

public class SanctuaryFragment extends BaseFragment<SanctuaryEntity, DefaultServiceCallback> implements View.OnClickListener,
        CountdownTimer.CountdownListener {
    public int sanctuaryId;
    public TextView sanctuaryTitle;
    public RelicAdapter relicAdapter;
    public View emptyView;
    public View bonusView1;
    public View bonusView2;
    public View bonusView3;
    public View bonusView4;
    public TextView bonusDescription;
    /**
     * Index 0 to 3 of the bonus the user picked, or -1 when none is picked; initViews resets it to
     * -1.
     */
    public int selectedBonusIndex;
    public ProgressBar progressBar;
    public TextView progressText;
    public IOButton activateButton;
    /**
     * Built in initViews from saturationMatrix(0.0F) and applied to bonus images that are not
     * selected.
     */
    public ColorMatrixColorFilter grayscaleFilter;
    public View timerGroup;
    public TextView timerText;
    /**
     * Created on first use in updateContent and reused after that; onLoaded and onDestroyView
     * cancel it and drop it.
     */
    public CountdownTimer countDownTimer;
    /**
     * Set by onLoaded; the next clearContent then reloads this sanctuary once and clears the flag.
     */
    public boolean reloadOnResume;

    /**
     * Caches the views of one sanctuary_relic_item row, so binding does not have to look them up
     * again.
     */
    public static final class RelicViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final URLImageView relicImage;
        public final TextView availableCount;
        public final IOEditText donateEditText;
        public final TextView hollyAmount;
        public final IOButton donateButton;
        public final View available;

        public RelicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(org.pelrirel.android.seasons.R.id.title);
            relicImage = itemView.findViewById(org.pelrirel.android.seasons.R.id.relic_img);
            availableCount = itemView.findViewById(org.pelrirel.android.seasons.R.id.available_count);
            donateEditText = itemView.findViewById(org.pelrirel.android.seasons.R.id.donate_et);
            hollyAmount = itemView.findViewById(org.pelrirel.android.seasons.R.id.holly_amount);
            donateButton = itemView.findViewById(org.pelrirel.android.seasons.R.id.donate_button);
            available = itemView.findViewById(org.pelrirel.android.seasons.R.id.available);
        }
    }

    /**
     * Text watcher kept in each donate field's tag, so each field gets one instance that is reused
     * across binds; its listener tells it which adapter and position to update.
     */
    public static final class DonateTextWatcher extends IntRangeTextWatcher {
        public DonateChangeListener listener;

        public DonateTextWatcher() {
            super(0);
        }

        public interface DonateChangeListener {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            int val = 0;
            try {
                // Empty text, or text that is not an integer, leaves val at 0.
                val = editable != null ? Integer.parseInt(editable.toString()) : 0;
            } catch (NumberFormatException nfe) {
                //Swallow
            }
            // Only counts of 1 or more are stored, so clearing the field stores nothing. While
            // listener is null, as during binding, nothing is written at all.
            if (listener != null && val >= 1) {
                RelicDonateChangeListener changeListener = (RelicDonateChangeListener) listener;
                RelicAdapter adapter = changeListener.adapter;
                adapter.donateCounts.put(changeListener.position, val);
                // Rebinds the row so its favor amount reflects the new count.
                adapter.notifyItemChanged(changeListener.position);
            }
        }
    }

    /**
     * Adapter for the relic list. updateContent replaces relics and relicInfos, and donateCounts
     * maps a row position to the chosen donate count; a missing entry is read as 1.
     */
    public static final class RelicAdapter extends RecyclerView.Adapter {
        public ArrayList<Relic> relics;
        public SparseArray<RelicInfo> relicInfos;
        public final View.OnClickListener clickListener;
        public final int imageSize;
        /**
         * Chooses between the yellow and the inactive donate button background on bind; the click
         * handler checks model.isCanDonate again on its own.
         */
        public boolean donationAllowed;
        public final SparseIntArray donateCounts;


        public RelicAdapter(Context context, View.OnClickListener listener) {
            clickListener = listener;
            Resources res = context.getResources();
            imageSize = res.getDimensionPixelSize(R.dimen.dp60);
            donateCounts = new SparseIntArray();
        }

        @Override
        public final int getItemCount() {
            // A null list, which updateContent sets when the model has no relics, counts as empty.
            return relics == null ? 0 : relics.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            RelicViewHolder viewHolder = (RelicViewHolder) holder;
            final Relic relic = relics.get(position);
            // The title and image come from the RelicInfo registered for the relic's type.
            RelicInfo info = relicInfos.get(relic.getType());
            String template = viewHolder.itemView.getContext().getString(R.string.relics_level);
            viewHolder.title.setText(LocaleManager.format(template, info.getName(), relic.getLevel()));
            viewHolder.availableCount.setPaintFlags(viewHolder.availableCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.availableCount.setText(NumberUtils.groupingFormat.format(relic.getCount()));

            DonateTextWatcher watcher;
            View.OnClickListener maxListener = new RelicMaxClickListener(this, position, relic);
            viewHolder.availableCount.setOnClickListener(maxListener);
            viewHolder.available.setOnClickListener(maxListener);
            // Rows without a stored count use 1. For example, favor 25 with count 4 shows 100 as
            // the favor amount.
            int count = donateCounts.get(position,1);
            viewHolder.hollyAmount.setText(NumberUtils.groupingFormat.format(relic.getFavor() * count));
            viewHolder.relicImage.loadImage(imageSize, imageSize, info.getUrl());
            // The position stored in the tag tells SanctuaryFragment.onClick which relic was
            // tapped, for both the image and the donate button.
            viewHolder.relicImage.setTag(position);
            viewHolder.relicImage.setOnClickListener(clickListener);
            viewHolder.donateButton.setTag(position);
            viewHolder.donateButton.setOnClickListener(clickListener);
            if (donationAllowed) {
                viewHolder.donateButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
            } else {
                viewHolder.donateButton.setBackgroundResource(R.drawable.img_button_inactive_small);
            }
            // New listeners are made on every bind because a recycled holder may now show a
            // different position.
            viewHolder.donateEditText.setOnEditorActionListener(new RelicEditorActionListener(this, viewHolder, position));
            viewHolder.donateEditText.setEditTextonKeyPreImeListener(new RelicKeyPreImeListener(this, viewHolder, position));
            // A recycled holder already carries its watcher in the tag; only a fresh holder gets a
            // watcher added, so watchers never pile up on one field.
            watcher = (DonateTextWatcher) (viewHolder.donateEditText.getTag());
            if (watcher == null) {
                watcher = new DonateTextWatcher();
                viewHolder.donateEditText.addTextChangedListener(watcher);
                viewHolder.donateEditText.setTag(watcher);
            }
            // The listener is detached while setText runs, so writing the count into the field
            // does not feed back into donateCounts and trigger another notifyItemChanged; it is
            // attached again right after.
            watcher.listener = null;
            watcher.min = 0;
            // The watcher's range runs from 0 to the number of this relic held.
            watcher.max = relic.getCount();
            viewHolder.donateEditText.setText(LocaleManager.format("%s", count));
            watcher.listener = new RelicDonateChangeListener(this, position);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = AppHelper.inflateView(parent, R.layout.sanctuary_relic_item, parent, false);
            return new RelicViewHolder(view);
        }
    }

    @Override
    public final void initViews(View v) {
        selectedBonusIndex = -1;
        reloadOnResume = false;
        RecyclerView recycler = v.findViewById(org.pelrirel.android.seasons.R.id.recycler);
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(v.getContext()));
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            // With change animations off, the frequent notifyItemChanged calls from typing rebind
            // the same holder in place instead of cross-fading into a new one.
            itemAnimator.setChangeDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The fragment itself is the click listener for relic images and donate buttons.
        relicAdapter = new RelicAdapter(v.getContext(), this);
        recycler.setAdapter(relicAdapter);
        emptyView = v.findViewById(org.pelrirel.android.seasons.R.id.empty);
        sanctuaryTitle = v.findViewById(org.pelrirel.android.seasons.R.id.sanctuary_title);
        bonusView1 = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_1);
        bonusView2 = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_2);
        bonusView3 = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_3);
        bonusView4 = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_4);
        bonusDescription = v.findViewById(org.pelrirel.android.seasons.R.id.bonus_description);

        v.findViewById(org.pelrirel.android.seasons.R.id.header_info).setOnClickListener(this);
        progressBar = v.findViewById(org.pelrirel.android.seasons.R.id.progress_bar);
        progressText = v.findViewById(org.pelrirel.android.seasons.R.id.progress);
        activateButton = v.findViewById(org.pelrirel.android.seasons.R.id.activate);
        activateButton.setOnClickListener(this);
        timerGroup = v.findViewById(org.pelrirel.android.seasons.R.id.timer_group);
        timerText = v.findViewById(org.pelrirel.android.seasons.R.id.timer);
        ColorMatrix cm = SharedHelpers.saturationMatrix(0.0F);
        grayscaleFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void updateContent() {
        // Nothing is drawn until a model has been loaded.
        if (model == null) {
            return;
        }
        sanctuaryTitle.setText(model.getTitle());
        // The description is cleared first; bindBonus writes it again for a selected bonus.
        setBonusDescription(null, null);
        Bonus[] bonuses = model.getBonuses();
        // With fewer than four bonuses, the bonus views are left as they were.
        if (bonuses != null && bonuses.length >= 4) {
            bindBonus(0, bonusView1);
            bindBonus(1, bonusView2);
            bindBonus(2, bonusView3);
            bindBonus(3, bonusView4);
        }
        long max = model.getMaxFavor();
        long current = model.getCurrentFavor();

        // Progress uses a scale of 0 to 100000 for fine resolution.
        final int maximum = 100000;
        progressBar.setMax(maximum);
        long value;
        int progress;
        if (isTimerActive()) {
            //show full progress bar when timer is active
            progress = maximum;
            value = max;
        } else if (max <= 0 || current <= 0) {
            // A non-positive max or current shows an empty bar, and this branch also keeps the
            // division below from running with max at zero.
            progress = 0;
            value = current;
        } else {
            // Example: current 500 of max 20000 gives 0.025, which is raised to the floor of
            // 0.075, so progress is 7500; current 10000 of 20000 gives 50000.
            float correctedNorm = Math.max(0.075f, (float) current / max);// at least 7.5% filled
            value = current;
            progress = (int) (correctedNorm * maximum);
        }
        progressBar.setProgress(progress);
        // In right-to-left locales the two numbers are printed in swapped order.
        String progressTxt = LocaleManager.rtl
                ? LocaleManager.format("%s / %s", NumberUtils.formatAbbreviated(max), NumberUtils.formatAbbreviated(value))
                : LocaleManager.format("%s / %s", NumberUtils.formatAbbreviated(value), NumberUtils.formatAbbreviated(max));
        progressText.setText(progressTxt);

        // The button has three states: rights plus a startable ritual show the yellow button;
        // rights without a running timer show the inactive look, whose click brings up the
        // not-enough-favor toast; otherwise the button is hidden.
        if(model.isHasRights() && model.isCanStartRitual()){
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
        } else if (model.isHasRights() && !isTimerActive()) {
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        } else {
            activateButton.setVisibility(View.GONE);
        }

        if (countDownTimer != null) {
            // A timer that is kept is pointed again at the timer text view.
            countDownTimer.setViewId(timerText.getId());
        }
        if (isTimerActive()) {
            timerGroup.setVisibility(View.VISIBLE);
            // The model reports the time left in seconds; e.g. 90 becomes 90000 ms for both the
            // formatter and the countdown.
            long timerMs = model.getActiveBonusTimeLeft() * 1000L;
            timerText.setText(AppUtils.formatDuration(timerMs, true, true));
            if (countDownTimer == null) {
                countDownTimer = new CountdownTimer(SanctuaryFragment.this);
            }
            countDownTimer.start(new CountdownTimer.CountdownTask(timerMs, timerText.getId(), timerText));
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timerGroup.setVisibility(View.GONE);
        }

        Relic[] relics = model.getRelics();
        SparseArray<RelicInfo> relicInfos = model.getRelicsInfo();
        boolean canDonate = model.isCanDonate();
        relicAdapter.relicInfos = relicInfos;
        // The model's array is copied into a new list that the adapter owns.
        if (relics != null && relics.length > 0) {
            relicAdapter.relics = new ArrayList<>();
            relicAdapter.relics.addAll(Arrays.asList(relics));
        } else {
            relicAdapter.relics = null;
        }
        // Stored counts are keyed by position in the previous list, so every redraw drops them.
        relicAdapter.donateCounts.clear();
        relicAdapter.donationAllowed = canDonate;
        relicAdapter.notifyDataSetChanged();
        // The empty view shows whenever the list has no rows, including when relics is null.
        if (relicAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    public final boolean isTimerActive() {
        // Any nonzero active bonus id means a bonus is running.
        return model != null && model.getActiveBonusId() != 0;
    }

    @Override
    public final int getLayoutResId() {
        return org.pelrirel.android.seasons.R.layout.sanctuary_layout;
    }

    @Override
    public final void onClick(View v) {
        // Both are disabled before dispatch, so further taps are blocked while this one is
        // handled.
        disableLayout();
        disableRootView();
        if (v.getId() == org.pelrirel.android.seasons.R.id.bonus_1) {
            onBonusClicked(0);
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.bonus_2) {
            onBonusClicked(1);
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.bonus_3) {
            onBonusClicked(2);
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.bonus_4) {
            onBonusClicked(3);
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.header_info) {
            String title = getString(R.string.dialog_title_default);
            MessageDialog dialog = DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral, title, model.getSanctuaryInfo());
            dialog.show(getFragmentManager(), "Info");
            hideContent();
            enableLayout();
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.activate) {
            Bonus selectedBonus = null;
            // The bounds check keeps an old index from reading past the bonus array.
            if(selectedBonusIndex > -1 && model != null && model.getBonuses() != null && model.getBonuses().length > selectedBonusIndex) {
                selectedBonus = model.getBonuses()[selectedBonusIndex];
            }
            // A ritual can start but no bonus is picked yet, so the user is asked to choose one.
            if(model.isHasRights() && model.isCanStartRitual() && selectedBonus == null) {
                String message = getString(R.string.sanctuary_select_bonus);
                showStyledToast(R.drawable.img_system_messages_negative, message);
                hideContent();
                enableLayout();
            } else if (model.isHasRights() && model.isCanStartRitual()) {
                // selectedBonus is non-null here, because the branch above catches the null case.
                AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                        new ModelResultCallback(controller.listener))
                        .activate(sanctuaryId, selectedBonus.getId());
            } else if (model.isHasRights()) {
                // The user has rights but the ritual cannot start, so a not-enough-favor toast is
                // shown.
                String message = getString(R.string.sanctuary_not_enough_favor);
                showStyledToast(R.drawable.img_system_messages_negative, message);
                hideContent();
                enableLayout();
            }
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.relic_img) {
            // The tag set in onBindViewHolder holds the row position.
            int position = (int) v.getTag();
            Relic relic = relicAdapter.relics.get(position);
            RelicInfo info = relicAdapter.relicInfos.get(relic.getType(), null);
            RelicInfoDialog dialog = RelicInfoDialog.newInstance(info);
            dialog.show(getDialogFragmentManager(), "RelicInfoDialog");
            hideContent();
            enableLayout();
        } else if (v.getId() == org.pelrirel.android.seasons.R.id.donate_button) {
            if (model.isCanDonate()) {
                int index = (int) v.getTag();
                // A row that was never edited donates one relic, which matches the default shown
                // on bind.
                int count = relicAdapter.donateCounts.get(index, 1);
                Relic relic = relicAdapter.relics.get(index);
                SanctuaryAsyncService service = AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                        new SecondModelResultCallback(controller.listener));
                SanctuaryAsyncService.DonateRelic donateRelic = new SanctuaryAsyncService.DonateRelic();
                donateRelic.setType(relic.getType());
                donateRelic.setLevel(relic.getLevel());
                donateRelic.setCount(count);
                service.donate(sanctuaryId, donateRelic);
            } else {
                String donationNotAllowed = getString(org.pelrirel.android.seasons.R.string.sanctuary_donation_not_allowed);
                showStyledToast(org.pelrirel.android.seasons.R.drawable.img_system_messages_negative, donationNotAllowed);
                hideContent();
                enableLayout();
            }
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onLoaded() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The keyboard a donate field may have opened is hidden here.
        hideKeyboard();
        super.onLoaded();
        reloadOnResume = true;
    }


    /** A tab entered loads its own sanctuary: the host holds the one opened first or shown last. */
    @Override
    public final void onTabEntering(Bundle params, TabContent<? extends Serializable, ? extends Controller> previousTab) {
        // Loads reply through ThirdModelResultCallback, activate through ModelResultCallback and
        // donate through SecondModelResultCallback.
        AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                new ThirdModelResultCallback(controller.listener)).load(sanctuaryId);
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // On an error code the sanctuary is reloaded, but only while a controller is present.
        if (controller != null) {
            AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                    new ThirdModelResultCallback(controller.listener)).load(sanctuaryId);
        }
    }

    public final boolean isBonusSelected(int index) {
        // A bonus counts as selected when it is the running one or the one the user picked.
        return (model.getBonuses()[index].getId() == model.getActiveBonusId() || (index == selectedBonusIndex));
    }


    public final void onBonusClicked(int index) {
        Bonus bonus = model.getBonuses()[index];
        // Without rights, or while a bonus is running, a tap only shows the bonus details in a
        // dialog; otherwise it picks the bonus and redraws all four marks.
        if (!model.isHasRights() || model.getActiveBonusId() != 0) {
            int bonusByIndexDialogId = org.pelrirel.android.seasons.R.layout.bonus_info_dialog;
            BonusInfoDialog dialog = DialogFactory.instantiate(BonusInfoDialog.class,
                    androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_default,
                            bonusByIndexDialogId, "title_txt_id", "layout_r_id"),
                    null);
            // Assigned before show, because the dialog reads it when its content is created.
            dialog.bonus = bonus;
            dialog.show(getChildFragmentManager(), "BonusInfoDialog");
        } else {
            selectedBonusIndex = index;
            setBonusDescription(bonus.getDescription(), bonus.getBonus());
            updateBonusSelection(bonusView1, isBonusSelected(0));
            updateBonusSelection(bonusView2, isBonusSelected(1));
            updateBonusSelection(bonusView3, isBonusSelected(2));
            updateBonusSelection(bonusView4, isBonusSelected(3));
        }
        hideContent();
        enableLayout();
    }

    public final void setBonusDescription(String description, String bonus) {
        // A null or empty description clears the text instead of printing a bare suffix.
        if (description != null && !description.equals("")) {
            String txt = LocaleManager.format("%s: %s", description, bonus);
            bonusDescription.setText(txt);
        } else {
            bonusDescription.setText("");
        }
    }

    public final void bindBonus(int index, View bonusView) {
        Bonus bonus = model.getBonuses()[index];
        ImageView iv = bonusView.findViewById(org.pelrirel.android.seasons.R.id.bonus_img);
        RequestCreator c = Picasso.get().load(bonus.getImage());
        // ARGB_8888 keeps full color, so the bonus image can be shown in color or grayscale.
        c.config(Bitmap.Config.ARGB_8888);
        c.into(iv);
        // Bonus taps go to onClick, which maps the view id to index 0 to 3.
        bonusView.setOnClickListener(this);
        boolean isSelected = isBonusSelected(index);
        updateBonusSelection(bonusView, isSelected);
        if (isSelected) {
            setBonusDescription(bonus.getDescription(), bonus.getBonus());
        }
    }

    /**
     * There are three looks. With nothing picked and no timer, every bonus shows in color with no
     * mark. Otherwise the selected bonus shows its mark in color, and the rest are grayscale
     * without a mark.
     */
    public final void updateBonusSelection(View bonusView, boolean isSelected) {
        ImageView iv = bonusView.findViewById(org.pelrirel.android.seasons.R.id.bonus_img);
        View selection = bonusView.findViewById(org.pelrirel.android.seasons.R.id.mark_selection);
        if(selectedBonusIndex == -1 && !isTimerActive()){
            selection.setVisibility(View.GONE);
            iv.setColorFilter(null);
        } else if (isSelected) {
            selection.setVisibility(View.VISIBLE);
            iv.setColorFilter(null);
        } else {
            selection.setVisibility(View.GONE);
            iv.setColorFilter(grayscaleFilter);
        }
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled and dropped together with the views it was given.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Only the first clearContent after onLoaded reloads, because the flag is cleared before
        // the request.
        if (reloadOnResume) {
            reloadOnResume = false;
            if (controller != null) {
                AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                        new ThirdModelResultCallback(controller.listener)).load(sanctuaryId);
            }
        }
    }
}
