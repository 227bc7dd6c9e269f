/*
 * Sends article requests for the signed-in member and passes each outcome to a caller-supplied
 * Callback. Both methods put request fields into a string map, add the member id from UserSession
 * at call time, and hand the map to HttpUtils.request with a typed HttpCallback. That callback
 * adapts the parsed bean into the caller's Callback, treating a null bean as an error.
 */
package com.jt.junying.api;

import com.jt.junying.callback.SortRequest;
import com.jt.junying.net.Callback;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.bean.NoticeBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.HttpUtils.HttpCallback;
import com.jt.junying.utils.UserSession;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章的API集
 *
 */
public class ArticleApi implements SortRequest {
    @Override
    public void loadArticles(final int page, int lineNumberPerPage, int categoryId, final Callback callback) {
        String url = "https://app.example/fxfront/interface/getarticlelist?appid=APPID";
        Map<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("page_num", String.valueOf(lineNumberPerPage));
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.request(url, params, new HttpCallback<NoticeBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The tag passed back adds the page to the URL, so page 3 reports
                // "...appid=APPID&page=3" and overlapping page loads can be told apart.
                callback.onError(e, url + "&page=" + page);
            }

            @Override
            public void onSuccess(NoticeBean noticeBean) {
                // A response that parsed to null is turned into onError with a RuntimeException,
                // so the caller never sees onSuccess with a null bean.
                if (noticeBean != null) {
                    callback.onSuccess(noticeBean, url + "&page=" + page);
                } else {
                    callback.onError(new RuntimeException("null"), url + "&page=" + page);
                }
            }
        });
    }

    @Override
    public void markRead(String articleId, Callback callback) {
        String url = "https://app.example/fxfront/interface/recordarticleread?appid=APPID";
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        params.put("member_id", UserSession.getMemberId());
        HttpUtils.request(url, params, new HttpCallback<BaseBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                callback.onError(e, url);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    callback.onSuccess(baseBean, url);
                } else {
                    callback.onError(new RuntimeException("null"), url);
                }
            }
        });
    }
}
