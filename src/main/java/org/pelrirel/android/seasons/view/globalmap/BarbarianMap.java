/*
 * Shows the province map full screen and lets the player start an attack on a tapped province
 * through AttackController. Each update copies the model's province ids into provinceIds and posts
 * a highlight runnable 100 ms later on a handler created in setupViews; h() removes that runnable
 * if it is still pending. A tap is refused with a message when the province is conquered or has id
 * 48 and is not in attackableIds; otherwise an attack is sent only if the model's allowed ids
 * contain the province.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.api.model.entity.BarbarianMapEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.AttackController;
import org.pelrirel.android.seasons.custom.view.map.GlobalMap;
import org.pelrirel.android.seasons.custom.view.map.ProvinceItem;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.SEARelativeLayout;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class BarbarianMap extends BaseView
		implements MapView.OnTileTapListener<ProvinceItem> {

	private String provinceName;
	private Handler handler;
	private Runnable updateRunnable;
	GlobalMap globalMap;
	ArrayList<Integer> provinceIds;
	/**
	 * Read by highlightProvinces and isAttackable, which treat null and empty alike as no
	 * attackable provinces.
	 */
	List<Long> attackableIds;

	@Override
	protected int getLayoutId() {
		return R.layout.global_map;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.map);
	}

	@Override
	public BasePresenter createPresenter() {
		return createAttackController();
	}

	public AttackController createAttackController() {
		return new AttackController();
	}

	@Override
	protected boolean hasFooter() {
		return true;
	}

	@Override
	protected void setupViews(View v) {
		globalMap = (GlobalMap) v.findViewById(R.id.map_view);
		((SEARelativeLayout) rootLayout)
				.setAllowedDualTouchBounds(globalMap);
		contentLayout.setPadding(0, 0, 0, 0);
		setFullScreen(true);
		globalMap.setOnTileTapListener(this);
		provinceIds = new ArrayList<Integer>();
		handler = new Handler();
	}

	@Override
	protected void updateViews() {
		provinceIds.clear();
		provinceIds.addAll(((BarbarianMapEntity) model)
				.getProvinceIds());
		updateRunnable = new ProvinceHighlightRunnable(this);
		// Each update replaces updateRunnable, so only the newest one is kept for h() to remove.
		handler.postDelayed(updateRunnable, 100L);
	}

	final void highlightProvinces() {
		if (attackableIds != null &&
				attackableIds.size() > 0) {
			for (Long idLong : attackableIds) {
				setArrowToProvince(idLong.intValue());
			}
		}
	}

	@Override
	public void x() {
		// Refreshes the map scroll after the base handling.
		super.x();
		globalMap.updateScroll();
	}

	@Override
	protected void onPauseView() {
		super.onPauseView();
		globalMap.updateTutorialArrowLayout();
	}

	@Override
	public boolean keepsScreenOn() {
		return true;
	}

	@Override
	public void onProvinceTapped(ProvinceItem province) {
		globalMap.updateScroll();
		provinceName = getString(ProvinceTypeFormatter.getNameResId(province.getId()));
		List<Long> provincesIds = ((BarbarianMapEntity) model)
				.getAllowedProvinceIds();
		boolean isAttackable = isAttackable(province.getId());
		// Being in attackableIds overrides the conquered check: a conquered province 7 listed
		// there goes on, and if allowed it is attacked with type 4, while an unlisted allowed
		// province gets type 2.
		if ((province.isConquered() || province.getId() == 48)
				&& !isAttackable) {
			showMessage(getString(R.string.already_conquer_province_name)
					+ " " + provinceName);
			return;
		}
		// A null allowed list ends the tap silently, after the scroll update.
		if (provincesIds != null) {
			boolean added = false;
			// Stops at the first matching id, so each tap sends one request and one message.
			for (Long id : provincesIds) {
				if (id.intValue() == province.getId()) {
					int type = isAttackable ? 4 : 2;
					String sessionId = SessionUtils.getSessionId();
					((AttackController) presenter).attackProvince(
							province.getId(), type, sessionId);
					showMessage(provinceName);
					added = true;
					break;
				}
			}
			if (!added) {
				showMessage(getString(R.string.cant_attack_province_name)
						+ " " + provinceName);
			}
		}
	}

	@Override
	public void onProvinceHeld(ProvinceItem province) {

	}

	@Override
	public void h() {
		super.h();
		if (handler != null && updateRunnable != null) {
			handler.removeCallbacks(updateRunnable);
		}
	}

	public void setArrowToProvince(int provinceId) {
		globalMap.setArrowByProvinceId(provinceId);
	}

	private boolean isAttackable(int provinceId) {
		if (attackableIds != null && attackableIds.size() > 0) {
			for (Long id : attackableIds) {
				if (provinceId == id.intValue()) {
					return true;
				}
			}
		}
		return false;
	}

	public void showClickAnimation(ProvinceItem province) {
		globalMap.setClickAnimation(province);
	}
}
