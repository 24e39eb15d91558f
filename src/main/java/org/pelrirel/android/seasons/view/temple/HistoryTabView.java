/*
 * Shows the temple gift history tab: a fixed strip of five slots for the most recent gifts, and a
 * list of history lines that mark collected and pending gift boxes. initViews collects the slot
 * images and amount labels into two parallel lists and finds the list view. setupContent fills the
 * strip with fillHistory and then gives the list a HistoryAdapter over the model's history lines.
 * The adapter draws the first line with five boxes and every later line with seven.
 */
package org.pelrirel.android.seasons.view.temple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.client.model.entity.HistoryGift;
import org.pelrirel.client.model.entity.HistoryLine;
import org.pelrirel.client.model.entity.TempleEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.GiftPresenter;
import org.pelrirel.android.seasons.custom.widget.FullSizeListView;
import org.pelrirel.android.seasons.view.TabView;

public class HistoryTabView extends TabView{

    /**
     * Index i here and in amountLabels is the same slot; both hold exactly five views in slot
     * order, which updateHistoryRow relies on.
     */
    private List<ImageView> giftImages;
    private List<TextView> amountLabels;
    private FullSizeListView historyList;

    @Override
    public BasePresenter createPresenter() {
        return createHistoryPresenter();
    }

    @Override
    public boolean isSharedList() {
        return false;
    }

