package di;

import android.content.Context;

import api.UpmoodApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.td.upmood.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and holds the app's single HTTP client: OkHttp, Gson and the RxJava 2 call adapter on the
 * base URL from R.string.api_base_url. Every accessor hands out the same UpmoodApi instance.
 */
public class AppComponent {

    private static final long TIMEOUT_SECONDS = 30;

    private final UpmoodApi api;

    public AppComponent(Context context) {
        this(context.getString(R.string.api_base_url));
    }

    public AppComponent(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(UpmoodApi.class);
    }

    public UpmoodApi getApiService() {
        return api;
    }

    public UpmoodApi getApi() {
        return api;
    }

    public UpmoodApi apiService() {
        return api;
    }
}
