package app.network.config;

/**
 * The envelope of every answer of the server: a code (200 is success), a message, and the payload
 * under "data". Subclasses add the keys that stand next to them.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
