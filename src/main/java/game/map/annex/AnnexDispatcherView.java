/*
 * Has no content of its own; it reads an AnnexScreenDispatcherEntity and hands off to one of three
 * subclass open methods. initViews remembers whether the screen was opened from a village.
 * updateContent stops and shows the empty view when the first message has type 3, storing that
 * message's text under error_msg. Otherwise it copies position, title and the entity's holding,
 * terrain, modifier and special resource values into params, then routes the request: terrains go
 * to openEmptyTerrain, failing that modifiers go to openHoldingTerrain, and otherwise
 * openProvinceTerrain.
 */
package game.map.annex;

import android.os.Bundle;
import android.view.View;

import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public abstract class AnnexDispatcherView<S extends AnnexScreenDispatcherEntity, C extends Controller>
		extends AbstractView<S, C> {
	public String title;
	public int posX;
	public int posY;
	public boolean openedFromVillage;

	@Override
	public String getTitleText() {
		return title;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// params may be null here, and a missing key reads as false, so openedFromVillage stays
		// false in both cases.
		if (params != null
				&& params.getBoolean("opened_from_village", false)) {
			openedFromVillage = true;
		}
	}

	@Override
	public final void updateContent() {
		Message[] messages = ((AnnexScreenDispatcherEntity) model).getMessages();
		if (((AnnexScreenDispatcherEntity) model).hasMessages()) {
			// Only the first message is inspected; other messages, or a first message of another
			// type, fall through to routing.
			if (messages[0].getType() == 3) {
				String errorMessage = messages[0].getText();
				Bundle args = params;
				args.putString("error_msg", errorMessage);
				showEmpty();
				return;
			}
		}

		// args and args1 both refer to the same params bundle, so every value written below goes
		// into one shared Bundle that is then passed to the open method.
		Bundle args = params;
		posX = args.getInt("x");
		posY = args.getInt("y");
		title = args.getString("title");
		if (title != null) {
			setTitle(title);
		}

		int terrainId = ((AnnexScreenDispatcherEntity) model).getTerrainId();
		int modifierId = ((AnnexScreenDispatcherEntity) model).getModifierId();

		Bundle args1 = params;
		args1.putBoolean("has_holding", ((AnnexScreenDispatcherEntity) model).hasHolding());
		args1.putInt("holdingType", ((AnnexScreenDispatcherEntity) model).getHoldingType());
		// Stored as a String, which is why AnnexChooseBonusView reads holdingId with getString.
		args1.putString("holdingId", String.valueOf(((AnnexScreenDispatcherEntity) model).getHoldingId()));
		args1.putInt("modifierId", ((AnnexScreenDispatcherEntity) model).getModifierId());
		args1.putInt("terrainId", ((AnnexScreenDispatcherEntity) model).getTerrainId());
		args1.putInt("specialResourceId", ((AnnexScreenDispatcherEntity) model).getSpecialResourceId());
		args1.putBoolean("opened_from_village", openedFromVillage);
		// The order of checks decides precedence: an entity that has both terrains and modifiers
		// goes to openEmptyTerrain.
		if (((AnnexScreenDispatcherEntity) model).hasTerrains()) {
			openEmptyTerrain(posX, posY, args1);
		} else if (((AnnexScreenDispatcherEntity) model).hasModifiers()) {
			openHoldingTerrain(posX, posY, terrainId, args1);
		} else {
			openProvinceTerrain(posX, posY, modifierId, terrainId, args1);
		}
	}

	public abstract void openProvinceTerrain(int x, int y,
											 int modifierId, int terrainId, Bundle params);

	public abstract void openHoldingTerrain(int x, int y,
			int terrainId, Bundle params);

	public abstract void openEmptyTerrain(int x, int y,
			Bundle params);

	@Override
	public final int getLayoutResId() {
		return R.layout.component_empty_view;
	}

	@Override
	public final void onViewReady(Bundle state) {
		super.onViewReady(state);
		// Shows the empty view once the view is ready.
		showEmpty();
	}
}
