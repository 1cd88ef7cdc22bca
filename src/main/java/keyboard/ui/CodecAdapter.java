/*
 * Wraps several unrelated jobs behind three untyped slots, codec, inputBuffers and outputBuffers,
 * whose contents depend on which constructor ran: a MediaCodec bridge, an HTTPS GET client, a
 * locked dictionary loader, a two-circle path builder, a layout measuring helper, and an audio
 * processor chain. Each instance method casts the slots to the types its matching constructor
 * stored, so it works only on an instance built that way; an unset or mismatched slot makes it
 * fail. The MediaCodec methods forward to the codec and keep buffer arrays only below API 21. The
 * static methods build a DRM session manager and a query URL without touching any instance.
 */
package keyboard.ui;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.google.android.gms.internal.ads.EF;
import com.google.android.gms.internal.ads.vH;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class CodecAdapter implements mediacodec.CodecBridge {

    /**
     * Holds the MediaCodec, the base URL string, the Context, the start-circle RectF, the measure
     * list, the processor array or a Handler, depending on the constructor.
     */
    public final Object codec;
    /**
     * Holds the pre-API-21 input buffer array, the query map, the lock object, the end-circle
     * RectF, the reused MeasureData or the silence processor, depending on the constructor.
     */
    public Object inputBuffers;
    /**
     * Holds the pre-API-21 output buffer array, the header map, the DictionaryFacilitator, the
     * reused Path, the root WidgetContainer, the speed processor or the sink, depending on the
     * constructor.
     */
    public Object outputBuffers;

    /**
     * Kind 6 stores a bare Object and leaves both buffer slots null. Any other kind allocates the
     * two RectFs and the Path that buildShadowPath reuses on every call; ShadowedTrail passes 0.
     */
    public CodecAdapter(int kind) {
        switch (kind) {
            case 6:
                this.codec = new Object();
                return;
            default:
                this.codec = new RectF();
                this.inputBuffers = new RectF();
                this.outputBuffers = new Path();
                return;
        }
    }

    public CodecAdapter(audio.PlaybackSink sink) {
        this.outputBuffers = sink;
        // The Handler is bound to the looper of the thread that runs this constructor.
        this.codec = new Handler(Looper.myLooper());
        this.inputBuffers = new vH(this, 1);
    }

    /**
     * The fresh Object in inputBuffers is only the monitor for getFacilitator. One facilitator is
     * created here and reused for every locale.
     */
    public CodecAdapter(Context context) {
        this.inputBuffers = new Object();
        this.codec = context;
        this.outputBuffers = new dictionary.DictionaryFacilitator();
    }

    public CodecAdapter(MediaCodec codec) {
        this.codec = codec;
        // Below API 21, MediaCodec has no per-index buffer getters, so both arrays are fetched
        // once here. From API 21 they stay null and the getters ask the codec directly.
        if (util.Platform.sdkVersion < 21) {
            this.inputBuffers = codec.getInputBuffers();
            this.outputBuffers = codec.getOutputBuffers();
        }
    }

    /**
     * executeGet reads the query map through buildUrl. It sends the entries of outputBuffers as
     * request headers, and that map starts empty here.
     */
    public CodecAdapter(String url, HashMap queryParams) {
        this.codec = url;
        this.inputBuffers = queryParams;
        this.outputBuffers = new HashMap();
    }

    /**
     * The list collects widgets for updateMatchConstraintWidgets, the MeasureData is reused by
     * every measure call, and the container is the root that solveLayout lays out.
     */
    public CodecAdapter(layout.WidgetContainer container) {
        this.codec = new ArrayList();
        this.inputBuffers = new app.parcelable.MeasureData(1);
        this.outputBuffers = container;
    }

    public CodecAdapter(processing.SampleProcessor... processors) {
        audio.SilenceProcessor silenceProcessor = new audio.SilenceProcessor();
        processing.SpeedProcessor speedProcessor = new processing.SpeedProcessor();
        // Speed and pitch of 1.0 leave the audio unchanged until they are set otherwise. All
        // formats start NOT_SET, the buffers start empty, and the pending sample rate starts at
        // -1.
        speedProcessor.speed = 1.0F;
        speedProcessor.pitch = 1.0F;
        processing.StreamFormat notSet = processing.StreamFormat.NOT_SET;
        speedProcessor.pendingInputFormat = notSet;
        speedProcessor.pendingOutputFormat = notSet;
        speedProcessor.inputFormat = notSet;
        speedProcessor.outputFormat = notSet;
        ByteBuffer emptyBuffer = processing.SampleProcessor.EMPTY_BUFFER;
        speedProcessor.buffer = emptyBuffer;
        speedProcessor.shortBuffer = emptyBuffer.asShortBuffer();
        speedProcessor.outputBuffer = emptyBuffer;
        speedProcessor.pendingOutputSampleRate = -1;
        // The chain is the given processors in order, then the silence processor, then the speed
        // processor. For example, 3 processors give an array of 5 with silence at index 3 and
        // speed at index 4. The two appended processors are also kept in the slots for direct
        // access.
        this.codec = new processing.SampleProcessor[processors.length + 2];
        System.arraycopy(processors, 0, this.codec, 0, processors.length);
        this.inputBuffers = silenceProcessor;
        this.outputBuffers = speedProcessor;
        ((processing.SampleProcessor[]) this.codec)[processors.length] = silenceProcessor;
        ((processing.SampleProcessor[]) this.codec)[processors.length + 1] = speedProcessor;
    }

    /**
     * Builds the license callback from the settings' URL, forcing flag and headers, and checks the
     * track types. It then creates the session manager and sets it to mode 0 with a private copy
     * of the offline key set id.
     */
    public static drm.SessionManager createDrmSessionManager(media.DrmSettings settings) {
        core.RequestFactory factory = new core.RequestFactory(8);
        Uri uri = settings.licenseUri;
        String uriString = null;
        if (uri != null) {
            uriString = uri.toString();
        }
        boolean forceLicenseUri = settings.forceLicenseUri;
        sorting.LicenseCallback callback = new sorting.LicenseCallback();
        // Forcing the default license URL is allowed only when a URL is present, so a null or
        // empty URI with forceLicenseUri set fails this check.
        util.Checks.checkArgument(!forceLicenseUri || !TextUtils.isEmpty(uriString));
        callback.dataSourceFactory = factory;
        callback.defaultLicenseUrl = uriString;
        callback.forceDefaultLicenseUrl = forceLicenseUri;
        callback.requestProperties = new HashMap();
        Iterator it = settings.requestHeaders.entrySet().entryIterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            String str = (String) next.getKey();
            String str2 = (String) next.getValue();
            // The two getClass calls throw NullPointerException on a null header name or value
            // before anything is stored.
            str.getClass();
            str2.getClass();
            synchronized (((HashMap) callback.requestProperties)) {
                ((HashMap) callback.requestProperties).put(str, str2);
            }
        }
        HashMap hashMap = new HashMap();
        UUID uuid = media.MediaIds.DEFAULT_UUID;
        wallpaper.WallpaperSetter wallpaperSetter = new wallpaper.WallpaperSetter();
        UUID schemeUuid = settings.schemeUuid;
        schemeUuid.getClass();
        boolean multiSession = settings.multiSession;
        boolean playClear = settings.playClearUnencrypted;
        int[] trackTypes = com.bumptech.glide.c_2.L(settings.sessionTrackTypes);
        for (int i : trackTypes) {
            boolean valid = true;
            // Only track types 1 and 2 pass; for example, {2, 1} passes and {3} fails the check.
            if (i != 2 && i != 1) {
                valid = false;
            }
            util.Checks.checkArgument(valid);
        }
        // The manager receives a clone of the track-type array and a fresh empty map.
        drm.SessionManager manager = new drm.SessionManager(schemeUuid, callback, hashMap, multiSession, (int[]) trackTypes.clone(), playClear, wallpaperSetter, 300000L);
        byte[] bArr = settings.keySetId;
        // The key set id is copied, so later changes to the settings' array do not reach the
        // manager. A null id stays null.
        byte[] copyOf = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
        // The mode and offline key set are set only if the new manager has no sessions; otherwise
        // the state check fails.
        util.Checks.checkState(manager.sessions.isEmpty());
        manager.mode = 0;
        manager.offlineKeySetId = copyOf;
        return manager;
    }

    /**
     * Joins entries as key=value pairs separated by &. Values are URL-encoded as UTF-8 and null
     * values become empty, while keys are appended as they are. The map must hold at least one
     * entry, because the first is taken without a hasNext check. For example, {a: "x y", b: null}
     * gives a=x+y&b=, in the map's iteration order.
     */
    public static String buildUrl(String str, Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        Map.Entry entry = (Map.Entry) it.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        while (true) {
            Object value = entry.getValue();
            if (value == null) {
                value = "";
            } else {
                value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
            }
            sb.append(value);
            if (it.hasNext()) {
                entry = (Map.Entry) it.next();
                sb.append("&");
                sb.append((String) entry.getKey());
                sb.append("=");
            } else {
                String query = sb.toString();
                if (query.isEmpty()) {
                    return str;
                }
                // If the base already has a '?', the query is appended after an '&', unless the
                // base already ends with one. Otherwise the base and query are joined with a '?'
                // separator.
                if (str.contains("?")) {
                    if (!str.endsWith("&")) {
                        query = "&".concat(query);
                    }
                    return hashing.HashCombiner.concat(str, query);
                }
                return hashing.HashCombiner.concat3(str, "?", query);
            }
        }
    }

    @Override
    public final void queueInputBuffer(int index, int size, int flags, long timeUs) {
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.queueInputBuffer(index, 0, size, timeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, EF ef, long timeUs) {
        MediaCodec.CryptoInfo cryptoInfo;
        cryptoInfo = ef.i;
        ((MediaCodec) this.codec).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, 0);
    }

    @Override
    public final void setOnFrameRenderedListener(video.FrameListener listener, Handler handler) {
        // The relay receives this adapter along with the listener, so callbacks are reported
        // against the wrapper rather than the raw codec.
        mediacodec.FrameRenderedRelay relay = new mediacodec.FrameRenderedRelay(this, listener, 1);
        ((MediaCodec) this.codec).setOnFrameRenderedListener(relay, handler);
    }

    @Override
    public final void releaseOutputBufferAt(int index, long renderTimeNs) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, render);
    }

    /**
     * Builds the URL from the base and query slots and logs it at verbose level if that tag is
     * loggable. It opens an HTTPS connection with 10-second connect and read timeouts and adds
     * every header. It returns the status code with the body, read as UTF-8 in 8192-char chunks,
     * and the body is null if there is no stream. A non-HTTPS URL fails at the HttpsURLConnection
     * cast. For error status codes getInputStream throws, so the call ends in an IOException
     * instead of returning a response.
     */
    public final network.HttpResponse executeGet() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            final String url = buildUrl((String) this.codec, (Map) this.inputBuffers);
            String message = "GET Request URL: " + url;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");

            for (final Map.Entry entry : (Set<Map.Entry>) ((HashMap) outputBuffers).entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            httpsURLConnection.connect();
            final int responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                final char[] cbuf = new char[8192];
                final StringBuilder sb = new StringBuilder();

                int read;
                while ((read = bufferedReader.read(cbuf)) != -1) {
                    sb.append(cbuf, 0, read);
                }

                body = sb.toString();
            }
            return new network.HttpResponse(responseCode, body);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        ((MediaCodec) this.codec).setVideoScalingMode(mode);
    }

    @Override
    public final void flush() {
        ((MediaCodec) this.codec).flush();
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return ((MediaCodec) this.codec).getOutputFormat();
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout makes this non-blocking; it returns -1 when no input buffer is free.
        return ((MediaCodec) this.codec).dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        MediaCodec mediaCodec;
        while (true) {
            mediaCodec = (MediaCodec) this.codec;
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
            if (dequeueOutputBuffer == -3 && util.Platform.sdkVersion < 21) {
                this.outputBuffers = mediaCodec.getOutputBuffers();
            }

            if (dequeueOutputBuffer != -3) {
                break;
            }
        }

        return dequeueOutputBuffer;
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        if (util.Platform.sdkVersion >= 21) {
            // The per-index getter exists only from API 21.
            return ((MediaCodec) this.codec).getInputBuffer(index);
        }
        // Before API 21 the buffers come from the arrays fetched in the constructor.
        return ((ByteBuffer[]) this.inputBuffers)[index];
    }

    @Override
    public final void release() {
        // The cached arrays are cleared before the codec itself is released.
        this.inputBuffers = null;
        this.outputBuffers = null;
        ((MediaCodec) this.codec).release();
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        if (util.Platform.sdkVersion >= 21) {
            return ((MediaCodec) this.codec).getOutputBuffer(index);
        }
        return ((ByteBuffer[]) this.outputBuffers)[index];
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) this.codec).setParameters(bundle);
    }

    /**
     * Holds the inputBuffers monitor for the whole call, so concurrent callers run one at a time.
     * If a non-null locale differs from the facilitator's current one, the dictionaries are reset
     * for it with the spellcheck_ prefix; a null locale keeps them. It then waits up to one second
     * for the load latch and returns the facilitator whether or not loading finished.
     */
    public final dictionary.DictionaryFacilitator getFacilitator(Locale locale) {
        synchronized (this.inputBuffers) {
            dictionary.DictionaryFacilitator facilitator = (dictionary.DictionaryFacilitator) this.outputBuffers;
            if (locale != null && !locale.equals((Locale) facilitator.group.locale)) {
                ((dictionary.DictionaryFacilitator) this.outputBuffers).resetDictionaries((Context) this.codec, locale, false, false, "spellcheck_", null);
            }

            int retryCount = 0;
            dictionary.DictionaryFacilitator loading = (dictionary.DictionaryFacilitator) this.outputBuffers;

            // Only an interrupt leads to another wait, for at most 5 waits in total; a timeout or
            // a completed latch breaks at once. For example, two interrupts and then completion
            // give three waits.
            while (retryCount < 5) {
                try {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    loading.loadLatch.await(1000L, unit);
                    break;
                } catch (InterruptedException e) {
                    Log.i("DictionaryFacilitatorLruCache", "Interrupted during waiting for loading main dictionary.", e);
                    if (retryCount < 4) {
                        Log.i("DictionaryFacilitatorLruCache", "Retry", e);
                    } else {
                        Log.w("DictionaryFacilitatorLruCache", "Give up retrying. Retried 5 times.", e);
                    }

                    ++retryCount;
                }
            }
            return (dictionary.DictionaryFacilitator) this.outputBuffers;
        }
    }

    /**
     * Fills the reused Path with a circle of startRadius at the start point and a circle of
     * endRadius at the end point, joined along their outer tangents. The next call overwrites the
     * Path this returns. Coincident centres return an empty path.
     */
    public final Path buildShadowPath(float startX, float startY, float startRadius, float endX, float endY, float endRadius) {
        Path path = (Path) this.outputBuffers;
        path.rewind();
        double dx = endX - startX;
        double dy = endY - startY;
        double distance = Math.hypot(dx, dy);
        if (Double.compare(0.0d, distance) == 0) {
            return path;
        }
        double angle = Math.atan2(dy, dx);
        // The radii may differ by at most the distance, otherwise asin yields NaN. With equal
        // radii this is 0, so the offset is 90 degrees and the tangent points lie perpendicular to
        // the centre line.
        double radiusAngle = Math.asin((endRadius - startRadius) / distance);
        double offset = radiusAngle + 1.5707963267948966d;
        double startAngle = angle - offset;
        double endAngle = angle + offset;
        float cosStart = (float) Math.cos(startAngle);
        float sinStart = (float) Math.sin(startAngle);
        float cosEnd = (float) Math.cos(endAngle);
        float sinEnd = (float) Math.sin(endAngle);
        // Example with start (0,0), end (10,0) and both radii 2: startTop is (0,-2), startBottom
        // (0,2), endTop (10,-2) and endBottom (10,2). The start arc sweeps -180 degrees from -90
        // over the left half, and the end arc sweeps 180 degrees over the right half.
        float startTopX = (cosStart * startRadius) + startX;
        float startTopY = (startRadius * sinStart) + startY;
        float startBottomX = (startRadius * cosEnd) + startX;
        float startBottomY = (sinEnd * startRadius) + startY;
        float endTopY = (sinStart * endRadius) + endY;
        float endBottomX = (cosEnd * endRadius) + endX;
        float startDegrees = (float) Math.toDegrees(startAngle);
        float endTopX = (cosStart * endRadius) + endX;
        float sweepDegrees = ((float) Math.toDegrees(radiusAngle)) * 2.0f;
        float endSweep = sweepDegrees + 180.0f;
        float endBottomY = (sinEnd * endRadius) + endY;
        RectF startBounds = (RectF) this.codec;
        // A rect set to the centre point and inset by the negative radius grows to that circle's
        // bounds, from centre minus radius to centre plus radius.
        startBounds.set(startX, startY, startX, startY);
        float startInset = -startRadius;
        startBounds.inset(startInset, startInset);
        RectF endBounds = (RectF) this.inputBuffers;
        endBounds.set(endX, endY, endX, endY);
        float endInset = -endRadius;
        endBounds.inset(endInset, endInset);
        // Each arc is preceded by a move to its circle's centre, so arcTo adds a line from that
        // centre to the arc's start.
        path.moveTo(startX, startY);
        path.arcTo(startBounds, startDegrees, sweepDegrees - 180.0f);
        path.moveTo(endX, endY);
        path.arcTo(endBounds, startDegrees, endSweep);
        // The closed polygon runs through both centres and the four tangent points, filling the
        // band between the two circles.
        path.moveTo(startTopX, startTopY);
        path.lineTo(startX, startY);
        path.lineTo(startBottomX, startBottomY);
        path.lineTo(endBottomX, endBottomY);
        path.lineTo(endX, endY);
        path.lineTo(endTopX, endTopY);
        path.close();
        return path;
    }

    /**
     * Sets the container's size while its minimum sizes are cleared. It then restores the old
     * minimums, raising negative ones to 0, and lays out the stored root with the given pass. The
     * root comes from the slot, not from the argument.
     */
    public final void solveLayout(layout.WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }

        layout.WidgetContainer root = (layout.WidgetContainer) this.outputBuffers;
        root.layoutPass = pass;
        root.performLayout();
    }

    public final void updateMatchConstraintWidgets(layout.WidgetContainer container) {
        ArrayList arrayList = (ArrayList) this.codec;
        // The list is cleared first, so it holds only this container's children that have behavior
        // value 3 on either axis.
        arrayList.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            layout.Widget widget = (layout.Widget) container.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            int horizontal = behaviors[0];
            if (horizontal == 3 || behaviors[1] == 3) {
                arrayList.add(widget);
            }
        }
        // The dependency graph is marked dirty so it is rebuilt before its next use.
        container.dependencyGraph.dirty = true;
    }

    /**
     * Loads the shared MeasureData with the widget's behaviors, size and strategy, and lets the
     * measurer fill in the results. It copies the measured size and baseline back onto the widget
     * and returns whether the measurer asked for a solver pass. The strategy is reset to 0
     * afterwards.
     */
    public final boolean measure(int strategy, core.WidgetMeasurer measurer, layout.Widget widget) {
        int[] behaviors = widget.dimensionBehaviors;
        app.parcelable.MeasureData data = (app.parcelable.MeasureData) this.inputBuffers;
        data.horizontalBehavior = behaviors[0];
        data.verticalBehavior = behaviors[1];
        data.horizontalDimension = widget.getWidth();
        data.verticalDimension = widget.getHeight();
        data.needsSolverPass = false;
        data.strategy = strategy;
        boolean horizontalMatch = data.horizontalBehavior == 3;
        boolean verticalMatch = data.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] defaults = widget.matchConstraintDefaults;
        // A behavior of 3 on an axis becomes 1 when the widget has a positive ratio and that
        // axis's default is 4. For example, horizontal 3 with ratio 1.5 and defaults[0] of 4 is
        // sent as 1.
        if (horizontalRatio && defaults[0] == 4) {
            data.horizontalBehavior = 1;
        }
        if (verticalRatio && defaults[1] == 4) {
            data.verticalBehavior = 1;
        }

        measurer.measure(widget, data);
        widget.setWidth(data.measuredWidth);
        widget.setHeight(data.measuredHeight);
        widget.hasBaseline = data.measuredHasBaseline;
        widget.setBaselineDistance(data.measuredBaseline);
        data.strategy = 0;
        return data.needsSolverPass;
    }
}
