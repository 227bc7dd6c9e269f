package com.jt.junying.callback;

import com.jt.junying.net.Callback;

/**
 * All arguments are positional strings; a swapped pair still compiles.
 */
public interface BindRequest {
    void bindThree(String first, String second, String third, Callback callback);
    void bindTwo(String first, String second, Callback callback);
}
