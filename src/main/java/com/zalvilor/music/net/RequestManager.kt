package com.zalvilor.music.net

import android.content.Context
import android.text.TextUtils
import com.zalvilor.music.utils.MusicPre
import com.zalvilor.music.utils.Utils
import music.commonlibrary.cloudDataSource.CloudChannel
import music.commonlibrary.cloudDataSource.CloudMusicObtain
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.io.IOException

/**
 * Blocking requests, for callers on a worker thread.
 */
object RequestManager {
    private interface ContentRequest {
        @POST("content/{country}/{language}")
        fun getChannels(@Path("country") country: String, @Path("language") language: String,
                        @Body tag: CloudMusicObtain.CloudMusicTag): Call<ResponseBody>
    }

    /**
     * The home channels, sorted, of the saved region (else the phone's country) in the phone's
     * language; null when the request fails.
     */
    @JvmStatic
    fun requestHomeData(context: Context): List<CloudChannel>? {
        val locale = Utils.getLocale(context)
        val region = MusicPre.getIns(context).curShort
        val country = if (TextUtils.isEmpty(region)) locale.country else region
        return try {
            RetrofitManager.getVideoRetrofit().create(ContentRequest::class.java)
                    .getChannels(country, locale.language + "_" + locale.country, CloudMusicObtain.CloudMusicTag(context))
                    .execute().body()?.string()?.let { Utils.parseChannels(it) }
        } catch (e: IOException) {
            null
        }
    }
}
