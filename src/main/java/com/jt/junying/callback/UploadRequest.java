/*
 * Declares one upload of four shop strings and a file list; callers must handle Exception.
 */
package com.jt.junying.callback;

import com.jt.junying.net.Callback;

import java.io.File;
import java.util.List;

public interface UploadRequest {
    void uploadFiles(String city, String shopName, String tel, String mainProduct,
                     List<File> files, Callback callback) throws Exception;
}
