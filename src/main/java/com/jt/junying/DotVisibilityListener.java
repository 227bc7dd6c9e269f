package com.jt.junying;

/**
 * Shows or hides the new-message dot on the host's tab.
 */
public interface DotVisibilityListener {
    void setDotVisible(boolean visible);
}
