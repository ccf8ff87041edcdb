/*
 * Gson reads "success" and "session_id"; a missing key leaves that field null.
 */
package com.dornelix.spartly.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Session (
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("session_id")
    val sessionId: String?
):Serializable{}
