/*
 * Shows the bonus-effects offer for the current government as a list and turns taps on it into
 * service requests. updateContent flattens the model into rows, which EffectsAdapter turns into
 * views by item type: a countdown title, then for the positive side and then the negative side a
 * section header, one row per effect and an action row. The adapter sends taps back to this
 * fragment's onClick, and view tags carry the section's full text and the positive-or-negative
 * flag. One CountdownTimer, created in initViews, is shared with the adapter and released in
 * onDestroyView.
 */
package governments2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import governments.GovernmentsBonusEffectsCallback;
import governments.GovernmentsBonusEffectsResultCallback;
import governments.GovernmentsBonusFragment;

public class GovernmentEffectsFragment extends AbstractView<GovernmentsBonusEffectsEntity, GovernmentsBonusFragment> implements View.OnClickListener, CountdownTimer.CountdownListener {
    /**
     * Created in initViews with this fragment as its listener and handed to the adapter; the
     * fragment and adapter both drop their references in onDestroyView.
     */
    public CountdownTimer timers;
    public ImageView headerImage;
    public View headerInfoView;
    public EffectsAdapter adapter;
    /**
     * Read from params in initViews under the keys government_info and currentGovermentName, each
     * falling back to an empty string. governmentInfo fills the header info dialog and
     * currentGovernmentName fills the countdown title.
     */
    public String governmentInfo, currentGovernmentName;
    /**
     * Government id from params, or 0 if the key is absent; it only chooses the header icon.
     */
    public int currentGovernment;

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initFooter(LayoutInflater inflater, @Nullable ViewGroup container) {
        baseFooterLayout = R.layout.goverment_effects_footer;
        super.initFooter(inflater, container);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.bonus_effects);
    }

    @Override
    public final void initHeader(LayoutInflater inflater, @Nullable ViewGroup container) {
        baseHeaderLayout = R.layout.governments_header;
        super.initHeader(inflater, container);
    }

    /**
     * Wires the header info and set buttons to onClick and builds the list with a fresh
     * CountdownTimer. The adapter starts with no items, so the list stays empty until
     * updateContent runs.
     */
    @Override
    public final void initViews(View root) {
        headerImage = root.findViewById(R.id.governments_header_image);
        headerInfoView = root.findViewById(R.id.governments_header_info);
        headerInfoView.setOnClickListener(this);
        RecyclerView view = root.findViewById(R.id.recycler);
        view.setLayoutManager(new WrapContentLinearLayoutManager(root.getContext()));
        timers = new CountdownTimer(this);
        view.setAdapter(adapter = new EffectsAdapter(timers, this));
        // Without params the header values keep their field defaults: null strings and government
        // 0.
        if (params != null) {
            governmentInfo = params.getString("government_info", "");
            currentGovernmentName = params.getString("currentGovermentName", "");
            currentGovernment = params.getInt("currentGovernment", 0);
        }
        headerImage.setImageResource(GameIconResolver.getGovernmentHeaderIcon(currentGovernment));
        root.findViewById(R.id.set_btn).setOnClickListener(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.goverment_effects_view;
    }

    /**
     * Taps are ignored until a model has arrived, and then input is disabled. The branches that
     * only open a dialog, and taps on unknown views, re-enable the layout at once. The branches
     * that send a service request or show the diamonds dialog leave it disabled here.
     */
    @Override
    public final void onClick(View v) {
        if (model == null) {
            return;
        }
        disableRootView();
        disableLayout();

        int id = v.getId();
        if (id == R.id.governments_header_info) {
            DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral, getString(R.string.dialog_title_default), governmentInfo).show(getDialogFragmentManager(), "Info");
            hideContent();
            enableLayout();
        } else if (id == R.id.text) {
            // The section row's tag holds its full info text, set in onBindViewHolder, and it is
            // shown under the all-effects title. Only section rows are given this listener, so
            // R.id.text taps come from them.
            String text = LocaleManager.format("%s:\n\n%s", getString(R.string.bonus_effects_all_title), (String) v.getTag());
            DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral, getString(R.string.dialog_title_default), text).show(getDialogFragmentManager(), "Info");
            hideContent();
            enableLayout();
        } else if (id == R.id.generate_btn) {
            // The tag is the action row's Boolean enabled flag, true for the positive side and
            // false for the negative side; it is sent as 1 or 0.
            int positive = (Boolean) v.getTag() ? 1 : 0;
            AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsBonusEffectsCallback(controller.listener)).generateAdditinalBonusses(positive);
        } else if (id == R.id.generate_payed_btn) {
            int positive = (Boolean) v.getTag() ? 1 : 0;
            // The price for the chosen side is read again from the model, not from the row.
            // Example: a positive price of 50 with 40 diamonds fails the check and opens the
            // not-enough-diamonds dialog. With 50 available the request is sent, because equality
            // passes.
            int price = positive != 0 ? model.getPricePositive() : model.getPriceNegative();
            if (price <= model.getAvailableDiamonds()) {
                AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsBonusEffectsCallback(controller.listener)).generateAdditinalBonusses(positive);
            } else {
                showNotEnoughDiamondsDialog(price, model.getAvailableDiamonds());
            }
        } else if (id == R.id.set_btn) {
            // Confirms the generated effects; unlike the generate requests, its reply goes to a
            // result callback.
            AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentsBonusEffectsResultCallback(controller.listener)).setAdditinalBonusses();
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Clears the adapter's timer reference before releasing the timer, so the adapter holds no
     * handle on a released timer; both references are null afterwards.
     */
    @Override
    public final void onDestroyView() {
        if (adapter != null) {
            adapter.timers = null;
        }
        if (timers != null) {
            timers.release();
            timers = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the whole row list each time and swaps it into the adapter. Example with two
     * positive effects and one negative effect: timer, positive section, two effects, positive
     * action, negative section, one effect, negative action, eight rows in all. A null model gives
     * an empty list.
     */
    @Override
    public final void updateContent() {
        ArrayList<BaseItem> res = new ArrayList<>();
        if (model != null) {
            long endTime = model.getLeftTime();
            // A left time of zero or less, or bonuses that are already active, means there is no
            // offer to show. The fragment refreshes and returns before touching the adapter, so
            // the previous rows stay in place.
            if (endTime <= 0 || model.isHasActiveBonuses()) {
                this.refresh();
                return;
            }
            String title = getString(R.string.set_bonus_effects_title, currentGovernmentName);//set additional bonus title
            res.add(new TimerItem(title, endTime));

            //add positive section and actions
            String text = model.getPositiveInfo();
            res.add(new SectionItem(text, true));

            String[] items = model.getPositiveBonuses();
            // A null effect array leaves that side with only its section row and action row.
            if (items != null) {
                for (String item : items) {
                    res.add(new EffectItem(item, true));
                }
            }
            // In the adapter, the side's price decides whether the free button or the paid button
            // appears.
            res.add(new ActionItem(model.getPricePositive(), true));

            //add negative section and actions
            text = model.getNegativeInfo();
            res.add(new SectionItem(text, false));

            items = model.getNegativeBonuses();
            if (items != null) {
                for (String item : items) {
                    res.add(new EffectItem(item, false));
                }
            }

            res.add(new ActionItem(model.getPriceNegative(), false));
        }
        adapter.items = res;
        adapter.notifyDataSetChanged();
    }

    /**
     * Also reached from the adapter when a countdown row is bound with no time left; in both cases
     * the screen reloads.
     */
    @Override
    public final void onErrorCode(int id) {
        refresh();
    }

    /**
     * Turns the fragment's BaseItem list into four view kinds. Beyond that list it holds only the
     * shared timer and the click listener it hands to rows.
     */
    @SuppressWarnings("Duplicates")
    public static final class EffectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final View.OnClickListener clickListener;
        public CountdownTimer timers;
        public ArrayList<BaseItem> items;

        public EffectsAdapter(CountdownTimer timers, View.OnClickListener listener) {
            clickListener = listener;
            this.timers = timers;
        }

        @Override
        public final int getItemCount() {
            // items is null until the first updateContent, and a null list counts as empty.
            return items == null ? 0 : items.size();
        }

        /**
         * Maps items to types: 1 timer, 2 section, 3 effect, 4 action. SectionItem and ActionItem
         * extend EffectItem, so they must be tested before EffectItem; in the reverse order both
         * would come out as type 3. TimerItem and any other item fall through to 1.
         */
        @Override
        public final int getItemViewType(int position) {
            BaseItem item = items.get(position);
            if (item instanceof SectionItem) {
                return 2;
            } else if (item instanceof ActionItem) {
                return 4;
            } else if (item instanceof EffectItem) {
                return 3;
            }
            return 1;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseItem item = items.get(position);
            if (holder instanceof TimerViewHolder) {
                TimerViewHolder timerHolder = (TimerViewHolder) holder;
                TimerItem titleItem = (TimerItem) item;
                timerHolder.titleText.setText(titleItem.title);

                // Converts the item's seconds to milliseconds in long arithmetic; for example, 90
                // seconds becomes 90000.
                long endTime = 1000 * titleItem.endTimeSeconds;
                // With no time left, the listener held by the timer (the fragment passed in
                // initViews) gets onErrorCode(0), which refreshes the screen. get() is checked
                // because the reference may already be cleared.
                if (endTime <= 0) {
                    // time is already up: notify the listener directly
                    Reference listener = timers.listener;
                    if (listener != null && listener.get() != null) {
                        ((CountdownTimer.CountdownListener) listener.get()).onErrorCode(0);
                    }
                }

                // The countdown is registered under the fixed id R.id.timer; clearing that id
                // first means rebinding does not leave an older task on it.
                timers.removeTask(R.id.timer);
                TextView textView = timerHolder.timerText;
                if (endTime > 0) {
                    // The starting text is set here, and the countdown task started next is handed
                    // the same TextView.
                    textView.setText(AppUtils.formatDuration(endTime, true, true));
                    textView.setVisibility(View.VISIBLE);
                    timers.addTask(new CountdownTimer.CountdownTask(endTime, R.id.timer, textView));
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else if (holder instanceof SectionViewHolder) {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                SectionItem sectionItem = (SectionItem) item;
                // Shows only the positive or negative label; the full info text rides in the tag
                // for onClick's dialog.
                if (sectionItem.enabled) {
                    sectionHolder.sectionText.setText(R.string.positive);
                } else {
                    sectionHolder.sectionText.setText(R.string.negative);
                }
                sectionHolder.sectionText.setTag(sectionItem.title);
                sectionHolder.sectionText.setOnClickListener(clickListener);
            } else if (holder instanceof EffectViewHolder) {
                EffectViewHolder effectHolder = (EffectViewHolder) holder;
                EffectItem effectItem = (EffectItem) item;

                // Effect rows carry a check icon on the positive side and a cancel icon on the
                // negative side. In right-to-left locales the icon moves to the right end and the
                // text aligns right.
                int id = effectItem.enabled ? R.drawable.daily_quests_icon_checked : R.drawable.img_cancel_icon;
                if (LocaleManager.rtl) {
                    effectHolder.effectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
                    effectHolder.effectText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    effectHolder.effectText.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
                    effectHolder.effectText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

                effectHolder.effectText.setText(effectItem.title);
            } else if (holder instanceof ActionViewHolder) {
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                ActionItem actionItem = (ActionItem) item;

                // A price above zero shows the paid button with the price in grouped digits; zero
                // or less shows the free button. The hidden button's listener is cleared because a
                // recycled row may have shown the other button before.
                if (actionItem.price > 0) {
                    actionHolder.generatePayedButton.setVisibility(View.VISIBLE);
                    actionHolder.generatePayedButton.setOnClickListener(clickListener);

                    actionHolder.generateButton.setVisibility(View.GONE);
                    actionHolder.generateButton.setOnClickListener(null);

                    String priceString = NumberUtils.groupingFormat.format(actionItem.price);

                    actionHolder.priceText.setText(priceString);
                    actionHolder.priceText.setVisibility(View.VISIBLE);
                } else {
                    actionHolder.generatePayedButton.setVisibility(View.GONE);
                    actionHolder.generatePayedButton.setOnClickListener(null);

                    actionHolder.generateButton.setVisibility(View.VISIBLE);
                    actionHolder.generateButton.setOnClickListener(clickListener);
                    actionHolder.priceText.setVisibility(View.GONE);
                }

                // Both buttons carry the side flag that onClick casts back to Boolean.
                actionHolder.generatePayedButton.setTag(actionItem.enabled);
                actionHolder.generateButton.setTag(actionItem.enabled);
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the layout that matches the type from getItemViewType; type 1 and any
            // unknown type get the countdown title layout.
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 2:
                    view = inflater.inflate(R.layout.goverment_effects_section, parent, false);
                    return new SectionViewHolder(view);
                case 3:
                    view = inflater.inflate(R.layout.goverment_effects_item, parent, false);
                    return new EffectViewHolder(view);
                case 4:
                    view = inflater.inflate(R.layout.goverment_effects_action, parent, false);
                    return new ActionViewHolder(view);
                default:
                    view = inflater.inflate(R.layout.goverment_effects_title, parent, false);
                    return new TimerViewHolder(view);
            }
        }
    }

    /**
     * An effect row; enabled marks the positive side, not whether the row can be tapped. Section
     * rows and action rows reuse the flag with the same meaning.
     */
    public static class EffectItem extends BaseItem {
        public final boolean enabled;

        public EffectItem(String s, boolean enabled) {
            super(s);
            this.enabled = enabled;
        }
    }

    public static final class SectionItem extends EffectItem {
        public SectionItem(String s, boolean enabled) {
            super(s, enabled);
        }
    }

    public static final class ActionItem extends EffectItem {
        public final int price;

        /**
         * The first argument is stored as the price, and the row has no title.
         */
        public ActionItem(int id, boolean enabled) {
            super(null, enabled);
            this.price = id;
        }
    }

    public static final class TimerItem extends BaseItem {
        public final long endTimeSeconds;

        /**
         * Seconds left, taken from the model's left time.
         */
        public TimerItem(String s, long id) {
            super(s);
            this.endTimeSeconds = id;
        }
    }

    /**
     * Common row data; title is null for action rows.
     */
    public abstract static class BaseItem {
        public final String title;

        public BaseItem(String title) {
            this.title = title;
        }
    }

    /**
     * Each holder looks up its views once at creation; timer, section and effect rows all read
     * R.id.text from their own layouts.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView sectionText;

        public SectionViewHolder(View view) {
            super(view);
            sectionText = view.findViewById(R.id.text);
        }
    }

    public static final class TimerViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView timerText;

        public TimerViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.text);
            timerText = view.findViewById(R.id.timer);
        }
    }

    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final TextView effectText;

        public EffectViewHolder(View view) {
            super(view);
            effectText = view.findViewById(R.id.text);
        }
    }

    /**
     * Holds both generate buttons; onBindViewHolder shows one of them per row.
     */
    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public final IOButton generateButton;
        public final IOButton generatePayedButton;
        public final TextView priceText;

        public ActionViewHolder(View view) {
            super(view);
            generateButton = view.findViewById(R.id.generate_btn);
            generatePayedButton = view.findViewById(R.id.generate_payed_btn);
            priceText = view.findViewById(R.id.price);
        }
    }
}
