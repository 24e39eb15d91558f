/*
 * Lists the player's holdings in two sections, field army and garrison, on a four-column grid, and
 * lets the player pick holdings to assemble. updateContent flattens the model into one list of
 * Units.Army. In that list, ArmyDivider and ArmySelector entries act as a header and a select-all
 * cell around each section's holdings. The TextSizes adapter binds the three row kinds and flips
 * selection flags in place, then asks this fragment through a weak reference to refresh its reset
 * and select-all buttons. assembleSelected reads the flags back, skips marker rows and sends the
 * chosen holdings to an async service.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragments.BaseFragment;
import app.movearmy.HoldingsCallback;
import app.movearmy.HoldingsLoader;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity.Units;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyHoldingsAsyncService;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class MoveArmyHoldingsView extends BaseFragment<MoveArmyHoldingsEntity, HoldingsLoader> {

    /**
     * One listener serves all three footer buttons, which carry the ids 0, 1 and 2 set in
     * initViews.
     */
    public final MoveArmyClickListener clickListener = new MoveArmyClickListener(this);

    public RecyclerView recyclerView;
    public TextSizes adapter;
    public TextView emptyView;

    public IOButton resetButton;
    public IOButton selectAllButton;
    public IOButton assembleButton;

    @Override
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        // A zero change duration makes notifyItemChanged redraw a toggled cell at once rather than
        // cross-fading it.
        recyclerView.getItemAnimator().setChangeDuration(0L);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // Dividers span all four columns so each section starts on its own row; holdings and
        // selectors take one cell each. A field army of 6 holdings gives a divider row, a row of 4
        // holdings, then 2 holdings plus the selector. The lookup reads the adapter field only
        // when called, and that field is assigned below before any layout pass.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 1) {
                    return 4;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new TextSizes(this);
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);

        List<View> views = new ArrayList<>();

        // Buttons go into the two-column layout in the order reset, select all, assemble. Reset
        // starts disabled because nothing is selected yet.
        resetButton = new IOButton(getActivity());
        resetButton.setText(R.string.campaign_reset);
        resetButton.setId(2);
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(clickListener);
        views.add(resetButton);

        selectAllButton = new IOButton(getActivity());
        selectAllButton.setText(R.string.move_army_select_all);
        selectAllButton.setId(0);
        selectAllButton.setOnClickListener(clickListener);
        views.add(selectAllButton);

        assembleButton = new IOButton(getActivity());
        assembleButton.setText(R.string.move_army_assemble);
        assembleButton.setId(1);
        assembleButton.setOnClickListener(clickListener);
        views.add(assembleButton);

        TwoColumnsLayout twoColumnsLayout = new TwoColumnsLayout(getActivity(), null);
        twoColumnsLayout.setViews(views);
        baseViewFooter.addView(twoColumnsLayout);
        showFooter();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.expandable_height_list_view;
    }

    @Override
    public final void updateContent() {
        // A null units object hides both the list and the footer. A non-null one whose two
        // sections are empty still shows the footer, next to the empty view.
        MoveArmyHoldingsEntity.Units units = model.getUnits();
        if (units != null) {
            // Selection flags are cleared on the list the adapter still holds, before that list is
            // replaced below.
            clearSelection();

            ArrayList<Units.Army> items = new ArrayList<>();
            Units.Army[] fieldArmy = units.getField();
            Units.Army[] garrArmy = units.getGarrison();

            // type 1 is the field army, type 2 the garrison
            if (fieldArmy != null && fieldArmy.length > 0) {
                // Each section is laid out as divider, its holdings, then selector, so
                // getItemViewType can tell rows apart by class alone.
                items.add(new ArmyDivider(1));
                items.addAll(Arrays.asList(fieldArmy));
                items.add(new ArmySelector(1));
            }
            if (garrArmy != null && garrArmy.length > 0) {
                items.add(new ArmyDivider(2));
                items.addAll(Arrays.asList(garrArmy));
                items.add(new ArmySelector(2));
            }

            if (items.size() > 0) {
                adapter.items = items;
                adapter.notifyDataSetChanged();

                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            showFooter();
            // After a reload, reset starts disabled and select all enabled.
            resetButton.setEnabled(false);
            selectAllButton.setEnabled(true);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            hideFooter();
        }
    }

    public final void assembleSelected() {
        // Marker rows are skipped. Each selected holding becomes a SelectedHolding of its holding
        // id and its section type, 1 or 2.
        ArrayList<SelectedHolding> selected = new ArrayList<>();
        List<Units.Army> items = adapter.items;

        if (items != null) {
            for (Units.Army item : items) {
                if (!(item instanceof ArmyDivider) && !(item instanceof ArmySelector)) {
                    if (item.isSelected()) {
                        int holdingId = item.getHoldingId();
                        int type = item.getType();
                        selected.add(new SelectedHolding(holdingId, type));
                    }
                }
            }
        }

        // With nothing selected no request is sent, and assembleButton is enabled so it can be
        // pressed again after the notice.
        if (selected.size() > 0) {
            MoveArmyHoldingsAsyncService asyncService = AsyncServiceFactory.createAsyncService(MoveArmyHoldingsAsyncService.class, new HoldingsCallback(controller.listener));
            asyncService.assembleHolding(selected);
        } else {
            showNoticeDialog(getLabel(R.string.move_from_holdings_nothing_selected));
            assembleButton.setEnabled(true);
        }
    }

    /**
     * Marker rows are cleared too. This has no effect on the result, because each check in this
     * file that counts selections skips them.
     */
    public final void clearSelection() {
        List<Units.Army> items = adapter.items;
        if (items != null) {
            for (Units.Army item : items) {
                item.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
        hideContent();
    }

    /**
     * Select all is disabled only when every holding in both sections is selected, since -1
     * matches neither section filter in isAllSelected; an empty list leaves it enabled. Reset is
     * enabled as soon as one real holding is selected.
     */
    public final void updateButtonStates() {
        if (model.getUnits() == null) {
            hideFooter();
            return;
        }

        if (adapter.isAllSelected(-1)) {
            selectAllButton.setEnabled(false);
        } else {
            selectAllButton.setEnabled(true);
        }

        List<Units.Army> items = adapter.items;
        if (items != null) {
            for (Units.Army item : items) {
                if (!(item instanceof ArmyDivider) && !(item instanceof ArmySelector) && item.isSelected()) {
                    resetButton.setEnabled(true);
                    return;
                }
            }
        }
        resetButton.setEnabled(false);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    /**
     * Marker row that carries only a section type and is drawn as that section's header.
     */
    public static class ArmyDivider extends Units.Army {
        public ArmyDivider(int type) {
            super(type);
        }
    }

    /**
     * Marker row drawn as the select-all cell at the end of the section of its type.
     */
    public static class ArmySelector extends Units.Army {
        public ArmySelector(int type) {
            super(type);
        }
    }

    /**
     * Pairs a holding id with the section type it is taken from, in serializable form for the
     * assemble request.
     */
    public static class SelectedHolding implements Serializable {
        private static final long serialVersionUID = 2295395722924100401L;

        private int holdingId;
        private int moveFrom;

        public SelectedHolding(int holdingId, int moveFrom) {
            this.holdingId = holdingId;
            this.moveFrom = moveFrom;
        }
    }

    /**
     * Adapter for the flattened holdings list, whose items field is set directly by updateContent.
     * textSize, topMargin and rightMargin are shared by all holding cells and start at zero.
     */
    public static final class TextSizes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The fragment is held weakly, so each callback checks get() before calling it.
         */
        public final WeakReference<MoveArmyHoldingsView> viewRef;

        public ArrayList<Units.Army> items;

        public float textSize;
        public int topMargin;
        public int rightMargin;

        public TextSizes(MoveArmyHoldingsView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Returns whether every real holding is selected, limited to one section when num is 1 or
         * 2; any other num checks both. Take field holdings A, selected, and B, not selected, plus
         * garrison holding C, selected: num 2 gives true, while 1 and -1 give false. A null or
         * empty list gives false.
         */
        public final boolean isAllSelected(int num) {
            if (items == null || items.size() == 0) {
                return false;
            }

            for (Units.Army item : items) {
                if (!(item instanceof ArmyDivider) && !(item instanceof ArmySelector)) {
                    if (num == 1 || num == 2) {
                        if (num != item.getType()) {
                            continue;
                        }
                    }

                    if (!item.isSelected()) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Row kinds are 0 holding, 1 divider and 2 selector; onCreateViewHolder and the span
         * lookup rely on these numbers.
         */
        @Override
        public final int getItemViewType(int position) {
            Units.Army item = items.get(position);

            if (item instanceof ArmyDivider) {
                return 1;
            } else if (item instanceof ArmySelector) {
                return 2;
            }
            return 0;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder0, int position) {
            final Units.Army army = items.get(position);

            if (holder0 instanceof HoldingViewHolder) {
                HoldingViewHolder holder = (HoldingViewHolder) holder0;
                int drawableResId = GameIconResolver.getProvinceIconSelector(army.getHoldingType());
                holder.button.setBackgroundResource(drawableResId);
                // Toggles this holding, then redraws its own cell for the count colour. Every
                // selector cell is redrawn too, so its select-all or deselect-all icon follows the
                // new state.
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        army.setSelected(!army.isSelected());
                        view.setSelected(army.isSelected());

                        notifyItemChanged(position);
                        for (Units.Army item : items) {
                            if (item instanceof ArmySelector) {
                                notifyItemChanged(items.indexOf(item));
                            }
                        }

                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().updateButtonStates();
                        }
                    }
                });
                holder.button.setSelected(army.isSelected());

                // Holdings of type 1 show no number; others show their holding number.
                String txt = army.getHoldingType() == 1 ? "" : String.valueOf(army.getHoldingNum());

                // Cleared first so a recycled cell does not keep the previous number while text
                // sizing is pending.
                holder.number.setText("");
                // While all three shared sizes are still zero, a HoldingsTextScaler is run once
                // the button is laid out. It gets the adapter, a weak reference to the number view
                // and the text. Once any size is set, the cached margins and pixel text size are
                // applied directly.
                if (topMargin == 0 && rightMargin == 0 && 0.0f == textSize) {
                    WeakReference<TextView> numberRef = new WeakReference<>(holder.number);
                    ViewUtils2.runWhenLaidOut(holder.button, new HoldingsTextScaler(this, numberRef, txt));
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.number.getLayoutParams();
                    params.topMargin = topMargin;
                    params.rightMargin = rightMargin;
                    holder.number.setLayoutParams(params);
                    holder.number.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    holder.number.setText(txt);
                }

                String format = NumberUtils.groupingFormat.format(army.getCount());
                holder.count.setText(format);

                // Selected holdings show their grouped count in yellow, others in the default text
                // colour.
                if (army.isSelected()) {
                    holder.count.setTextColor(ContextCompat.getColor(holder0.itemView.getContext(), R.color.TextColorYellow));
                } else {
                    holder.count.setTextColor(ContextCompat.getColor(holder0.itemView.getContext(), R.color.TextColorInDefaultBackground));
                }

            } else if (holder0 instanceof DividerViewHolder) {
                DividerViewHolder holder = (DividerViewHolder) holder0;

                final int image;
                final int txt;

                // Type 1 gets the field army label and outward image; any other type gets the
                // garrison label and inward image.
                if (army.getType() == 1) {
                    image = R.drawable.img_deployment_out;
                    txt = R.string.field_army;
                } else {
                    image = R.drawable.img_deployment_in;
                    txt = R.string.move_army_garrison_army;
                }

                // In right-to-left locales the icon moves to the right side of the label and the
                // text gravity changes with it.
                if (LocaleManager.rtl) {
                    holder.label.setGravity(21);
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0);
                } else {
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
                }

                holder.label.setText(txt);

            } else {
                SelectorViewHolder holder = (SelectorViewHolder) holder0;
                // state is read at bind time and captured by the listener. If every holding of the
                // section is selected, a click clears them all; otherwise it selects them all,
                // marker rows of that type included.
                final boolean state = isAllSelected(army.getType());

                if (state) {
                    holder.button.setBackgroundResource(R.drawable.selector_deselect_all);
                } else {
                    holder.button.setBackgroundResource(R.drawable.send_spies_all_selector);
                }

                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (Units.Army item : items) {
                            if (item.getType() == army.getType()) {
                                item.setSelected(!state);
                            }
                        }
                        // A full rebind refreshes every changed holding cell and the selector,
                        // whose captured state is then recomputed.
                        notifyDataSetChanged();

                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().updateButtonStates();
                        }
                    }
                });
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without being attached, since RecyclerView attaches them itself.
            // Any view type other than 0 or 1 becomes a selector.
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder holder;
            View view;

            if (viewType == 0) {
                view = inflater.inflate(R.layout.move_army_province_item, parent, false);
                holder = new HoldingViewHolder(view);
            } else if (viewType == 1) {
                view = inflater.inflate(R.layout.move_army_divider, parent, false);
                holder = new DividerViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.move_army_select_item, parent, false);
                holder = new SelectorViewHolder(view);
            }

            return holder;
        }
    }

    public static final class HoldingViewHolder extends RecyclerView.ViewHolder {

        public final ImageButton button;
        public final TextView number;
        public final TextView count;

        public HoldingViewHolder(View v) {
            super(v);

            button = v.findViewById(R.id.holding_item);
            number = v.findViewById(R.id.holding_number);
            count = v.findViewById(R.id.count);
        }
    }

    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public DividerViewHolder(View v) {
            super(v);

            // One TextView carries both the section icon, as a compound drawable, and the section
            // name.
            label = v.findViewById(R.id.image);
        }
    }

    public static final class SelectorViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton button;

        public SelectorViewHolder(View v) {
            super(v);

            button = v.findViewById(R.id.select_item);
        }
    }
}
