/*
 * Runs the scouting tab of the map search. A type picker starts a filter search, a header timer
 * counts down to the next scouting report, and result rows are bound according to the picked type.
 * selectedType, set by onPickerValueSelected, is read by every bind method when rows are drawn.
 * Type 0 rows show a name, a bonus and a special-resource image with no level, and type 4 rows
 * show a fixed alliance avatar. updateContent shows either the last report time or a countdown
 * taken from the model's ReportsInfo.
 */
package app.mapsearch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;
import org.pelrirel.android.v6.util.BitmapHelper;

import app.mvc.controller.Controller;
import ui.map.search.MapSearchRequester;
import ui.countdown.CountdownTimer;

public class ScoutingSearchFragment extends MapSearchBaseFragment<MapSearchTabScoutingEntity, MapSearchRequester,
        MapSearchByFilterEntity.SearchResultsItem> implements
        CountdownTimer.CountdownListener {
    public EditText typeEdit;
    public TextView timerText;
    public CountdownTimer countDownTimer;
    public final ScoutingClickListener clickListener = new
            ScoutingClickListener(this);
    /**
     * Starts at 0, so rows bound before any pick use the type-0 layout.
     */
    public int selectedType;

    // Gives the click listener access to the protected controller.
    public static Controller controllerOf(ScoutingSearchFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final void onErrorCode(int timerId) {
    }

    @Override
    public final MapSearchByFilterEntity.SearchResultsItem[] loadItems() {
        return searchResults;
    }

    @Override
    public final void bindName(View itemView, MapSearchByFilterEntity
            .SearchResultsItem item) {
        ColonTextView nameType = itemView.findViewById(R.id.name);
        // Type 0 hides the name label and sets only the item name. Other types set the label back
        // to VISIBLE, since a reused row may have had it hidden by a type-0 binding.
        if (selectedType == 0) {
            nameType.setVisibility(View.GONE);
            nameValueView.setText(item.getName());
        } else {
            nameType.setVisibility(View.VISIBLE);
            super.bindName(itemView, item);
        }
    }

    @Override
    public final void bindType(View itemView, MapSearchByFilterEntity
            .SearchResultsItem item) {
        if (selectedType == 0) {
            // Type 0 relabels the type column as bonuses and shows item.getBonus() in it.
            typeView.setText(R.string.bonuses);
            typeValueView.setText(item.getBonus());
        } else {
            super.bindType(itemView, item);
        }
    }

    @Override
    public final void bindAvatar(View itemView, MapSearchByFilterEntity
            .SearchResultsItem item) {
        if (selectedType == 0) {
            // A null image id falls back to the base avatar even for type 0.
            if (item.getSpecialResImageId() != null) {
                // For an image id of 7, the path is special_resource/special_resource_7.png before
                // BitmapHelper.getGlobalMapImage maps it.
                String path = String.format("special_resource/special_resource" +
                        "_%1$s.png", item.getSpecialResImageId());
                path = BitmapHelper.getGlobalMapImage(path);
                imageView.setImageBitmap(getBitmap(path));
                // INVISIBLE keeps the avatar's space in the row while the resource image shows in
                // its place.
                playerAvatarView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else
                super.bindAvatar(itemView, item);
        } else {
            if (selectedType == 4) {
                playerAvatarView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                // Type 4 always shows the fixed alliance avatar masked with the small profile
                // frame, whatever the item holds.
                playerAvatarView.setImageResourceId(R.drawable.img_avatar_alliance_big);
                URLImageView avatarView = playerAvatarView;
                // Both bitmaps are decoded from resources on every bind of a type-4 row.
                Bitmap avatar = BitmapFactory.decodeResource(avatarView.getResources(),
                        R.drawable.img_avatar_alliance_big);
                Bitmap mask = BitmapFactory.decodeResource(avatarView.getResources(),
                        R.drawable.img_frame_mask_profile_small);
                avatarView.applyMask(avatar, mask,
                        R.drawable.img_frame_mask_profile_small);
            } else {
                super.bindAvatar(itemView, item);
            }
        }
    }

    @Override
    public final void bindLevel(View itemView, MapSearchByFilterEntity
            .SearchResultsItem item) {
        if (selectedType == 0) {
            // Both level views are hidden with INVISIBLE, so the row keeps its layout; other types
            // set them back to VISIBLE before the base bind.
            levelView.setVisibility(View.INVISIBLE);
            levelValueView.setVisibility(View.INVISIBLE);
        } else {
            levelView.setVisibility(View.VISIBLE);
            levelValueView.setVisibility(View.VISIBLE);
            super.bindLevel(itemView, item);
        }
    }

    @Override
    public final void onPickerValueSelected(EditText editText,
                                            PickerDialogValue value) {
        // Stored before the search is sent, so rows from its results bind with the new type.
        selectedType = value.id;
        editText.setText(value.name);
        SearchParams searchParams = new SearchParams();
        searchParams.setFilter(6);
        // Options by id are 0 to 14, 1 to 16, 2 to 17, 3 to 18 and 4 to 15. An id outside 0 to 4
        // sends filter 6 with no option and leaves holdingTypeImageRes unchanged.
        switch (selectedType) {
            case 0:
                holdingTypeImageRes = 0;
                searchParams.setOption(14);
                break;
            case 1:
                holdingTypeImageRes = R.drawable.img_side_menu_provincies_number_1;
                searchParams.setOption(16);
                break;
            case 2:
                holdingTypeImageRes = R.drawable.img_side_menu_military_post;
                searchParams.setOption(17);
                break;
            case 3:
                holdingTypeImageRes = R.drawable.img_side_menu_trade_post;
                searchParams.setOption(18);
                break;
            case 4:
                holdingTypeImageRes = R.drawable.img_side_menu_rally_point;
                searchParams.setOption(15);
                break;
        }
        // First argument 3 here, against 2 in the alliance tab; the one-element array carries the
        // filter built above.
        controller.searchIndependent2(3,
                new SearchParams[]{searchParams});
    }

    @Override
    public final void updateContent() {
        MapSearchTabScoutingEntity.ReportsInfo reportsInfo =
                model.getReportsInfo();
        // A null ReportsInfo shows not_available.
        if (reportsInfo != null) {
            int time = reportsInfo.getTimeToNextReport();
            // Zero or negative time means no countdown. The last report timestamp is shown
            // instead, or not_available when it is null.
            if (time <= 0) {
                String lastReport = reportsInfo
                        .getLastReportTimestamp();
                if (lastReport == null) {
                    timerText.setText(org.pelrirel.android.seasons.R
                            .string.not_available);
                } else {
                    timerText.setText(lastReport);
                }
            } else {
                // One timer is built and reused across updates; task id 1 is stopped first so only
                // one countdown writes to timerText.
                if (countDownTimer == null) {
                    countDownTimer = new CountdownTimer(this);
                    countDownTimer.start();
                }
                countDownTimer.stopTask(1);
                // time is in seconds and is converted to milliseconds in int arithmetic, so 90
                // gives 90000. The product stays exact up to 2147483 seconds.
                CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask(time * 1000,
                        1, timerText);
                countDownTimer.addTask(countdownTask);
            }
        } else {
            timerText.setText(org.pelrirel.android.seasons.R
                    .string.not_available);
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        typeEdit = view.findViewById(R.id.type_edit);
        typeEdit.setLongClickable(false);
        typeEdit.setOnClickListener(clickListener);

        timerText = view.findViewById(R.id.timer);
        // The button shares clickListener with the type field; the listener tells them apart by
        // view id.
        Button scouting = view.findViewById(R.id.scouting);
        scouting.setOnClickListener(clickListener);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.view_map_search_scouting_forked;
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.view_map_search_scouting_footer;
    }
}
