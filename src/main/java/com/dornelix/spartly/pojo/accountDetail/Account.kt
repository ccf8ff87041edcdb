/*
 * Gson reads the account reply into nested nullable values, so each step down to
 * avatar.gravatar.hash may be null. Every level is Serializable, so the whole tree serializes
 * together.
 */
package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The signed-in v3 account. avatar.gravatar.hash names the Gravatar picture.
 */
data class Account(
    @SerializedName("name")
    val name: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("avatar")
    val avatar: Avatar?
) : Serializable {
    data class Avatar(
        @SerializedName("gravatar")
        val gravatar: Gravatar?
    ) : Serializable

    data class Gravatar(
        @SerializedName("hash")
        val hash: String?
    ) : Serializable
}
