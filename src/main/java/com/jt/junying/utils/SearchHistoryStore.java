package com.jt.junying.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The searched words, newest first, kept in the app's preferences (PrefUtils) across restarts.
 */
public class SearchHistoryStore {
    private static final String KEY = "search_history";
    private final Gson gson = new Gson();

    public SearchHistoryStore(Context context) {
    }

    /** A new list each call, which the caller may change. */
    public List<String> getHistory() {
        List<String> history = gson.fromJson(PrefUtils.getString(KEY), new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    public void saveHistory(String text) {
        List<String> history = getHistory();
        history.add(0, text);
        PrefUtils.putString(KEY, gson.toJson(history));
    }
}
