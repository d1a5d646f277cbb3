/*
 * Turns a response body into the requested type by reading it as text, checking the envelope's
 * Code, and parsing only the "Data" member into that type. An empty body, a non-zero code, a
 * missing Data member or an empty paged list each end in ApiException2, and text that is not a
 * JSON object becomes code 1001. The body is closed on every path.
 */
package com.prinolor.newsreader.converter.json;

import android.text.TextUtils;

import com.prinolor.newsreader.converter2.BaseResponse;
import com.prinolor.newsreader.data.exception.ApiException2;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public JsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory, so the same text can be parsed twice below:
        // once by org.json and once by Gson.
        String response = value.string();
        try {
            if (TextUtils.isEmpty(response)) {
                throw new ApiException2(2000, "no data");
            }
            Logger.json(response);

            JSONObject jObj = new JSONObject(response);
            //此处需要单独解析
            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);

            // A non-zero Code is passed on with the server's own code and message, so 0 is the
            // only value that continues.
            if (baseResponse.getCode() != 0) {
                throw new ApiException2(baseResponse.getCode(), baseResponse.getResultMsg());
            }
            if (jObj.has("Data")) {
                JSONObject dataObj = jObj.optJSONObject("Data");
                // Only paged results are checked for emptiness. {"Data":{"PageNum":2,"List":[]}}
                // throws "no data", while the same list with PageNum 0 is returned as an empty
                // result. A missing List, or a Data that is an array, skips the check.
                if (dataObj != null && dataObj.optInt("PageNum") > 0) {
                    JSONArray listObj = dataObj.optJSONArray("List");
                    if (listObj != null && listObj.length() <= 0) {
                        throw new ApiException2(2000, "no data");
                    }
                    return gson.fromJson(jObj.getString("Data"), type);
                } else {
                    return gson.fromJson(jObj.getString("Data"), type);
                }
            } else {
                // Without Data, a caller asking for BaseResponse itself still gets the Code and
                // ResultMsg envelope, and every other type fails with "no data".
                if(type.equals(BaseResponse.class)){
                    return gson.fromJson(response,type);
                }
                throw new ApiException2(2000, "no data");
            }

        } catch (JSONException e) {
            throw new ApiException2(1001, "invalid json");
        } finally {
            // Runs after returns and throws alike, so the body is released even when an
            // ApiException2 escapes.
            value.close();
        }
    }
}
