// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

/** A failed call: the envelope carries this code and message (HTTP status stays 200). */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError notLoggedIn() {
        return new ApiError(1000, "未登录");
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + " not found");
    }
}
