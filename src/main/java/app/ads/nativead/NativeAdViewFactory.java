package app.ads.nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface NativeAdViewFactory {
  
  // Method to create a NativeAdViewHolder
  NativeAdViewHolder createNativeAdView(ViewGroup parent);
  
  // Method to get the scale type
  ImageView.ScaleType getScaleType();
}
