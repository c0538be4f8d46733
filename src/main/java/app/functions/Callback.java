package app.functions;

import io.reactivex.functions.Consumer;

/**
 * Takes one result or error. It is an RxJava Consumer, so it can be handed to subscribe as it is.
 */
public interface Callback<T> extends Consumer<T> {
}
