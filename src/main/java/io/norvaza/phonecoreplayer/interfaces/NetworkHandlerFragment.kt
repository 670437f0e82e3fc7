/*
 * Three no-argument callbacks for Wi-Fi, mobile-data and lost-connection events.
 */
package io.norvaza.phonecoreplayer.interfaces

interface NetworkHandlerFragment {

    fun getWifiConnection()

    fun getMobileDataConnection()

    fun loseConnection()
}
