/*
 * Maps a JSON configuration payload onto nested Kotlin data classes through Gson. Each property is
 * bound to its key by @SerializedName, so a property name may differ from its key ("network" fills
 * networks). MetaData holds flags, texts and lists of the nested types, and Headers is shared by
 * StreamingListFormat and EmbededIntercept. Every type implements java.io.Serializable, so the
 * whole tree can be serialized as one object.
 */
package com.dornelix.spartly.pojo.moviedetail

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("available")
    val available: Boolean?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("message")
    val message: String?,

    @SerializedName("media_count")
    val mediaCount: Int?,

    @SerializedName("filtered_language")
    val filterLanguage: List<String?>?,
    @SerializedName("filtered_tmdb_movie_id")
    val filteredTmdbMovieId: List<String?>?,
    @SerializedName("filtered_tmdb_tv_id")
    val filteredTmdbTvId: List<String?>?,
    @SerializedName("ads_frequency_timer")
    val adsFrequencyTimer: Int?,
    @SerializedName("stream_online_after")
    val streamOnlineAfter: Long?,
    @SerializedName("stream_not_allow_mes")
    val streamNotAllowMes: String?,

    @SerializedName("maintenance")
    val maintenance: Boolean?,
    @SerializedName("maintenance_message")
    val maintenanceMessage: String?,

    @SerializedName("facebook_url")
    val facebookUrl: String?,
    @SerializedName("facebook_page_id")
    val facebookPageId: String?,
    @SerializedName("instagram_url")
    val instagramUrl: String?,
    @SerializedName("telegram_url")
    val telegramUrl: String?,

    @SerializedName("unlimited_img")
    val unlimitedImg: String?,
    @SerializedName("sharing_is_caring")
    val sharingIsCaring: SharingIsCaring?,
    @SerializedName("streaming_link_format")
    val streamingListFormats: List<StreamingListFormat>?,
    @SerializedName("version_check")
    val versionCheck: List<VersionCheck>?,
    @SerializedName("embeded_intercept")
    val embededIntercept: List<EmbededIntercept>?,
    @SerializedName("network")
    val networks: List<Network>?,
    @SerializedName("shouldOverrideUrlLoading")
    val shouldOverrideUrlLoading: List<String>?
) : java.io.Serializable {
    // Filled from the "sharing_is_caring" object.
    data class SharingIsCaring(
    @SerializedName("share_status")
    val shareStatus: Boolean?,
    @SerializedName("sharing_is_caring_after")
    val sharingIsCaringAfter: Int?,
    @SerializedName("share_video_url")
    val shareVidoUrl: String?,
    @SerializedName("setting_exo_url")
    val settingExoUrl: String?,
    @SerializedName("sharing_is_caring_mes")
    val sharingIsCaringMes: String?,
    ): java.io.Serializable
    // One entry of the "network" array.
    data class Network(
        @SerializedName("network_name")
        val networkName: String?,
        @SerializedName("network_id")
        val networkId: String?,
        @SerializedName("network_img")
        val networkImg: String?
    ): java.io.Serializable

    // headersList is an ArrayList, so Gson builds a mutable list here. It is null when "headers"
    // is missing.
    data class StreamingListFormat(
        @SerializedName("server")
        val server: String?,
        @SerializedName("pattern")
        val pattern: String?,
        @SerializedName("status")
        val status: Boolean?,
        @SerializedName("external_player")
        val externalPlayer: Boolean?,
        @SerializedName("dom_storage")
        val domStorage: Boolean?,
        @SerializedName("headers")
        val headersList: ArrayList<Headers>?
    ): java.io.Serializable

    // Must stay Serializable, because serializing a StreamingListFormat or EmbededIntercept writes
    // each Headers in its list, and a non-serializable element would throw
    // NotSerializableException.
    data class Headers(
        @SerializedName("key")
        val key: String?,
        @SerializedName("value")
        val value: String?,
    ): java.io.Serializable

    // Has the same server, pattern and headers fields as StreamingListFormat, with streamingType
    // in place of its boolean switches.
    data class EmbededIntercept(
        @SerializedName("server")
        val server: String?,
        @SerializedName("pattern")
        val pattern: String?,
        @SerializedName("streaming_type")
        val streamingType: String?,
        @SerializedName("headers")
        val headersList: ArrayList<Headers>?
    ): java.io.Serializable

    // version is an Int, so a fractional or out-of-range JSON value makes Gson throw while
    // parsing.
    data class VersionCheck(
        @SerializedName("version")
        val version: Int?,
        @SerializedName("force_update")
        val forceUpdate: Boolean?,
        @SerializedName("update_available")
        val updateAvailable: Boolean?,
        @SerializedName("movie_streaming")
        val movieStreaming: Boolean?,
        @SerializedName("series_streaming")
        val seriesStreaming: Boolean?,
        @SerializedName("notice")
        val notice: Boolean?,
        @SerializedName("notice_message")
        val noticeMessage: String?
    ): java.io.Serializable
}
