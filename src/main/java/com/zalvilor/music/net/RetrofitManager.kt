/*
 * Builds Retrofit clients for the SoundCloud API and for two other base URLs. Every call makes a
 * fresh OkHttpClient and Retrofit, so nothing is cached. Each client passes its base URL through
 * StubServer.url, uses DecodeConverterFactory, and delivers callbacks on the main looper.
 * SoundCloud requests get a client_id query parameter, while the other clients first have their
 * builder set up by CertDecoder.
 */
package com.zalvilor.music.net

import android.os.Handler
import android.os.Looper
import com.zalvilor.music.MusicApplication
import com.zalvilor.music.application
import com.zalvilor.music.utils.MusicPre
import music.commonlibrary.cloudconfig.ssl.CertDecoder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import stubs.server.StubServer

class RetrofitManager {
    companion object{
        /**
         * This is the default base for the no-argument getTclSSlRetrofit. Retrofit rejects a base
         * URL that does not end in a slash, and each of these does.
         */
        private const val BASE_URL = "https://api.musichub.example/himusic/api/"
        private const val VIDEO_BASE_URL = "https://api.musichub.example/music/api/1.1/"
        private const val VIDEO_BASE_TEST_URL = "https://api.musichub.example/music/api/test/1.1/"
        private const val SOUND_CLOUD_BASE_URL = "https://api.soundcloud.com/"
        @JvmStatic
        fun getSoundCloudRetrofit(): Retrofit {
            val builder = OkHttpClient.Builder()
            // Appends the SoundCloud client id to every request
            builder.addInterceptor { chain ->
                val request = chain.request()
                // The key is read from MusicPre on each request, so a changed key applies without
                // rebuilding the client. addQueryParameter appends, so a URL that already carries
                // client_id gets a second one.
                val params = request.url().newBuilder()
                        .addQueryParameter("client_id", MusicPre.getIns(MusicApplication.context).soundCloudKey)
                        .build()
                chain.proceed(request.newBuilder().url(params).build())
            }
            return Retrofit.Builder()
                    .baseUrl(StubServer.url(SOUND_CLOUD_BASE_URL))
                    .addConverterFactory(DecodeConverterFactory.create())
                    // Answers on the main thread, as Retrofit does by itself on a phone
                    .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                    .client(builder.build()).build()
        }
        @JvmStatic fun getTclSSlRetrofit(): Retrofit {
            return getTclSSlRetrofit(BASE_URL)
        }
        @JvmStatic fun getTclSSlRetrofit(base:String):Retrofit{
            val builder = OkHttpClient.Builder()
            // CertDecoder changes the builder, so this call has to come before builder.build()
            // below.
            CertDecoder.setCertificate(application, builder)
            return Retrofit.Builder()
                    .baseUrl(StubServer.url(base))
                    .addConverterFactory(DecodeConverterFactory.create())
                    // Answers on the main thread, as Retrofit does by itself on a phone
                    .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
                    .client(builder.build()).build()
        }
        /**
         * This uses the same CertDecoder-configured path and differs only in its base URL.
         */
        @JvmStatic fun getVideoRetrofit():Retrofit{
            return getTclSSlRetrofit(VIDEO_BASE_URL)
        }
    }
}
