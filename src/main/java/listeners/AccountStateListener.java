/*
 * Single-method callback; implementers receive one AccountMovieDetail once the state has loaded.
 */
package listeners;

import com.dornelix.spartly.pojo.accountDetail.AccountMovieDetail;

/**
 * Account state of a title the user has not rated (AccountDetailLoader).
 */
public interface AccountStateListener {
    void onAccountStateLoaded(AccountMovieDetail accountMovieDetail);
}
