/*
 * Grid adapter that adds layered card animations to the inherited item binding. The first time
 * each adapter position is bound, it waits for the holder's back image to be laid out and plays
 * the back animation at that size. It then starts the front animation 300 ms later at the same
 * size. Both option sets are shared by all holders and get the current size written into them just
 * before each play.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import java.util.HashSet;

import app.animation3.AnimationFactory;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.ViewUtils2;

public final class OfferAdapter extends ItemsAdapter {
	/**
	 * Positions whose animations have already started; binding the same position again, e.g. after
	 * scrolling back, skips the animation setup.
	 */
	public final HashSet<Integer> boundPositions = new HashSet<>();
	public final AnimationFactory.AnimationOptions frontAnimationOptions;
	public final AnimationFactory.AnimationOptions backAnimationOptions;

	public OfferAdapter(OnItemActionListener listener) {
		super(listener);

		frontAnimationOptions = new AnimationFactory.AnimationOptions(R.raw.special_offer_card_front);
		frontAnimationOptions.positionX = 0f;
		frontAnimationOptions.positionY = 0f;
		frontAnimationOptions.frameRate = 30;
		frontAnimationOptions.pingPong = false;

		backAnimationOptions = new AnimationFactory.AnimationOptions(R.raw.special_offer_card_back);
		backAnimationOptions.positionX = 0f;
		backAnimationOptions.positionY = 0f;
		backAnimationOptions.frameRate = 30;
		backAnimationOptions.pingPong = false;
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, final int position) {
		if (!boundPositions.contains(position)) {
			boundPositions.add(position);
			ViewUtils2.runWhenLaidOut(holder.backAnimationImage, new ViewUtils2.SizeCallback() {
				@Override
				public void onSizeAvailable(final int width, final int height) {
					backAnimationOptions.width = width;
					backAnimationOptions.height = height;
					holder.backAnimationImage.playAnimation(backAnimationOptions, null, -1);

					holder.frontAnimationImage.postDelayed(new Runnable() {
						@Override
						public void run() {
							frontAnimationOptions.width = width;
							frontAnimationOptions.height = height;
							holder.frontAnimationImage.playAnimation(frontAnimationOptions, null, -1);
						}
					}, 300);
				}
			});
		}

		super.onBindViewHolder(holder, position);
	}
}
