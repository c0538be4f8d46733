/*
 * Generic one-method callback that delivers a single value of type T.
 */
package app.base;

public interface ResultCallback<T> {
    void onResult(T data);
}
