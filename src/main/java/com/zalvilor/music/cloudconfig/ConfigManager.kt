/*
 * Fetches cloud control data over the SSL Retrofit client, using the test endpoints when
 * CommonLog.DEG is set and the production ones otherwise. refreshConfig stores any returned
 * hiMusicConfig locally. requestUpdateConfig passes update info to a callback and caches it as
 * JSON in MusicPre. It falls back to that cached copy when the request fails or returns no body.
 * Both calls are asynchronous, so results arrive later through Retrofit callbacks.
 */
package com.zalvilor.music.cloudconfig

import android.content.Context

import com.google.gson.Gson
import com.zalvilor.music.application
import com.zalvilor.music.net.RetrofitManager
import com.zalvilor.music.utils.MusicPre

import music.commonlibrary.utils.CommonLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 拉取云控数据
 */
class ConfigManager {

    fun refreshConfig(context: Context, debug: Boolean) {
        val mContext = context.applicationContext
        val request = RetrofitManager.getTclSSlRetrofit().create(ConfigRequest::class.java)
        val call: Call<CloudConfig> = if (CommonLog.DEG) {
            request.testConfig
        } else {
            request.config
        }

        call.enqueue(object : Callback<CloudConfig> {
            override fun onResponse(call: Call<CloudConfig>, response: Response<CloudConfig>) {
                // If the body or hiMusicConfig is missing, nothing is saved and the stored config
                // stays as it was.
                response.body()?.hiMusicConfig?.saveToLocal(mContext)
            }

            override fun onFailure(call: Call<CloudConfig>, t: Throwable) {
                CommonLog.e("request ad config failed : " + t.message)
            }
        })
    }

    fun requestUpdateConfig(handle: (UpdateInfo) -> Unit) {
        val request = RetrofitManager.getTclSSlRetrofit().create(UpdateRequest::class.java)
        var call: Call<UpdateConfig> = if (CommonLog.DEG) {
            request.getTestConfig()
        } else {
            request.getConfig()
        }

        call.enqueue(object : Callback<UpdateConfig> {
            override fun onResponse(call: Call<UpdateConfig>, response: Response<UpdateConfig>) {
                val configBean = response.body()
                // There are three outcomes: a body with update is cached and then delivered; no
                // body falls back to the cache; a body without update calls no handler.
                if (configBean != null && configBean.update != null) {
                    MusicPre.getIns(application).updateInfo = Gson().toJson(configBean.update)
                    handle(configBean.update)
                }else if (configBean == null){
                    handleLocalUpdateInfo(handle)
                }
            }

            override fun onFailure(call: Call<UpdateConfig>, t: Throwable) {
                CommonLog.e("request ad config failed : " + t.message)
                handleLocalUpdateInfo(handle)
            }
        })
    }

    /**
     * Replays the last cached update info. An empty stored string means nothing was cached, so the
     * handler is not called.
     */
    private fun handleLocalUpdateInfo(handle: (UpdateInfo) -> Unit) {
        val info = MusicPre.getIns(application).updateInfo
        if (info.isNotEmpty()) {
            handle(Gson().fromJson(info, UpdateInfo::class.java))
        }
    }
}
