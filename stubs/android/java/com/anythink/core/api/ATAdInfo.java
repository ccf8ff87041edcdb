// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.core.api;

/** Information on a shown ad; never created, as the stand-in shows none. */
public class ATAdInfo {
}
