/*
 * Holds a user account's details; only expirationTimestamp and retailWebsite are mutable, so they
 * can be filled in after construction.
 */
package io.norvaza.data.entity

/**
 * This class is used to store the information about the user account.
 */
data class User(
    val name: String,
    val accountName: String,
    val registrationDate: String,
    val expirationDate: String,
    val ip: String?,
    val country: String?,
    var expirationTimestamp: Long?,
    var retailWebsite: String?,
    val info: List<UserInfo> = emptyList(),
) {
    /**
     * Builds a user from the six core fields, leaving expirationTimestamp and retailWebsite null
     * and info empty.
     */
    constructor(
        name: String,
        accountName: String,
        registrationDate: String,
        expirationDate: String,
        ip: String?,
        country: String?,
    ) : this(name, accountName, registrationDate, expirationDate, ip, country, null, null, emptyList())
}
