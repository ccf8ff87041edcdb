/*
 * Single-method callback; the rating arrives as a String, not a number.
 */
package listeners;

import android.app.Dialog;

/**
 * Receives the rating chosen in the rating dialog, with the dialog to close.
 */
public interface RatingSubmitter {
    void onSubmit(String rating, Dialog dialog);
}
