/*
 * onFail carries a message that says why the start failed.
 */
package ua99c.ua814.ua960.ua960.ua99c.callback;

/** The outcome of an SDK or adapter start. */
public interface Callback {
    void onSuccess();

    void onFail(String message);
}
