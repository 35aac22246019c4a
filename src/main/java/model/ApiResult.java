/*
 * Plain mutable holder; every field starts at its default and is filled by the caller.
 */
package model;

/**
 * Body of a Wi-Fi transfer API answer, sent as JSON: success, code (HTTP-like status), message,
 * data (the payload put in the JSON). value carries a result for the server side only (a file to
 * send) and is left out of the JSON.
 */
public final class ApiResult<T> {

    public boolean success;
    public int code;
    public String message;
    public Object data;
    /**
     * transient is what keeps value out of the JSON.
     */
    public transient T value;
}
