package cn.yzw.infra.component.base.model;

/**
 * Stand-in for the yzw service result (stubs/yzw-fss): success flag, code, message and data.
 */
public class YzwResult<T> {

    private final boolean success;
    private final String code;
    private final String message;
    private final T data;

    private YzwResult(boolean success, String code, String message, T data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> YzwResult<T> success(T data) {
        return new YzwResult<>(true, "0", "success", data);
    }

    public static <T> YzwResult<T> fail(String code, String message) {
        return new YzwResult<>(false, code, message, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
