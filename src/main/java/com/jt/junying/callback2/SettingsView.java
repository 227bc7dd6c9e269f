package com.jt.junying.callback2;

/**
 * Settings screen: supplies cache size and version text, and clears the cache.
 */
public interface SettingsView {
    String getCacheSize();
    String getVersion();

    void clearCache();
}
