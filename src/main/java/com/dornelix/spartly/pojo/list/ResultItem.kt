/*
 * Describes one list entry as Gson reads it. @field:SerializedName places each key name on the
 * backing field that Gson inspects, and Serializable lets a whole entry pass through Java object
 * serialization.
 */
package com.dornelix.spartly.pojo.list

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike ListMovie, the flags featured, isPublic and adult are Int here and id is a String, so the
 * JSON must carry numbers at those flag keys. Every property stays null when its key is absent.
 */
data class ResultItem(

	@field:SerializedName("iso_639_1")
	val iso6391: String?,

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("featured")
	val featured: Int?,

	@field:SerializedName("description")
	val description: String?,

	@field:SerializedName("revenue")
	val revenue: String?,

	@field:SerializedName("public")
	val isPublic: Int?,

	@field:SerializedName("account_object_id")
	val accountObjectId: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("updated_at")
	val updatedAt: String?,

	@field:SerializedName("created_at")
	val createdAt: String?,

	@field:SerializedName("sort_by")
	val sortBy: Int?,

	@field:SerializedName("runtime")
	val runtime: String?,

	@field:SerializedName("average_rating")
	val averageRating: Double?,

	@field:SerializedName("iso_3166_1")
	val iso31661: String?,

	@field:SerializedName("adult")
	val adult: Int?,

	@field:SerializedName("number_of_items")
	val numberOfItems: String?,

	@field:SerializedName("backdrop_path")
	val backdropPath: String?
) : Serializable
