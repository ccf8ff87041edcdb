/*
 * Holds one subtitle search result decoded by Gson from JSON, with the query parameters as a
 * nested object. Gson matches each capitalized JSON key to a property through its @SerializedName
 * annotation. The Kotlin property names can therefore change freely, but each annotation string
 * must stay spelled exactly as the JSON key or that value will not be read. Both classes implement
 * Serializable, so a whole result, nested object included, can be written and restored with Java
 * serialization.
 */
package com.dornelix.spartly.pojo.streaming

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only Score is typed as a Double and QueryCached as an Int. Every other value is kept as the raw
 * string, even numeric-looking ones such as MovieYear, SubSize, SubRating, SubDownloadsCnt and
 * MovieTimeMS, so callers must parse them before doing arithmetic or sorting numerically. As a
 * data class it gets equals, hashCode and copy over every constructor property, so two results
 * count as equal only when all fields, including the nested query parameters, match.
 */
data class OpenSubtitle(
    @SerializedName("Score") val score: Double,
    @SerializedName("QueryParameters") val queryparameters: QueryparametersEntity,
    @SerializedName("QueryNumber") val querynumber: String,
    @SerializedName("SubtitlesLink") val subtitleslink: String,
    @SerializedName("ZipDownloadLink") val zipdownloadlink: String,
    @SerializedName("SubDownloadLink") val subdownloadlink: String,
    @SerializedName("SubTSGroupHash") val subtsgrouphash: String,
    @SerializedName("QueryCached") val querycached: Int,
    @SerializedName("SubFromTrusted") val subfromtrusted: String,
    @SerializedName("SubForeignPartsOnly") val subforeignpartsonly: String,
    @SerializedName("SubAutoTranslation") val subautotranslation: String,
    @SerializedName("SubEncoding") val subencoding: String,
    @SerializedName("SeriesIMDBParent") val seriesimdbparent: String,
    @SerializedName("SubHD") val subhd: String,
    @SerializedName("MovieKind") val moviekind: String,
    @SerializedName("SeriesEpisode") val seriesepisode: String,
    @SerializedName("SeriesSeason") val seriesseason: String,
    @SerializedName("UserRank") val userrank: String,
    @SerializedName("SubHearingImpaired") val subhearingimpaired: String,
    @SerializedName("SubComments") val subcomments: String,
    @SerializedName("LanguageName") val languagename: String,
    @SerializedName("ISO639") val iso639: String,
    @SerializedName("SubTranslator") val subtranslator: String,
    @SerializedName("UserNickName") val usernickname: String,
    @SerializedName("SubFeatured") val subfeatured: String,
    @SerializedName("MovieImdbRating") val movieimdbrating: String,
    @SerializedName("MovieYear") val movieyear: String,
    @SerializedName("MovieName") val moviename: String,
    @SerializedName("IDMovieImdb") val idmovieimdb: String,
    @SerializedName("IDMovie") val idmovie: String,
    @SerializedName("MovieFPS") val moviefps: String,
    @SerializedName("MovieReleaseName") val moviereleasename: String,
    @SerializedName("SubDownloadsCnt") val subdownloadscnt: String,
    @SerializedName("SubSumVotes") val subsumvotes: String,
    @SerializedName("SubRating") val subrating: String,
    @SerializedName("SubBad") val subbad: String,
    @SerializedName("SubAddDate") val subadddate: String,
    @SerializedName("SubAuthorComment") val subauthorcomment: String,
    @SerializedName("SubSumCD") val subsumcd: String,
    @SerializedName("SubFormat") val subformat: String,
    @SerializedName("SubLanguageID") val sublanguageid: String,
    @SerializedName("UserID") val userid: String,
    @SerializedName("IDSubtitle") val idsubtitle: String,
    @SerializedName("InfoOther") val infoother: String,
    @SerializedName("InfoFormat") val infoformat: String,
    @SerializedName("InfoReleaseGroup") val inforeleasegroup: String,
    @SerializedName("SubTSGroup") val subtsgroup: String,
    @SerializedName("SubLastTS") val sublastts: String,
    @SerializedName("SubHash") val subhash: String,
    @SerializedName("SubSize") val subsize: String,
    @SerializedName("SubActualCD") val subactualcd: String,
    @SerializedName("SubFileName") val subfilename: String,
    @SerializedName("IDSubtitleFile") val idsubtitlefile: String,
    @SerializedName("MovieTimeMS") val movietimems: String,
    @SerializedName("MovieByteSize") val moviebytesize: String,
    @SerializedName("MovieHash") val moviehash: String,
    @SerializedName("IDSubMovieFile") val idsubmoviefile: String,
    @SerializedName("MatchedBy") val matchedby: String
    ) : Serializable {
    // Keeps the language id and IMDb id of the query that produced this result, read from the
    // lowercase sublanguageid and imdbid keys. It must implement Serializable itself, because Java
    // serialization of the outer OpenSubtitle also writes this field and throws
    // NotSerializableException for a field type that is not serializable.
    data class QueryparametersEntity (
        @SerializedName("sublanguageid") val sublanguageid: String,
        @SerializedName("imdbid") val imdbid: String
    ) : Serializable
}
