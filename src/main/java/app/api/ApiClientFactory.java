package app.api;

import B8.p;

import app.loader.WallpaperJsonCodec;

import bc.q_2;
import bc.r_2;
import bc.w_2;

import com.squareup.moshi.Moshi;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.io.H_2;
import app.io.M_2;
import app.io.l_2;
import app.io.u_2;

// Builds the API client proxy for ThemeApi
public final class ApiClientFactory extends Lambda implements Function0 {

   public static final ApiClientFactory INSTANCE = new ApiClientFactory(0);


   @Override
   public final Object invoke() {
      H_2 platform = H_2.c;
      ArrayList converterFactories = new ArrayList();
      ArrayList callAdapterFactories = new ArrayList();
      q_2 urlBuilder = new q_2();
      urlBuilder.b(null, "https://api.example");
      r_2 baseUrl = urlBuilder.a();
      List pathSegments = baseUrl.f;
      // Only a base URL whose last path segment is empty, meaning it ends in "/", passes; any
      // other URL throws the error at the end.
      String lastSegment = (String)pathSegments.get(pathSegments.size() - 1);
      if("".equals(lastSegment)) {
         Moshi moshi = WallpaperJsonCodec.moshi;
         // WallpaperJsonCodec.moshi must be set before invoke runs, otherwise building the client
         // fails with this message.
         if(moshi == null) {
            throw new NullPointerException("moshi == null");
         } else {
            converterFactories.add(MoshiConverterFactory.create(moshi));
            w_2 client = new w_2();
            Executor callbackExecutor = platform.a();
            // The list starts from a copy of the caller-supplied adapter factories, so those come
            // first and the platform defaults are appended after them.
            ArrayList adapterFactories = new ArrayList(callAdapterFactories);
            l_2 defaultAdapterFactory = new l_2(callbackExecutor);
            boolean java8Types = platform.a;
            int java8Count;
            if(java8Types) {
               java8Count = 1;
            } else {
               java8Count = 0;
            }

            List defaultAdapterFactories;
            if(java8Count != 0) {
               defaultAdapterFactories = Arrays.asList(new zc.d_2[]{zc.h.a, defaultAdapterFactory});
            } else {
               defaultAdapterFactories = Collections.singletonList(defaultAdapterFactory);
            }

            adapterFactories.addAll(defaultAdapterFactories);
            // This is only a capacity hint. With java8 types on and one converter factory it gives
            // 1 + 1 + 1 = 3: built-in, moshi, then u_2.a.
            int converterCount = java8Count + 1 + converterFactories.size();
            ArrayList converters = new ArrayList(converterCount);
            zc.b_2 builtInConverters = new zc.b_2();
            builtInConverters.a = true;
            // The built-in converters go first, then the moshi factory, then the platform
            // defaults, and this order is kept in the frozen list.
            converters.add(builtInConverters);
            converters.addAll(converterFactories);
            List defaultConverters;
            if(java8Count != 0) {
               defaultConverters = Collections.singletonList(u_2.a);
            } else {
               defaultConverters = Collections.emptyList();
            }

            converters.addAll(defaultConverters);
            // Both lists are frozen, so nothing can add a factory once the client is built.
            List converterList = Collections.unmodifiableList(converters);
            List adapterList = Collections.unmodifiableList(adapterFactories);
            p retrofit = new p();
            retrofit.e = new ConcurrentHashMap();
            retrofit.i = client;
            retrofit.v = baseUrl;
            retrofit.w = converterList;
            retrofit.x = adapterList;
            // d is false here, so the pass over declared methods below never runs from this
            // factory.
            retrofit.d = false;
            Class service = ThemeApi.class;
            if(!service.isInterface()) {
               throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
               // Walks ThemeApi and every interface it extends, breadth first. Any generic
               // interface throws, and the message names ThemeApi when the generic one is a
               // parent.
               ArrayDeque pending = new ArrayDeque(1);
               pending.add(service);

               while(!pending.isEmpty()) {
                  Class candidate = (Class)pending.removeFirst();
                  if(candidate.getTypeParameters().length != 0) {
                     StringBuilder message = new StringBuilder();
                     message.append("Type parameters are unsupported on ");
                     message.append(candidate.getName());
                     if(candidate != service) {
                        message.append(" which is an interface of ");
                        message.append(service.getName());
                     }

                     String text = message.toString();
                     throw new IllegalArgumentException(text);
                  }

                  Collections.addAll(pending, candidate.getInterfaces());
               }

               if(retrofit.d) {
                  H_2 currentPlatform = H_2.c;
                  Method[] methods = service.getDeclaredMethods();
                  int count = methods.length;

                  for(int index = 0; index < count; ++index) {
                     Method method = methods[index];
                     boolean defaultMethodsSupported = currentPlatform.a;
                     // Default methods are skipped only when the platform supports them, and
                     // static methods are always skipped.
                     if(!defaultMethodsSupported || !method.isDefault()) {
                        int modifiers = method.getModifiers();
                        if(!Modifier.isStatic(modifiers)) {
                           retrofit.d(method);
                        }
                     }
                  }
               }

               M_2 handler = new M_2(retrofit);
               Class[] interfaces = new Class[]{service};
               // The proxy implements only ThemeApi and sends every call to M_2. Each invoke
               // builds a new client, converters and proxy.
               return Proxy.newProxyInstance(service.getClassLoader(), interfaces, handler);
            }
         }
      } else {
         // Thrown for any base URL whose last path segment is not empty.
         StringBuilder message = new StringBuilder();
         message.append("baseUrl must end in /: ");
         message.append(baseUrl);
         String text = message.toString();
         throw new IllegalArgumentException(text);
      }
   }

   public ApiClientFactory(int i) {
      super(i);
   }
}
