/*
 * Runs one of three measurement jobs, chosen by mode, when invoked as a Runnable. Mode 0 and any
 * value other than 1 fetch the event processor, build metadata and enqueue a new task. Mode 0
 * enqueues a user-property task and the other values enqueue a user-property query task, with the
 * stored fields passed straight through. Mode 1 turns an activity's referrer string and launch Uri
 * into campaign bundles. It logs each bundle as a "_cmp" event, passes it to the owner's listener,
 * then sets or clears the "_ldl" user property. What payload, origin and referrer hold depends on
 * mode.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.tb_2;
import com.google.android.gms.internal.measurement.ub_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask
        implements Runnable {

    /**
     * Selects the branch in run: 0 for the user-property task, 1 for referrer handling, and any
     * other value for the query task.
     */
    public final int mode;
    /**
     * Cast in run according to mode: MeasurementOwner for 0, ActivityHolder for 1 and
     * AppMeasurementDynamiteService otherwise, so a mismatch throws ClassCastException.
     */
    public final Object source;
    /**
     * Cast to AtomicReference in mode 0, to Uri in mode 1 and to x0_2 otherwise.
     */
    public final Object payload;
    public final String origin;

    /**
     * In mode 1 this is the raw referrer query string; in the other modes it is forwarded to the
     * new task as the argument after origin.
     */
    public final String referrer;
    /**
     * In mode 1 this decides whether the launch Uri itself is parsed for campaign data; in the
     * other modes it is forwarded unchanged as the task's boolean argument.
     */
    public final boolean fromIntent;

    /**
     * General constructor; mode must match the runtime types of source and payload, because run
     * casts them without checking.
     */
    public MeasurementTask(
            final Object source,
            final Object payload,
            final String origin,
            final String referrer,
            final boolean fromIntent,
            final int mode) {
        this.mode = mode;
        this.source = source;
        this.payload = payload;
        this.origin = origin;
        this.referrer = referrer;
        this.fromIntent = fromIntent;
    }

    @Override
    public final void run() {
        EventProcessor eventProcessor;
        zzq zzq;
        UserPropertyTask userPropertyTask;
        switch (mode) {
            case 0:
                // Metadata is built only after the thread and readiness checks, and the default
                // branch repeats the same order.
                eventProcessor = ((MeasurementOwner) source).app.getEventProcessor();
                eventProcessor.checkThread();
                eventProcessor.checkReady();
                zzq = eventProcessor.buildMetadata(false);

                final Object conditionalUserPropertyParams = payload;
                final String stringName = referrer;
                final String stringOrigin = origin;
                final boolean shouldBeTrue = fromIntent;

                userPropertyTask =
                        new UserPropertyTask(
                                eventProcessor,
                                (AtomicReference) conditionalUserPropertyParams,
                                stringOrigin,
                                stringName,
                                zzq,
                                shouldBeTrue);
                // The work is only enqueued here, not run, and the method returns right after.
                eventProcessor.enqueue(userPropertyTask);
                return;
            case 1:
                final Uri uri = (Uri) payload;
                final String uriQuery = referrer;

                final MeasurementOwner owner = ((ActivityHolder) source).owner;

                owner.checkThread();
                // Every later step sits inside this try, so a RuntimeException from any of them
                // ends the branch with an error log instead of propagating.
                try {
                    final AppContext app = owner.app;
                    final ReferrerParser parser = app.referrerParser;
                    AppContext.checkInitialized(parser);
                    final tb_2 flagHolder = tb_2.b;
                    // getClass() only serves as a null check
                    ((ub_2) flagHolder.a.b()).getClass();
                    // Read once; it adds sfmc_id to the accepted referrer keys and is also passed
                    // to the parser.
                    final boolean sfmcIdEnabled =
                            app.config.isEnabled(null, Flags.SFMC_ID_REFERRER);

                    final Bundle referrerBundle;
                    // The bundle is null when the referrer is empty or lacks every campaign key.
                    // The checks are plain substring tests, so a key found anywhere in the string,
                    // even inside a value, counts.
                    if (TextUtils.isEmpty(uriQuery)) {
                        referrerBundle = null;
                    } else if (!uriQuery.contains("gclid")
                            && !uriQuery.contains("utm_campaign")
                            && !uriQuery.contains("utm_source")
                            && !uriQuery.contains("utm_medium")
                            && !uriQuery.contains("utm_id")
                            && !uriQuery.contains("dclid")
                            && !uriQuery.contains("srsltid")
                            && !(sfmcIdEnabled && uriQuery.contains("sfmc_id"))) {
                        // The referrer carries no campaign parameter
                        MeasurementLogger paramsLogger = parser.app.logger;
                        AppContext.checkActive(paramsLogger);
                        paramsLogger.verbose
                                .log("Activity created with data 'referrer' without required params");
                        referrerBundle = null;
                    } else {
                        Uri searchUri =
                                Uri.parse("https://google.com/search?".concat(uriQuery));
                        Bundle parsedBundle = parser.parseUri(searchUri, sfmcIdEnabled);
                        if (parsedBundle != null) {
                            // "_cis" records which source a bundle came from, so referrer bundles
                            // can be told apart from intent bundles.
                            parsedBundle.putString("_cis", "referrer");
                        }
                        referrerBundle = parsedBundle;
                    }

                    final Listener listener = owner.listener;

                    // The intent Uri is handled first and separately from the referrer, so its
                    // event is logged even when the referrer string is empty.
                    if (fromIntent) {
                        final ReferrerParser intentParser = app.referrerParser;
                        AppContext.checkInitialized(intentParser);
                        ((ub_2) flagHolder.a.b()).getClass();

                        final Bundle intentBundle =
                                intentParser.parseUri(
                                        uri,
                                        app.config.isEnabled(
                                                null,
                                                Flags.SFMC_ID_REFERRER));
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            // If only the referrer bundle has a gclid, it is attached as "_cer";
                            // for example, a referrer gclid of "abc" gives "_cer" = "gclid=abc".
                            if (!intentBundle.containsKey("gclid")
                                    && referrerBundle != null
                                    && referrerBundle.containsKey("gclid")) {
                                intentBundle.putString(
                                        "_cer", "gclid=" + referrerBundle.getString("gclid"));
                            }
                            // Each campaign bundle is first logged as "_cmp" and then passed to
                            // the owner's listener.
                            owner.logEvent(origin, "_cmp", intentBundle);
                            listener.onEvent(intentBundle, origin);
                        }
                    }

                    // Without a referrer string there is nothing more to log or store.
                    if (TextUtils.isEmpty(uriQuery)) {
                        return;
                    }

                    MeasurementLogger referrerLogger = app.logger;
                    AppContext.checkActive(referrerLogger);
                    referrerLogger.verbose
                            .log(uriQuery, "Activity created with referrer");

                    // With this flag, the referrer bundle is logged like the intent one, and
                    // "_ldl" is set to null rather than to the referrer string.
                    if (app.config.isEnabled(null, Flags.REFERRER_CAMPAIGN_EVENT)) {
                        if (referrerBundle != null) {
                            owner.logEvent(origin, "_cmp", referrerBundle);
                            listener.onEvent(referrerBundle, origin);
                        } else {
                            MeasurementLogger invalidLogger = app.logger;
                            AppContext.checkActive(invalidLogger);
                            invalidLogger.verbose
                                    .log(uriQuery, "Referrer does not contain valid parameters");
                        }

                        // Only the clock is null-checked; the timestamp comes from
                        // System.currentTimeMillis().
                        app.clock.getClass();
                        owner.setUserProperty("auto", "_ldl", null, true, System.currentTimeMillis());
                        return;
                    }

                    // Without the flag, "_ldl" stores the raw referrer only when it has gclid plus
                    // one of the listed utm keys. For example, "utm_id=5" alone passes the first
                    // filter but not this test, so it falls through to the missing-params log.
                    if (uriQuery.contains("gclid")
                            && (uriQuery.contains("utm_campaign")
                                    || uriQuery.contains("utm_source")
                                    || uriQuery.contains("utm_medium")
                                    || uriQuery.contains("utm_term")
                                    || uriQuery.contains("utm_content"))) {
                        if (!TextUtils.isEmpty(uriQuery)) {
                            app.clock
                                    .getClass();
                            owner.setUserProperty("auto", "_ldl", uriQuery, true, System.currentTimeMillis());
                        }
                        return;
                    }

                    MeasurementLogger missingLogger = app.logger;
                    AppContext.checkActive(missingLogger);
                    missingLogger.verbose
                            .log("Activity created with data 'referrer' without required params");
                } catch (RuntimeException e1) {
                    MeasurementLogger errorLogger = owner.app.logger;
                    AppContext.checkActive(errorLogger);
                    errorLogger.error
                            .log(
                                    e1, "Throwable caught in handleReferrerForOnActivityCreated");
                }
                return;
            default:
                // Follows the same sequence as mode 0, but source is the dynamite service and
                // payload is passed last as an x0_2.
                eventProcessor = ((AppMeasurementDynamiteService) source).a.getEventProcessor();
                eventProcessor.checkThread();
                eventProcessor.checkReady();
                zzq = eventProcessor.buildMetadata(false);

                final Object conditionalUserPropertyParams2 = payload;
                final String stringName2 = origin;
                final String stringOrigin2 = referrer;
                final boolean shouldBeTrue2 = fromIntent;

                final UserPropertyQueryTask userPropertyQueryTask =
                        new UserPropertyQueryTask(
                                eventProcessor,
                                stringName2,
                                stringOrigin2,
                                zzq,
                                shouldBeTrue2,
                                (x0_2) conditionalUserPropertyParams2);
                eventProcessor.enqueue(userPropertyQueryTask);
                return;
        }
    }

    /**
     * Convenience constructor that fixes mode 1 for handling an activity's referrer.
     */
    public MeasurementTask(
            final ActivityHolder holder,
            final boolean fromIntent,
            final Uri uri,
            final String origin,
            final String referrer) {
        this.mode = 1;
        this.source = holder;
        this.fromIntent = fromIntent;
        this.payload = uri;
        this.origin = origin;
        this.referrer = referrer;
    }
}
