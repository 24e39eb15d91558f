/*
 * Message dialog that lays out a restart-era reward from rewardData: an item-pack count, a diamond
 * count, a header and a description. A count of zero hides its group and the plus sign between the
 * groups. When both groups show, each gets the other's text length as its layout weight.
 */
package app.village2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class RestartEraRewardDialog extends MessageDialog {
    /**
     * Must be set before the content is created, because onContentCreated reads it without a null
     * check.
     */
    public VillageEntity.RestartEraReward rewardData;

    @Override // org.pelrirel.android.v6.dialog.MessageDialog
    public final void onContentCreated(View contentView) {
        CharSequence packsText = null;
        CharSequence diamondsText = null;
        if (this.dialogContent != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
            // Horizontal padding is 30 percent of the vertical padding. If dp25 is 75 px, the
            // sides get 22 px, since the int cast truncates 22.5.
            this.dialogContent.setPadding((int) (padding * 0.3f), padding, (int) (padding * 0.3f), padding);
        }
        TextView plus = (TextView) contentView.findViewById(R.id.plus);
        View groupDiamonds = contentView.findViewById(R.id.diamonds_group);
        View groupPacks = contentView.findViewById(R.id.items_group);
        // A count of zero or below hides this group and the plus sign.
        if (this.rewardData.getItems() > 0) {
            TextView packsEarnedInfo = (TextView) contentView.findViewById(R.id.items_count);
            Integer valueOf = Integer.valueOf(this.rewardData.getItems());
            packsText = NumberUtils.groupingFormat.format(valueOf);
            packsEarnedInfo.setText(packsText);
        } else {
            plus.setVisibility(8);
            groupPacks.setVisibility(8);
        }
        if (this.rewardData.getDiamonds() > 0) {
            TextView diamondsEarnedInfo = (TextView) contentView.findViewById(R.id.diamonds_count);
            Integer valueOf2 = Integer.valueOf(this.rewardData.getDiamonds());
            diamondsText = NumberUtils.groupingFormat.format(valueOf2);
            diamondsEarnedInfo.setText(NumberUtils.groupingFormat.format(Integer.valueOf(this.rewardData.getDiamonds())));
        } else {
            plus.setVisibility(8);
            groupDiamonds.setVisibility(8);
        }
        // each group is weighted by the length of the other group's text
        if (diamondsText != null && packsText != null) {
            LinearLayout.LayoutParams diamondsEarnedInfoParams = (LinearLayout.LayoutParams) groupDiamonds.getLayoutParams();
            // With a packs text of 5 characters and a diamonds text of 2, diamonds get weight 5
            // and packs get weight 2.
            diamondsEarnedInfoParams.weight = packsText.length();
            groupDiamonds.setLayoutParams(diamondsEarnedInfoParams);
            LinearLayout.LayoutParams packsEarnedInfoParams = (LinearLayout.LayoutParams) groupPacks.getLayoutParams();
            packsEarnedInfoParams.weight = diamondsText.length();
            groupPacks.setLayoutParams(packsEarnedInfoParams);
        }
        TextView header = (TextView) contentView.findViewById(R.id.inner_tittle);
        header.setText(this.rewardData.getHeader());
        TextView body = (TextView) contentView.findViewById(R.id.message);
        body.setText(this.rewardData.getDescription());
        if (LocaleManager.rtl) {
            // Gravity value 5 is Gravity.RIGHT, so the body text is aligned right for
            // right-to-left locales.
            body.setGravity(5);
        }
    }
}
