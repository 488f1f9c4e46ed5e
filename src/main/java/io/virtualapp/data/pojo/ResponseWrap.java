/*
 * Generic envelope for a server reply, holding a status code, a message and a payload of type T.
 * isSuccess tests only the status, so items can still be null on success.
 */
package io.virtualapp.data.pojo;

/**
 * The server's answer: {"status":1,"message":"ok","items":...}; status 1 means success.
 */
public class ResponseWrap<T> {

    public int status;
    public String message;
    public T items;

    public ResponseWrap() {
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
