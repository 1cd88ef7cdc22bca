package app.api;

import app.loader.WallpaperJsonCodec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

// Builds the API client proxy for ThemeApi
public final class ApiClientFactory extends Lambda implements Function0 {

   public static final ApiClientFactory INSTANCE = new ApiClientFactory(0);


   /**
    * The content server the app talks to. A setting: runs and tests point it at a server on this machine.
    */
   public static String baseUrl = "https://api.example/";

   @Override
   public final Object invoke() {
      // WallpaperJsonCodec.moshi parses every model of the API (its polymorphic types included).
      return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(WallpaperJsonCodec.moshi))
            .build()
            .create(ThemeApi.class);
   }

   public ApiClientFactory(int i) {
      super(i);
   }
}
