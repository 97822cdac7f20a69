/*
 * Sets an OkHttp builder's TLS to use the platform's default trust managers.
 */
package music.commonlibrary.cloudconfig.ssl;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The trust of the app's HTTPS clients: the platform's own certificate authorities.
 */
public class CertDecoder {

    public static void setCertificate(Context context, OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's installed
            // certificate authorities.
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager, the type OkHttp's
            // sslSocketFactory needs beside the socket factory.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Setup failures surface as an unchecked IllegalStateException, so callers need no
            // checked handling.
            throw new IllegalStateException(e);
        }
    }
}
