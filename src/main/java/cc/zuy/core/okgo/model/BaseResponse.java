package cc.zuy.core.okgo.model;

/**
 * The server's reply envelope: {"code": int, "msg": String, "data": T}. code is
 * JsonConvert.SUCCESS on success; otherwise msg says what went wrong.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
