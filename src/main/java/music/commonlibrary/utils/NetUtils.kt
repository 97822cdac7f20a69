/*
 * Checks network state through ConnectivityManager's NetworkInfo calls. One check asks whether any
 * known network is connected, and the other asks whether the active network is Wi-Fi and
 * available.
 */
package music.commonlibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetUtils {
    companion object {
        @SuppressLint("MissingPermission")
        fun isNetworkAvailable(activity: Context): Boolean {
            // This goes through the application context, while isWifiConnected calls
            // getSystemService on the context it is given.
            val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.allNetworkInfo
            if (networkInfo != null && networkInfo.isNotEmpty()) {
                for (i in networkInfo) {
                    // The loop returns true on the first CONNECTED entry. A null or empty array,
                    // or no connected entry, falls through to false.
                    if (i.state != NetworkInfo.State.CONNECTED) continue
                    return true
                }
            }
            return false
        }

        @SuppressLint("MissingPermission")
        fun isWifiConnected(context: Context): Boolean{
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null active network gives false. For Wi-Fi, isAvailable decides the result, not
            // whether the network is connected.
            return if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI){
                networkInfo.isAvailable
            }else{
                false
            }
        }
    }
}
