package com.jt.junying.callback;

import com.jt.junying.net.Callback;

public interface StatsRequest {
    /**
     * Nine ints after rootDir; out-of-order values compile without warning.
     */
    void requestStatsFull(String rootDir, int tag, int level, int mode, int variant, int format, int opts, int extra, int ext, Callback callback);
    void requestStatsAll(Callback callback);
    void requestStats(int id, Callback callback);
}
