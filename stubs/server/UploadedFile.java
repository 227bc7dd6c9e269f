// Replacement server (stands in for the shop's backend, which can't be had): a file part of a
// multipart request, already saved; its URL is req.fileUrl(file).
package server;

import java.io.File;

public class UploadedFile {
    public final File file;

    UploadedFile(File file) {
        this.file = file;
    }
}
