/*
 * Retrofit interface with one multipart POST to the Upload path under the base URL. The watermark
 * flag is sent as its own part, and the map adds one part per entry, named by its key.
 */
package com.prinolor.newsreader.network;

import com.prinolor.newsreader.converter2.UrlBody;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {
    @POST("Upload")
    @Multipart
    Observable<UrlBody> upload(@Part("useWaterMark") boolean useWatermark,
                               @PartMap Map<String, RequestBody>
                                          paramMap);
}
