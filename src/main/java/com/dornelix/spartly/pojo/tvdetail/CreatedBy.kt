package com.dornelix.spartly.pojo.tvdetail

import g9.c_2

import java.io.Serializable

/**
 * Data class representing the creator of a TV show.
 * @param name Name of the creator.
 */
data class CreatedBy(
    @field:c_2("name") val name: String?
) : Serializable
