/*
 * Exposes the views of one native ad layout so that callers can bind headline, body, media, icon
 * and call-to-action content onto them.
 */
package app.ads.nativead;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public interface NativeAdViewHolder {
    NativeAdView getAdView();
    NativeAdView getView();
    TextView getHeadlineView();
    TextView getBodyView();
    MediaView getMediaView();
    ImageView getIconView();
    TextView getCallToActionView();
}
