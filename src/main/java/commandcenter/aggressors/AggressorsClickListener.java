/*
 * Handles taps on the aggressors screen: the four footer buttons and the player name in each list
 * row. Every button in the footer acts on the row whose index SettingsClickListener last stored in
 * the fragment's selectedPosition. Spy, attack and player lookups each start an async service, and
 * the callback gets its listener from the fragment's controller. The victims button instead opens
 * a dialog that lists that aggressor's victims. The victims and cancel buttons both hide the
 * footer and reset the selected settings icon.
 */
package commandcenter.aggressors;

import android.os.Bundle;
import android.view.View;

import commandcenter.AttackCallback;
import commandcenter.CommandCenterDefaultCallback;
import commandcenter.SendSpiesCallback;
import commandcenter.UserIdCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public final class AggressorsClickListener implements View.OnClickListener {
    public final AggressorsFragment fragment;

    public AggressorsClickListener(AggressorsFragment fragment)
	{
		this.fragment = fragment;
	}

    @Override
    public final void onClick(View view) {
        AggressorsFragment fragment = this.fragment;

        // The click sound plays before the view id is checked, so every click routed here makes
        // the sound.
        fragment.playSoundFx();

        int id = view.getId();
        if (id == R.id.aggressor_spy_btn)
        {
            // selectedPosition indexes the fragment's aggressors list. It is only meaningful after
            // a settings icon has been tapped, because that is what shows the footer.
            int aggressorId = fragment.aggressors.get(fragment.selectedPosition).getId();

            // The controller is cast to CommandCenterDefaultCallback only to borrow its listener
            // for the spy callback.
            AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                    new SendSpiesCallback(((CommandCenterDefaultCallback) AggressorsFragment.spyController(fragment)).listener)
			).loadSendSpies(aggressorId);
		}
		else if (id == R.id.aggressor_attack_btn)
		{
            // AttackCallback takes the aggressor id as a string, so the int id is converted here.
            String aggressorId = String.valueOf(fragment.aggressors.get(fragment.selectedPosition).getId());

            AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                    new AttackCallback(((CommandCenterDefaultCallback) AggressorsFragment.attackController(fragment)).listener, aggressorId)
			).load();

		}
		else if (id == R.id.aggressor_victims_btn)
		{
            fragment.hideFooter();

            AggressorsEntity.AggressorsItem item = fragment.aggressors.get(fragment.selectedPosition);

			Bundle bundle = new Bundle();
			// VictimsDialog reads the aggressor back from the "victims" key, so the two keys must
			// match.
			bundle.putSerializable("victims", item);
			bundle.putString("title_txt", String.format(fragment.getLabel(R.string.command_center_zennolor_victims_dialog_title), item.getName()));
			DialogFactory.instantiate(VictimsDialog.class, bundle, null).show(fragment.getFragmentManager(), "dialog");

            // Puts the highlighted settings icon back to its normal image. This is the same reset
            // that the cancel button does below.
            if (fragment.selectedView != null) {
                fragment.selectedView.setBackgroundResource(R.drawable.img_settings);
            }
		}
        else if (view.getId() == R.id.aggressor_cancel_btn)
        {
            fragment.hideFooter();
            if (fragment.selectedView != null) {
                fragment.selectedView.setBackgroundResource(R.drawable.img_settings);
            }
		}
		else if (view.getId() == R.id.aggressor_name)
		{
            // The tag is the aggressor id that AggressorsAdapter.getView stores on the name view,
            // so it is unboxed into the user id of the player to open.
            Integer tag = (Integer) view.getTag();
            CommandCenterDefaultCallback callback = (CommandCenterDefaultCallback) AggressorsFragment.rankingController(fragment);
            int userId = tag;
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new UserIdCallback(callback, callback.listener, userId)
			).openPlayer(userId);
		}
	} 
}
