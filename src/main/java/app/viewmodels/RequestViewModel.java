/*
 * Passes the given imdb value to SessionRepository.verifySession; it keeps no state and exposes no
 * result.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.api.SessionRepository;

public class RequestViewModel extends ViewModel {

    public void submitRequest(String imdb) {
        new SessionRepository().getInstance().verifySession(imdb);
    }
}
