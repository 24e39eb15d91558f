/*
 * Fills a tournament card view from one tournament. It sets the picture by type, the rarity text
 * and its colour by rarity level, and the scope flag. It also sets the grouped points, the time
 * left, a new or finished state flag with mirrored backgrounds for right-to-left locales, and the
 * name. The method is static and keeps no state, so each call rewrites every part of the card it
 * touches. The ranking tab calls it on its title group.
 */
package app.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.task.AppUtils;

public final class TournamentCardBinder {
	public static void bindTournament(View view, TournamentsEntity.Tournament tournament) {
		ImageView tournamentImage = (ImageView) view.findViewById(R.id.tournament_img);

		// Types 1 to 4 each choose their own picture. Any other type, such as 0 or 5, keeps this
		// default.
		int imageId = R.drawable.development_img;
		switch (tournament.getType()) {
			case 1: {
				imageId = R.drawable.army_training_img;
				break;
			}
			case 2: {
				imageId = R.drawable.nomad_attacks_img;
				break;
			}
			case 3: {
				imageId = R.drawable.domination_img;
				break;
			}
			case 4: {
				imageId = R.drawable.production_img;
				break;
			}
		}

		tournamentImage.setImageResource(imageId);

		TextView rarityText = (TextView) view.findViewById(R.id.rarity_tv);
		rarityText.setText(tournament.getRarity());
		// Levels 2, 3 and 4 get their own colours. Level 1 and every other level, such as 0, use
		// this one.
		int colorRes = R.color.TournamentRarity_1;
		switch (tournament.getRarityLevel()) {
			case 4: {
				colorRes = R.color.TournamentRarity_4;
				break;
			}
			case 3: {
				colorRes = R.color.TournamentRarity_3;
				break;
			}
			case 2: {
				colorRes = R.color.TournamentRarity_2;
				break;
			}
		}

		rarityText.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));


		ImageView scopeTypeImage = (ImageView) view.findViewById(R.id.scope_iv);
		// Scope 1 shows the personal flag. Every other scope value, such as 2, shows the alliance
		// flag.
		imageId = tournament.getScope() == 1 ? R.drawable.personal_flag : R.drawable.alliance_flag;
		scopeTypeImage.setImageResource(imageId);

		TextView pointsValue = (TextView) view.findViewById(R.id.points_value);
		// Points use grouped formatting. The time left below is taken as seconds and multiplied by
		// 1000L, so the product is a long. For example, 90 becomes 90000 ms, and large values
		// cannot overflow int.
		pointsValue.setText(NumberUtils.groupingFormat.format(tournament.getPoints()));
		((TextView) view.findViewById(R.id.timer)).setText(
				AppUtils.formatDuration(tournament.getTimeLeft() * 1000L, true, false));

		TextView claimText = (TextView) view.findViewById(R.id.claim);
		TextView stateFlag = (TextView) view.findViewById(R.id.state_flag);

		// New is checked before finished, so a tournament marked both shows the new flag and hides
		// the claim text. Only a finished tournament that is not new shows the claim text.
		if (tournament.isNew()) {
			if (org.pelrirel.android.v6.util.LocaleManager.rtl) {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small_rtl);
			} else {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small);
			}
			stateFlag.setText(R.string.tournament_flag_new);
			stateFlag.setVisibility(View.VISIBLE);
			claimText.setVisibility(View.GONE);
		} else if (tournament.isFinished()) {
			if (org.pelrirel.android.v6.util.LocaleManager.rtl) {
				stateFlag.setBackgroundResource(R.drawable.finished_flag_small_rtl);
			} else {
				stateFlag.setBackgroundResource(R.drawable.finished_flag_small);
			}
			stateFlag.setText(R.string.tournament_state_finished);
			stateFlag.setVisibility(View.VISIBLE);
			claimText.setVisibility(View.VISIBLE);
		} else {
			claimText.setVisibility(View.GONE);
			stateFlag.setVisibility(View.GONE);
		}

		TextView tournamentName = (TextView) view.findViewById(R.id.tournament_name);
		tournamentName.setText(tournament.getName());
	}
}
