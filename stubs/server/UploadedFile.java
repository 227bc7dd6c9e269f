// Replacement server (stands in for the shop's backend, which can't be had): a file part of a
// multipart request, already saved; its URL is req.fileUrl(file).
package server;

import java.io.File;

public class UploadedFile {
    public final String field;
    public final String filename;
    public final File file;

    UploadedFile(String field, String filename, File file) {
        this.field = field;
        this.filename = filename;
        this.file = file;
    }
}
