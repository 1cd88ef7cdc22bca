/*
 * Packs many unrelated background jobs into one Callable. taskType picks a branch of call(), and
 * firstArg and secondArg are cast to whatever that branch expects. The jobs include reading or
 * caching the WebView user agent, configuring WebSettings, waiting on pending results with a
 * timeout taken from a config flag, building consent bundles and app instance ids from measurement
 * storage, and deleting or sending cached crash reports. The two argument fields are the only
 * state the branches share, so each instance does one job. Any taskType outside 0 to 16 falls to
 * the session task in the default branch.
 */
package app.inspector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.FC;
import com.google.android.gms.internal.ads.J4_2;
import com.google.android.gms.internal.ads.M4;
import com.google.android.gms.internal.ads.N7_2;
import com.google.android.gms.internal.ads.Om;
import com.google.android.gms.internal.ads.Qm;
import com.google.android.gms.internal.ads.U4_2;
import com.google.android.gms.internal.ads.Y3_2;
import com.google.android.gms.internal.ads.aD;
import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.cn;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.kc_2;
import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ads.AdServices;
import app.client.AdConfig2;
import app.client.ViewModelLazy;
import app.common.Preconditions;
import app.crashlytics.CrashReporter;
import app.crashlytics.ReportContinuation;
import app.crashlytics.SessionTask;
import app.dispatch2.CollectionBridge;
import app.functions.DispatchFunction;
import app.futures.AsyncResult;
import app.lifecycle.SessionRecord;
import app.measurement.AppDatabase;
import app.measurement.AppRequest;
import app.measurement.AttributeStore;
import app.measurement.CollectionService;
import app.measurement.ConsentBundle;
import app.measurement.ConsentResult;
import app.measurement.ConsentState;
import app.measurement.ConsentType;
import app.measurement.MeasurementCore;
import app.measurement.NpaConfig;
import app.measurement.UserAttribute;
import app.persistence.ReportStore;
import app.persistence.TabsBinding;
import app.results.ResultSource;
import app.signals.ClickSignalProvider;
import app.tasks.DataStoreEditKt;
import app.util.ReportFileFilter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallableTask implements Callable {

    /**
     * Fixed at construction and switched on by call(). If the arguments do not match the types
     * that branch casts to, a ClassCastException is thrown when call() runs, not when the task is
     * built.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public CallableTask(Object firstArg, int taskType, Object secondArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Takes the two arguments in the opposite order from the other constructor. The boolean is
     * never read and only tells the two overloads apart.
     */
    public CallableTask(Object secondArg, Object firstArg, int taskType, boolean ignored) {
        this.taskType = taskType;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Backs taskType 7. Under the lock on om.e, only the first caller stores the request, runs the
     * start steps and sets om.i. Every caller, first or later, then waits on the same om.d for at
     * most the flag-set number of seconds. The wait happens after the lock is released, so a slow
     * load does not stop other callers from reaching their own timed wait.
     */
    private final Object awaitResult() throws InterruptedException, ExecutionException, TimeoutException {
        bd buffer = (bd) this.firstArg;
        kc_2 request = (kc_2) this.secondArg;
        Om om = (Om) buffer.v;
        Cd future;
        // Starts the load only once; later callers share the same pending result.
        synchronized (om.e) {
            if (om.i) {
                future = om.d;
            } else {
                // Set before the start steps, so if one of them throws, om.i is already true.
                // Later callers then wait on om.d instead of starting again.
                om.i = true;
                om.w = request;
                om.x.n();
                om.d.f(new bk(om, 3), Bd.f);
                Qm.b(om.D, om.d, om.E);
                future = om.d;
            }
        }
        // The flag holds whole seconds. For example, a value of 30 makes get give up after 30
        // seconds with a TimeoutException, which propagates out of call().
        long timeoutSeconds = (long) ((Integer) AdConfig2.INSTANCE.flags.get(
                z7_2.T4)).intValue();
        return (cn) future.d.get(timeoutSeconds, TimeUnit.SECONDS);
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException, TimeoutException {
        switch (taskType) {
            // A non-null context is only read. With a null context, the fallbackContext
            // preferences act as a local cache that is filled on a miss. fallbackContext is also
            // used for the WebSettings lookup on both paths, so it must not be null.
            case 0: {
                Context context = (Context) this.firstArg;
                Context fallbackContext = (Context) this.secondArg;
                boolean persist;
                SharedPreferences preferences;
                if (context != null) {
                    AdLog.debug("Attempting to read user agent from Google Play Services.");
                    // Mode 0 is MODE_PRIVATE.
                    preferences = context.getSharedPreferences("admob_user_agent", 0);
                    persist = false;
                } else {
                    AdLog.debug("Attempting to read user agent from local cache.");
                    preferences = fallbackContext.getSharedPreferences("admob_user_agent", 0);
                    persist = true;
                }
                // A missing key reads as the empty string, so an absent agent and an empty stored
                // agent both fall through to WebSettings.
                String agent = preferences.getString("user_agent", "");
                if (TextUtils.isEmpty(agent)) {
                    AdLog.debug("Reading user agent from WebSettings");
                    agent = WebSettings.getDefaultUserAgent(fallbackContext);
                    // Only the local-cache path writes back. apply() saves asynchronously, so
                    // returning the agent does not wait on disk.
                    if (persist) {
                        preferences.edit().putString("user_agent", agent).apply();
                        AdLog.debug("Persisting user agent.");
                    }
                }
                return agent;
            }
            // Configures the WebSettings passed in and always returns TRUE. The database path is
            // the absolute path of the ads database file inside this context's database directory.
            case 1: {
                Utilities utilities = ConfigManager.utilities;
                String databasePath = ((Context) this.firstArg)
                        .getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings settings = (WebSettings) this.secondArg;
                settings.setDatabasePath(databasePath);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                // Zoom stays available through gestures while the on-screen zoom buttons are
                // hidden.
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                // Text zoom is fixed at 100 percent only when this flag is on; otherwise the
                // WebView keeps its current text zoom.
                if ((Boolean) AdConfig2.INSTANCE.flags.get(z7_2.C0)) {
                    settings.setTextZoom(100);
                }
                settings.setAllowContentAccess(false);
                return Boolean.TRUE;
            }
            // Returns whatever the provider yields for the string in secondArg.
            case 2:
                ClickSignalProvider signalScript = (ClickSignalProvider) this.firstArg;
                return signalScript.getClickSignals((String) this.secondArg);
            // Waits on renderer.k, when present, before reading renderer.j, so the signal is read
            // only after that work finishes. An exception from that wait propagates. This branch
            // always returns null.
            case 3:
                U4_2 renderer = (U4_2) this.firstArg;
                Future signalFuture = renderer.k;
                if (signalFuture != null) {
                    signalFuture.get();
                }
                nC signal = renderer.j;
                if (signal != null) {
                    try {
                        Y3_2 xmlCookie = (Y3_2) this.secondArg;
                        // Holds the cookie object's monitor during the write, so other code
                        // synchronizing on the same Y3_2 cannot run alongside it.
                        synchronized (xmlCookie) {
                            xmlCookie.a(signal.d(), FC.b);
                        }
                    } catch (aD | NullPointerException exception) {
                        // suppressed
                    }
                }
                return null;
            // Keeps one cached pc_2 per Context in the WeakHashMap m4.e, so an entry disappears
            // once its Context is garbage collected. A fresh entry's previous signals seed the new
            // build; a stale or missing one builds from the context alone. The map entry is
            // replaced on every call.
            case 4: {
                Context context = (Context) this.firstArg;
                M4 m4 = (M4) this.secondArg;
                pc_2 cached = (pc_2) ((WeakHashMap) m4.e).get(context);
                // A cached entry is reused only while it has not expired.
                boolean fresh = false;
                if (cached != null) {
                    // For example, with cached.a = 1000 and a flag value of 500, expiresAt is
                    // 1500. A current time of 1400 counts as fresh; a current time of 1600 counts
                    // as stale.
                    long expiresAt = cached.a + (Long) N7_2.a.t();
                    // getClass() only throws if the clock is null. The time itself comes from
                    // System.currentTimeMillis().
                    AdServices.INSTANCE.clock.getClass();
                    fresh = expiresAt >= System.currentTimeMillis();
                }
                nc_2 signals;
                if (fresh) {
                    nc_2 previous = cached.b;
                    signals = new mc_2(context, previous).a();
                } else {
                    signals = new mc_2(context).a();
                }
                ((WeakHashMap) m4.e).put(context, new pc_2(signals));
                return signals;
            }
            case 5:
                // Passes the context and the name getAppInstanceId to secondArg's i method, then
                // casts the result to String.
                return (String) ((ed) this.secondArg)
                        .i((Context) this.firstArg, "getAppInstanceId");
            case 6:
                gm rewardedInserter = (gm) this.firstArg;
                rewardedInserter.e.a(Boolean.TRUE);
                tt rewardedAd = (tt) this.secondArg;
                rewardedAd.N(true);
                rewardedInserter.p.b(rewardedAd.n());
                return null;
            case 7:
                // Shares one pending result across all callers; see awaitResult.
                return this.awaitResult();
            case 8:
                J4_2 mediationHelper = (J4_2) this.secondArg;
                return mediationHelper.b.e((Context) this.firstArg);
            // Unlike taskType 7, there is no once-only guard: every call passes the request to the
            // loader's d method. It then waits with the same flag-set timeout in seconds. The
            // returned AsyncResult must be a Cd, or the cast fails.
            case 9: {
                ViewModelLazy scope = (ViewModelLazy) this.firstArg;
                kc_2 request = (kc_2) this.secondArg;
                AsyncResult pending = ((Om) scope.loader).d(request);
                long timeoutSeconds = (long) ((Integer) AdConfig2.INSTANCE.flags.get(
                        z7_2.T4)).intValue();
                return (cn) ((Cd) pending).d.get(timeoutSeconds, TimeUnit.SECONDS);
            }
            // Blocks until both futures complete, then combines the first result with the JSON and
            // the signals from the second. Calling get twice on the completed second future
            // returns the same value both times.
            case 10: {
                AsyncResult signalsFuture = (AsyncResult) this.firstArg;
                AsyncResult sventFuture = (AsyncResult) this.secondArg;
                zn signals = (zn) signalsFuture.get();
                JSONObject sventJson = ((un) sventFuture.get()).b;
                lc_2 sventSignals = ((un) sventFuture.get()).a;
                return new vn(signals, sventJson, sventSignals);
            }
            // Waits on each future in list order and keeps only non-null JSON results. For
            // example, results {a}, null, {b} give the array [{a},{b}], which is wrapped in an rq
            // together with 3 and the extras. An empty list, or one with only null results,
            // returns null instead.
            case 11: {
                List signalFutures = (List) this.firstArg;
                JSONArray array = new JSONArray();
                for (Object item : signalFutures) {
                    AsyncResult future = (AsyncResult) item;
                    JSONObject signalJson = (JSONObject) future.get();
                    if (signalJson != null) {
                        array.put(future.get());
                    }
                }
                if (array.length() != 0) {
                    Bundle extras = (Bundle) this.secondArg;
                    return new rq(array.toString(), 3, extras);
                }
                return null;
            }
            // Builds the consent view for one app. The readiness and worker-thread checks run
            // before any database access. An app missing from the database yields a ConsentBundle
            // holding null.
            case 12: {
                AppRequest request = (AppRequest) this.firstArg;
                CollectionService collectService = (CollectionService) this.secondArg;
                collectService.core.checkReady();
                String appId = request.appId;
                MeasurementCore storage = collectService.core;
                storage.scheduler().checkOnWorkerThread();
                storage.ensureInitialized();
                F3_2.b();
                AppDatabase database = storage.database;
                MeasurementCore.requireInitialized(database);
                if (database.findApp(appId) == null) {
                    return new ConsentBundle(null);
                }
                // Filled in layers: stored consent first, then resolved consent and its extra
                // fields, then ad_personalization. Bundle.putAll overwrites existing keys, so for
                // any key that appears twice, the later layer wins.
                Bundle result = new Bundle();
                ConsentState reqBundle = storage.consentFor(appId);
                Bundle reqJson = new Bundle();
                // Types with a null value are unset and are left out; true is written as granted
                // and false as denied.
                for (Map.Entry entry : (Set<Map.Entry>) reqBundle.values.entrySet()) {
                    Boolean value = (Boolean) entry.getValue();
                    if (value != null) {
                        String key = ((ConsentType) entry.getKey()).key;
                        String str = "denied";
                        if (value) {
                            str = "granted";
                        }
                        reqJson.putString(key, str);
                    }
                }
                result.putAll(reqJson);
                String defaultEip = storage.defaultSettingFor(appId);
                // Combines the stored consent with the app's default setting to get the effective
                // state. The DispatchFunction is handed through to the resolver.
                ConsentResult current = storage.resolveConsent(appId, defaultEip, reqBundle, new DispatchFunction(8));
                Bundle resultBundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) current.values.entrySet()) {
                    Boolean value = (Boolean) entry.getValue();
                    if (value != null) {
                        String key = ((ConsentType) entry.getKey()).key;
                        String str = "denied";
                        if (value) {
                            str = "granted";
                        }
                        resultBundle.putString(key, str);
                    }
                }
                // Written as the text true or false.
                Boolean isEu = current.isDmaRegion;
                if (isEu != null) {
                    resultBundle.putString("is_dma_region", isEu.toString());
                }
                String cps = current.displayString;
                if (cps != null) {
                    resultBundle.putString("cps_display_str", cps);
                }
                result.putAll(resultBundle);
                NpaConfig npaConfig = storage.npaConfig;
                MeasurementCore.requireInitialized(npaConfig);
                // Personalization is denied when blocked by config, by the stored "_npa" attribute,
                // or, without that attribute, when ad personalization consent is missing.
                boolean npa = false;
                if (!npaConfig.isPersonalizationBlocked(appId)) {
                    AttributeStore npaDao = storage.store;
                    MeasurementCore.requireInitialized(npaDao);
                    UserAttribute npaRecord = npaDao.findAttribute(appId, "_npa");
                    if (npaRecord != null) {
                        // Only a stored Long equal to 1 means denied; 0 or any other value grants.
                        // When the attribute exists, the consent check below is skipped.
                        npa = npaRecord.value.equals(1L);
                    } else if (!database.hasConsent(appId, ConsentType.AD_PERSONALIZATION)) {
                        npa = true;
                    }
                } else {
                    npa = true;
                }
                // Put last, so this value replaces any earlier entry under the same key.
                result.putString("ad_personalization", npa ? "denied" : "granted");
                return new ConsentBundle(result);
            }
            case 13: {
                String appId = (String) this.firstArg;
                CollectionService collectService2 = (CollectionService) this.secondArg;
                // The readiness check runs before the stored attributes for appId are loaded.
                collectService2.core.checkReady();
                AttributeStore npaDao = collectService2.core.store;
                MeasurementCore.requireInitialized(npaDao);
                return npaDao.loadForApp(appId);
            }
            // Returns the app instance id only when analytics storage is granted both in stored
            // consent and in the request's own consent setting. The request's setting is parsed
            // only if stored consent passes. Any denial logs a warning and returns null.
            case 14: {
                AppRequest request = (AppRequest) this.firstArg;
                String appId = request.appId;
                // The id must pass the non-empty check before any consent lookup.
                Preconditions.checkNotEmpty(appId);
                MeasurementCore storage2 = (MeasurementCore) this.secondArg;
                ConsentState consent1 = storage2.consentFor(appId);
                ConsentType partition = ConsentType.ANALYTICS_STORAGE;
                if (consent1.isGranted(partition)) {
                    ConsentState requestConsent = ConsentState.parse(100, request.consentSetting);
                    if (requestConsent.isGranted(partition)) {
                        return storage2.appDataFor(request).appInstanceId();
                    }
                }
                storage2.logger().warn.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            // firstArg is the collection decision as a Boolean. false deletes every cached report
            // and returns the task made from null. true completes the send signal and returns the
            // task chained onto sdkProvider.e_2.
            case 15: {
                Boolean enabledFuture = (Boolean) this.firstArg;
                wj sdkProvider = (wj) this.secondArg;
                Task task;
                if (!enabledFuture.booleanValue()) {
                    // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashReporter crashlytics = (CrashReporter) sdkProvider.i;
                    ReportFileFilter prefix = CrashReporter.reportFilter;
                    // First removes the files in the main directory that pass reportFilter, then
                    // everything in the three report directories. Only after that is
                    // deletionSignal completed, so anything waiting on it sees the deletion
                    // finished.
                    for (File file : (List<File>) TabsBinding.toList(((File) crashlytics.files.directory).listFiles(prefix))) {
                        file.delete();
                    }
                    CrashReporter crashlytics2 = (CrashReporter) sdkProvider.i;
                    TabsBinding cacheBinding = ((ReportStore) crashlytics2.reports.store).files;
                    ReportStore.deleteAll(TabsBinding.toList(((File) cacheBinding.reportsDir).listFiles()));
                    ReportStore.deleteAll(TabsBinding.toList(((File) cacheBinding.secondaryReportsDir).listFiles()));
                    ReportStore.deleteAll(TabsBinding.toList(((File) cacheBinding.tertiaryReportsDir).listFiles()));
                    crashlytics2.deletionSignal.complete(null);
                    task = DataStoreEditKt.forValue(null);
                } else {
                    // Level 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean enabled = enabledFuture.booleanValue();
                    CollectionBridge bridge = ((CrashReporter) sdkProvider.i).collectionBridge;
                    if (!enabled) {
                        bridge.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((ResultSource) bridge.sendSignal).complete(null);
                    // The same background executor is given to the continuation and to m. The task
                    // that m returns becomes the result of call().
                    Executor sdkExecutor = (Executor) ((CrashReporter) sdkProvider.i).executors.background;
                    ReportContinuation continuation = new ReportContinuation(this, 0, sdkExecutor);
                    Task permitsFuture = (Task) sdkProvider.e_2;
                    task = permitsFuture.m(sdkExecutor, continuation);
                }
                return task;
            }
            case 16: {
                // Passes the session id to CrashReporter.submit, then returns null.
                String sessionId = (String) this.firstArg;
                CrashReporter sdkHolder = (CrashReporter) this.secondArg;
                CrashReporter.submit(sdkHolder, sessionId);
                return null;
            }
            // Every other taskType, including negative values, lands here and returns the result
            // of SessionTask.execute.
            default: {
                SessionTask holder = (SessionTask) this.secondArg;
                SessionRecord lifecycleOwner = (SessionRecord) this.firstArg;
                return SessionTask.execute(holder, lifecycleOwner);
            }
        }
    }
}
