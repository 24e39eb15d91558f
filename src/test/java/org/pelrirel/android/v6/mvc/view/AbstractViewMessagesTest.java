/*
 * Checks how AbstractView.showData reacts to the message on an entity. A success message gives a
 * toast, the entity becomes the model, and updateContent runs. A type 3 message opens the fragment
 * tagged "error_dialog" and leaves the earlier model and update count unchanged. The setup
 * attaches a bare Screen to a real FragmentActivity before each test. Each test then idles the
 * main looper so that any work showData posted runs before the asserts.
 */
package org.pelrirel.android.v6.mvc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.pelrirel.android.v6.PelriRelV6App;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mvc.controller.Controller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = PelriRelV6App.class)
public class AbstractViewMessagesTest {

	/**
	 * This is the smallest AbstractView possible: it has no views, and it counts its updateContent
	 * calls. That count is the only sign that an entity was actually shown.
	 */
	public static class Screen extends AbstractView<BaseEntity, Controller> {
		public int updates;

		@Override
		public void initViews(View rootLayout) {
		}

		@Override
		public void updateContent() {
			updates++;
		}
	}

	private FragmentActivity activity;
	private Screen screen;

	@Before
	public void showScreen() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		screen = new Screen();
		// commitNow attaches the fragment at once, so the screen is already in the activity when a
		// test calls showData.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
	}

	/**
	 * Builds an entity that carries exactly one message of the given type and text.
	 */
	private static BaseEntity entityWith(int messageType, String text) {
		Message message = new Message();
		message.setType(messageType);
		message.setText(text);
		BaseEntity entity = new BaseEntity();
		entity.setMessages(new Message[]{message});
		return entity;
	}

	/** A success message is toasted and the entity still shown. */
	@Test
	public void nonBlockingMessageIsToastedAndTheEntityShown() {
		BaseEntity entity = entityWith(AbstractView.MESSAGE_SUCCESS, "Built");
		screen.showData(entity);
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(ShadowToast.getLatestToast());
		assertSame(entity, screen.model);
		assertEquals(1, screen.updates);
		// A success message must not open the error dialog as well.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("error_dialog"));
	}

	/** An error message opens the error dialog and keeps the model already shown. */
	@Test
	public void blockingMessageOpensTheErrorDialogAndKeepsTheShownModel() {
		BaseEntity first = new BaseEntity();
		screen.showData(first);
		// The first entity has no messages, so it is shown and counts one update. The second one
		// carries a type 3 message.
		screen.showData(entityWith(3, "Not enough resources"));
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("error_dialog"));
		assertSame(first, screen.model);
		// The count is still 1 from the first entity, so the refused entity never reached
		// updateContent.
		assertEquals(1, screen.updates);
	}
}
