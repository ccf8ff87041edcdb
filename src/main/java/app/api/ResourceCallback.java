/*
 * Generic Retrofit callback that turns one reply into a Resource on a LiveData; the repositories
 * of this package use it. T is the reply type and R the LiveData's type. Subclasses may override
 * onBody to map between them and onHttpError to change the status reported. Every outcome sets
 * exactly one value.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.common.Resource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the outcome of one call on a LiveData, as the loaders of this package do: a 2xx reply with a
 * body goes through onBody (success by default), a timeout is SERVER_ERROR (tested first, because
 * SocketTimeoutException is an IOException), any other IOException INTERNET_ERROR, and anything
 * else (e.g. an unreadable body) ERROR. Other replies go through onHttpError, SERVER_ERROR by
 * default.
 */
class ResourceCallback<T, R> implements Callback<T> {

    final MutableLiveData<Resource<R>> data;

    ResourceCallback(MutableLiveData<Resource<R>> data) {
        this.data = data;
    }

    /**
     * The default cast assumes T and R are the same type. Generics are erased, so the cast is
     * unchecked here, and a subclass with different types must override onBody.
     */
    @SuppressWarnings("unchecked")
    Resource<R> onBody(T body) {
        return Resource.success((R) body);
    }

    Resource<R> onHttpError(Response<T> response) {
        return Resource.serverError(response.code() + " " + response.message(), null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            data.setValue(onBody(response.body()));
        } else {
            data.setValue(onHttpError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A timeout is tested before the general IOException check, because SocketTimeoutException
        // is itself an IOException and would otherwise be reported as INTERNET_ERROR.
        if (t instanceof SocketTimeoutException) {
            data.setValue(Resource.serverError(t.getMessage(), null));
        } else if (t instanceof IOException) {
            data.setValue(Resource.internetError(t.getMessage(), null));
        } else {
            data.setValue(Resource.error(t.getMessage(), null));
        }
    }
}
