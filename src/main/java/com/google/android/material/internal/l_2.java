package com.google.android.material.internal;

import android.media.SoundPool;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.AppInstance;

import app.connection2.ClientRequest;
import client.SubOptionValueDeserializer;

import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.snapshot.Node;

import app.connection.ConnectionContext;
import app.connection.HostInfo;

import app.settings.CouncilOfPrincipalsView;

import database.ApplyMergeTask;
import database.ApplyOverwriteTask;
import database.CompoundWrite;
import database.Constants;
import database.Path;
import database.RepoInfo;
import database.RestoredWriteCallback;
import database.ServerValues;
import database.SparseSnapshotTree;
import database.UserWriteRecord;
import database.ValueProvider;

import handlers.UnknownPropertyHandler;

import holder.InfoHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import login2.LoginRegistrationController;
import login2.RegisterForwardCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

import periodic.PeriodicSync;

import persistence.NoopPersistenceManager;

import platform.AndroidPlatform;
import platform.ConnectionLifecycleListener;

import app.login.email.MergedRegistrationView;

import app.callback.settings.CouncilOfPrincipalsCallbackAlt;
import settings.CouncilOfPrincipalsController;

import snapshot.ChildKey;

import util.Assertions;
import util.Tree;
import util.TreeNode;

/** Runs one of several deferred actions, chosen by the kind given at construction. */
public final class l_2 implements Runnable {
    /**
     * Selects the branch of run(). Kinds 0 to 6 each have their own action, and any other value
     * treats the payload as a PeriodicSync.
     */
    public final int a;
    /**
     * Must have the runtime type that the chosen kind casts to, or run() throws
     * ClassCastException.
     */
    public final Object b;

    public l_2(int kind, Object payload) {
        a = kind;
        b = payload;
    }

