package app.ads.nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface NativeAdViewFactory {
  // Static instance is defined directly in the interface
  NativeAdKeys keys = NativeAdKeys.INSTANCE;
  
  // Method to create a NativeAdViewHolder
  NativeAdViewHolder createNativeAdView(ViewGroup parent);
  
  // Method to get the scale type
  ImageView.ScaleType getScaleType();
}
