/*
 * Gson fills this from the account-state reply. rated must be a JSON object here, so the false
 * form fails to parse, and any missing key leaves its field null.
 */
package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Account state of a rated title ("rated": {"value": 7}). value is read as text.
 */
data class AccountMovieDetailAlternative(
    @SerializedName("favorite")
    val favorite: Boolean?,
    @SerializedName("watchlist")
    val watchlist: Boolean?,
    @SerializedName("rated")
    val rated: Rated?
) : Serializable {
    data class Rated(
        @SerializedName("value")
        val value: String?
    ) : Serializable
}
