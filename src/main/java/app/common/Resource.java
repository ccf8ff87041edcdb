/*
 * Immutable result holder pairing a Status with optional data and a message, built only through
 * the static factories because the constructor is private. Loading, success and no-result carry a
 * null message; the three error factories store the given message.
 */
package app.common;

public class Resource<T> {
    public enum Status {
        SUCCESS,
        ERROR,
        LOADING,
        SERVER_ERROR,
        NO_RESULT,
        INTERNET_ERROR
    }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The message comes before the data here and in the other error factories, so a failure can
     * still carry whatever data the caller passes, including null.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> internetError(String msg, T data) {
        return new Resource<>(Status.INTERNET_ERROR, data, msg);
    }

    public static <T> Resource<T> serverError(String msg, T data) {
        return new Resource<>(Status.SERVER_ERROR, data, msg);
    }

    public static <T> Resource<T> noResult(T data) {
        return new Resource<>(Status.NO_RESULT, data, null);
    }
}
