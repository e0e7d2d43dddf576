package net;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client. Requests give whole URLs, so a base that is only a host name, such
 * as "abc", is taken as http://abc/.
 */
public final class ApiClientBuilder {

    private ApiClientBuilder() {
    }

    public static Retrofit baseUrl(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            url = HttpUrl.get("http://" + baseUrl + "/");
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
