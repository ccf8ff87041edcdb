package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * name may be null, so callers need their own fallback value.
 */
data class SpokenLanguage(
    @c_2("name")
    val name: String?
) : Serializable
