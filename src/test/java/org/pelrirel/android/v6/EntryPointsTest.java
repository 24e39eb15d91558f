/*
 * Drives the entry points Android starts without a tap under Robolectric: the push message
 * service, the legacy push broadcast with its job-scheduled service, the offline push worker, the
 * sound service, the network receivers around the splash and screen loads, the expansion-file
 * download paths and the download alarm. Each test builds what Android would deliver (a
 * RemoteMessage, a broadcast Intent, WorkerParameters) and runs it by idling the paused main
 * looper, calling the component directly, or stepping the runner. It then reads the outcome from
 * shadows (notifications, scheduled jobs, started services) or from the runner's screens and the
 * calls recorded by StartRunner.server. That server and ObbDownloadTask.currentTask are static, so
 * their state outlives a single test.
 */
package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.download.ObbChecker;
import app.obb.ObbDownloadTask;

import org.pelrirel.android.seasons.R;

import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.distribution.IODownloadAlarmReceiver;
import org.pelrirel.android.v6.distribution.IODownloadService;
import org.pelrirel.android.v6.pushnotification.IOFirebaseMessagingService;
import org.pelrirel.android.v6.pushnotification.NotificationIntentService;
import org.pelrirel.android.v6.pushnotification.OfflinePushWorker;
import org.pelrirel.android.v6.util.SoundPreferences;

