package app.network;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import app.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client for every API of the app; each API interface is created against its own base
 * URL, which first goes through AppConfig.serverUrl (the server setting).
 */
public final class RetrofitClient {

    private static volatile RetrofitClient instance;

    public final OkHttpClient okHttpClient;

    /**
     * One Retrofit per base URL after the server setting is applied.
     */
    private final ConcurrentHashMap<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * The service interface with its calls sent to baseUrl (as the server setting maps it).
     * Bodies are read and written with Gson; calls may also return RxJava3 types. The callbacks of
     * enqueued calls run on the main thread, as Retrofit does on Android.
     */
    public <T> T create(Class<T> service, String baseUrl) {
        String url = AppConfig.serverUrl(baseUrl);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }
}
