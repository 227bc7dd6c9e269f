package com.jt.junying.callback;

import com.jt.junying.net.Callback;

/**
 * One lookup is keyed by an int, the other by two strings.
 */
public interface QueryRequest {
    void queryByInt(int type, Callback callback);
    void queryByStrings(String first, String second, Callback callback);
}
