/*
 * Runs CountdownTimer on Robolectric's paused main looper and moves virtual time forward one
 * second at a time. Each step checks that the view shows the remaining time as
 * hours:minutes:seconds. At zero the listener gets the task's key exactly once, and after that the
 * timer reports that it is not running.
 */
package ui.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownTimerTest {

	private final List<Integer> finished = new ArrayList<>();
	/** The timer holds its listener weakly (a screen owns it), so the test keeps it here. */
	private final CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
		@Override
		public void onErrorCode(int key) {
			finished.add(key);
		}
	};

	/** Each second the view shows the time left; at zero the listener hears the task's key once. */
	@Test
	public void countsDownEverySecondAndTellsTheListenerAtZero() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		TextView view = new TextView(activity);
		activity.setContentView(view);
		CountdownTimer timer = new CountdownTimer(listener);

		// The task has 3000 ms and key 7. After 1 s the time left is 3000 − 1000 = 2000 ms, shown
		// as "00:00:02".
		timer.addTimer(new CountdownTimer.CountdownTask(3000L, 7, view));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:00:02", view.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:00:01", view.getText().toString());
		assertEquals(0, finished.size());

		// Moving 3 more seconds passes zero at the 3 s mark and then runs on. The list still has
		// one entry, which shows the key is reported once, not on every later tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, finished.size());
		assertEquals(7, (int) finished.get(0));
		assertFalse(timer.running);
	}
}
