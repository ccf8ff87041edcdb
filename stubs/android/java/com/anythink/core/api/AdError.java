// Stand-in for the AnyThink (TopOn) ad SDK, which is not served here: it loads no ads and reports
// "no fill" to the listener the app sets, so the app goes on without ads. Only the members the app calls.
package com.anythink.core.api;

/** Why an ad did not load; the stand-in only ever reports "no fill". */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError("no_fill", "No fill: the ad stand-in loads no ads");
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] desc:[ " + desc + " ]";
    }
}
