/*
 * Shows the premium screen as one list: a status cell for the current VIP period, then a buy cell
 * for each package, then, when a grants list exists, a header and one cell per grant. PremiumView
 * supplies the layout and binds the list. It builds a PremiumAdapter from the model, cast to
 * PremiumEntity, and passes a PremiumPurchaseHandler as the listener. The adapter maps each
 * position to one of four view types, and getView fills the matching cell; a buy button hands its
 * package to the listener's onPackageSelected. The position arithmetic in getCount,
 * getItemViewType and getView has to stay in step.
 */
package org.pelrirel.android.seasons.view.premium;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.b.a.f.n;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrirel.common.entity.model.PremiumEntity;
import org.pelrirel.common.entity.model.PremiumGrant;
import org.pelrirel.common.entity.model.PremiumPackage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.PremiumPresenter;
import org.pelrirel.android.seasons.custom.widget.FullSizeListView;
import org.pelrirel.android.seasons.view.BaseView;

public class PremiumView extends BaseView {

    private FullSizeListView list;

    @Override
    public BasePresenter createPresenter() {
        // The presenter type is fixed in one place, createModel.
        return createModel();
    }

    public PremiumPresenter createModel() {
        return new PremiumPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.premium_layout;
    }

    @Override
    protected void bindViews(View view) {
        list = (FullSizeListView) view.findViewById(R.id.premium_list);
    }

