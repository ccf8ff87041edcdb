package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Account state of a title that the user has not rated ("rated": false). A reply whose rated is an
 * object does not parse into this type; AccountMovieDetailAlternative reads that one.
 */
data class AccountMovieDetail(
    @SerializedName("favorite")
    val favorite: Boolean?,
    @SerializedName("watchlist")
    val watchlist: Boolean?,
    @SerializedName("rated")
    val rated: Boolean?
) : Serializable
