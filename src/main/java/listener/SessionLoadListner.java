/*
 * onSessionLoaded is the single callback and receives the Session that was created.
 */
package listener;

import com.dornelix.spartly.pojo.Session;

/**
 * Login step: a v3 session was created from the approved request token (SessionFetcher).
 */
public interface SessionLoadListner {
    void onSessionLoaded(Session session);
}
