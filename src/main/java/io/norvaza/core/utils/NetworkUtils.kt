/*
 * Reports connectivity from the platform ConnectivityManager and judges whether the current public
 * network is problematic. The connectivity checks read the active network synchronously and turn a
 * failed lookup into a fixed answer. getProblematicNetwork downloads a JSON description of the
 * public IP on the IO dispatcher, parses it with Gson into NetworkInfo and hands it to
 * isProblematicNetwork.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.data.entity.NetworkInfo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtils {
    private const val IP_INFO_URL = "http://ip-api.com/json/"
    private const val ATT = "at&t"
    private const val UK_CODE = "GB"
    private const val US_CODE = "US"
    private val networkDispatcher = Dispatchers.IO

    /**
     * Any exception while reading the service counts as no error, so a failed lookup reports
     * false.
     */
    fun isNetworkError(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo == null
        } catch (ignore: Exception) {
            return false
        }
    }

    fun getConnectionType(context: Context): ConnectionType {
        // No active network, a failed lookup, or a network that is present but not connected all
        // end at DISCONNECTED; any connected type other than Wi-Fi or mobile gives UNKNOWN.
        getActiveNetworkInfo(context)?.let { activeNetwork ->
            if (activeNetwork.isConnected) {
                return when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
                    else -> ConnectionType.UNKNOWN
                }
            }
        }
        return ConnectionType.DISCONNECTED
    }

    /**
     * Unlike getConnectionType, a network that is still connecting counts as connected here.
     */
    fun isConnected(context: Context): Boolean =
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: android.net.NetworkInfo? = cm.activeNetworkInfo
            activeNetwork?.isConnectedOrConnecting ?: false
        } catch (ignore: Exception) {
            false
        }

    enum class ConnectionType {
        UNKNOWN,
        DISCONNECTED,
        WIFI,
        MOBILE,
    }

    /**
     * The download blocks, so it runs on the IO dispatcher; network and parse exceptions are not
     * caught and reach the caller.
     */
    suspend fun getProblematicNetwork(): Boolean = withContext(networkDispatcher) {
        val networkInfo: NetworkInfo? = getNetworkInfo()
        isProblematicNetwork(networkInfo)
    }

    // Country and ISP of the current public IP
    internal fun getNetworkInfo() =
        Gson().fromJson(getResponse(WebServiceSetting.url(IP_INFO_URL)), NetworkInfo::class.java)

    /**
     * GB gives true for any ISP; US gives true only when the ISP contains the carrier text in any
     * letter case; any other country or a null networkInfo gives false.
     */
    internal fun isProblematicNetwork(networkInfo: NetworkInfo?): Boolean {
        when (networkInfo?.countryCode) {
            UK_CODE -> return true
            US_CODE -> if (networkInfo?.isp?.contains(ATT, true).isTrue()) return true
        }
        return false
    }

    private fun getResponse(urlString: String): String {
        val url = URL(urlString)
        return BufferedReader(InputStreamReader(url.openStream())).use { it.readText() }
    }

    private fun getActiveNetworkInfo(context: Context): android.net.NetworkInfo? =
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
        } catch (ignore: Exception) {
            null
        }
}
