package io.norvaza.core.di.module

/**
 * Where runs and tests send the apps' requests, read here alone. Unset (the default), every address
 * stays as the app names it. With the system property "norvaza.webservice" set to a base such as the
 * stand-in web service's (stubs/io/norvaza/standin), each request goes to <base>/<host>/<path>: the
 * host the app meant becomes the first path segment, e.g. https://login.example/api/code is sent to
 * <base>/login.example/api/code.
 */
object WebServiceSetting {
    const val PROPERTY = "norvaza.webservice"

    val base: String?
        get() = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    fun url(url: String): String = base?.let { "$it/" + url.substringAfter("://") } ?: url
}