    @Override
    public final void run() {
        Object payload = b;
        switch (a) {
            case 0:
                View view = (View) payload;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 1:
                final MergedRegistrationView registerLoginView =
                    (MergedRegistrationView) payload;
                String username = registerLoginView.usernameInput.getText().toString();
                // Usernames of 4 to 15 characters inclusive are sent for loading. A 3-character
                // name only turns the info text red and shows the validation message.
                if (username.length() >= 4 && username.length() <= 15) {
                    LoginRegistrationController registrationController =
                        (LoginRegistrationController) MergedRegistrationView.controllerForPassword(registerLoginView);
                    ((RegisterUserAsyncService) AsyncServiceFactory.createAsyncService(
                        RegisterUserAsyncService.class,
                        new RegisterForwardCallback(registrationController,
                            registrationController.controllerCallbacks))
                    ).loadUser(username);
                    return;
                } else {
                    registerLoginView.usernameInfo.setTextColor(
                        registerLoginView.getResources().getColor(R.color.TextColorRed));
                    registerLoginView.usernameInfo.setText(
                        registerLoginView.getLocalizedString(R.string.login_username_validate));
                    return;
                }
            case 2:
                final Repo repo = (Repo) payload;
                RepoInfo repoInfo = repo.a;
                String host = repoInfo.host;
                String namespace = repoInfo.namespace;
                boolean secure = repoInfo.secure;
                HostInfo hostInfo = new HostInfo(host, namespace, secure);
                com.google.firebase.database.core.b_2 context = repo.h;
                AndroidPlatform platform = context.d();
                com.google.firebase.database.logging.a_2 logger = context.a;
                UnknownPropertyHandler unknownPropertyHandler =
                    new UnknownPropertyHandler(context.c, context.b());
                UnknownPropertyHandler unknownPropertyHandler2 =
                    new UnknownPropertyHandler(context.d_3, context.b());
                ScheduledThreadPoolExecutor executor = context.b();
                String userAgent = context.g;
                AppInstance appInstance = context.h;
                appInstance.checkNotDeleted();
                String applicationId = appInstance.options.applicationId;
                // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it is absent,
                // and its absolute path is handed to the connection.
                String sslCacheDir =
                    context.d().androidContext.getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                ConnectionContext connectionContext = new ConnectionContext(logger,
                    unknownPropertyHandler,
                    unknownPropertyHandler2, executor, userAgent, applicationId,
                    sslCacheDir);
                PersistentConnectionImpl persistentConnectionImpl =
                    new PersistentConnectionImpl(connectionContext, hostInfo, repo);
                ConnectionLifecycleListener lifecycleListener =
                    new ConnectionLifecycleListener(persistentConnectionImpl);
                platform.app.addLifecycleListener(lifecycleListener);
                repo.c = persistentConnectionImpl;
                context.c.b(context.e.a, new com.google.firebase.database.core.f_2(repo));
                context.d_3.b(context.e.a, new com.google.firebase.database.core.g_2(repo));
                repo.c.n();
                NoopPersistenceManager serverPersistence = new NoopPersistenceManager();
                repo.d_3 = new InfoHolder(3);
                repo.e = new SparseSnapshotTree();
                TreeNode treeNode = new TreeNode<>();
                repo.f = new Tree<>(null, null, treeNode);
                NoopPersistenceManager infoPersistence = new NoopPersistenceManager();
                com.google.firebase.database.core.i infoListenProvider =
                    new com.google.firebase.database.core.i(repo);
                repo.k = new com.google.firebase.database.core.n_2(context, infoPersistence, infoListenProvider);
                com.google.firebase.database.core.k_2 serverListenProvider =
                    new com.google.firebase.database.core.k_2(repo);
                repo.l = new com.google.firebase.database.core.n_2(context, serverPersistence, serverListenProvider);
                // No writes are persisted, so there is nothing to restore.
                List<UserWriteRecord> writes = Collections.emptyList();
                // Server values are generated once from repo.b and shared by every restored write,
                // so all of them resolve against the same values.
                HashMap serverValues = ServerValues.generateServerValues(repo.b);
                // Starting at Long.MIN_VALUE lets the first write id pass the ordering check for
                // any id above that minimum.
                long lastWriteId = Long.MIN_VALUE;
                for (UserWriteRecord write : writes) {
                    RestoredWriteCallback writeCallback = new RestoredWriteCallback(repo, write);
                    long writeId = write.writeId;
                    // Write ids must be strictly increasing. A repeated or smaller id aborts the
                    // restore with IllegalStateException.
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    boolean isOverwrite = write.isOverwrite();
                    com.google.firebase.database.logging.c_2 operationLogger = repo.i_2;
                    long logId = write.writeId;
                    Path path = write.path;
                    if (isOverwrite) {
                        if (operationLogger.c()) {
                            operationLogger.a("Restoring overwrite with id " + logId, null);
                        }
                        // Overwrites go to the connection under "p" and merges under "m". The raw
                        // write is sent, while the sync tree gets a copy resolved with
                        // serverValues under the same write id.
                        repo.c.e("p", path.asList(), write.getOverwrite().getValue(true), null, writeCallback);
                        Node overwrite = write.getOverwrite();
                        Node resolved = ServerValues.resolveDeferredSnapshot(overwrite,
                            new ValueProvider.DeferredValueProvider(repo.l, path), serverValues);
                        com.google.firebase.database.core.n_2 syncTree = repo.l;
                        Node node = write.getOverwrite();
                        Assertions.hardAssert("We shouldn't be persisting non-visible writes.", true);
                        ApplyOverwriteTask overwriteTask =
                            new ApplyOverwriteTask(syncTree, write.path, node, write.writeId, resolved);
                        syncTree.f.d(overwriteTask);
                    } else {
                        if (operationLogger.c()) {
                            operationLogger.a("Restoring merge with id " + logId, null);
                        }
                        repo.c.e("m", path.asList(), write.getMerge().toMap(), null, writeCallback);
                        CompoundWrite resolvedMerge =
                            ServerValues.resolveDeferredMerge(write.getMerge(), repo.l, path, serverValues);
                        com.google.firebase.database.core.n_2 syncTree = repo.l;
                        CompoundWrite merge = write.getMerge();
                        ApplyMergeTask mergeTask =
                            new ApplyMergeTask(syncTree, write.path, merge, write.writeId, resolvedMerge);
                        syncTree.f.d(mergeTask);
                    }
                    lastWriteId = writeId;
                }
                // Both info flags start as false, and they are set only after any restored writes
                // are queued.
                ChildKey authenticatedKey = Constants.DOT_INFO_AUTHENTICATED;
                Boolean bool = Boolean.FALSE;
                repo.j(authenticatedKey, bool);
                repo.j(Constants.DOT_INFO_CONNECTED, bool);
                return;
            case 3:
                final CouncilOfPrincipalsView councilOfPrincipalsView = (CouncilOfPrincipalsView) payload;
                // These values are taken before the decrement below. For example, 3725 s gives
                // hour 1 and min 2, since 3725 % 3600 = 125 and 125 / 60 = 2.
                final int hour = councilOfPrincipalsView.remainingTime / 3600;
                final int min = (councilOfPrincipalsView.remainingTime % 3600) / 60;
                // A negative remaining time ends the countdown. The council is reloaded and any
                // pending post of this runnable is removed.
                if (councilOfPrincipalsView.remainingTime < 0) {
                    ((CouncilOfPrincipalsAsyncService) AsyncServiceFactory.createAsyncService(
                        CouncilOfPrincipalsAsyncService.class, new CouncilOfPrincipalsCallbackAlt(
                            ((CouncilOfPrincipalsController)
                                CouncilOfPrincipalsView.controllerForView(councilOfPrincipalsView)).controllerCallbacks))
                    ).loadCouncil();
                    councilOfPrincipalsView.handler.removeCallbacks(this);
                }
                // Each tick takes 60 s off, matching the one-minute delay below.
                councilOfPrincipalsView.remainingTime -= 60;
                // Java division and % keep the sign, so min turns negative only at -60 or less.
                // For example, -30 still shows 00 : 00.
                if (min >= 0) {
                    String time = LocaleManager.format("%02d : %02d", hour, min);
                    councilOfPrincipalsView.timeLeftTv.setText(
                        councilOfPrincipalsView.getLocalizedString(R.string.council_next_move) + ": " + time);
                }
                // Tick once a minute; the last partial minute is waited out exactly.
                if (councilOfPrincipalsView.remainingTime >= 0) {
                    councilOfPrincipalsView.handler.postDelayed(this, 60000L);
                    return;
                } else if (60 + councilOfPrincipalsView.remainingTime >= 0) {
                    // With 30 s left, the decrement gives -30, so the next run is posted after 30
                    // 000 ms. That run then sees a negative time and reloads.
                    councilOfPrincipalsView.handler.postDelayed(this, 1000 * (60 + councilOfPrincipalsView.remainingTime));
                    return;
                } else {
                    // Once the time is more than a minute overdue, nothing more is posted.
                    return;
                }
            case 4:
                ((ClientRequest) payload).execute();
                return;
            case 5:
                final SubOptionValueDeserializer deserializer = (SubOptionValueDeserializer) payload;
                // processLocked runs only while this lock is held, and the finally block releases
                // it on return or on exception.
                deserializer.lock.lock();
                try {
                    SubOptionValueDeserializer.processLocked(deserializer);
                    return;
                } finally {
                    deserializer.lock.unlock();
                }
            case 6:
                final SoundFxActivity activity = (SoundFxActivity) payload;
                // The stored ids belong to the pool being released, so they are cleared before
                // that pool is replaced.
                activity.loadedSoundIds.clear();
                activity.soundPool.release();
                activity.soundPool =
                    new SoundPool(5, 3, 0);
                activity.hasPausedSounds = true;
                return;
            // Any kind outside 0 to 6 passes this runnable and a 0L argument to the payload's
            // dispatcher.
            default:
                ((PeriodicSync) payload).dispatcher.dispatchPeriodicSync(this, 0L);
                return;
        }
    }
}
