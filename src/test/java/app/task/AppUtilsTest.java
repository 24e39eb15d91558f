package app.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

	/** 1 h 2 min 3.9 s: whole seconds, two digits per field. */
	@Test
	public void formatsHoursMinutesAndSeconds() {
		assertEquals("01:02:03", AppUtils.formatDuration(3723900L, true, true));
	}

	/** Without zero hours the hours field goes; without seconds the seconds field goes. */
	@Test
	public void dropsZeroHoursOrSecondsWhenAsked() {
		assertEquals("02:05", AppUtils.formatDuration(125000L, true, false));
		assertEquals("01:02", AppUtils.formatDuration(3723900L, false, true));
	}
}
