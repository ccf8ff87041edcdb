/*
 * Gson maps the JSON "exists" key to a nullable Boolean flag.
 */
package com.dornelix.spartly.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AdvertId (
    @SerializedName("exists")
    val exists: Boolean?
):Serializable {
}
