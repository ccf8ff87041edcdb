/*
 * Single-method callback; the implementer receives the alternative account-detail type, which
 * carries the rating.
 */
package listeners;

import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetailAlternative;

/**
 * Account state of a title the user has rated, with the rating (AccountDetailLoader).
 */
public interface RatedAccountStateListener {
    void onRatedAccountStateLoaded(AccountMovieDetailAlternative accountMovieDetailAlternative);
}
