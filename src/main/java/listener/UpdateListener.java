/*
 * onUpdated passes the UserPostResponse, with its status code and message, together with the
 * listType string.
 */
package listener;

import com.dornelix.spartly.pojo.accountDetail.UserPostResponse;

/**
 * Hears that a watchlist or favourite change went through (AccountListUpdater); listType tells
 * which list changed.
 */
public interface UpdateListener {
    void onUpdated(UserPostResponse response, String listType);
}
