/*
 * Schedules and cancels the deferred measurement upload. On API 24 and later it uses JobScheduler,
 * and on older versions an inexact repeating AlarmManager broadcast. A delay shorter than the
 * minimum upload delay flag also starts an in-process delayed runnable. The cached job id and the
 * lazily created tracker are shared state. scheduleUpload calls unschedule before it schedules
 * anything, so a new schedule replaces any earlier one. onInitialize clears an alarm or job left
 * from before, and checkInitialized guards both public operations.
 */
package app.measurement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UploadScheduler extends InitializableComponent2 {
  public final AlarmManager alarmManager;
  public Integer jobId;
  public UploadDelayedRunnable tracker;

  public UploadScheduler(ServiceContainer appContext) {
    super(appContext);
    // The lookup may return null, so every use of this field checks for null first.
    this.alarmManager =
        (AlarmManager) this.appContext.context.getSystemService("alarm");
  }

  @Override
  public final void onInitialize() {
    AlarmManager alarmManager = this.alarmManager;
    if (alarmManager != null) {
      alarmManager.cancel(getAlarmIntent());
    }
    if (Build.VERSION.SDK_INT >= 24) {
      JobScheduler jobScheduler =
          (JobScheduler) this.appContext.context.getSystemService("jobscheduler");
      if (jobScheduler != null) {
        jobScheduler.cancel(getJobId());
      }
    }
  }

  public final void unschedule() {
    // Precondition: the component must have been initialized before any scheduling call.
    this.checkInitialized();
    AppContext appContext = this.appContext;
    MeasurementLogger logger = appContext.logger;
    AppContext.checkLogger(logger);
    logger.info.log("Unscheduling upload");
    AlarmManager alarmManager = this.alarmManager;
    if (alarmManager != null) {
      alarmManager.cancel(getAlarmIntent());
    }
    getTracker().cancel();
    if (Build.VERSION.SDK_INT >= 24) {
      JobScheduler jobScheduler = (JobScheduler) appContext.context.getSystemService("jobscheduler");
      if (jobScheduler != null) {
        jobScheduler.cancel(this.getJobId());
      }
    }
  }

  public final void scheduleUpload(long nextUpload) {
    this.checkInitialized();
    AppContext measurementContext = this.appContext;
    Context context = measurementContext.context;
    // These checks only log warnings; scheduling still goes ahead when the receiver or service is
    // disabled.
    if (!ReferrerParser.isReceiverEnabled(context)) {
      MeasurementLogger logger = measurementContext.logger;
      AppContext.checkLogger(logger);
      logger.warning.log("Receiver not registered/enabled");
    }
    if (!ReferrerParser.isServiceEnabled(context)) {
      MeasurementLogger logger = measurementContext.logger;
      AppContext.checkLogger(logger);
      logger.warning.log("Service not registered/enabled");
    }
    // Cancelling first removes any earlier alarm, job and tracker run, so the new schedule
    // replaces them instead of adding to them.
    unschedule();
    MeasurementLogger logger = measurementContext.logger;
    AppContext.checkLogger(logger);
    Long delay = nextUpload;
    logger.info.logValue(delay, "Scheduling upload, millis");
    measurementContext.clock.getClass();
    // This uses the elapsed-realtime base to match the alarm type set below. Only the pre-24 alarm
    // branch reads this value.
    long nextUploadRealtime = SystemClock.elapsedRealtime() + nextUpload;
    // The minimum is floored at 0. For example, with a 1000 ms minimum and nextUpload 500, an idle
    // tracker starts with 500. On API 24+ the job is still scheduled as well.
    if (nextUpload < Math.max(0L, ((Long) FlagConstants.minimumUploadDelay.get(null)).longValue()) && getTracker().scheduledTime == 0L) {
        getTracker().start(nextUpload);
    }
    if (Build.VERSION.SDK_INT >= 24) {
      ComponentName component = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementJobService");
      int jobId = getJobId();
      PersistableBundle persistableBundle = new PersistableBundle();
      persistableBundle.putString("action", "com.google.android.gms.measurement.UPLOAD");
      JobInfo.Builder builder = new JobInfo.Builder(jobId, component);
      // The job may not run before nextUpload and is forced by twice that. For 60000 it runs
      // between 60 s and 120 s, and 0 allows it to run at once.
      builder.setMinimumLatency(nextUpload);
      builder.setOverrideDeadline(nextUpload + nextUpload);
      builder.setExtras(persistableBundle);
      JobInfo job = builder.build();
      Method method = com.google.android.gms.internal.measurement.o0_2.a;
      JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
      // This throws NullPointerException right away if the JobScheduler service is unavailable.
      jobScheduler.getClass();

      // Schedule through the reflective scheduleAsPackage method when it is available
      if (method != null && androidx.appcompat.app.a_2.a(context) == 0) {
        Method method2 = com.google.android.gms.internal.measurement.o0_2.b;
        int myUserId = 0;
        if (method2 != null) {
          try {
            // A null result or a reflection failure leaves the user id at 0.
            Integer id2 = (Integer) method2.invoke(UserHandle.class, null);
            if (id2 != null) {
              myUserId = id2.intValue();
            }
          } catch (IllegalAccessException | InvocationTargetException illegalAccessException) {
            if (Log.isLoggable("JobSchedulerCompat", 6)) {
              Log.e("JobSchedulerCompat", "myUserId invocation illegal", illegalAccessException);
            }
            myUserId = 0;
          }
        }
        try {
          // Only these two reflection exceptions fall back to a plain schedule call. Any other
          // exception propagates.
          Integer result = (Integer)method.invoke(jobScheduler, job, "com.google.android.gms", myUserId, "UploadAlarm");
        } catch (IllegalAccessException | InvocationTargetException e) {
          Log.e("UploadAlarm", "error calling scheduleAsPackage", e);
          jobScheduler.schedule(job);
        }

      } else {
        jobScheduler.schedule(job);
      }

      // Returning here means no alarm is ever set on API 24+.
      return;

    } else {
      AlarmManager alarmManager = this.alarmManager;
      if (alarmManager != null) {
        long upperBound = ((Long) FlagConstants.uploadInterval.get(null)).longValue();
        // For example, with a 3600000 ms interval flag and nextUpload 60000, the alarm first fires
        // after 60 s and then repeats about hourly. Type 2 is ELAPSED_REALTIME_WAKEUP.
        long period = Math.max(upperBound, nextUpload);
        alarmManager.setInexactRepeating(2, nextUploadRealtime, period, getAlarmIntent());
      }
    }
  }

  /**
   * The id is the hashCode of "measurement" plus the package name, cached after the first call,
   * and it may be negative. Keeping it stable lets cancel and schedule target the same job.
   */
  public final int getJobId() {
    if (jobId == null) {
      String packageName = this.appContext.context.getPackageName();
      String id = "measurement"+packageName;
      this.jobId = Integer.valueOf(id.hashCode());
  }
    return this.jobId.intValue();
}

  /**
   * Request code 0 and an identical intent on every call let cancel match the alarm that
   * scheduleUpload set.
   */
  public final PendingIntent getAlarmIntent() {
    Context context = this.appContext.context;
    return PendingIntent.getBroadcast(context, 0, new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver").setAction("com.google.android.gms.measurement.UPLOAD"), com.google.android.gms.internal.measurement.n0_2.a);
  }

  /**
   * Created on first use and bound to this scheduler, so scheduleUpload and unschedule act on the
   * same runnable.
   */
  public final DelayedRunnable getTracker() {
    if (tracker == null) {
      tracker = new UploadDelayedRunnable(this, serviceContainer.components);
    }
    return this.tracker;
  }
}
