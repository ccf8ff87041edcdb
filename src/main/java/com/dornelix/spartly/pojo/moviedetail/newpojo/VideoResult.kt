package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * id, key and name are all nullable and must be checked separately.
 */
data class VideoResult(
    @c_2("id")
    val id: String?,
    @c_2("key")
    val key: String?,
    @c_2("name")
    val name: String?
) : Serializable
