package com.jt.junying.callback2;

import java.io.File;
import java.util.List;

/**
 * The merchant form supplies its city, shop name, phone, main product and picked photos, and is
 * told once it was sent.
 */
public interface FormView {
    String getCity();

    String getTel();

    String getShopName();

    String getMainProduct();

    void onSubmitted();

    List<File> getSelectedFiles();
}
