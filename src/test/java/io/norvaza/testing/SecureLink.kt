package io.norvaza.testing

import com.google.gson.JsonParser
import io.norvaza.standin.WebServiceStandIn
import java.net.HttpURLConnection
import java.net.URL

/** The signed media link the service plays the movie from, for the demo account. */
fun secureLink(standIn: WebServiceStandIn, id: String): String =
    JsonParser.parseString(standInGet(standIn, "play/movie/$id")).asJsonObject.getAsJsonObject("data").get("secure_link").asString

/** What the service answers the demo account's first profile for [path]. */
fun standInGet(standIn: WebServiceStandIn, path: String): String {
    val api = "${standIn.baseUrl()}/tv.norvaza.example/api"
    val login = (URL("$api/login").openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"username":"demo","password":"demo123"}""".toByteArray()) }
    }
    val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject
        .getAsJsonObject("data").get("token").asString
    val get = URL("$api/$path").openConnection().apply {
        setRequestProperty("Authorization", "Bearer $token")
        setRequestProperty("X-API-PROFILE", "1")
    }
    return get.getInputStream().reader().readText()
}
