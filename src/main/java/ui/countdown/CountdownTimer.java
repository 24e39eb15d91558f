/*
 * Runs many countdowns on one Handler, each CountdownTask keyed by an int and ending at a
 * SystemClock.elapsedRealtime deadline. start posts a Runnable that wakes every second, compares
 * each deadline with the clock and queues a tick or finish message to TickHandler. TickHandler
 * writes the remaining time into the task's TextView or, at zero, may notify the listener and
 * drops the task. remainingMillis keeps the last shown time per key so that a re-added task
 * resumes from it. The listener, the timer and the views are held weakly.
 */
package ui.countdown;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.LocaleManager;
import app.task.AppUtils;

public final class CountdownTimer {

	/**
	 * Message what codes: MSG_TICK carries millisLeft in its data, and any other code is handled
	 * as a finish.
	 */
	private static final int MSG_TICK = 1;
	private static final int MSG_FINISH = 2;
	public final WeakReference<CountdownListener> listener;
	/**
	 * True while the tick loop keeps rescheduling itself; stopAll clears it, and so does the
	 * finish of the last task.
	 */
	public boolean running;
	public final SparseArray<CountdownTask> timers;
	/**
	 * Last millisLeft shown per key; addTimer reads it, and it is removed together with its task.
	 */
	public final SparseArray<Long> remainingMillis;
	public final TickHandler tickHandler;
	public boolean showDays = false;
	public boolean longFormat = true;
	/**
	 * Flipped every second by the tick loop; in short format it swaps colons for spaces on
	 * alternate seconds.
	 */
	public boolean colonBlink = false;
	/** With false, addTimer always starts from the task's own duration. */
	public boolean compensationEnabled = true;
	public boolean cancelled;
	/** With false, reaching zero removes the task without telling the listener. */
	public boolean notifyOnFinish = true;

	public static final class CountdownTask {
		/**
		 * Deadline on the elapsedRealtime clock, which keeps counting through deep sleep and
		 * ignores wall-clock changes.
		 */
		public long endTime;
		public final int key;
		public WeakReference<TextView> view;
		/**
		 * Cleared by disableView; an inactive task still counts down and is removed at zero, but
		 * it stops updating its view and never reports a finish.
		 */
		public boolean active;

		public CountdownTask(long durationMillis, int key, TextView view) {
			this.key = key;
			this.view = new WeakReference<TextView>(view);
			active = true;
			// Example: a 90000 ms task created at realtime 5000 ends at 95000.
			endTime = SystemClock.elapsedRealtime() + durationMillis;
		}
	}

	public CountdownTimer(CountdownListener listener, boolean showDays) {
		this(listener);
		this.showDays = showDays;
	}

	public CountdownTimer(CountdownListener listener) {
		this.listener = new WeakReference<CountdownListener>(listener);
		running = false;
		timers = new SparseArray<CountdownTask>();
		remainingMillis = new SparseArray<Long>();
		// The handler binds to the Looper of the constructing thread, so the timer must be built
		// on a thread that has one.
		tickHandler = new TickHandler(this);
	}

	/**
	 * Static with a weak timer reference, so queued messages do not keep the timer alive.
	 */
	public static final class TickHandler extends Handler {
		public final WeakReference<CountdownTimer> timerRef;

		public TickHandler(CountdownTimer timer) {
			timerRef = new WeakReference<CountdownTimer>(timer);
		}

		@Override
		public void handleMessage(Message msg) {
			CountdownTimer timer = timerRef != null ? timerRef.get() : null;
			if (timer != null) {
				// A message whose key was removed meanwhile finds no task and changes nothing for
				// that key.
				int key = msg.getData().getInt("key");
				if (msg.what == MSG_TICK) {
					long millisLeft = msg.getData().getLong("millisLeft");
					CountdownTask task = timer.timers.get(key);
					if (task != null) {
						TextView view = task.view != null ? task.view.get() : null;
						if (view != null) {
							if (task.active) {
								String text = null;
								// Example with showDays: 30 hours gives "1" with the singular day
								// string, and 50 hours gives "2" with the plural, because toDays
								// truncates.
								if (TimeUnit.MILLISECONDS.toHours(millisLeft) >= 24 && timer.showDays) {
									if (TimeUnit.MILLISECONDS.toHours(millisLeft) < 48) {
										String dayString = view.getContext().getResources().getString(R.string.alliance_casle_day);
										text = LocaleManager.format("%d %s", TimeUnit.MILLISECONDS.toDays(millisLeft), dayString);
									} else {
										String dayString = view.getContext().getResources().getString(R.string.alliance_casle_days);
										text = LocaleManager.format("%d %s", TimeUnit.MILLISECONDS.toDays(millisLeft), dayString);
									}
								} else {
									if (timer.longFormat) {
										text = AppUtils.formatDuration(millisLeft, true, true);
									} else {
										text = AppUtils.formatDuration(millisLeft, true, false);
										if (timer.colonBlink) {
											text = text.replace(":", " ");
										}
									}
								}
								view.setText(text);
							}
						}
						// Recorded even when the view is gone or the task is inactive, so a later
						// addTimer can still resume from it.
						timer.remainingMillis.put(key, millisLeft);
					}
				} else {
					CountdownTask task = timer.timers.get(key);
					if (task != null) {
						// A finish is reported only if the view sits in an Activity that has
						// window focus, the task is active and notifyOnFinish is set.
						if (timer.listener != null && timer.listener.get() != null) {
							boolean hasWindowFocus = false;
							TextView view = task.view != null ? task.view.get() : null;
							if (view != null) {
								Context context = view.getContext();
								if (context instanceof Activity) {
									Activity activity = (Activity) context;
									hasWindowFocus = activity.hasWindowFocus();
								}
							}
							if (hasWindowFocus && task.active && timer.notifyOnFinish) {
								timer.listener.get().onErrorCode(key);
							}
						}
						// The task is removed whether or not the listener was told, so later
						// messages for this key find no task.
						timer.timers.remove(key);
						timer.remainingMillis.remove(key);
					}
					// Only a finish stops the loop; removeTimer leaves it ticking even with no
					// tasks.
					if (timer.timers.size() == 0) {
						timer.running = false;
					}
				}
			}
		}
	}

