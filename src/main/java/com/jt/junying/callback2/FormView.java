package com.jt.junying.callback2;

import java.io.File;
import java.util.List;

/**
 * The form supplies its title, content, cover, tag and picked files, and ends the loading state.
 */
public interface FormView {
    String getTitle2();

    String getContent();

    String getCoverUrl();

    String getTag();

    void hideLoading();

    List<File> getSelectedFiles();
}
