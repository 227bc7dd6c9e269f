/*
 * Replaces or appends ranking entries for paging, and hides the loading indicator.
 */
package com.jt.junying.callback2;

import com.jt.junying.bean.RankingBean;

import java.util.List;

public interface RankingView {
    void showRanking(List<RankingBean> data);
    void appendRanking(List<RankingBean> data);

    void hideLoading();
}
