/*
 * Shows a list of YouTube video messages and handles how they load and how clicks on them are
 * answered. loadData starts a YoutubeMessagesAsyncService whose callback wraps the controller's
 * listener, and loadItems returns the model's videos, or an empty array while model is null.
 * bindItem fills each row with a type icon, an avatar and a video thumbnail fetched by Picasso,
 * the text, the date and a glow overlay that marks unseen messages. onHoldingResult handles the
 * entity's messages and calls refreshItems unless one of them blocks. A row click opens the
 * message's URL through ACTION_VIEW.
 */
package app.youtube.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.mvc.controller.BaseController;
import app.youtube.YoutubeMessagesCallback;
import app.youtube.YoutubeMessagesDefaultCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity.YoutubeMessage;
import org.pelrirel.android.v6.mvcfork.service.youtubemessages.YoutubeMessagesAsyncService;

import app.dialog3.MapHoldingsController;

public class YoutubeMessagesView extends BaseListViewFragment<YoutubeMessagesEntity, YoutubeMessagesDefaultCallback, Object> implements MapHoldingsController.HoldingResultListener {

	/**
	 * Every row uses the same layout, whatever type is passed in.
	 */
	@Override
	public final int getItemLayoutId(int type) {
		return R.layout.youtube_messages_item;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final void bindItem(View view, final int position, Object obj) {
		// The item must be a YoutubeMessage, and any other object throws ClassCastException here.
		final YoutubeMessage message = (YoutubeMessage) obj;

		ImageView messageType = (ImageView) view.findViewById(R.id.youtube_message_type);
		// Group types 1, 2 and 3 each get their own drawable, and any other value, such as 0 or 4,
		// falls through to the ancient_scroll image.
		switch (message.getGroupType()) {
			case 1:
				messageType.setImageResource(R.drawable.img_menu_alliance);
				break;
			case 2:
				messageType.setImageResource(R.drawable.ic_message_type_invited);
				break;
			case 3:
				messageType.setImageResource(R.drawable.home_switch_realm);
				break;
			default:
				messageType.setImageResource(R.drawable.ancient_scroll);
		}

		ImageView avatar = (ImageView) view.findViewById(R.id.influencer_avatar);
		Picasso.get()
				.load(Uri.parse(message.getAvatar()))
				.into(avatar);

		ImageView thumbnail = (ImageView) view.findViewById(R.id.youtube_thumbnail);
		// The thumbnail address is a fixed image path with the message's video id inserted before
		// /mqdefault.jpg, so each row shows its own video's thumbnail.
		Picasso.get()
				.load(Uri.parse("https://img.youtube.com/vi/" + message.getVideoId() + "/mqdefault.jpg"))
				.into(thumbnail);

		TextView messageText = (TextView) view.findViewById(R.id.youtube_message_text);
		messageText.setText(message.getMessage());

		TextView messageDate = (TextView) view.findViewById(R.id.youtube_message_date);
		messageDate.setText(message.getDate());

		ImageView glowOverlay = (ImageView) view.findViewById(R.id.glow_overlay);
		glowOverlay.setOnTouchListener(new NoOpTouchListener());
		// Both branches set the visibility, so a row view bound again for another message never
		// keeps the previous message's overlay state.
		if (message.isSeen()) {
			glowOverlay.setVisibility(View.GONE);
		} else {
			glowOverlay.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.title_imperial_channel);
	}

	/**
	 * Language text is refreshed first. The entity must be a BaseEntity for the cast to succeed,
	 * and refreshItems runs only when AbstractView.hasBlockingMessage returns false.
	 */
	@Override
	public final void onHoldingResult(Bundle epicCallViewParams, Object entity) {
		onLanguageChanged();
		final BaseEntity baseEntity = (BaseEntity) entity;

		handleEntityMessages(baseEntity);

		if (!AbstractView.hasBlockingMessage(baseEntity)) {
			refreshItems();
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View rootView) {
		super.initViews(rootView);
		// After the base views exist, this points the controller back at this fragment.
		controller.view = this;
		resetViewPadding();
	}

	@Override
	public final void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		// The controller is cast to YoutubeMessagesDefaultCallback and held as a BaseController so
		// its listener can be handed to the new YoutubeMessagesCallback.
		BaseController baseController = (YoutubeMessagesDefaultCallback) controller;
		YoutubeMessagesAsyncService asyncService = AsyncServiceFactory.createAsyncService(YoutubeMessagesAsyncService.class,
				new YoutubeMessagesCallback(baseController.listener));
		asyncService.loadYoutubeMessages();
	}

	@Override
	public final void setDivider(Drawable divider, Integer dividerHeight) {
		// The given divider and height are ignored and null and 0 are always passed, so rows show
		// no divider.
		super.setDivider(null, 0);
	}

	@Override
	public final void onItemClicked(View view, int position, Object obj) {
		final YoutubeMessage message = (YoutubeMessage) obj;
		Intent videoIntent = new Intent(Intent.ACTION_VIEW);
		// If no installed app handles the URL, startActivity throws ActivityNotFoundException.
		videoIntent.setData(Uri.parse(message.getUrl()));
		startActivity(videoIntent);
	}

	@Override
	public final Object[] loadItems() {
		return model == null ? new YoutubeMessage[]{} : model.getVideos();
	}
}
