package com.jt.junying.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The searched words, newest first, kept in the app's preferences across restarts.
 */
public class SearchHistoryStore {
    private static final String KEY = "search_history";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public SearchHistoryStore(Context context) {
        prefs = context.getSharedPreferences("junying", Context.MODE_PRIVATE);
    }

    /** A new list each call, which the caller may change. */
    public List<String> getHistory() {
        List<String> history = gson.fromJson(prefs.getString(KEY, null), new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    public void saveHistory(String text) {
        List<String> history = getHistory();
        history.add(0, text);
        prefs.edit().putString(KEY, gson.toJson(history)).apply();
    }
}
