package com.lorlenex.jsonviewer.callback;

/**
 * Receives the result of a piece of work, such as a shown JSON tree or a typed URL.
 */
public interface ResultCallback {

    void onResult(Object result);
}
