/*
 * onAccountLoaded hands over the Account, and any of its fields may be null.
 */
package listener;

import com.dornelix.spartly.pojo.accountDetail.Account;

/**
 * Login step: the account of the session was read (AccountLoader).
 */
public interface AccountLoadListner {
    void onAccountLoaded(Account account);
}