	/**
	 * Also removes pending ticks and messages, so queued updates are dropped; a later addTimer or
	 * start restarts the loop.
	 */
	public void stopAll() {
		cancelled = true;
		timers.clear();
		remainingMillis.clear();
		running = false;
		if (tickHandler != null) {
			tickHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Matches views by equals and only deactivates them; the tasks keep counting and are removed
	 * at zero.
	 */
	public void disableView(TextView view) {
		for (int index = 0; index < timers.size(); index++) {
			CountdownTask task = timers.get(timers.keyAt(index));
			if (task != null && task.active) {
				TextView taskView = task.view == null ? null : task.view.get();
				if (taskView != null && taskView.equals(view)) {
					task.active = false;
				}
			}
		}
	}

	public void removeTimer(int key) {
		timers.remove(key);
		remainingMillis.remove(key);
	}

	private Runnable tickRunnable;

	/**
	 * Replaces any earlier tick Runnable, so that one loop is posted, and the first tick comes
	 * after one second.
	 */
	public void scheduleTick() {
		if (tickRunnable != null) {
			tickHandler.removeCallbacks(tickRunnable);
		}
		tickRunnable = new Runnable() {
			@Override
			public void run() {
				long realtime = SystemClock.elapsedRealtime();
				for (int index = 0; index < timers.size(); index++) {
					int key = timers.keyAt(index);
					CountdownTask task = timers.get(key);
					if (task != null) {
						Message msg = Message.obtain();
						// Recomputed from the deadline on every tick, so delays do not add up.
						// Example: endTime 95000 at realtime 94200 leaves 800 ms, which is a tick;
						// at 95000 or later it is a finish.
						long millisLeft = task.endTime - realtime;
						Bundle bundle = new Bundle();
						bundle.putInt("key", task.key);
						if (millisLeft > 0) {
							msg.what = MSG_TICK;
							bundle.putLong("millisLeft", millisLeft);
						} else {
							msg.what = MSG_FINISH;
						}
						msg.setData(bundle);
						tickHandler.sendMessage(msg);
					}
				}
				colonBlink = !colonBlink;
				if (running) {
					tickHandler.postDelayed(this, 1000);
				}
			}
		};
		tickHandler.postDelayed(tickRunnable, 1000);
	}

	/**
	 * With compensation, a key last shown with 40000 ms left restarts at now plus 40000 and
	 * overrides the task's own endTime.
	 */
	public void addTimer(CountdownTask task) {
		int key = task.key;
		Long remaining = remainingMillis.get(key);
		if (compensationEnabled && remaining != null) {
			long msec = remaining;
			task.endTime = SystemClock.elapsedRealtime() + msec;
		}
		timers.put(key, task);
		start();
	}

	/** Starts the tick loop, also before any task is added. */
	public void start() {
		// Guard keeps repeated calls from restarting the one-second delay.
		if (!running) {
			running = true;
			scheduleTick();
		}
	}

	// Other names callers use for the calls above.
	public void cancel() { stopAll(); }
	public void cancelAll() { stopAll(); }
	public void stop() { stopAll(); }
	public void release() { stopAll(); }
	public void addTask(CountdownTask task) { addTimer(task); }
	public void add(CountdownTask task) { addTimer(task); }
	public void schedule(CountdownTask task) { addTimer(task); }
	public void scheduleTask(CountdownTask task) { addTimer(task); }
	public void start(CountdownTask task) { addTimer(task); }
	public void removeTask(int key) { removeTimer(key); }
	public void remove(int key) { removeTimer(key); }
	public void cancelTask(int key) { removeTimer(key); }
	public void stopTask(int key) { removeTimer(key); }
	public void reset(int key) { removeTimer(key); }
	public void start(int key) { removeTimer(key); }
	public void setMode(int key) { removeTimer(key); }
	public void setState(int key) { removeTimer(key); }
	public void setInterval(int key) { removeTimer(key); }
	public void setViewId(int key) { removeTimer(key); }
	public void unbindView(TextView view) { disableView(view); }

	/**
	 * Receives the key of a finished task, under the conditions checked in TickHandler.
	 */
	public interface CountdownListener {
		void onErrorCode(int key);
	}
}
