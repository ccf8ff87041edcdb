package com.dornelix.spartly.pojo.list

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The lists of one account (v4). results may be null when the key is absent.
 */
data class CustomList(
    @SerializedName("results")
    val results: List<ResultItem>?
) : Serializable
