/*
 * Lists the player's relics and lets the user pick one, choose an amount with a slider and request
 * that it be scrapped, or ask for scrap info. updateContent pushes the model's relics into
 * RelicAdapter and calls updateRelicDetails, which fills or blanks the details panel from the
 * fragment's selectedRelic. Row clicks toggle the adapter's own selection through
 * RelicClickListener2 and are then forwarded to onClick; only the set_button branch copies that
 * selection into the fragment. Every click disables the layout first; branches that end locally
 * re-enable it, while the scrap and scrap-info requests leave it disabled, and onHoldingResult
 * re-enables it when a result arrives.
 */
package crafting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.mvc.controller.Controller;
import crafting2.CraftingTaskHolder;
import crafting2.CraftingTaskCallback;
import crafting2.CraftingScrapCallback;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.ui.helpers.AppHelper;
import app.dialog3.MapHoldingsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.ScrapSlider;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class ScrapFragment extends BaseFragment<ScrapEntity, CraftingTaskHolder> implements View.OnClickListener, CustomSlider.OnSliderValueChangedListener, MapHoldingsController.HoldingResultListener {

    private EditText numberInput;
    private RecyclerView recycler;
    private RelicAdapter adapter;
    private View emptyView, scrapGroup;
    private ImageView scrapImage;
    private TextView scrapEffect, scrapValue, scrapLevel, ownedCount, availableCount;
    private View resGroup, headerInfo;
    private IOButton destroyButton;
    /**
     * The relic whose details are shown and which destroy acts on; it differs from
     * adapter.selectedRelic, which only drives the row labels until the set button copies it here.
     */
    private Relic selectedRelic;
    private ScrapSlider scrapSlider;

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public boolean hasDefaultBackground() {
        return false;
    }

    /**
     * Shows the entity's messages and, for an error-free ScrapInfoEntity, its description in a
     * message dialog; the layout is re-enabled even when result is null, undoing the disable done
     * in onClick.
     */
    @Override
    public void onHoldingResult(Bundle bundle, Object result) {
        if (result != null) {
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            if (!entity.hasErrors() && result instanceof ScrapInfoEntity) {
                String description = ((ScrapInfoEntity) result).getDescription();
                DialogFactory.createMessageDialog(R.drawable.img_system_messages_neutral,
                        getString(R.string.dialog_title_default), description).show(getDialogFragmentManager(), "Info");
            }
        }
        hideContent();
        enableLayout();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.scrap_layout;
    }

    @Override
    public void initViews(View rootView) {
        controller.updateListener = this;
        scrapSlider = (ScrapSlider) rootView.findViewById(R.id.scrap_slider);
        scrapSlider.setOnSliderValueChangedListener(this);
        numberInput = scrapSlider.getNumberInput();
        // A touch outside the focused number input drops its focus and the keyboard, and lifts a
        // zero amount to 1 while a relic with copies is selected; returning false leaves the touch
        // unconsumed for other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (numberInput.isFocused()) {
                        Rect rect = new Rect();
                        numberInput.getGlobalVisibleRect(rect);
                        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            numberInput.clearFocus();
                            hideKeyboardFor(numberInput);
                            if (scrapSlider.getValue() < 1 && scrapSlider.getMaxValue() != 0) {
                                scrapSlider.setValue(1);
                            }
                        }
                    }
                }
                return false;
            }
        });


        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        /* disable blinking effect */
        recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // The fragment itself is the adapter's click listener, so row image and set-button clicks
        // both end up in onClick.
        recycler.setAdapter(adapter = new RelicAdapter(getContext(), this));
        emptyView = rootView.findViewById(R.id.empty);
        scrapGroup = rootView.findViewById(R.id.scrap_group);
        scrapImage = (ImageView) rootView.findViewById(R.id.scrap_img);
        scrapLevel = (TextView) rootView.findViewById(R.id.scrap_level);
        scrapEffect = (TextView) rootView.findViewById(R.id.scrap_effect);
        resGroup = rootView.findViewById(R.id.res_group);
        scrapValue = (TextView) rootView.findViewById(R.id.scrap_value);
        destroyButton = (IOButton) rootView.findViewById(R.id.destroy);
        destroyButton.setOnClickListener(this);
        ownedCount = (TextView) rootView.findViewById(R.id.scrap_owned);
        availableCount = (TextView) rootView.findViewById(R.id.avialable_count);

        // Starts in the active look; updateRelicDetails switches to the inactive drawable,
        // disables the slider and dims it when no relic is selected.
        destroyButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
        scrapSlider.setEnabled(true);
        headerInfo = rootView.findViewById(R.id.header_info);
        headerInfo.setOnClickListener(this);
    }

    /**
     * Below 1 with copies available, the value is forced back to 1 only if the input holds text,
     * so the field can be emptied while typing; otherwise the shown total is the per-relic scrap
     * amount times the value.
     */
    @Override
    public void onValueChanged(int value) {
        if (value < 1 && scrapSlider.getMaxValue() != 0) {
            Editable text = numberInput.getText();
            if (text != null && !text.toString().trim().equals("")) {
                scrapSlider.setValue(1);
            }
        } else if (selectedRelic != null) {
            // For example 25 scrap per relic and a value of 4 shows 100, formatted with grouping.
            int total = selectedRelic.getScrapAmount() * value;
            scrapValue.setText(NumberUtils.groupingFormat.format(total));
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch that finishes without a request calls hideContent and enableLayout; the
        // scrap request and the header_info request leave the layout disabled.
        disableRootView();
        disableLayout();
        if (numberInput.isFocused()) {
            numberInput.clearFocus();
            hideKeyboardFor(numberInput);
        }
        if (v.getId() == R.id.relic_img) {
            // The tag is the adapter position set in onBindViewHolder; it indexes
            // model.getRelics(), the same array the adapter copied in updateContent.
            int position = (Integer) v.getTag();
            Relic relic = model.getRelics()[position];
            RelicInfo relicInfo = model.getRelicsInfo().get(relic.getType());
            RelicInfoDialog.newInstance(relicInfo).
                    show(getDialogFragmentManager(), "RelicInfoDialog");
            hideContent();
            enableLayout();
        } else if (v.getId() == R.id.set_button) {
            // RelicClickListener2 has already toggled the adapter's selection before forwarding
            // this click, so after a Reset this copies null and the details panel is blanked.
            selectedRelic = adapter.selectedRelic;
            updateRelicDetails();
            hideContent();
            enableLayout();
        } else if (v.getId() == R.id.destroy) {
            int value = scrapSlider.getValue();

            // Three cases: no relic selected, a positive amount that is sent, or a zero amount
            // that is corrected and reported.
            if (selectedRelic == null) {
                showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.scrap_not_selected_relic));
                hideContent();
                enableLayout();
            } else if (value > 0) {
                // Passes 300 and a twentieth of the group's width, e.g. 15 for a 300 px wide
                // group, to the shake, then requests scrapping value copies of this relic's type
                // and level.
                CraftResultAnimator.shake(scrapGroup, 300, scrapGroup.getWidth() / 20f);
                int type = selectedRelic.getType();
                int level = selectedRelic.getLevel();
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new CraftingScrapCallback(controller.listener))
                        .scrapRelic(type, level, value);
            } else {
                // With copies available the zero amount is raised to 1 before the toast asks for
                // an amount.
                if (scrapSlider.getValue() < 1 && scrapSlider.getMaxValue() != 0) {
                    scrapSlider.setValue(1);
                }
                showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.scrap_not_selected_relic_amount));
                hideContent();
                enableLayout();
            }


        } else if (v.getId() == R.id.header_info) {
            // Unlike the scrap request, which passes only controller.listener, this callback also
            // receives the controller.
            AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new CraftingTaskCallback(controller, controller.listener))
                    .loadScrapInfo();
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public void updateContent() {
        // After a successful response the selection is dropped, so the adapter gets null and no
        // row shows Reset, and updateRelicDetails below blanks the panel.
        if (model.getSuccess()) {
            selectedRelic = null;
        }
        AnimationsUtil.animateCounterFromText(ownedCount, model.getScrap(), new AccelerateInterpolator(), NumberUtils.groupingFormat, null);
        adapter.updateItems(model.getRelics(), model.getRelicsInfo(), selectedRelic);
        updateRelicDetails();
        // An empty or null relic array leaves the adapter with a null list, which getItemCount
        // reports as zero, so the empty view is shown.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTabEntering(Bundle args, TabContent<? extends Serializable, ? extends Controller> fromTab) {
        // Entering the tab forgets the selection; a later updateContent then passes null to the
        // adapter and blanks the details.
        selectedRelic = null;
    }

    /**
     * With a relic it loads its image, effect text and level, makes the slider and input usable
     * with the owned count as maximum and a starting value of 1; without one it blanks the panel,
     * sets the slider to 0, makes the input unfocusable and dims the slider.
     */
    private void updateRelicDetails() {
        // Cancels a running shake from the destroy branch and resets its offset so the panel is
        // not left displaced.
        scrapGroup.animate().cancel();
        scrapGroup.setTranslationX(0);
        if (selectedRelic != null) {
            RelicInfo relicInfo = model.getRelicsInfo().get(selectedRelic.getType());
            int size = getResources().getDimensionPixelSize(R.dimen.dp50);
            int relicLevel = selectedRelic.getLevel();
            RequestCreator requestCreator = Picasso.get().load(relicInfo.getUrl());
            requestCreator.config(Bitmap.Config.ARGB_8888);
            requestCreator.resize(size, size);
            requestCreator.into(scrapImage);
            // The %1$s placeholder in the description is replaced by the level text keyed by the
            // level as a string, e.g. level 3 looks up "3".
            String levelText = relicInfo.getDescription().replace("%1$s", relicInfo.getLevels().get(String.valueOf(selectedRelic.getLevel())));
            scrapEffect.setText(levelText);
            final String levelText2;
            // Right-to-left locales put the number before the level label, others put it after.
            if (LocaleManager.rtl) {
                levelText2 = LocaleManager.format("%d %s", relicLevel, getString(R.string.level));
            } else {
                levelText2 = LocaleManager.format("%s %d", getString(R.string.level), relicLevel);
            }
            scrapLevel.setText(levelText2);
            scrapLevel.setVisibility(View.VISIBLE);
            resGroup.setVisibility(View.VISIBLE);
            scrapValue.setText(NumberUtils.groupingFormat.format(selectedRelic.getScrapAmount()));
            scrapSlider.setEnabled(true);
            numberInput.setFocusable(true);
            numberInput.setFocusableInTouchMode(true);
            int relicsCount = selectedRelic.getCount();
            // Unlike TotemFragment, where the two maxima differ, both are the owned count here,
            // e.g. 7 copies give 7 for each.
            scrapSlider.setMaxValue(relicsCount);
            scrapSlider.setActualMaxValue(relicsCount);
            scrapSlider.setValue(1);
            AppHelper.setFormattedText(relicsCount, NumberUtils.groupingFormat, availableCount);
            destroyButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
            scrapSlider.setAlpha(1);
        } else {
            selectedRelic = null;
            scrapImage.setImageBitmap(null);
            scrapEffect.setText("");
            scrapLevel.setText("");
            scrapLevel.setVisibility(View.GONE);
            resGroup.setVisibility(View.INVISIBLE);
            scrapValue.setText("0");
            // With a maximum of 0, neither onValueChanged nor the touch handler forces the value
            // up to 1.
            scrapSlider.setMaxValue(0);
            scrapSlider.setActualMaxValue(0);
            scrapSlider.setValue(0);
            numberInput.setText("");
            scrapSlider.setEnabled(false);
            numberInput.clearFocus();
            numberInput.setFocusable(false);
            numberInput.setFocusableInTouchMode(false);
            availableCount.setText("-");
            destroyButton.setBackgroundResource(R.drawable.img_button_inactive_small);
            scrapSlider.setAlpha(0.5f);
        }
    }

    /**
     * Holds a copy of the relic array and the info lookup by type; its selectedRelic only chooses
     * each row's Set or Reset label and is toggled by RelicClickListener2.
     */
    public static final class RelicAdapter extends RecyclerView.Adapter {
        public ArrayList<Relic> relics;
        public final View.OnClickListener clickListener;
        public SparseArray<RelicInfo> relicInfos;
        public Relic selectedRelic;
        /**
         * Pixel size of dp60, used as both width and height when loading each row image.
         */
        public final int itemSize;

        public RelicAdapter(Context context, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        }

        /**
         * Replaces the rows, info and selection together; an empty or null array stores null,
         * which getItemCount reports as zero rows, and notifyDataSetChanged rebinds every row.
         */
        public void updateItems(Relic[] relics, SparseArray<RelicInfo> relicInfos, Relic selectedRelic) {
            this.relicInfos = relicInfos;
            this.selectedRelic = selectedRelic;
            if (relics != null && relics.length > 0) {
                this.relics = new ArrayList<>();
                this.relics.addAll(Arrays.asList(relics));
            } else {
                this.relics = null;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.crafting_item, parent, false);
            return new RelicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each relic's type must have an entry in relicInfos, since the info is used below
            // without a null check.
            Relic item = relics.get(position);

            RelicViewHolder itemViewHolder = (RelicViewHolder) holder;
            RelicInfo relicInfo = relicInfos.get(item.getType());
            final Context context = itemViewHolder.itemView.getContext();
            String titleText = LocaleManager.format(context.getString(R.string.relics_level),
                                                    relicInfo.getName(),
                                                    item.getLevel());

            itemViewHolder.title.setText(titleText);
            String descriptionText = relicInfo.getDescription().replace("%1$s", relicInfo.getLevels().get(String.valueOf(item.getLevel())));

            itemViewHolder.description.setText(descriptionText);

            String countText = String.valueOf(item.getCount());
            itemViewHolder.count.setText(countText);

            String url = relicInfo.getUrl();
            itemViewHolder.image.loadImage(itemSize, itemSize, url);
            // Both tags carry the position so the fragment can index model.getRelics(); image
            // clicks go straight to the fragment, while set-button clicks pass through
            // RelicClickListener2 first.
            itemViewHolder.image.setTag(position);
            itemViewHolder.image.setOnClickListener(clickListener);
            // equals against the adapter's selection gives Reset for the selected row and Set for
            // the rest; with no selection every row shows Set.
            String setButtonText = context.getString(item.equals(selectedRelic) ? R.string.reset : R.string.set);
            itemViewHolder.setButton.setText(setButtonText);
            itemViewHolder.setButton.setTag(position);
            itemViewHolder.setButton.setOnClickListener(new RelicClickListener2(this, item));
        }

        @Override
        public int getItemCount() {
            if (relics == null) {
                return 0;
            } else {
                return relics.size();
            }
        }
    }

    /**
     * Looks up each row's child views once when the holder is created, so binding only sets their
     * content.
     */
    public static final class RelicViewHolder extends RecyclerView.ViewHolder {

        public final URLImageView image;
        public final TextView title;
        public final TextView count;
        public final TextView description;
        public final IOButton setButton;

        public RelicViewHolder(View itemView) {
            super(itemView);
            image = (URLImageView) itemView.findViewById(R.id.relic_img);
            title = (TextView) itemView.findViewById(R.id.title);
            count = (TextView) itemView.findViewById(R.id.count);
            description = (TextView) itemView.findViewById(R.id.description);
            setButton = (IOButton) itemView.findViewById(R.id.set_button);
        }
    }

}
