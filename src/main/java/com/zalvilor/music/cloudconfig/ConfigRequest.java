/*
 * Retrofit interface with two POST calls, the regular and the test config endpoint, each parsed
 * into a CloudConfig.
 */
package com.zalvilor.music.cloudconfig;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ConfigRequest {

    @POST("20161215/config/config")
    Call<CloudConfig> getConfig();

    @POST("20161215/config/config/test")
    Call<CloudConfig> getTestConfig();

}
