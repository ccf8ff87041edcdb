/*
 * Gson reads "success", "request_token" and "account_id" into nullable fields, so callers need a
 * null check on each.
 */
package com.dornelix.spartly.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Token(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("request_token")
    val requestToken: String?,
    @SerializedName("account_id")
    val accountId: String?
):Serializable{}