    @Override
    protected void setupAdapter() {
        // The cast requires the model to be a PremiumEntity; any other type throws
        // ClassCastException here.
        PremiumAdapter adapter = new PremiumAdapter(getContext(), (PremiumEntity) model, new PremiumPurchaseHandler(this));
        list.setAdapter(adapter);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.premium);
    }

    /**
     * Rows run status at 0, packages at 1..P, the grant header at P+1, then the grants. With 3
     * packages and 2 grants that is 7 rows: the header is at 4 and the grants are at 5 and 6.
     */
    static class PremiumAdapter extends BaseAdapter {

        private Context context;
        /**
         * Read again on every count and bind rather than copied, so the package and grant lists
         * are fetched from the entity each time.
         */
        private PremiumEntity premiumData;
        private LayoutInflater inflater;
        /**
         * Receives taps on buy buttons; getView sets it on each bound button.
         */
        PremiumListener listener;

        public PremiumAdapter(Context context, PremiumEntity premiumData, PremiumListener listener) {
            this.context = context;
            this.premiumData = premiumData;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // The base of 1 counts the status cell. Grants add their header as well. A null list
            // adds nothing.
            int count = 1;
            List<PremiumPackage> premiumPackages = premiumData.getPackages();
            if (premiumPackages != null) {
                count += premiumPackages.size();
            }
            List<PremiumGrant> grants = premiumData.getGrants();
            if (grants != null) {
                count += 1 + grants.size();
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            // Cells are bound straight from premiumData in getView, so no item object or stable id
            // is exposed by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // One type for the status cell, one more if there are packages. Any grants list shows
            // the header, whose type is 3, so all four types are counted then.
            int count = 1;
            List<PremiumPackage> premiumPackages = premiumData.getPackages();
            if (premiumPackages != null && premiumPackages.size() > 0) {
                count++;
            }
            List<PremiumGrant> grants = premiumData.getGrants();
            if (grants != null) {
                // Set to 4 rather than incremented, because ListView needs the count above the
                // highest type returned, and the header's type is 3.
                count = 4;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the status cell, 1 a package, 3 the grant header and 2 a grant row; 2 is
            // also the fallback for any position after the packages.
            List<PremiumPackage> premiumPackages = premiumData.getPackages();
            int count = 1;
            if (position == 0) {
                count = 0;
            } else {
                if (premiumPackages != null && premiumPackages.size() > 0) {
                    if (position <= premiumPackages.size()) {
                        count = 1;
                    } else if (premiumData.getGrants() != null) {
                        // The header comes right after the last package: position 4 with 3
                        // packages. The null-packages case puts it at position 1, right after the
                        // status cell.
                        if ((premiumPackages != null && position == premiumPackages.size() + 1)
                                || (premiumPackages == null && position == 1)) {
                            count = 3;
                        } else {
                            count = 2;
                        }
                    } else {
                        count = 2;
                    }
                } else if (premiumData.getGrants() != null) {
                    if ((premiumPackages != null && position == premiumPackages.size() + 1)
                            || (premiumPackages == null && position == 1)) {
                        count = 3;
                    } else {
                        count = 2;
                    }
                } else {
                    count = 2;
                }
            }
            return count;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // The status cell is picked by position alone; the other rows are dispatched on the
            // computed type.
            int type = getItemViewType(position);
            if (position == 0) {
                // ListView hands back only a view of the same type for reuse, so an existing cell
                // is kept and only its contents are reset below.
                if (view == null) {
                    view = inflater.inflate(R.layout.premium_top_cell, viewGroup, false);
                }
                TextView text = (TextView) view.findViewById(R.id.text);
                TextView textExpires = (TextView) view.findViewById(R.id.text_expires);
                TextView activateLabel = (TextView) view.findViewById(R.id.activate_text);
                n vip = premiumData.getVipExpiration();
                String string = null;
                // With no VIP period, the date and day lines are hidden and the label offers
                // activation instead of extension.
                if (vip == null) {
                    text.setVisibility(View.GONE);
                    textExpires.setVisibility(View.GONE);
                    string = context.getString(R.string.activate_vip);
                } else {
                    text.setVisibility(View.VISIBLE);
                    textExpires.setVisibility(View.VISIBLE);
                    int minutes = 0;
                    string = context.getString(R.string.extend_vip);
                    // The minute offset from c() is added only when b() is false. For example, 90
                    // minutes adds 5,400,000 ms to a() before the Date is built.
                    if (!vip.b()) {
                        minutes = vip.c();
                    }
                    Date dateExp = new Date(vip.a() + minutes * 60 * 1000);
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                    text.setText(context.getString(R.string.active_until, formatter.format(dateExp)).toUpperCase());
                    Date now = new Date(); 
                    long duration  = (dateExp.getTime() - now.getTime()); 
                    // Remaining time is shown in days, rounded up: 36 hours left gives 1.5 and
                    // shows 2. An expiry already past gives zero or a negative number.
                    String days = String.valueOf((int)Math.ceil((duration / (24 * 60 * 60 * 1000f))));
                    String daysString = context.getString(R.string.premium_expire, days); 
                    // The spans cover only the day count found in the text, so just that number is
                    // coloured, enlarged 1.4 times and bolded.
                    int indexStart = daysString.indexOf(days);
                    int indexEnd = indexStart + days.length();
                    Spannable daysWord = new SpannableString(daysString.toUpperCase());
                    daysWord.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.TextColorPositive)), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    daysWord.setSpan(new RelativeSizeSpan(1.4f), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    daysWord.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textExpires.setText(daysWord);
                }
                Spannable upperCase = new SpannableString(string);
                // The underline spans the whole label, whichever of the activate or extend strings
                // was chosen.
                upperCase.setSpan(new UnderlineSpan(), 0, string.length(), 0);
                activateLabel.setText(upperCase);
            } else if (type == 1) {
                // Packages start at position 1, so position 1 is index 0. The value is final so
                // that the click handler below can capture it.
                final PremiumPackage premiumPackge = premiumData.getPackages().get(position - 1);
                if (view == null) {
                    view = inflater.inflate(R.layout.premium_buy_cell, viewGroup, false);
                }
                TextView duration = (TextView) view.findViewById(R.id.duration);
                Button buttonBuy = (Button) view.findViewById(R.id.btn_buy);
                TextView priceTv = (TextView) view.findViewById(R.id.price);
                duration.setText(premiumPackge.getDuration());
                // A price above zero shows the number with the diamond icon. Zero or less shows
                // the free text and clears the drawable, which a recycled cell may still carry.
                if (premiumPackge.getPrice() > 0) {
                    priceTv.setText(String.valueOf(premiumPackge.getPrice()));
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond, 0);
                } else {
                    priceTv.setText(context.getString(R.string.free));
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // A new listener on each bind replaces the one a recycled button held for its
                // previous package.
                buttonBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPackageSelected(premiumPackge);
                    }
                });
                // The button wording follows the same VIP test as the status cell's label.
                if (premiumData.getVipExpiration() == null) {
                    buttonBuy.setText(R.string.activate);
                } else {
                    buttonBuy.setText(R.string.extend);
                }
            } else if (type == 3) {
                // The header layout has no data to bind.
                if (view == null) {
                    view = inflater.inflate(R.layout.premium_grants_item, viewGroup, false);
                }
            } else {
                if (view == null) {
                    view = inflater.inflate(R.layout.premium_check_cell, viewGroup, false);
                }
                int premiumSize = 0;
                if (premiumData.getPackages() != null) {
                    premiumSize = premiumData.getPackages().size();
                }
                // Grants start two rows after the packages, one each for the status cell and the
                // header. With 3 packages, position 5 is grant 0.
                PremiumGrant grant = premiumData.getGrants().get(position - 2 - premiumSize);
                ((TextView)view.findViewById(R.id.bonus)).setText(grant.getDescription());
                ((ImageView)view.findViewById(R.id.image)).setImageDrawable(getVipIcon(grant.getType(), context));
            }

            return view;
        }
        
        /**
         * Types 1 to 5 each pick their own icon; any other value gets the same icon as type 5.
         */
        private Drawable getVipIcon(int type, Context context) {
            Drawable result = null;
            switch(type){
            case 5:
                result = context.getResources().getDrawable(R.drawable.happiness_vip); 
                break;
            case 4:
                result = context.getResources().getDrawable(R.drawable.granary_vip);
                break;
            case 3:
                result = context.getResources().getDrawable(R.drawable.voult_vip);
                break;
            case 2:
                result = context.getResources().getDrawable(R.drawable.turn_vip);
                break;
            case 1:
                result = context.getResources().getDrawable(R.drawable.population_vip);
                break;
            default:
                result = context.getResources().getDrawable(R.drawable.happiness_vip);
                break;
            }
            return result;
        }
    }

    /**
     * Callback through which the adapter reports the package whose buy button was tapped.
     */
    interface PremiumListener {
        public void onPackageSelected(PremiumPackage premiumPackage);
    }

}
