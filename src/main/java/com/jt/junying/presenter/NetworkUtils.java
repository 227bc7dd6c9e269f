package com.jt.junying.presenter;

/**
 * The state of the share record: set to loading when a share is started.
 */
public class NetworkUtils {
    public static final int STATE_LOADING = 1;
    public static int recordState;
}
