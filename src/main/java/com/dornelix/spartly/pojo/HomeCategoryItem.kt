/*
 * A plain holder of optional listing parameters; it is neither Serializable nor Gson-annotated.
 */
package com.dornelix.spartly.pojo

data class HomeCategoryItem(
    val title: String?,
    val category: String?,
    val subCategory: String?,
    val pageNumber: Int?,
    val windowTime: String?,
    val genre: String?
){}
