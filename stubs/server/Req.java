// Replacement server (stands in for the shop's backend, which can't be had): one request, its
// parameters merged from the query string, a url-encoded form and a multipart form.
package server;

import java.io.File;
import java.util.Map;

public class Req {
    private final Map<String, String> params;
    private final Map<String, UploadedFile> files;
    private final ReplacementServer server;

    Req(Map<String, String> params, Map<String, UploadedFile> files, ReplacementServer server) {
        this.params = params;
        this.files = files;
        this.server = server;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int dflt) {
        String value = params.get(name);
        if (value == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public UploadedFile file(String field) {
        return files.get(field);
    }

    /** The absolute URL under which the server serves the file (by its name), e.g. an upload. */
    public String fileUrl(File file) {
        return server.url() + "/files/" + file.getName();
    }
}
