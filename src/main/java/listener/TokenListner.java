/*
 * One implementer hears both steps, and each callback carries its value as a plain String.
 */
package listener;

/**
 * Login steps on TMDB v4: a request token to approve (ValidatedTokenFetcher), then the account id
 * it was approved for (AccountIdLoader).
 */
public interface TokenListner {
    void onRequestTokenReceived(String requestToken);

    void onAccountIdLoaded(String accountId);
}
