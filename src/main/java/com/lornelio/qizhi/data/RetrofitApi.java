/*
 * Declares the Retrofit endpoints for the version check and the questionnaire upload, plus a
 * default method that unwraps the questionnaire response into its result data.
 */
package com.lornelio.qizhi.data;

import com.alibaba.fastjson.JSON;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.data.entity.HealthResponse;
import com.lornelio.qizhi.data.entity.HealthResponseData;
import com.lornelio.qizhi.data.entity.VersionEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitApi {

    /**
     * 检查新版本
     */
    @GET
    Observable<VersionEntity> getVersion(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 提交中医问卷，应答为 {status, msg, data}
     */
    @POST("http://api.example:6400/wear/tcmQuestionnaire")
    Observable<HealthResponse> postTcmQuestionnaire(@Header("token") String token, @Body HealthReportRequest request);

    /**
     * 提交中医问卷，status 为 "1" 时取出 data 中的结果
     */
    default Observable<HealthResponseData> postHealthInfo(String token, HealthReportRequest request) {
        // Any status other than "1", including null, throws, so the failure reaches the
        // subscriber's onError carrying the server's msg; on success the data field is parsed as
        // JSON into HealthResponseData.
        return postTcmQuestionnaire(token, request).map(response -> {
            if (!"1".equals(response.getStatus())) {
                throw new IllegalStateException(response.getMsg());
            }
            return JSON.parseObject(response.getData(), HealthResponseData.class);
        });
    }
}
