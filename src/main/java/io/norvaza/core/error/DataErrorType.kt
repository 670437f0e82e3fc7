package io.norvaza.core.error

/**
 * Sealed class with the type of Data errors. This class allow to generate a custom error message
 * depending of type of error.
 *
 * @property CertificateError Error related with a certificate from a given server.
 * @property UnknownError Indicates that error cause is unknown.
 * @property RegionError The region of the user is not available to consume data.
 * @property ApiError Unknown or uncontrolled error related with API.
 * @property AuthError This class organice different types of auth error, like credentials or
 * token based error.
 * @property ConnectionError Indicates that the app is facing some communication problem, probably
 * disconnect.
 * @property DatabaseError Indicates that something went wrong with the database.
 * @property HostError Indicates that something went wrong with the host server.
 * @property RemoteDomainError Indicates that something went wrong with the remote domain.
 */
sealed class DataErrorType {
    data class UnknownError(val throwable: Throwable? = null) : DataErrorType()
    object RegionError : DataErrorType()

    data class ApiError(
        val message: String? = null,
        val code: Int? = null
    ) : DataErrorType()

    /**
     * Sealed, so a when over AuthError must cover all three subclasses. The subclasses are plain
     * classes, so two instances compare equal only if they are the same object.
     */
    sealed class AuthError(
        val message: String? = null,
        val code: Int? = null,
        val retailWebsite: String? = null
    ) : DataErrorType() {
        class WrongCredentialsError(
            message: String? = null,
            code: Int? = null
        ) : AuthError(message, code)

        class ExpiredTokenError(
            message: String? = null,
            code: Int? = null
        ) : AuthError(message, code)

        /**
         * Only this subclass forwards retailWebsite; the other AuthError subclasses always leave
         * it null.
         */
        class ExpiredSubscriptionError(
            message: String? = null,
            code: Int? = null,
            retailWebsite: String? = null
        ) : AuthError(message, code, retailWebsite)
    }

    object UserWasLoggedError : DataErrorType()
    object ConnectionError : DataErrorType()
    data class DatabaseError(val throwable: Throwable? = null) : DataErrorType()
    object HostError : DataErrorType()
    object RemoteDomainError : DataErrorType()
    object TimeoutError : DataErrorType()
    object CertificateError : DataErrorType()
    /**
     * Unlike ApiError, a code is required here.
     */
    data class ServerError(
        val message: String?,
        val code: Int
    ) : DataErrorType()
}
