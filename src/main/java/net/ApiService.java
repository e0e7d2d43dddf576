package net;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Requests whose whole URL the caller gives.
 */
public interface ApiService {

    @GET
    Observable<Response<ResponseBody>> getJson(@Url String url);
}
