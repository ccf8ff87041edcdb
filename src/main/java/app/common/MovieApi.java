/*
 * Retrofit service interface that declares the app's HTTP endpoints: listings, search and detail
 * lookups, people, subtitles, streaming entries, advertisement ids, account lists and states,
 * favorites, watchlist, ratings and authentication tokens. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it; the response body is then converted
 * into the declared type. Relative paths resolve against the base URL of the Retrofit instance
 * that creates the service, so a group aimed at another service needs an instance built with that
 * base URL. Path values are matched to braces by name, not by argument position, and null query
 * values are left out of the URL.
 */
package app.common;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.dornelix.spartly.pojo.AdvertId;
import com.dornelix.spartly.pojo.MovieItem;
import com.dornelix.spartly.pojo.Session;
import com.dornelix.spartly.pojo.Token;
import com.dornelix.spartly.pojo.accountDetail.Account;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetail;
import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetailAlternative;
import com.dornelix.spartly.pojo.accountDetail.FavouriteDeleteRequest;
import com.dornelix.spartly.pojo.accountDetail.UserPostResponse;
import com.dornelix.spartly.pojo.accountDetail.UserRating;
import com.dornelix.spartly.pojo.accountDetail.WatchlistDeleteRequest;
import com.dornelix.spartly.pojo.image.Image;
import com.dornelix.spartly.pojo.list.CustomList;
import com.dornelix.spartly.pojo.list.ListMovie;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.collection.Collection;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.ExternalIds;
import com.dornelix.spartly.pojo.popularPeople.PopularPeopleResults;
import com.dornelix.spartly.pojo.popularPeople.info.ProfileDetail;
import com.dornelix.spartly.pojo.popularPeople.info.ProfileImage;
import com.dornelix.spartly.pojo.popularPeople.movies.CastMovies;
import com.dornelix.spartly.pojo.streaming.LocalStream;
import com.dornelix.spartly.pojo.streaming.OpenSubtitle;
import com.dornelix.spartly.pojo.streaming.StreamingPostResponse;
import com.dornelix.spartly.pojo.tvdetail.Season;

import java.util.List;

public interface MovieApi {

    /**
     * Builds {category}/{subCategory}: for example, "movie" and "popular" with page 2 give
     * movie/popular?api_key=…&page=2, and a null region is left out.
     */
    @RateLimit
    @GET("{category}/{subCategory}")
    Call<MovieItem> getMovieCategory(@Path("category") String category, @Path("subCategory") String subCategory, @Query("api_key") String apiKey, @Query("page") Integer page, @Query("region") String region);

    /**
     * The template puts subCategory first, so subCategory "trending", category "movie" and
     * timeWindow "week" produce trending/movie/week, even though category is the first argument.
     */
    @GET("{subCategory}/{category}/{time_window}")
    @RateLimit
    Call<MovieItem> getMoviesByTimeWindow(@Path("category") String category, @Path("subCategory") String subCategory, @Path("time_window") String timeWindow, @Query("api_key") String apiKey, @Query("page") Integer page, @Query("region") String region);

    /**
     * category picks the segment after search/; Retrofit percent-encodes query, so spaces and
     * symbols typed by the user are escaped.
     */
    @GET("search/{category}")
    @RateLimit
    Call<MovieItem> searchMovies(@Path("category") String category, @Query("api_key") String apiKey, @Query("page") Integer page, @Query("query") String query);

    /**
     * appendToResponse is marked encoded, so it is inserted without further percent-encoding and
     * the caller must supply any escaping the value needs.
     */
    @GET("{mediaType}/{movieId}")
    @RateLimit
    Call<Movie> getMovieDetails(@Path("mediaType") String mediaType, @Path("movieId") String movieId, @Query("api_key") String apiKey, @Query(value = "append_to_response", encoded = true) String appendToResponse);

    /**
     * mediaType fills the first segment, so one method serves every media type whose path takes
     * this shape.
     */
    @GET("{mediaType}/{movieId}/images")
    @RateLimit
    Call<Image> getMovieImages(@Path("mediaType") String mediaType, @Path("movieId") String movieId, @Query("api_key") String apiKey);

    /**
     * The season number travels as a String path segment: seasonNo "2" gives
     * tv/{seriesId}/season/2.
     */
    @GET("tv/{seriesId}/season/{seasonNo}")
    @RateLimit
    Call<Season> getSeason(@Path("seriesId") String seriesId, @Path("seasonNo") String seasonNo, @Query("api_key") String apiKey);

    @GET("collection/{collectionId}")
    @RateLimit
    Call<Collection> getCollection(@Path("collectionId") String collectionId, @Query("api_key") String apiKey);

    /**
     * The first segment is a parameter as well, so "discover" and "tv" give discover/tv; genre
     * goes into with_genres and is dropped when null.
     */
    @GET("{discover}/{mediaType}")
    @RateLimit
    Call<MovieItem> discoverMovies(@Path("discover") String discover, @Path("mediaType") String mediaType, @Query("with_genres") String genre, @Query("api_key") String apiKey, @Query("page") Integer page);

