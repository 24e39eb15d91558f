/*
 * Lists all wonders from a WondersListEntity and opens the detail screen for a tapped one.
 * initData starts the load through WondersListAsyncService with the controller's listener,
 * loadItems hands the model's wonders array to the base list, and bindItem fills each row. A tap
 * stores the row position as the selected wonder and navigates to WonderDetailFragment with this
 * model, which then shows that wonder.
 */
package wonders.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity.WondersItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WondersListAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;

import wonders2.WondersListController;
import wonders2.WondersListPlainCallback;

public class WondersListFragment extends BaseListViewFragment<WondersListEntity, WondersListController, Object> {

    public WondersListFragment() {
        baseFooterLayout = R.layout.footer_wonders_rules;
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.list_item_wonders;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        WondersItem wondersItem = (WondersItem) item;
        View itemLayout = view.findViewById(R.id.list_item_home_screen_view);
        // Own wonders get a green row background; each background has its own variant for
        // right-to-left locales.
        if(wondersItem.isOwn()) {
            if(LocaleManager.rtl) {
                itemLayout.setBackgroundResource(R.drawable.home_menu_background_green_rtl);
            }else {
                itemLayout.setBackgroundResource(R.drawable.bgr_home_green);
            }
        } else if(LocaleManager.rtl) {
            itemLayout.setBackgroundResource(R.drawable.home_menu_background_rtl);
        }else {
            itemLayout.setBackgroundResource(R.drawable.bgr_home);
        }

        String text = wondersItem.getName();
        TextView textView = view.findViewById(R.id.list_item_text);
        textView.setText(text);
        ImageView imageView = view.findViewById(R.id.list_item_img);
        // The row icon is chosen by wonder id through GameIconResolver.
        imageView.setBackgroundResource(GameIconResolver.getWonderHomeImage(wondersItem.getId()));
        TextView ownMarker = view.findViewById(R.id.own_marker);
        TextView otherMarker = view.findViewById(R.id.other_marker);
        // The own marker always shows the number, even 0, unlike the detail screen, which shows a
        // dash for 0.
        ownMarker.setText(LocaleManager.format("%d", wondersItem.getOwnLevel()));
        // The other marker shows the highest level only for allies or when it differs from the own level
        String ally = "-";
        // Examples: own 3 and maximum 3, not an ally, leaves '-'; own 2 and maximum 5 shows 5; an
        // ally always shows the maximum on the alliance marker, even when it equals the own level.
        if(wondersItem.isAlly()) {
            ally = LocaleManager.format("%d", wondersItem.getCurrentMaxLevel());
            otherMarker.setBackgroundResource(R.drawable.wonders_alliance_marker);
        } else if(wondersItem.getCurrentMaxLevel() == 0) {
            otherMarker.setBackgroundResource(R.drawable.wonders_other_marker);
        } else if(wondersItem.getCurrentMaxLevel() != wondersItem.getOwnLevel()) {
            ally = LocaleManager.format("%d", wondersItem.getCurrentMaxLevel());
            otherMarker.setBackgroundResource(R.drawable.wonders_other_marker);
        } else {
            otherMarker.setBackgroundResource(R.drawable.wonders_other_marker);
        }
        otherMarker.setText(ally);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.wonders_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View v) {
        super.initViews(v);
        setThinDivider();
        // The footer's rules button opens a dialog with the rules title and text, shown under the
        // tag rules_text.
        Button inactiveBtn = baseViewFooter.findViewById(R.id.wonders_rules);
        inactiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                playSoundFx();
                DialogScreen dialog = DialogFactory.createWithTitleAndMessageIds(DialogScreen.DialogType.NONE, R.string.rules, R.string.wonders_rules_text);
                dialog.show(getFragmentManager(), "rules_text");
            }
        });
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // The screen is locked before the asynchronous load; the plain callback reports to the
        // list controller's listener.
        disableRootView();
        disableLayout();
        BaseController listController = (WondersListController) controller;
        AsyncServiceFactory.createAsyncService(WondersListAsyncService.class, new WondersListPlainCallback(listController.listener)).load();
    }

    @Override
    public final void onItemClicked(View view, int position, Object item) {
        WondersItem wondersItem = (WondersItem) item;
        // The row position is stored as the selected index; it matches the array index because the
        // rows come from getWonders through loadItems, and the detail screen reads this index to
        // pick its wonder.
        model.setSelectedWonder(position);
        BaseController listController = (WondersListController) controller;
        WondersListEntity wondersModel = model;
        // The model carrying the selection is passed into the request for WonderDetailFragment.
        NavigationRequest request = new NavigationRequest<>(WonderDetailFragment.class, wondersModel, null);
        listController.listener.onNavigate(request);
    }

    @Override
    public final Object[] loadItems() {
        return model.getWonders();
    }
}
