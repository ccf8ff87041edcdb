/*
 * Callback with two no-argument outcomes that the dialog helper reports back to its caller.
 */
package listeners;

/**
 * Answer of the stream-online dialog (DialogHelper.showStreamOnlineDialog): onAccepted after the
 * user confirmed the dialog, onProceed when no dialog was shown.
 */
public interface DialogActionListener {
    void onProceed();

    void onAccepted();
}
