/*
 * The single callback receives the parsed UserRating reply with its status code and message.
 */
package listener;

import com.dornelix.spartly.pojo.accountDetail.UserRating;

/**
 * Hears that a rating was posted (RatingPoster); called only for a successful reply.
 */
public interface RatingListener {
    void onRatingPosted(UserRating rating);
}
