package org.pelrirel.android.v6;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowPackageManager;
import android.os.Bundle;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import com.loopj.android.http.AsyncHttpClient;
import org.pelrirel.android.v6.mvc.service.AsyncServiceInvocationHandler;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;
import org.pelrirel.android.v6.distribution.IODownloadService;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.sound.SoundService;

import app.village2.VillageView;
import village.widgets.VillageWidgetCarousel;

/**
 * The start command: starts the stand-in game server, launches SplashActivity in the real
 * Application under Robolectric, then follows -Dsteps (separated by ';'):
 * wait | wait:SECONDS | click:ID_OR_TEXT | click:ID@TEXT | type:ID=TEXT | back | building:GID | scroll:TEXT (a list
 * scrolled to the row showing TEXT) | tap:ID_OR_TEXT@X,Y (a finger at that point of the view, in dp) |
 * longpress:ID_OR_TEXT | tab:TEXT (the tab of that caption picked).
 * After launch and each step it prints the screen and the toasts shown and api calls sent since the step before, and writes a PNG into
 * -Dshots (a folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRunner {

    /** The setting that points ConfigService at a config document. */
    public static final String CONFIG_URL = "pelrirel.config.url";

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** One server a test run: ConfigService reads the setting once, when its class loads. */
    static GameServer server;
    File shots;
    int shot;
    /** The music service the screens bind. */
    SoundService sound;
    /** False: the expansion file is not on the device yet, only on the stand-in's CDN. */
    boolean expansionFileInstalled = true;
    /** False: the device starts without the image packs (-Dpacks=false), which the realm then offers to download. */
    boolean packsInstalled = !"false".equals(System.getProperty("packs"));
    /** A push notification's id: the app starts from a tap on it (its intent's extra), not from the launcher. */
    int tappedNotification = -1;
    /** The surface views the host has given a surface. */
    final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
    /** The windows the host has drawn. */
    final Set<View> drawn = Collections.newSetFromMap(new WeakHashMap<>());
    /** The app's requests on their way: sent by its HTTP client's threads, not yet handed back to it. */
    static final AtomicInteger requests = new AtomicInteger();
    /** The toasts already printed. */
    int toasts;
    /** The api calls already printed. */
    int printedCalls;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        Assume.assumeTrue("no -Dsteps given", steps != null);
        start();
        try {
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    step(step.trim());
                }
            }
        } finally {
            server.stop();
            server = null;
        }
    }

    /** Starts the server and the app, plays the splash video to its end and waits for the next screen. */
    void start() throws IOException {
        if (server == null) {
            server = GameServer.start();
        }
        System.setProperty(CONFIG_URL, server.getConfigUrl());
        System.setProperty("pelrirel.cdn.url", server.getCdnUrl());
        System.setProperty("pelrirel.stats.url", server.getStatsUrl());
        System.setProperty("pelrirel.chat.url", server.getChatUrl());
        // The app's HTTP client runs its requests on this pool, which counts them until their
        // replies are handed on: a wait holds on for a request that has not reached the stand-in yet.
        try {
            java.lang.reflect.Field client = AsyncServiceInvocationHandler.class.getDeclaredField("client");
            client.setAccessible(true);
            ((AsyncHttpClient) client.get(null)).setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
                    TimeUnit.SECONDS, new SynchronousQueue<>()) {
                @Override
                public void execute(Runnable request) {
                    requests.incrementAndGet();
                    super.execute(request);
                }

                @Override
                protected void afterExecute(Runnable request, Throwable failure) {
                    requests.decrementAndGet();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the app's HTTP client is not in the build", e);
        }
        shots = new File(System.getProperty("shots", "start-screens"));
        shots.mkdirs();
        placeExpansionFile();
        placePacks();
        // Android hands a bound service's binder to the screen that binds it (the music service).
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SoundService.class);
        sound = Robolectric.buildService(SoundService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), sound.onBind(bind));
        Intent download = new Intent(RuntimeEnvironment.getApplication(), IODownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(download,
                download.getComponent(), Robolectric.buildService(IODownloadService.class, download).create().get().onBind(download));
        installPlayStore();
        installPlayServices();
        // An installed app is signed; LoginActivity logs its signatures' hashes.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Android creates the manifest's content providers when the process starts (Picasso's gives it its context).
        ProviderInfo[] providers = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("the manifest's provider is not in the build", e);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[] {new Signature("0102")};
        // The launcher named in the manifest, as Android starts it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (tappedNotification != -1) {
            launch.putExtra("notification_id_extra", tappedNotification);
        }
        stack.push(Robolectric.buildActivity(activityClass(launch), launch).setup());
        print("launch " + launch.getComponent().getShortClassName());
        VideoView video = findVideo(current().getWindow().getDecorView());
        if (video != null) {
            // The host plays the splash video through to its end.
            MediaPlayer player = new MediaPlayer();
            shadowOf(video).getOnPreparedListener().onPrepared(player);
            if (shadowOf(video).getOnCompletionListener() != null) {
                shadowOf(video).getOnCompletionListener().onCompletion(player);
            }
        }
        waitFor(20);
        print("splash video played");
    }

    /**
     * The Play Store the app was installed from answers the install referrer service that the
     * splash's referrer client binds (an organic install); the splash then sends its start data.
     * Play services' advertising id service does not bind (the host runs none of their services).
     */
    void installPlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.signatures = new Signature[] {ShadowGoogleSignatureVerifier.GOOGLE};
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        packages.addIntentFilterForService(service, new IntentFilter(action));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(service), service, new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle referrer = new Bundle();
                        referrer.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
                        return referrer;
                    }
                });
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** The device's Google account, which Play services' sign-in answers with; null: the user backs out of it. */
    String googleAccount = "player1@gmail.com";

    /** Google Play services are on the device, signed by Google (ShadowGoogleSignatureVerifier) as the Play Store is. */
    void installPlayServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.versionCode = 212418037;
        services.signatures = new Signature[] {ShadowGoogleSignatureVerifier.GOOGLE};
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        services.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        // Its registration service (which the instance id library binds and messages) answers a token
        // request with the app instance's token for that sender, as Play services do.
        Messenger registration = new Messenger(new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message request) {
                Bundle asked = request.getData().getBundle("data");
                Bundle token = new Bundle();
                token.putString("registration_id", asked.getString("appid") + ":" + Integer.toHexString(
                        (request.getData().getString("pkg") + "/" + asked.getString("sender")).hashCode()));
                Message reply = Message.obtain();
                reply.arg1 = request.arg1;
                reply.getData().putBundle("data", token);
                try {
                    request.replyTo.send(reply);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(services.packageName),
                new ComponentName(services.packageName, "com.google.android.gms.RegistrationService"), registration.getBinder());
    }

    /**
     * Play services' sign-in screen (which the sign-in library's SignInHubActivity starts for the
     * app's request 9001) answers as Play services do: the device's account signed in, a
     * SignInAccount parcel; with no account, the user backed out of it: cancelled.
     */
    void answerGoogleSignIn(Intent request) {
        Intent answer = null;
        if (googleAccount != null) {
            Parcel parcel = Parcel.obtain();
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 4, googleAccount, false);
            SafeParcelWriter.writeParcelable(parcel, 7, GoogleSignInAccount.fromAccount(new Account(googleAccount, "com.google")), 0, false);
            SafeParcelWriter.writeString(parcel, 8, googleAccount, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            answer = new Intent().putExtra("signInAccount", SignInAccount.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
        shadowOf(current()).receiveResult(request, answer != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
    }

    /**
     * The browser on a page of the stand-in (the partner sign-in's): it follows the page's
     * redirects, and a redirect to an app's link goes to the app as Android's browser hands it on:
     * a VIEW intent (its scheme in lower case) to the activity whose intent filter takes it, which,
     * single-top and under the browser, gets it as a new intent and comes back.
     */
    void browse(String url) {
        try {
            while (url.startsWith("http")) {
                HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
                page.setInstanceFollowRedirects(false);
                String location = page.getResponseCode() / 100 == 3 ? page.getHeaderField("Location") : null;
                page.disconnect();
                if (location == null) {
                    return;
                }
                url = location.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*:.*") ? location : new URL(new URL(url), location).toString();
            }
        } catch (IOException e) {
            throw new AssertionError("the browser could not load " + url, e);
        }
        Intent link = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setDataAndNormalize(Uri.parse(url));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        if (target == null) {
            return;
        }
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        if (current().getClass().getName().equals(target.activityInfo.name) && target.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            stack.peek().pause().stop();
            stack.peek().newIntent(link).restart().resume();
        } else {
            current().startActivity(link);
        }
    }

    /**
     * The store installs the expansion file with the app; the downloader then finds it on disk.
     * Without it, the file waits on the stand-in's CDN.
     */
    void placeExpansionFile() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        File dir = RuntimeEnvironment.getApplication().getObbDir();
        if (!expansionFileInstalled) {
            // A device with free space (2 GB) for the download, and no file installed.
            ShadowStatFs.registerStats("/", 524288, 524288, 524288);
            for (File installed : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                installed.delete();
            }
            dir = server.getCdnDir();
        }
        dir.mkdirs();
        // The expansion files the app expects (app.download.ObbChecker.obbFiles: version and size).
        try {
            for (Object file : (Object[]) Class.forName("app.download.ObbChecker").getField("obbFiles").get(null)) {
                int version = file.getClass().getField("version").getInt(file);
                String name = "main." + version + "." + RuntimeEnvironment.getApplication().getPackageName() + ".obb";
                try (RandomAccessFile out = new RandomAccessFile(new File(dir, name), "rw")) {
                    out.setLength(file.getClass().getField("size").getLong(file));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the app's expansion-file list is not in the build", e);
        }
    }

    /**
     * The image packs an earlier download left on the device: each of the stand-in's packs, as its CDN
     * serves it, in the app's files dir (where b0_2.f opens them); with packsInstalled false, none.
     */
    void placePacks() throws IOException {
        if (!packsInstalled) {
            // A device with free space (2 GB) for the download.
            ShadowStatFs.registerStats("/", 524288, 524288, 524288);
        }
        for (java.util.Map.Entry<String, Integer> pack : GameServer.PACKS.entrySet()) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), pack.getKey() + "." + pack.getValue() + ".obb");
            if (packsInstalled) {
                java.nio.file.Files.write(file.toPath(), GameServer.pack(file.getName()));
            } else {
                file.delete();
            }
        }
    }

    /** Starts the game and logs in as the README start command does, from the splash's account button. */
    void login(String username, String password) throws IOException {
        start();
        step("click:my_account_btn");
        step("type:new_login_username=" + username);
        step("type:new_login_password=" + password);
        step("click:new_login_login_btn");
    }

    /** The last api call the stand-in received with this method id; fails when there was none. */
    JsonObject lastCall(String method) {
        JsonObject last = null;
        for (JsonObject call : server.calls) {
            if (method.equals(call.get("method").getAsString())) {
                last = call;
            }
        }
        org.junit.Assert.assertNotNull("no call " + method, last);
        return last;
    }

    void step(String step) throws IOException {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "wait":
                waitFor(arg.isEmpty() ? 15 : Integer.parseInt(arg));
                break;
            case "idle":
                // A user who looks at the screen for SECONDS: the device's time runs on (timers, rotations).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.parseInt(arg)));
                waitFor(15);
                break;
            case "click":
                // click:ID@TEXT taps the view with that id in the row (or group) that shows TEXT.
                View target = arg.contains("@") ? findBeside(arg.substring(0, arg.indexOf('@')),
                        arg.substring(arg.indexOf('@') + 1)) : find(arg, false);
                if (target == null) {
                    throw new AssertionError("no visible view with id or text '" + arg + "'");
                }
                // A tap on a list row goes to the list's item click listener, or to the row's own when it has one.
                if (!target.isClickable()) {
                    for (View row = target; row.getParent() instanceof View; row = (View) row.getParent()) {
                        if (row.getParent() instanceof AdapterView && row.hasOnClickListeners()) {
                            target = row;
                            break;
                        }
                        if (row.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) row.getParent();
                            int position = list.getPositionForView(row);
                            list.performItemClick(row, position, list.getItemIdAtPosition(position));
                            waitFor(15);
                            print(step);
                            return;
                        }
                    }
                }
                // A caption names the clickable view beside it (a menu item's icon over its label).
                if (!target.isClickable() && target.getParent() instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) target.getParent();
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (group.getChildAt(i).isClickable() && group.getChildAt(i).isShown()) {
                            target = group.getChildAt(i);
                            break;
                        }
                    }
                }
                // Else the caption lies on the clickable view that holds it (a button of icon and label).
                while (!target.isClickable() && target.getParent() instanceof View && ((View) target.getParent()).isClickable()) {
                    target = (View) target.getParent();
                }
                // A disabled view takes no touch, as on a device.
                if (target.isEnabled()) {
                    target.performClick();
                } else {
                    System.out.println("not clicked, disabled: " + arg);
                }
                waitFor(15);
                break;
            case "type":
                String id = arg.substring(0, arg.indexOf('='));
                // type:ID@N=TEXT types into the N-th shown field with that id (rows of one layout, as a new poll's answers).
                View field = editText(id.contains("@") ? findNth(id.substring(0, id.indexOf('@')),
                        Integer.parseInt(id.substring(id.indexOf('@') + 1))) : find(id, true));
                if (!(field instanceof EditText)) {
                    throw new AssertionError("no visible text field with id '" + id + "'");
                }
                ((EditText) field).setText(arg.substring(arg.indexOf('=') + 1));
                idle();
                break;
            case "building":
                // libGDX's input can't run here: the tap it would deliver on a building of the
                // village the IOVillageView fragment made.
                IOVillageView village = village(((FragmentActivity) current()).getSupportFragmentManager().getFragments());
                if (village == null || village.ioVillage == null) {
                    throw new AssertionError("no 3D village on screen");
                }
                village.ioVillage.onBuildingTap(Integer.parseInt(arg));
                waitFor(15);
                break;
            case "scroll":
                if (!scrollTo(arg)) {
                    throw new AssertionError("no list row with text '" + arg + "'");
                }
                idle();
                break;
            case "tap":
                View tapped = find(arg.substring(0, arg.lastIndexOf('@')), false);
                if (tapped == null) {
                    throw new AssertionError("no visible view '" + arg + "'");
                }
                String[] point = arg.substring(arg.lastIndexOf('@') + 1).split(",");
                float density = tapped.getResources().getDisplayMetrics().density;
                touch(tapped, MotionEvent.ACTION_DOWN, Float.parseFloat(point[0]) * density, Float.parseFloat(point[1]) * density);
                touch(tapped, MotionEvent.ACTION_UP, Float.parseFloat(point[0]) * density, Float.parseFloat(point[1]) * density);
                waitFor(15);
                break;
            case "swipe":
                // A finger drawn from X1,Y1 to X2,Y2 dp of the view in 40 ms (a fling).
                View swiped = find(arg.substring(0, arg.lastIndexOf('@')), false);
                if (swiped == null) {
                    throw new AssertionError("no visible view '" + arg + "'");
                }
                String[] line = arg.substring(arg.lastIndexOf('@') + 1).split(",");
                float dp = swiped.getResources().getDisplayMetrics().density;
                // The window's root dispatches it, so the lists and scroll views the finger crosses take it as on a device.
                int[] at = new int[2];
                swiped.getLocationInWindow(at);
                long down = android.os.SystemClock.uptimeMillis();
                for (int i = 0; i <= 4; i++) {
                    float x = Float.parseFloat(line[0]) + (Float.parseFloat(line[2]) - Float.parseFloat(line[0])) * i / 4;
                    float y = Float.parseFloat(line[1]) + (Float.parseFloat(line[3]) - Float.parseFloat(line[1])) * i / 4;
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, at[0] + x * dp, at[1] + y * dp, 0);
                    swiped.getRootView().dispatchTouchEvent(event);
                    event.recycle();
                }
                waitFor(15);
                break;
            case "longpress":
                View pressed = find(arg, false);
                if (pressed == null) {
                    throw new AssertionError("no visible view with id or text '" + arg + "'");
                }
                // A long press on a list row goes to the list's item long-click listener.
                for (View row = pressed; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row.getParent() instanceof AdapterView && ((AdapterView<?>) row.getParent()).getOnItemLongClickListener() != null) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                        pressed = null;
                        break;
                    }
                }
                while (pressed != null && !pressed.isLongClickable() && pressed.getParent() instanceof View) {
                    pressed = (View) pressed.getParent();
                }
                if (pressed != null) {
                    pressed.performLongClick();
                }
                waitFor(15);
                break;
            case "tab":
                // The tab is the clickable view that holds the caption (a screen title of the same words is none).
                View tab = null;
                for (int i = roots().size() - 1; i >= 0 && tab == null; i--) {
                    tab = tab(roots().get(i), arg);
                }
                if (tab == null) {
                    throw new AssertionError("no visible tab '" + arg + "'");
                }
                tab.performClick();
                waitFor(15);
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                waitFor(15);
                break;
            default:
                throw new AssertionError("unknown step '" + step + "'");
        }
        print(step);
    }

    IOVillageView village(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            IOVillageView found = fragment instanceof IOVillageView ? (IOVillageView) fragment
                    : village(fragment.getChildFragmentManager().getFragments());
            if (found != null && fragment.isAdded()) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls each shown list, row by row, until a row showing text is on screen. */
    boolean scrollTo(String text) {
        for (View root : roots()) {
            for (AdapterView<?> list : lists(root, new ArrayList<>())) {
                for (int position = 0; position < list.getCount(); position++) {
                    if (find(list, 0, text) != null) {
                        return true;
                    }
                    list.setSelection(position);
                    shadowOf(Looper.getMainLooper()).idle();
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                }
                if (find(list, 0, text) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    List<AdapterView<?>> lists(View view, List<AdapterView<?>> found) {
        if (view.isShown() && view instanceof AdapterView) {
            found.add((AdapterView<?>) view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A finger's touch event at (x, y) of the view, in pixels. */
    void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    Activity current() {
        return stack.peek().get();
    }

    /** Runs the main looper, lets server replies arrive, and follows started and finished activities. */
    void waitFor(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        long quietSince = System.currentTimeMillis();
        // The device's time the quiet has lasted: animations and short delays of the screen run out in it.
        long quietUptime = 0;
        while (System.currentTimeMillis() < end) {
            boolean moved = followActivities();
            surfaces();
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            if (working() || moved || requests.get() > 0 || requesting() || server != null && server.busy.get() > 0) {
                quietSince = System.currentTimeMillis();
                quietUptime = 0;
            }
            // An answer of the stand-in still reaches the app after it went out.
            if (server != null) {
                quietSince = Math.max(quietSince, server.lastAnswered);
            }
            main.idleFor(Duration.ofMillis(100));
            quietUptime += 100;
            draw();
            if (System.currentTimeMillis() - quietSince > 1000 && quietUptime > 2500) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    static void relayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                relayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Whether a thread of any of the app's HTTP clients (the config's has its own; Picasso fetches the
     * pictures by address) is running a request: from before it reaches the stand-in until its reply
     * is posted to the main looper; or an AsyncTask's background work (the push registration's token
     * request) is running.
     */
    static boolean requesting() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")
                        || frame.getClassName().equals("com.squareup.picasso.BitmapHunter")
                        || frame.getMethodName().equals("doInBackground")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the main looper has a message due other than a redraw: a view's invalidation
     * (ViewRootImpl's MSG_INVALIDATE), a frame of the choreographer or the barrier that holds
     * other messages back until that frame. An animation that redraws
     * on every frame (the global map) keeps those coming, and is no work to wait for.
     */
    static boolean working() {
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            long now = SystemClock.uptimeMillis();
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null && m.getWhen() <= now;
                    m = (Message) next.get(m)) {
                String target = m.getTarget() == null ? "barrier" : m.getTarget().getClass().getName();
                if (!target.equals("barrier") && !(target.equals("android.view.ViewRootImpl$ViewRootHandler") && m.what == 1)
                        && !target.equals("android.view.Choreographer$FrameHandler")) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As a device's window does on its next frame, draws each shown window that is new or that a
     * view invalidated since (an animation that advances in its view's onDraw then plays on).
     */
    void draw() {
        for (View root : roots()) {
            if (root.getWidth() > 0 && root.getHeight() > 0 && (drawn.add(root) || root.isDirty())) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        followActivities();
        surfaces();
    }

    /**
     * As Android's window does, gives each shown, laid-out surface view of the screen its surface
     * (its holder's callbacks hear it created, then changed to the view's size), and takes it back
     * when the view leaves the screen. The host has no GL (GLSurfaceView) and decodes no video
     * (VideoView, whose player the start drives): those get none.
     */
    void surfaces() {
        for (SurfaceView view : new ArrayList<>(surfaces)) {
            if (!view.isAttachedToWindow() || !view.isShown()) {
                surfaces.remove(view);
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
        for (View root : roots()) {
            surfaces(root);
        }
    }

    void surfaces(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof SurfaceView && !(view instanceof GLSurfaceView) && !(view instanceof VideoView)
                && view.getWidth() > 0 && view.getHeight() > 0 && surfaces.add((SurfaceView) view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(holder.getRequestedFormat(), view.getWidth(), view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts the activity the app asked for, and returns to the one below when the current finishes. */
    /** The intents the app started for other apps, as a link's browser, oldest first. */
    final List<Intent> outside = new ArrayList<>();

    boolean followActivities() {
        boolean moved = false;
        // Robolectric hands the started activities newest first; Android starts them in order.
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            started.push(delivered(intent));
        }
        for (Intent next : started) {
            if (next.getComponent() == null) {
                // Another app's (a browser for a link): nothing of this app starts; a test reads it.
                outside.add(next);
                if ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(next.getAction())) {
                    answerGoogleSignIn(next);
                } else if (Intent.ACTION_VIEW.equals(next.getAction()) && server != null
                        && next.getDataString().startsWith(server.getGameUrl())) {
                    browse(next.getDataString());
                }
                moved = true;
                continue;
            }
            Class<? extends Activity> type = activityClass(next);
            ActivityController<? extends Activity> previous = stack.peek();
            previous.pause().stop();
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, next).create().start()
                    .postCreate(null).resume();
            // A device lays the new screen out in its first frame, before a server's answer to what
            // the screen asked for as it opened can reach it (the map centres its tile on its size).
            View window = opened.get().getWindow().getDecorView();
            int width = window.getResources().getDisplayMetrics().widthPixels;
            int height = window.getResources().getDisplayMetrics().heightPixels;
            // A translucent window (Google sign-in's hub) shows no screen of its own to lay out.
            android.content.res.TypedArray style = opened.get().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
            if (!style.getBoolean(0, false)) {
                window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                window.layout(0, 0, width, height);
                // Its window then measures every view again, as one laid out in a frame.
                relayout(window);
            }
            style.recycle();
            stack.push(opened.visible().topActivityResumed(true));
            if (previous.get().isFinishing()) {
                stack.remove(previous);
                previous.destroy();
            }
            moved = true;
        }
        while (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop();
            int code = shadowOf(finished.get()).getResultCode();
            Intent data = shadowOf(finished.get()).getResultIntent();
            finished.pause().stop().destroy();
            try {
                shadowOf(current()).receiveResult(finished.getIntent(), code, data);
            } catch (RuntimeException notForResult) {
                // Started without startActivityForResult: there is no result to deliver.
            }
            stack.peek().restart().resume();
            moved = true;
        }
        return moved;
    }

    /** The intent as the started activity receives it: Android hands it over parcelled, a copy of its extras. */
    Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(getClass().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The roots on screen: the activity's window, then any shown dialogs above it. */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The id name of the village's widget view that shows the widget of that type, once the user
     * looked at the village as long as its carousel takes to turn that widget to the front (a
     * second of the device's time at a time): the carousel turns with the device's time, which
     * the waits before ran on as far as the machine's load made them.
     */
    String widget(VillageWidget.Type type) {
        for (int second = 0; second < 600; second++) {
            for (Fragment fragment : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
                VillageWidgetCarousel carousel = fragment instanceof VillageView ? ((VillageView) fragment).widgetCarousel : null;
                for (VillageWidgetCarousel.WidgetSlot slot : carousel == null ? new VillageWidgetCarousel.WidgetSlot[0]
                        : new VillageWidgetCarousel.WidgetSlot[] {carousel.leftSlot, carousel.rightSlot}) {
                    if (slot.frontHolder.widgetType == type) {
                        return current().getResources().getResourceEntryName(slot.frontHolder.viewId);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        throw new AssertionError("no village widget " + type);
    }

    /** A visible view by id name, else (for clicks) by its text; the topmost window first. */
    View find(String idOrText, boolean idOnly) {
        List<View> roots = roots();
        int id = current().getResources().getIdentifier(idOrText, "id", current().getPackageName());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id, idOnly ? null : idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The n-th (from 1) visible view with the id on the top window, in the order its layout holds them; null if fewer. */
    View findNth(String idName, int n) {
        List<View> roots = roots();
        List<View> found = new ArrayList<>();
        // The topmost window that holds n such fields (a tutorial's arrow window lies over the screen's).
        for (int r = roots.size() - 1; r >= 0 && found.size() < n; r--) {
            found.clear();
            findAll(roots.get(r), current().getResources().getIdentifier(idName, "id", current().getPackageName()), found);
        }
        return found.size() < n ? null : found.get(n - 1);
    }

    void findAll(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The visible view with the id nearest to the visible text: in the text's closest enclosing group that holds one. */
    View findBeside(String idName, String text) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        for (View group = find(text, false); group != null && group.getParent() instanceof View; ) {
            group = (View) group.getParent();
            View found = find(group, id, null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    View find(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        if (text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible clickable view that shows the caption or holds it; null if none. */
    View tab(View view, String caption) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && caption.contentEquals(((TextView) view).getText())) {
            for (View holder = view; holder != null; holder = holder.getParent() instanceof View ? (View) holder.getParent() : null) {
                if (holder.isClickable()) {
                    return holder;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tab(((ViewGroup) view).getChildAt(i), caption);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view itself when it is a text field, else the first text field inside it (a password field wraps one). */
    View editText(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = editText(((ViewGroup) view).getChildAt(i));
                if (found instanceof EditText) {
                    return found;
                }
            }
        }
        return view;
    }

    VideoView findVideo(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints activity, fragments and visible views with ids and texts, and writes the PNG. */
    void print(String step) throws IOException {
        Activity activity = current();
        StringBuilder out = new StringBuilder();
        out.append("=== after ").append(step).append('\n');
        out.append("activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ", out);
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            out.append(i == 0 ? "window:\n" : "dialog:\n");
            views(roots.get(i), "  ", out);
        }
        // The toasts shown since the step before: the code's reply to an action.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            out.append("toast: \"").append(toastText(shown.get(toasts))).append("\"\n");
        }
        // The api calls the stand-in received since the step before: the requests the user's actions sent.
        for (; printedCalls < server.calls.size(); printedCalls++) {
            out.append("call: ").append(server.calls.get(printedCalls)).append('\n');
        }
        File png = new File(shots, String.format("%02d.png", shot++));
        out.append("screenshot: ").append(png.getPath()).append('\n');
        System.out.println(out);
        picture(roots, png);
    }

    /** A toast's words: the texts of its own view, else the text it was made with. */
    static String toastText(Toast toast) {
        if (toast.getView() != null) {
            StringBuilder out = new StringBuilder();
            texts(toast.getView(), out);
            return out.toString().trim();
        }
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(shadowOf(toast)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    void fragments(List<Fragment> fragments, String indent, StringBuilder out) {
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                out.append(indent).append("fragment: ").append(fragment.getClass().getName())
                        .append(fragment instanceof DialogFragment ? " (dialog)" : "").append('\n');
                fragments(fragment.getChildFragmentManager().getFragments(), indent + "  ", out);
            }
        }
    }

    void views(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean group = view instanceof ViewGroup;
        if (!id.isEmpty() || (text != null && text.length() > 0) || !group) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id);
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    void picture(List<View> roots, File png) throws IOException {
        View base = roots.get(0);
        int width = Math.max(base.getWidth(), 1);
        int height = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            if (i > 0) {
                canvas.drawColor(0x99000000);
            }
            int save = canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
