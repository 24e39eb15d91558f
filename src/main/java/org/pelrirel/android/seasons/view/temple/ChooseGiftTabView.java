/*
 * Lists the gifts of one gift group from a TempleEntity model as the rows of a tab, with the group
 * chosen by the host tab's current index. initViews styles the list holder, picks the group into
 * giftData and then calls setupContent. getItems turns that group into the array the list draws,
 * and drawItem binds each row, giving it a GiftClickListener for its gift.
 */
package org.pelrirel.android.seasons.view.temple;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.client.model.entity.Gift;
import org.pelrirel.client.model.entity.GiftGroup;
import org.pelrirel.client.model.entity.TempleEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.GiftPresenter;
import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.view.TabListView;

public class ChooseGiftTabView extends TabListView {

    /**
     * The host's current tab, captured in initViews before the host is switched to its previous
     * tab.
     */
    int selectedTabIndex;
    /**
     * Null when the model has no gift groups or the tab index is outside 1 to 4; getGifts then
     * yields an empty array.
     */
    private GiftGroup giftData;

    @Override
    protected Object[] getItems() {
        return getGifts();
    }

    @Override
    public BasePresenter createPresenter() {
        return refreshItems();
    }

    @Override
    protected void drawItem(View convertView, int position, Object object) {
        bindGiftView(convertView, position, (Gift) object);
    }

    @Override
    protected void onBindItem(View convertView, int position, Object object) {
        onItemDrawn(convertView, position, (Gift) object);
    }

    public GiftPresenter refreshItems() {
        return new GiftPresenter();
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);

        RelativeLayout listViewHolder = (RelativeLayout) v.findViewById(R.id.listView_holder);
        listViewHolder.setBackgroundResource(R.drawable.templ_bgr);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listViewHolder.getLayoutParams();
        params.leftMargin = m().getDimensionPixelSize(R.dimen.dp6);
        params.rightMargin = m().getDimensionPixelSize(R.dimen.dp6);
        listViewHolder.setClipChildren(true);
        listViewHolder.setClipToPadding(true);
        // Read before setupContent, because the list items come from giftData.
        giftData = getGiftList(getSelectedTab());

        setupContent();
        TempleViewTabHost tabHost = (TempleViewTabHost)p();
        selectedTabIndex = tabHost.getCurrentTab();
        // The current tab is read after giftData was chosen, and only then is the host told to
        // select its previous tab.
        tabHost.selectTab(tabHost.getPreviousTab());
    }

    @Override
    protected void setupContent() {
        super.setupContent();
    }

    @Override
    public boolean isSharedList() {
        return true;
    }

    protected void onItemDrawn(View convertView, int position, Gift val) {}

    @Override
    protected int getItemLayout() {
        return R.layout.view_chose_gift_list_item;
    }

    protected Gift[] getGifts() {
        Gift[] result;
        // Either a null group or a null gift list gives an empty array, so the list gets zero rows
        // rather than null.
        if(giftData != null && giftData.getGifts() != null) {
            List<Gift> temp = giftData.getGifts();
            result = temp.toArray(new Gift[temp.size()]);
        } else {
            result = new Gift[0];
        }

        return result;
    }

    protected void bindGiftView(final View convertView, int position, final Gift val) {
        final ImageView giftImage = (ImageView) convertView.findViewById(R.id.image);
        final StrikeTextView giftText = (StrikeTextView) convertView.findViewById(R.id.or_empty);
        final TextView upTo = (TextView) convertView.findViewById(R.id.upto);
        final Button giftGather = (Button) convertView.findViewById(R.id.select_button);
        upTo.setText(GiftUtils.getUpToText(val, l()));
        // Both branches set the strike, so a reused row view does not keep the previous gift's
        // state.
        if(!val.isAvailable()) {
            giftText.setAddStrike(true);
        } else {
            giftText.setAddStrike(false);
        }
        giftImage.setImageResource(GiftUtils.getGiftIcon(val.getType()));
        giftGather.setOnClickListener(new GiftClickListener(this, val));
    }

    /**
     * Tabs 1 to 4 map to the first to fourth tab groups; for example, tab 2 gives
     * getSecondTabGifts. Tab 0, any other index, or a missing group set gives null.
     */
    private GiftGroup getGiftList(int selectedTab) {
        GiftGroup result = null;
        if(((TempleEntity) model).getGiftGroups() != null) {
            switch (selectedTab) {
                case 1:
                    result = ((TempleEntity) model).getGiftGroups().getFirstTabGifts();
                    break;
                case 2:
                    result = ((TempleEntity) model).getGiftGroups().getSecondTabGifts();
                    break;
                case 3:
                    result = ((TempleEntity) model).getGiftGroups().getThirdTabGifts();
                    break;
                case 4:
                    result = ((TempleEntity) model).getGiftGroups().getFourthTabGifts();
                    break;

                default:
                    result = null;
            }
        }
        return result;
    }

    private int getSelectedTab() {
        TempleViewTabHost tabHost = (TempleViewTabHost) p();
        return tabHost.getCurrentTab();
    }

    private void selectGift(Gift giftInfo) {
        ((TempleViewTabHost) p()).setTempleInfo(giftInfo);
    }
}
