/*
 * Shows one government's slogan and its positive and negative effects in a four-section list, plus
 * bonus effects with an expiry when it is the current government, and offers activation from the
 * footer. updateContent looks the government up by governmentId, fills GovernmentsAdapter, picks
 * the footer state and, for governmentId 10, counts down to the parent GovernmentsFragment2's
 * anarchyEndTime. onClick activates at once through GovernmentsAsyncService, asks first in a
 * warning dialog answered by ActivateConfirmListener, or, when activation isn't allowed, opens an
 * info dialog answered by NavigateConfirmListener. Those listeners reach the protected controller
 * through the static accessors.
 */
package governments2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SectionedRecyclerAdapter;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import ui.countdown.TextCountdownTimer;
import governments.GovernmentsListCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GovernmentsFragment extends BaseFragment<GovernmentsEntity, governments.GovernmentsFragment> implements View.OnClickListener {

    public RecyclerView recyclerView;
    public GovernmentsAdapter adapter;
    /**
     * Key of the shown government: it is looked up as text in model.getGovernments(), compared
     * with the current government, and read by ActivateConfirmListener when the user confirms.
     */
    public int governmentId;
    public RelativeLayout timerContainer;
    public TextView timerText;
    /**
     * At most one countdown is kept: updateContent cancels the old one before replacing it, and
     * onDestroy cancels and clears it.
     */
    public TextCountdownTimer countDownTimer;

    // Give the dialog listeners access to the protected controller.
    public static Controller getControllerForActivate(GovernmentsFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returns the same controller as getControllerForActivate; NavigateConfirmListener uses it to
     * open the village.
     */
    public static Controller getControllerForNavigate(GovernmentsFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.government_normal_tab_layout;
    }

    /**
     * Labels the footer button with the activate text and routes its clicks to onClick below.
     */
    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup footer) {
        super.initFooter(inflater, footer);
        Button footerButton = (Button) footer.findViewById(R.id.footer_single_button);
        footerButton.setText(getString(R.string.premium_activate));
        footerButton.setOnClickListener(this);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Binds the views that updateContent relies on, so adapter, timerContainer and timerText must
     * be set here before updateContent runs.
     */
    @Override
    public final void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        adapter = new GovernmentsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timerContainer = (RelativeLayout) v.findViewById(R.id.timer_container);
        timerText = (TextView) v.findViewById(R.id.timer_text_view);
    }

    @Override
    public final void onClick(View v) {
        // The click sound plays on every path, including the ones that only open a dialog.
        playSoundFx();
        // When the model says the government can't be used, the else branch explains why instead
        // of activating.
        if (model.isCanUse()) {
            // A change warning makes the user confirm first; on button 111,
            // ActivateConfirmListener makes the same activateGovernment call as the branch below.
            if (model.getChangeWarning() != null) {
                String headerText = model.getChangeWarning().getMessage();
                String[] governmentNames = model.getChangeWarning().getNegatives();
                ActivateConfirmListener callback = new ActivateConfirmListener(this);
                GovernmentsDialog governmentsDialog = new GovernmentsDialog();
                governmentsDialog.headerText = headerText;
                governmentsDialog.governmentNames = governmentNames;
                governmentsDialog.callback = callback;
                // The title and the question icon are stored under title_txt_id and icon_r_id, and
                // the body uses the scrollable warning layout with yes and no buttons.
                Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_confirmation,
                        R.drawable.img_system_messages_question, "title_txt_id", "icon_r_id");
                bundle.putInt("layout_r_id_scrollable", R.layout.dialog_governments_warning);
                bundle.putInt("negative_btn_txt_id", R.string.no);
                bundle.putBoolean("negative_bnt", true);
                bundle.putInt("positive_bnt_txt_id", R.string.yes);
                bundle.putBoolean("positive_bnt", true);
                governmentsDialog.setArguments(bundle);
                governmentsDialog.show(getDialogFragmentManager(), "government_warning_dialog");
            } else {
                // With no warning the government is activated straight away, and the reply is
                // handled by a GovernmentsListCallback wrapping the controller's listener.
                BaseController governmentsController = controller;
                int governmentId = this.governmentId;
                AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsListCallback(governmentsController.listener))
                        .activateGovernment(governmentId);
            }
        } else {
            // When activation isn't allowed, the dialog shows the model's reason and offers a
            // go-there button, which NavigateConfirmListener turns into opening the village.
            String infoText = model.getCantActivateInfo();
            NavigateConfirmListener callback = new NavigateConfirmListener(this);
            GovernmentInfoDialog mapsDialog = new GovernmentInfoDialog();
            mapsDialog.infoText = infoText;
            mapsDialog.callback = callback;
            // Unlike in the warning dialog, the second resource here is a body layout stored under
            // layout_r_id, not an icon.
            Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.dialog_title_default,
                    R.layout.dialog_governments_navigation, "title_txt_id", "layout_r_id");
            bundle.putInt("negative_btn_txt_id", R.string.close);
            bundle.putBoolean("negative_bnt", true);
            bundle.putInt("positive_bnt_txt_id", R.string.go_there);
            bundle.putBoolean("positive_bnt", true);
            mapsDialog.setArguments(bundle);
            mapsDialog.show(getDialogFragmentManager(), "government_navigation_dialog");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the footer layout at creation; updateContent replaces it with simple_footer when
        // this is the current government.
        baseFooterLayout = R.layout.item_button_footer;
    }

    /**
     * Cancels and drops the countdown started in updateContent so that it doesn't outlive the
     * fragment.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final void updateContent() {
        // Nothing is refreshed until the model and its governments map have arrived.
        if (model != null && model.getGovernments() != null) {
            // The map is keyed by the id as text, so governmentId 3 reads the entry "3".
            GovernmentsEntity.Government government = model.getGovernments().get(String.valueOf(governmentId));
            adapter.setItems(government.getPositives(), government.getNegatives(), government.getSlogan());
            // When anarchy data is present, the footer is hidden and the bonus rows are left as
            // they were.
            if (model.getAnarchyData() != null) {
                hideFooter();
            } else {
                // For the current government, a plain footer with the active text replaces the
                // activate button, and the bonus section is filled from the additional bonusses if
                // there are any.
                if (governmentId == model.getCurrentGovernment()) {
                    setFooterLayout(R.layout.simple_footer);
                    showFooter();
                    TextView footerTv = (TextView) baseViewFooter.findViewById(R.id.tv_footer);
                    footerTv.setText(R.string.wonder_active_text);
                    GovernmentsEntity.AdditionalBonusses bonusses = model.getAdditionalBonusses();
                    if (bonusses != null) {
                        // Days left until the bonusses expire, never negative: 7 per generation
                        // with 5 elapsed gives 2, while 9 elapsed gives -2, clamped to 0, which
                        // the bonus header shows as 24 hours.
                        int expireDays = Math.max(0, bonusses.getDaysPerGeneration() - bonusses.getDaysFromLastGeneration());
                        adapter.setAdditionalBonusses(bonusses.getPositiveEffects(), bonusses.getNegativeEffects(), expireDays);
                    } else {
                        adapter.clear();
                    }
                } else {
                    // Any other government gets the activate footer and an empty bonus section.
                    showFooter();
                    adapter.clear();
                }
            }
            // Does a full refresh, since section sizes can change between calls.
            adapter.notifyDataSetChanged();
            if (governmentId == 10) {
                timerContainer.setVisibility(View.VISIBLE);
                // Both times are on the elapsedRealtime clock: an end time of 500000 with now at
                // 380000 leaves 120000 ms. The parent must be a GovernmentsFragment2. When the
                // time is already up, no new timer starts and the container stays visible.
                long millisUntilFinished = ((GovernmentsFragment2) getParentFragment()).anarchyEndTime - SystemClock.elapsedRealtime();
                if (millisUntilFinished > 0) {
                    // Cancels the previous timer so that two countdowns never write into
                    // timerText.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new TextCountdownTimer(millisUntilFinished, new TimerFinishListener(this));
                    // The timer holds the text view only through a weak reference.
                    countDownTimer.view = new WeakReference<>(timerText);
                    countDownTimer.start();
                }
            } else {
                timerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header for the positive and negative sections, built for view type -2. In right-to-left
     * locales it is pushed right through its LinearLayout gravity, so its parent must be a
     * LinearLayout.
     */
    public static final class GovernmentHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;

        public GovernmentHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.government_header_text_view);
            if (LocaleManager.rtl) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerText.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                headerText.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Row for bonus, positive and negative items, showing the text plus a tick or cancel icon.
     */
    public static final class InfoRowViewHolder extends RecyclerView.ViewHolder {

        public final TextView infoText;
        public final ImageView stateIcon;

        public InfoRowViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.item_government_info_tv);
            stateIcon = (ImageView) itemView.findViewById(R.id.item_government_info_state_icon);
        }
    }

    /**
     * Holds the government's slogan in section 0, right-aligned in right-to-left locales.
     */
    public static final class InfoHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView infoText;

        public InfoHeaderViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.governments_info_text_view);
            if (LocaleManager.rtl) {
                infoText.setGravity(Gravity.RIGHT);
            }
        }
    }

    /**
     * Header of the bonus section, showing when the bonusses expire.
     */
    public static final class BonusHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView expireText;

        public BonusHeaderViewHolder(View itemView) {
            super(itemView);
            expireText = (TextView) itemView.findViewById(R.id.expire_in);
        }
    }

    /**
     * Has fixed four sections: 0 holds the slogan, 1 the bonus effects, 2 the positives and 3 the
     * negatives. The casts in the bind methods tie view types to holders: section 0 rows use
     * InfoHeaderViewHolder (HEADER), other rows InfoRowViewHolder (-1), the section 1 header
     * BonusHeaderViewHolder (BONUS_HEADER) and every other header GovernmentHeaderViewHolder (-2).
     */
    public static final class GovernmentsAdapter extends SectionedRecyclerAdapter<RecyclerView.ViewHolder> {

        /**
         * These view type ids must differ from each other and from the -1 and -2 that
         * onCreateViewHolder also handles.
         */
        private static final int HEADER = 666;
        private static final int BONUS_HEADER = 42;
        /**
         * Set by setItems; both arrays must be non-null before the list asks for counts, since
         * their lengths are read directly.
         */
        public String[] positiveItems;
        public String[] negativeItems;
        public String title;
        /**
         * Null means no bonus rows, and clear() makes it an empty list instead.
         */
        public ArrayList<BonusItem> bonusItems;
        /**
         * Days until the bonusses expire; 0 makes the header show 24 hours instead.
         */
        public int expireDays;

        @Override
        public final int getSectionCount() {
            return 4;
        }

        @Override
        public final int getSectionItemCount(int section) {
            switch (section) {
                case 0:
                    return 1;
                case 1:
                    return bonusItems != null ? bonusItems.size() : 0;
                case 2:
                    return positiveItems.length;
                case 3:
                    return negativeItems.length;
            }
            return 0;
        }

        @Override
        public final int getSectionItemViewType(int section) {
            return section == 0 ? HEADER : -1;
        }

        @Override
        public final int getSectionItemType(int section) {
            return section == 1 ? BONUS_HEADER : -2;
        }

        @Override
        public final void onBindSectionHeader(RecyclerView.ViewHolder holder, int section) {
            switch (section) {
                case 0:
                    // Section 0 shows its slogan row without a header, so the header is collapsed
                    // to zero height and hidden. Its holder type -2 is shared with sections 2 and
                    // 3, so those cases must restore full size and visibility when they reuse a
                    // collapsed holder.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    holder.itemView.setVisibility(View.GONE);
                    break;
                case 1:
                    BonusHeaderViewHolder viewHolder = (BonusHeaderViewHolder) holder;
                    viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    Context context = holder.itemView.getContext();
                    // For example, expireDays 2 formats the days text with 2, and expireDays 0
                    // formats the hours text with 24.
                    String days = expireDays > 0 ?
                            LocaleManager.format(context.getString(R.string.bonus_effects_expire_days), expireDays) :
                            LocaleManager.format(context.getString(R.string.bonus_effects_expire_hours), 24);
                    String expire = context.getString(R.string.bonus_effects_expire);
                    String fullStr = LocaleManager.format("%s: %s", expire, days);
                    SpannableStringBuilder str = new SpannableStringBuilder(fullStr);
                    // Marks the end of the "label: " prefix: with a 7-letter label, the gold span
                    // covers indexes 0 to 9 and the days text from 9 on is white.
                    int firstColon = expire.length() + 2;
                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.TextColorGold)), 0, firstColon, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.TextColorWhite)), firstColon, fullStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.expireText.setText(str);
                    break;
                case 2:
                    GovernmentHeaderViewHolder govHeaderHolder = (GovernmentHeaderViewHolder) holder;
                    govHeaderHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    govHeaderHolder.itemView.setVisibility(View.VISIBLE);
                    govHeaderHolder.headerText.setText(R.string.positive);
                    break;
                case 3:
                    GovernmentHeaderViewHolder governmentHeaderHolder = (GovernmentHeaderViewHolder) holder;
                    governmentHeaderHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    governmentHeaderHolder.itemView.setVisibility(View.VISIBLE);
                    governmentHeaderHolder.headerText.setText(R.string.negative);
                    break;
            }
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, int section, int index) {
            // These defaults are not used by section 0, which sets only the slogan and skips the
            // row binding below.
            String text = "";
            int iconId = 0;
            switch (section) {
                case 0:
                    InfoHeaderViewHolder headerViewHolder = (InfoHeaderViewHolder) holder;
                    headerViewHolder.infoText.setText(title);
                    break;
                case 1:
                    BonusItem bonusItem = bonusItems.get(index);
                    text = bonusItem.text;
                    // A bonus effect uses the same tick or cancel icon as the positive and
                    // negative sections.
                    iconId = bonusItem.isPositive ? R.drawable.daily_quests_icon_checked : R.drawable.img_cancel_icon;
                    break;
                case 2:
                    text = positiveItems[index];
                    iconId = R.drawable.daily_quests_icon_checked;
                    break;
                case 3:
                    text = negativeItems[index];
                    iconId = R.drawable.img_cancel_icon;
                    break;
            }
            // Sections 1 to 3 all bind through InfoRowViewHolder.
            if (section != 0) {
                InfoRowViewHolder infoRowHolder = (InfoRowViewHolder) holder;
                infoRowHolder.infoText.setText(text);
                infoRowHolder.stateIcon.setImageResource(iconId);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            RecyclerView.ViewHolder holder = null;
            if (viewType == BONUS_HEADER) {
                view = inflater.inflate(R.layout.item_government_bonus_header, parent, false);
                holder = new BonusHeaderViewHolder(view);
            } else if (viewType == -2) {
                view = inflater.inflate(R.layout.item_government_header, parent, false);
                holder = new GovernmentHeaderViewHolder(view);
            } else if (viewType == -1) {
                view = inflater.inflate(R.layout.item_government_info, parent, false);
                holder = new InfoRowViewHolder(view);
            } else if (viewType == HEADER) {
                view = inflater.inflate(R.layout.item_government_info_header, parent, false);
                holder = new InfoHeaderViewHolder(view);
            }
            return holder;
        }

        /**
         * One bonus effect line with its sign.
         */
        public static final class BonusItem {
            public final String text;
            public final boolean isPositive;

            public BonusItem(String text, boolean isPositive) {
                this.text = text;
                this.isPositive = isPositive;
            }
        }

        /**
         * Replaces the arrays without notifying; updateContent calls notifyDataSetChanged
         * afterwards.
         */
        void setItems(String[] positiveItems, String[] negativeItems, String title) {
            this.positiveItems = positiveItems;
            this.negativeItems = negativeItems;
            this.title = title;
        }

        /**
         * Flattens both lists into one bonus section with positives first, so positives [a, b] and
         * negatives [c] give a+, b+, c-. A null list adds nothing.
         */
        void setAdditionalBonusses(ArrayList<String> positiveEffects, ArrayList<String> negativeEffects, int expireDays) {
            ArrayList<BonusItem> bonusItems = new ArrayList<>();
            if (positiveEffects != null) {
                for (String effect : positiveEffects) {
                    bonusItems.add(new BonusItem(effect, true));
                }
            }
            if (negativeEffects != null) {
                for (String effect : negativeEffects) {
                    bonusItems.add(new BonusItem(effect, false));
                }
            }
            this.bonusItems = bonusItems;
            this.expireDays = expireDays;
        }

        /**
         * Empties the bonus section and zeroes the expiry, leaving the slogan, positives and
         * negatives as they were.
         */
        void clear() {
            this.bonusItems = new ArrayList<>();
            this.expireDays = 0;
        }
    }
}