/**
 * What Android starts without a tap: push messages, the sound service, the network receivers.
 * The sound and splash tests run the app as the start command does (StartRunner).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class EntryPointsTest {

    /**
     * JUnit creates a new instance of the class for each test method, so every test gets a fresh
     * StartRunner; only statics such as StartRunner.server carry over.
     */
    final StartRunner runner = new StartRunner();

    /**
     * The shadow of this manager records posted notifications by id, which the push tests read
     * back with getNotification(id) and size().
     */
    NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void pushDataMessagePostsANotificationOnItsChannelThatOpensTheSplash() {
        // setupService creates the service and runs onCreate, so it has a context before
        // onMessageReceived is called directly, without going through Firebase delivery.
        IOFirebaseMessagingService service = Robolectric.setupService(IOFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("game@push").addData("title", "Army")
                .addData("message", "Your army is back").addData("noteId", "7").addData("sound", "pn_army").build());

        // getNotification(7) looks the notification up by the noteId from the data map; if it was
        // posted under another id this returns null and the next line throws.
        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals("CHANNEL_ID_ARMY", posted.getChannelId());
        // The channel must be registered on the manager, not only named on the notification; from
        // Oreo on, a notification on an unregistered channel is not shown.
        assertNotNull(notifications().getNotificationChannel("CHANNEL_ID_ARMY"));
        assertEquals("Army", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your army is back", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent; its shadow's saved Intent shows where a tap would lead
        // without firing it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.getIntExtra("notification_id_extra", 0));
    }

    @Test
    public void legacyPushBroadcastIsHandedToTheNotificationServiceWhichPostsItOnItsChannel() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", "New%20realm").putExtra("message", "A new realm opens")
                .putExtra("noteId", "12").putExtra("sound", "pushnotif_new_realm");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // With the looper paused, sendBroadcast only queues delivery; idling runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver enqueues the work for the service (Oreo on); the job scheduler then runs it.
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The test expects the enqueued work under job id 1000; getPendingJob returns null if
        // nothing was scheduled there, and the next line then fails.
        JobInfo job = jobs.getPendingJob(1000);
        assertEquals(NotificationIntentService.class.getName(), job.getService().getClassName());
        // The shadow scheduler does not run the job, so the test calls onHandleWork with the same
        // intent, as the scheduled job would.
        Robolectric.setupService(NotificationIntentService.class).onHandleWork(push);

        Notification posted = shadowOf(notifications()).getNotification(12);
        assertEquals("CHANNEL_ID_REALM", posted.getChannelId());
        assertEquals("New realm", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(12, shadowOf(posted.contentIntent).getSavedIntent().getIntExtra("notification_id_extra", 0));
    }

    @Test
    public void offlinePushWorkerShowsItsInputData() {
        // noteId is an int here, where the push data carried it as a string.
        Data input = new Data.Builder().putString("title", "Gift").putString("message", "Take this")
                .putInt("noteId", 3).putString("sound", "pn_take_this").build();
        // Built by hand: a random id, the input data, no tags, default runtime extras, run attempt
        // 1, and Runnable::run as executor so background work runs on the test thread; the last
        // four collaborators are left null.
        OfflinePushWorker worker = new OfflinePushWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null));

        // doWork runs synchronously, so the notification is already posted when it returns.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        Notification posted = shadowOf(notifications()).getNotification(3);
        assertEquals("CHANNEL_ID_GIFT", posted.getChannelId());
        assertEquals("Take this", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushWithoutDataOrWithABadNoteIdPostsNothing() {
        IOFirebaseMessagingService service = Robolectric.setupService(IOFirebaseMessagingService.class);
        // A message with no data at all must post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("game@push").build());
        assertEquals(0, shadowOf(notifications()).size());
        // Parsing "seven" may throw; either way the assertions after the block require that
        // nothing was posted.
        try {
            service.onMessageReceived(new RemoteMessage.Builder("game@push").addData("title", "t")
                    .addData("message", "m").addData("noteId", "seven").build());
        } catch (NumberFormatException expected) {
            // the code's own outcome: a noteId that is not a number shows nothing
        }
        assertNull(shadowOf(notifications()).getNotification(100));
        // Both the empty message and the non-numeric noteId leave zero notifications.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void soundServicePlaysAtTheSettingsVolumeOnceAScreenComesBackAndFollowsTheSettings() throws Exception {
        runner.login("player1", "secret1");
        // The login screen stopped the music; no screen has come back yet, so nothing plays.
        assertFalse(runner.sound.isActive);

        // The menu item's label is read from resources so the click matches the shown text; going
        // back then resumes the earlier screen.
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("back");
        // the music's fade to the screen's group (50 steps of 120 ms) ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // A screen that comes back applies the volume settings (50 when none is stored) and plays
        // the playlist of the group that the screen asked for.
        assertTrue(runner.sound.isActive);
        // 50 on a 0–100 scale gives 0.5; the 0.001 tolerance allows for float rounding.
        assertEquals(0.5f, runner.sound.musicPlayer.volume, 0.001f);
        assertNotNull(runner.sound.soundMode);

        SoundPreferences.setVolumeSetting(80, "music_volume_settings");
        assertEquals(0.8f, runner.sound.musicPlayer.volume, 0.001f);
        SoundPreferences.setVolumeSetting(30, "sounds_volume_settings");
        assertEquals(0.3f, runner.sound.ambientController.volume, 0.001f);
    }

    @Test
    public void splashWithoutNetworkShowsNoConnectionAndFetchesTheConfigWhenTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        // No active network makes the splash see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runner.start();
        // find(text, false) matches shown text; find(name, true) matches a view's id name, as the
        // calls in this class use them.
        assertNotNull(runner.find(runner.current().getString(R.string.no_connection), false));

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // Restoring the network alone does nothing until CONNECTIVITY_ACTION reaches the splash's
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runner.step("wait");
        // The config fetched, the splash goes on to the login screen.
        assertNotNull(runner.find("my_account_btn", true));
    }

    @Test
    public void missingExpansionFileIsFetchedFromTheCdnWhenTheStoreDownloaderRefusesThenTheLoginOpens() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network (subtype 0, available), so the download is not held back by
        // the mobile-data question.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Makes the expansion file absent when the app starts.
        runner.expansionFileInstalled = false;
        runner.start();
        // The splash binds the store's downloader when it comes back to the front (the player
        // looks at the download's notification and returns).
        runner.stack.peek().pause().resume();
        runner.step("wait");
        // Blocks up to 180 s on the background download's future; a timeout throws and fails the
        // test, so the next step sees a finished download.
        ObbDownloadTask.currentTask.get(180, TimeUnit.SECONDS);
        runner.step("wait");

        // The store's downloader refused (unlicensed): the CDN task fetched the file into the
        // app's files folder, with the size the app expects, and the splash went on.
        File fetched = new File(RuntimeEnvironment.getApplication().getFilesDir(), ObbChecker.mainObbFileName);
        // The length must equal the expected size exactly, so a partial file fails here.
        assertEquals(ObbChecker.mainObbFileSize, fetched.length());
        assertTrue(ObbChecker.hasObbFiles(RuntimeEnvironment.getApplication()));
        assertNotNull(runner.find("my_account_btn", true));
    }

    @Test
    public void expansionFileTheCdnCantServeEndsTheDownloadWithAnError() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        runner.expansionFileInstalled = false;
        // A new process: no download task is left from an earlier one.
        ObbDownloadTask.currentTask = null;
        runner.start();
        // The CDN has no file to hand out: it answers the download with 404.
        for (File file : StartRunner.server.getCdnDir().listFiles()) {
            file.delete();
        }
        runner.stack.peek().pause().resume();
        runner.step("wait");

        // The download dialog is gone and the failure is told, not left hanging.
        assertNull(((FragmentActivity) runner.current()).getSupportFragmentManager().findFragmentByTag("obb_download_dialog"));
        assertNotNull(runner.find(runner.current().getString(R.string.asset_download_state_failed), false));
    }

    @Test
    public void missingExpansionFileOnMobileDataAsksFirstAndDownloadsOnWifi() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A mobile connection, which triggers the confirmation instead of a download.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        runner.expansionFileInstalled = false;
        runner.start();
        runner.stack.peek().pause().resume();
        runner.step("wait");

        // The splash's confirmation dialog asks before the download on mobile data.
        Fragment dialog = ((FragmentActivity) runner.current()).getSupportFragmentManager().findFragmentByTag("cellular_confirmation_dialog");
        // The dialog's arguments carry its message's resource id under "msg_txt_id".
        assertEquals(R.string.asset_download_cellular_confrimation_msg, dialog.getArguments().getInt("msg_txt_id"));
        // Nothing is downloaded while the question is open.
        assertFalse(ObbChecker.hasObbFiles(RuntimeEnvironment.getApplication()));

        // On Wi-Fi the network receiver tells the splash, which drops the question and downloads.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Switching to Wi-Fi and broadcasting the change lets the splash drop the question.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runner.step("wait");
        ObbDownloadTask.currentTask.get(180, TimeUnit.SECONDS);
        runner.step("wait");
        assertTrue(ObbChecker.hasObbFiles(RuntimeEnvironment.getApplication()));
        assertNotNull(runner.find("my_account_btn", true));
    }

    @Test
    public void downloadAlarmRestartsTheStoreDownloaderWhileTheFileIsMissing() {
        // An explicit intent, so only IODownloadAlarmReceiver receives it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(RuntimeEnvironment.getApplication(), IODownloadAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        // |= keeps the flag true once any started service matches; implicit intents with no
        // component are skipped.
        boolean downloaderStarted = false;
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            downloaderStarted |= started.getComponent() != null
                    && IODownloadService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(downloaderStarted);
    }

    @Test
    public void aTappedNotificationIsReportedOnceTheGameServerIsKnown() throws Exception {
        // Passed to the runner before start as the id of the notification the player tapped.
        runner.tappedNotification = 7;
        runner.start();
        runner.step("click:my_account_btn");

        JsonObject report = null;
        for (JsonObject call : StartRunner.server.calls) {
            if ("8900".equals(call.get("method").getAsString())) {
                assertNull("reported once", report);
                report = call;
            }
        }
        // The report's pushId must be the tapped notification's id, 7.
        assertEquals(7, report.getAsJsonObject("params").get("pushId").getAsInt());
    }

    @Test
    public void aScreenLoadThatFailsWithoutNetworkWaitsForTheNetworkAndThenClearsItsError() throws Exception {
        runner.login("player1", "secret1");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline and, on the next line, an unreachable server together make the screen's load
        // fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartRunner.server.unreachable = true;
        try {
            runner.step("click:" + runner.current().getString(R.string.menu_item_messages));
            // The messages screen is expected to be hosted by DispatcherActivity, whose receiver
            // field is checked below.
            DispatcherActivity host = (DispatcherActivity) runner.current();
            // Offline, the failed load waits for the network instead of showing an error.
            assertNotNull(host.connectivityReceiver);

            shadowOf(connectivity).setActiveNetworkInfo(network);
            StartRunner.server.unreachable = false;
            // To the receivers for it that are enabled, as Android delivers it (the splash
            // disabled its network receiver when it closed).
            Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
            PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
            // getComponentEnabledSetting returns the default state for components never toggled,
            // so only receivers explicitly disabled are skipped.
            for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                ComponentName component = new ComponentName(RuntimeEnvironment.getApplication(), registered.broadcastReceiver.getClass());
                if (registered.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)
                        && packages.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    // Called synchronously with the context the receiver registered with, so its
                    // work is queued before the wait step.
                    registered.broadcastReceiver.onReceive(registered.context, change);
                }
            }
            runner.step("wait");
            // A cleared receiver shows the load retried and its network wait ended.
            assertNull(host.connectivityReceiver);
        } finally {
            // The flag is static, so it is reset even when an assertion fails, leaving the server
            // reachable for later tests.
            StartRunner.server.unreachable = false;
        }
    }
}