    public GiftPresenter createHistoryPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_history_tab;
    }

    @Override
    protected void initViews(View v) {
        // initContentHolder is called first because the lines below use contentHolder.
        initContentHolder();
        contentHolder.setBackgroundResource(R.drawable.templ_bgr);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentHolder.getLayoutParams();
        params.leftMargin = m().getDimensionPixelSize(R.dimen.dp6);
        params.rightMargin = m().getDimensionPixelSize(R.dimen.dp6);

        giftImages = new ArrayList<>();
        ImageView image1 =  (ImageView) v.findViewById(R.id.historical_gift_1);
        giftImages.add(image1);
        ImageView image2 =  (ImageView) v.findViewById(R.id.historical_gift_2);
        giftImages.add(image2);
        ImageView image3 =  (ImageView) v.findViewById(R.id.historical_gift_3);
        giftImages.add(image3);
        ImageView image4 =  (ImageView) v.findViewById(R.id.historical_gift_4);
        giftImages.add(image4);
        ImageView image5 =  (ImageView) v.findViewById(R.id.historical_gift_5);
        giftImages.add(image5);

        amountLabels = new ArrayList<>();
        TextView label1 = (TextView) v.findViewById(R.id.gift_1_amount);
        amountLabels.add(label1);
        TextView label2 = (TextView) v.findViewById(R.id.gift_2_amount);
        amountLabels.add(label2);
        TextView label3 = (TextView) v.findViewById(R.id.gift_3_amount);
        amountLabels.add(label3);
        TextView label4 = (TextView) v.findViewById(R.id.gift_4_amount);
        amountLabels.add(label4);
        TextView label5 = (TextView) v.findViewById(R.id.gift_5_amount);
        amountLabels.add(label5);

        historyList = (FullSizeListView) v.findViewById(R.id.list);
    }

    @Override
    protected void setupContent() {
        fillHistory();
        // getHistory() may be null, as fillHistory allows; the adapter then shows no rows.
        HistoryAdapter adapter = new HistoryAdapter(l(), ((TempleEntity) model).getHistory() != null
                ? ((TempleEntity) model).getHistory().getHistoryLines() : null);
        historyList.setAdapter(adapter);
    }

    /**
     * Does nothing when the history or its last gifts are null, leaving the slots as laid out.
     * Otherwise all five slots are written: with 3 gifts, slots 0 to 2 show them and slots 3 and 4
     * are cleared, and any gifts past the fifth are ignored.
     */
    private void fillHistory() {
        if(((TempleEntity) model).getHistory() != null && ((TempleEntity) model).getHistory().getLastGifts() != null) {
            List<HistoryGift> lastGifts = ((TempleEntity) model).getHistory().getLastGifts();
            for (int i = 0; i < 5; i++) {
                if(i < lastGifts.size()) {
                    updateHistoryRow(i, lastGifts.get(i));
                } else {
                    updateHistoryRow(i, null);
                }
            }
        }
    }

    private void updateHistoryRow(int currentRow, HistoryGift gift) {
        ImageView image = giftImages.get(currentRow);
        TextView label = amountLabels.get(currentRow);
        if(gift != null) {
            image.setImageResource(GiftUtils.getGiftIcon(gift.getType()));
            label.setText(gift.getAmount().toString());
        } else {
            // Resource id 0 clears the image and the empty text clears the label, so a slot left
            // over from earlier data is blanked.
            image.setImageResource(0);
            label.setText("");
        }
    }

    /**
     * Uses two row layouts: position 0 gets the five-box line and every later position the
     * seven-box line, each with its own count text and box lists.
     */
    private class HistoryAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<HistoryLine> items;

        private HistoryAdapter(Context context, List<HistoryLine> adapterItems) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = adapterItems;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so the list does not call getView to read from it.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            // Reporting two types lets the list reuse a row only for a row of the same type, so
            // the view passed to getView already has the matching layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View item, ViewGroup root) {
            HistoryLine historyItem = items.get(position);
            // Rebuilt on each call from the row's views, in the same box order that
            // applyGiftStates walks.
            List<ImageView> giftImages = new ArrayList<>();
            List<ImageView> backgrounds = new ArrayList<>();
            int type = getItemViewType(position);
            if(type == 0) {
                if(item == null) {
                    item = inflater.inflate(R.layout.temple_history_line,
                            root, false);
                }

                TextView countText = (TextView) item.findViewById(R.id.text_count);
                // The first line counts out of 5 and later lines count out of 7, matching their
                // box counts.
                countText.setText(String.format("%d/5", historyItem.getCollectedCount()));

                giftImages.add((ImageView) item.findViewById(R.id.gift_1));
                giftImages.add((ImageView) item.findViewById(R.id.gift_2));
                giftImages.add((ImageView) item.findViewById(R.id.gift_3));
                giftImages.add((ImageView) item.findViewById(R.id.gift_4));
                giftImages.add((ImageView) item.findViewById(R.id.gift_5));

                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_1));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_2));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_3));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_4));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_5));
            } else {
                if(item == null) {
                    item = inflater.inflate(R.layout.temple_history_full_line,
                            root, false);
                }

                TextView countText = (TextView) item.findViewById(R.id.text_count);
                countText.setText(String.format("%d/7", historyItem.getCollectedCount()));

                giftImages.add((ImageView) item.findViewById(R.id.gift_1));
                giftImages.add((ImageView) item.findViewById(R.id.gift_2));
                giftImages.add((ImageView) item.findViewById(R.id.gift_3));
                giftImages.add((ImageView) item.findViewById(R.id.gift_4));
                giftImages.add((ImageView) item.findViewById(R.id.gift_5));
                giftImages.add((ImageView) item.findViewById(R.id.gift_6));
                giftImages.add((ImageView) item.findViewById(R.id.gift_7));

                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_1));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_2));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_3));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_4));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_5));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_6));
                backgrounds.add((ImageView) item.findViewById(R.id.gift_box_7));
            }

            applyGiftStates(historyItem.getCollectedCount(), historyItem.getGiftType(), giftImages, backgrounds);

            return item;
        }

        /**
         * woodCount is the collected count. Boxes before it show a tick on blue, except the last
         * box, which is yellow. The box at that index, if it is not the last, is highlighted and
         * shows the next gift's icon. Later boxes show that icon on blue, and the last box shows
         * the type 7 icon on yellow. For example, with 7 boxes and a count of 3, boxes 0 to 2 are
         * ticked, 3 is highlighted, 4 and 5 are plain and 6 is yellow. A count of 6 reaches the
         * last box, which takes the yellow branch with the type 7 icon.
         */
        private void applyGiftStates(int woodCount, int nextGiftType, List<ImageView> gifts, List<ImageView> backgrounds) {
            for (int i = 0; i < gifts.size(); i++) {
                ImageView image = gifts.get(i);
                // backgrounds has as many entries as gifts, since getView fills both lists for the
                // same boxes.
                ImageView background = backgrounds.get(i);
                if (i < woodCount) {
                    image.setImageResource(R.drawable.temple_tick);
                    if (i < gifts.size() - 1) {
                        background.setBackgroundResource(R.drawable.box_blue);
                    } else {
                        background.setBackgroundResource(R.drawable.box_yellow);
                    }
                } else if(i == woodCount && i < gifts.size() - 1) {
                    background.setBackgroundResource(R.drawable.box_blue_selected);
                    image.setImageResource(GiftUtils.getHistoryGiftIcon(nextGiftType));
                } else {
                    if (i < gifts.size() - 1) { // last one is gold
                        background.setBackgroundResource(R.drawable.box_blue);
                        image.setImageResource(GiftUtils.getHistoryGiftIcon(nextGiftType));
                    } else {
                        background.setBackgroundResource(R.drawable.box_yellow);
                        image.setImageResource(GiftUtils.getHistoryGiftIcon(7));
                    }
                }
            }
        }
    }
}