    ////////////////////////////  streaming   /////////////////////////
    @GET("{mediaType}/{idType}/{id}")
    @RateLimit
    Call<LocalStream> getStreamingItem(@Path("mediaType") String mediaType, @Path("idType") String idType, @Path("id") String id);

    /**
     * Unlike getStreamingItem, the id here is a query parameter, and season and episode are left
     * out when null, so one method covers both a whole title and a single episode.
     */
    @GET("{mediaType}/{idType}")
    @RateLimit
    Call<LocalStream> getStreamingLocal(@Path("mediaType") String mediaType, @Path("idType") String idType, @Query("id") String id, @Query("season") String seasonNo,@Query("episode") String episodeNo);

////////////////////////////  metadata   /////////////////////////
@RateLimit
@GET
@Headers("Cache-control: no-cache")
Call<MetaData> fetchMetaData(@Url String url);

////////////////////////////  ads  ///////////////////////////////

    @FormUrlEncoded
    @POST("rpc/check_advertisement")
    Call<AdvertId> checkAdvertisement(@Header("Authorization") String auth, @Header("apikey") String token,@Field("app_advert_id") String advert);

    /**
     * Form-encoded like checkAdvertisement, but the field is advert_id rather than app_advert_id;
     * the body comes back as an untyped Object built by the converter.
     */
    @FormUrlEncoded
    @POST("AdvertisementId")
    Call<Object> registerAdvertisement(@Header("Authorization") String auth, @Header("apikey") String token,@Field("advert_id") String advert);

    ////////////////////////////  person   /////////////////////////
    @GET("person/popular")
    @RateLimit
    Call<PopularPeopleResults> getPopularPeople(@Query("api_key") String apiKey, @Query("page") Integer page);

    /**
     * Same paging as getPopularPeople with query added; a null page or query is dropped from the
     * URL.
     */
    @GET("search/person")
    @RateLimit
    Call<PopularPeopleResults> searchPeople(@Query("api_key") String apiKey, @Query("page") Integer page, @Query("query") String query);

    /**
     * The profile id goes into the path as text; the three calls that follow add images,
     * external_ids or a caller-chosen segment after it.
     */
    @GET("person/{profileId}")
    @RateLimit
    Call<ProfileDetail> getPersonProfile(@Path("profileId") String profileId, @Query("api_key") String apiKey);
    @GET("person/{profileId}/images")
    @RateLimit
    Call<ProfileImage> getPersonImages(@Path("profileId") String profileId, @Query("api_key") String apiKey);
    @GET("person/{profileId}/external_ids")
    @RateLimit
    Call<ExternalIds> getPersonExternalIds(@Path("profileId") String profileId, @Query("api_key") String apiKey);
    /**
     * The final segment comes from mediaType, so the caller's string decides which list of the
     * person's works is fetched and parsed as CastMovies.
     */
    @GET("person/{profileId}/{mediaType}")
    @RateLimit
    Call<CastMovies> getPersonMovies(@Path("profileId") String profileId, @Path("mediaType") String mediaType, @Query("api_key") String apiKey);


    ////////////////////    subtitles     ////////////////////////
    @GET("search/imdbid-{imdbId}/sublanguageid-{languageId}")
    @Headers("X-User-Agent: movie app")
    @RateLimit
    Call<List<OpenSubtitle>> searchSubtitles(@Path("imdbId") String imdbId, @Path("languageId")String language);
    /**
     * The arguments run imdbId, language, season, episode, while the URL reads
     * episode-…/imdbid-…/season-…/sublanguageid-…; Retrofit matches them by name, so only callers
     * need the argument order. Each value is glued to its prefix inside one segment, so an imdbId
     * "123" gives imdbid-123.
     */
    @GET("search/episode-{episodeNo}/imdbid-{imdbId}/season-{seasonNo}/sublanguageid-{languageId}")
    @Headers("X-User-Agent: movie app")
    @RateLimit
    Call<List<OpenSubtitle>> searchEpisodeSubtitles(@Path("imdbId") String imdbId, @Path("languageId")String language,@Path("seasonNo")String season,@Path("episodeNo")String episode);


    /**
     * The leading slash makes the path absolute, so it resolves to the root of the base URL's host
     * and drops any path in the base URL; the id travels as query parameter i.
     */
    @GET("/")
    @RateLimit
    Call<OMDB> getOmdbMovie(@Query("i") String imdbId, @Query("apikey") String apiKey);

////////////////////////////  streaming status updates   /////////////////////////
    @FormUrlEncoded
    @POST("{mediaType}/{mediaId}/update/status")
    Call<StreamingPostResponse> updateStreamingStatus(@Path("mediaType") String mediaType, @Path("mediaId") String mediaId, @Field("status") String status);

    /////////////////////////   top list  /////////////////////////////
    @GET("list/{listId}")
    @RateLimit
    public Call<ListMovie> getList(@Header("Authorization") String token, @Path("listId") String listId, @Query("api_key") String apiKey, @Query("page") Integer page);

    //////////////////////////// user stuff //////////////////////////
    @GET("account")
    @RateLimit
    public Call<Account> getAccount(@Query("api_key") String apiKey, @Query("session_id") String sessionId);

