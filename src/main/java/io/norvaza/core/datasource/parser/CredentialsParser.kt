package io.norvaza.core.datasource.parser

/**
 * Parser which parses a credentials url and returns the service, login and password.
 */
object CredentialsParser {

    /**
     * Both prefixes are checked because "https:" does not start with "http:".
     */
    private const val URL_SAVE_PREFIX = "https:"
    private const val URL_PREFIX = "http:"

    /**
     * Indexes into the path after the host split, e.g. "host/a/b/user/pass" gives service "host",
     * login "user" (3) and password "pass" (4).
     */
    private const val SERVICE_POSITION = 0
    private const val REDIRECT_POSITION = 1
    private const val LOGIN_POSITION = 3
    private const val PASSWORD_POSITION = 4
    /**
     * With the redirect flag the path is one segment shorter: "host/re/user/pass" gives login 2
     * and password 3.
     */
    private const val REDIRECT_LOGIN_POSITION = 2
    private const val REDIRECT_PASSWORD_POSITION = 3

    private const val SPLIT_SEPARATOR = "/"

    private const val AT_SYMBOL = "@"
    private const val AT_CODE = "%40"

    private const val REDIRECT_FLAG = "re"

    /**
     * Adds the url prefix(https) to the url if neither http nor https is present.
     */
    private fun addUrlPrefix(string: String): String = when {
        string.startsWith(prefix = URL_PREFIX, ignoreCase = true)
                || string.startsWith(prefix = URL_SAVE_PREFIX, ignoreCase = true) -> string
        else -> "$URL_SAVE_PREFIX//$string"
    }

    /**
     * Parses the string, and returns the needed field by an index.
     */
    private fun parseString(string: String, position: Int): String? {
        val prefixUrl = addUrlPrefix(string = string)
        return prefixUrl.split("//").getOrNull(index = 1)
            ?.split(SPLIT_SEPARATOR)?.getOrNull(index = position)
    }

    /**
     * Parses the service.
     */
    fun parseService(string: String) = parseString(string = string, position = SERVICE_POSITION)

    /**
     * Parses the login.
     */
    fun parseLogin(string: String) = parseString(
        string = string, position = when {
            // The login's encoded at sign (%40) is turned back into "@".
            isRedirect(string = string) -> REDIRECT_LOGIN_POSITION
            else -> LOGIN_POSITION
        }
    )?.replace(AT_CODE, AT_SYMBOL)

    /**
     * Parses the password.
     */
    fun parsePassword(string: String) = parseString(
        string = string, position = when {
            isRedirect(string = string) -> REDIRECT_PASSWORD_POSITION
            else -> PASSWORD_POSITION
        }
    )

    /**
     * Returns if there is a redirect.
     */
    fun isRedirect(string: String) = parseString(
        string = string,
        position = REDIRECT_POSITION
    ) == REDIRECT_FLAG
}
