/*
 * Static wrappers around individual platform calls: method-handle lookup, BitmapFactory.Options
 * fields, audio focus requests, and receiver registration for the input method service.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.api.ThemeApi;
import app.receiver.ImeReceiver;

import com.android.inputmethod.latin.DictionaryPackInstallBroadcastReceiver;
import com.android.inputmethod.latin.LatinIME;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class PlatformApi {
    public static MethodHandle findSuperMethodHandle(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // unreflectSpecial builds a handle that calls the method without virtual dispatch, as from
        // ThemeApi. The lookup must have private access to ThemeApi, or IllegalAccessException is
        // thrown.
        return lookup.unreflectSpecial(method, ThemeApi.class);
    }

    public static void noOp() {
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // outColorSpace and outConfig are fields the decoder fills in, so clearing them keeps a
        // reused Options object from carrying values over from an earlier decode.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null inPreferredColorSpace leaves the choice of color space to the decoder.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * AudioFocusRequest.Builder takes one of the AudioManager focus gain constants.
     */
    public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilderFrom(AudioFocusRequest audioFocusRequest) {
        // Starts a builder from an existing request's settings.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void registerHideInputReceiver(LatinIME latinIME, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED. Senders must hold the named permission, and the
        // null scheduler delivers broadcasts on the main thread.
        latinIME.registerReceiver(broadcastReceiver, intentFilter, "com.syrovio.cool.keyboards.wallpapers.themes.HIDE_SOFT_INPUT", null, 2);
    }

    public static void registerUnexportedReceiver(LatinIME latinIME, ImeReceiver receiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only broadcasts from the app's own uid reach
        // this receiver.
        latinIME.registerReceiver(receiver, intentFilter, 4);
    }

    public static void registerDictionaryPackReceiver(LatinIME latinIME, DictionaryPackInstallBroadcastReceiver dictionaryPackInstallBroadcastReceiver, IntentFilter intentFilter) {
        latinIME.registerReceiver(dictionaryPackInstallBroadcastReceiver, intentFilter, 4);
    }
}