    /**
     * Here page is a String, unlike the Integer pages elsewhere, and null omits it.
     */
    @RateLimit
    @GET("account/{accountId}/lists")
    public Call<CustomList> getAccountLists(@Header("Authorization") String token, @Path("accountId") String accountId, @Query("page") String page);

    /**
     * The path is account/{account}/{category}/{type}, but the method takes type before category.
     */
    @RateLimit
    @GET("account/{account}/{category}/{type}")
    public Call<MovieItem> getAccountMovies(@Header("Authorization") String authHeader, @Path("account") String accountId, @Path("type") String type, @Path("category") String category, @Query("api_key") String apiKey, @Query("page") Integer page, @Query("session_id") String sessionId, @Query("sort_by") String sortBy);

    /**
     * Unlike getAccountMovies, the template here is account/{account}/{type}/{category}, so type
     * comes first, and no Authorization header is sent.
     */
    @RateLimit
    @GET("account/{account}/{type}/{category}")
    public Call<MovieItem> getAccountCategoryMovies(@Path("account") String accountId, @Path("type") String type, @Path("category") String category, @Query("api_key") String apiKey, @Query("page") Integer page, @Query("session_id") String sessionId, @Query("sort_by") String sortBy);

    /**
     * media_type, media_id and favorite go as form fields; the Boolean is written as "true" or
     * "false", and a null field is left out.
     */
    @FormUrlEncoded
    @POST("account/{account}/{type}")
    public Call<UserPostResponse> setFavorite(@Path("account") String accountId, @Path("type") String type, @Query("api_key") String apiKey, @Query("session_id") String sessionId, @Field("media_type") String mediaType, @Field("media_id") String mediaId, @Field("favorite") Boolean favorite);

    @POST("account/{account}/{type}")
    public Call<UserPostResponse> removeFavourite(@Path("account") String accountId, @Path("type") String type, @Query("api_key") String apiKey, @Query("session_id") String sessionId, @Body FavouriteDeleteRequest favouriteRequest);

    /**
     * value is sent as a String form field, for example "8.5", so the caller formats the rating
     * itself.
     */
    @FormUrlEncoded
    @POST("{type}/{movieId}/rating")
    public Call<UserRating> rateMovie(@Path("type") String type, @Path("movieId") String movieId, @Query("api_key") String apiKey, @Query("session_id") String sessionId, @Field("value") String value);

    /**
     * Mirrors setFavorite, but the Boolean goes into the form field watchlist.
     */
    @FormUrlEncoded
    @POST("account/{account}/{type}")
    public Call<UserPostResponse> updateWatchlist(@Path("account") String accountId, @Path("type") String type, @Query("api_key") String apiKey, @Query("session_id") String sessionId, @Field("media_type") String mediaType, @Field("media_id") String mediaId, @Field("watchlist") Boolean watchlist);

    /**
     * The body-based counterpart of updateWatchlist, serializing a WatchlistDeleteRequest in the
     * same way removeFavourite does.
     */
    @POST("account/{account}/{type}")
    public Call<UserPostResponse> removeFromWatchlist(@Path("account") String accountId, @Path("type") String type, @Query("api_key") String apiKey, @Query("session_id") String sessionId, @Body WatchlistDeleteRequest watchlistDeleteRequest);

    //////////////////////////////// authentication  //////////////////////////
    @FormUrlEncoded
    @POST("auth/access_token")
    public Call<Token> requestAccessToken(@Header("Authorization") String authenticationToken, @Field("request_token") String requestToken);

    /**
     * A POST that carries only the Authorization header, with no form fields or body parameter.
     */
    @POST("auth/request_token")
    public Call<Token> requestAuthToken(@Header("Authorization") String authenticationToken);

    /**
     * The same endpoint is declared again below as getAccountMovieStatesAlternative; the two
     * differ only in the type the response is parsed into.
     */
    @RateLimit
    @GET("{mediaType}/{movieId}/account_states")
    public Call<AccountMovieDetail> getAccountMovieStates(@Path("mediaType") String mediaType, @Path("movieId") String movieId, @Query("api_key") String apiKey, @Query("session_id") String sessionId);

    ////////////////////////////// misc ///////////////////////////////////
    @RateLimit
    @GET("{mediaType}/{movieId}/account_states")
    public Call<AccountMovieDetailAlternative> getAccountMovieStatesAlternative(@Path("mediaType") String mediaType, @Path("movieId") String movieId, @Query("api_key") String apiKey, @Query("session_id") String sessionId);


    /**
     * A GET that passes the request token as a query parameter, whereas requestAccessToken posts
     * it as a form field together with an Authorization header.
     */
    @RateLimit
    @GET("authentication/session/new")
    public Call<Session> createSession(@Query("api_key") String apiKey, @Query("request_token") String token);

    /**
     * Needs only the api_key query parameter, while requestAuthToken gets a Token through a POST
     * with an Authorization header.
     */
    @RateLimit
    @GET("authentication/token/new")
    public Call<Token> createRequestToken(@Query("api_key") String apiKey);
}
