package com.jt.junying.net;

/**
 * Result of a model request. The second argument is the request's URL, which callers use as a tag.
 * The models call onSuccess; presenters may implement it under the name onResponse.
 */
public interface Callback {
    default void onSuccess(Object result, String api) {
        onResponse(result, api);
    }

    default void onResponse(Object result, String action) {
    }

    void onError(Exception e, String api);
}
