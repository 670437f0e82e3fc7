package io.norvaza.testing

import com.google.gson.JsonParser
import io.norvaza.standin.WebServiceStandIn
import java.net.HttpURLConnection
import java.net.URL

/** The signed media link the service plays the movie from, for the demo account. */
fun secureLink(standIn: WebServiceStandIn, id: String): String {
    val api = "${standIn.baseUrl()}/tv.norvaza.example/api"
    val login = (URL("$api/login").openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"username":"demo","password":"demo123"}""".toByteArray()) }
    }
    val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject
        .getAsJsonObject("data").get("token").asString
    val play = URL("$api/play/movie/$id").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
    return JsonParser.parseString(play.getInputStream().reader().readText()).asJsonObject
        .getAsJsonObject("data").get("secure_link").asString
}
