/*
 * Builds POST requests, either form-encoded or multipart, and sends them asynchronously on one
 * shared OkHttp client, turning each JSON answer into the type its callback names. Every entry
 * point passes its URL through target and then hands the request to send, which enqueues it. The
 * response is parsed with Gson on OkHttp's thread, and only the finished bean, or the failure, is
 * posted to the main looper. Non-2xx codes, unparsable bodies, empty answers and network errors
 * all end in fail, which logs them and calls onFailure; by default onFailure forwards to onError.
 */
package com.jt.junying.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Form posts and multipart uploads on OkHttp. Answers are parsed with Gson into the callback's
 * bean type and delivered on the main thread. Null form values are left out.
 * When the system property "junying.server" names a server (e.g. http://127.0.0.1:8080), every
 * request goes there instead of the host written in its URL.
 */
public class HttpUtils {
    /**
     * One client and one Gson instance serve every request, so the client's connection pool is
     * shared across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * A name-value pair for a form field or multipart part; a null value makes the builders skip
     * the field.
     */
    public static class FormField {
        final String name;
        final String value;

        public FormField(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * The same pair, under the type that the request(url, callback, Param...) overload takes.
     */
    public static class Param extends FormField {
        public Param(String name, String value) {
            super(name, value);
        }
    }

    public static abstract class HttpCallback<T> {
        private final Type type;

        /**
         * Reads T from the generic superclass of the anonymous subclass, so a callback must be
         * created as new HttpCallback<Bean>() {...}. For a raw subclass the cast to
         * ParameterizedType throws ClassCastException.
         */
        public HttpCallback() {
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        /**
         * For subclasses whose type argument can't be read from the class; the given type goes to
         * Gson unchanged.
         */
        protected HttpCallback(Type type) {
            this.type = type;
        }

        public abstract void onSuccess(T bean);

        /**
         * By default this forwards to onError, which does nothing, so overriding either method is
         * enough to react to a failure.
         */
        public void onFailure(Request request, Exception e) {
            onError(request, e);
        }

        public void onError(Request request, Exception e) {
        }
    }

    /** The URL with its scheme and host replaced by the server the setting names, if any. */
    public static String target(String url) {
        // The property is read on every call, so a change affects later requests without a
        // restart.
        String server = System.getProperty("junying.server");
        // Relative URLs and anything not starting with "http" pass through unchanged, as does
        // every URL when no server is set.
        if (server == null || url == null || !url.startsWith("http")) return url;
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        return server + (slash < 0 ? "/" : url.substring(slash));
    }

    public static void post(String url, Map<String, String> params, HttpCallback<?> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // A null map sends an empty form; entries with null values are dropped rather than sent as
        // empty strings.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(target(url)).post(form.build()).build(), callback);
    }

    /**
     * Sends the same request as post.
     */
    public static void request(String url, Map<String, String> params, HttpCallback<?> callback) {
        post(url, params, callback);
    }

    public static void request(String url, HttpCallback<?> callback, Param... params) {
        requestWithFields(url, callback, params);
    }

    public static void requestWithFields(String url, HttpCallback<?> callback, FormField... fields) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // The fields array itself must not be null; an empty varargs call sends an empty form.
        for (FormField f : fields) {
            if (f.value != null) form.add(f.name, f.value);
        }
        send(new Request.Builder().url(target(url)).post(form.build()).build(), callback);
    }

    /**
     * Form fields come first, then the file as a binary part named fileKey that carries the file's
     * own name; OkHttp reads the file when it writes the body.
     */
    public static void upload(String url, HttpCallback<?> callback, File file, String fileKey, FormField... fields) throws IOException {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (FormField f : fields) {
            if (f.value != null) body.addFormDataPart(f.name, f.value);
        }
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(new Request.Builder().url(target(url)).post(body.build()).build(), callback);
    }

    /** Several files in one multipart form, as fileKey1, fileKey2... */
    public static void upload(String url, HttpCallback<?> callback, List<File> files, String fileKey, FormField... fields) throws IOException {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (FormField f : fields) {
            if (f.value != null) body.addFormDataPart(f.name, f.value);
        }
        // Part names count from 1: with fileKey "img" and two files the parts are img1 and img2.
        // An empty list sends only the fields.
        for (int i = 0; i < files.size(); i++) {
            body.addFormDataPart(fileKey + (i + 1), files.get(i).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), files.get(i)));
        }
        send(new Request.Builder().url(target(url)).post(body.build()).build(), callback);
    }

    public static void uploadFile(String url, HttpCallback<?> callback, File file, String fileKey, FormField... fields) throws IOException {
        upload(url, callback, file, fileKey, fields);
    }

    /**
     * Enqueues the call on OkHttp's worker threads; both outcomes are posted to the main looper,
     * so callbacks never run on the caller's thread synchronously.
     */
    @SuppressWarnings("unchecked")
    private static void send(final Request request, final HttpCallback<?> callback) {
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                fail(request, callback, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final Object bean;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The body is read and parsed on the worker thread, so the UI thread receives
                    // a ready bean. Without a callback the body is still parsed, as a plain
                    // Object, so errors get logged.
                    bean = gson.fromJson(response.body().string(), callback == null ? Object.class : callback.type);
                    // Gson gives null for an empty body, and that counts as a failure rather than
                    // a call to onSuccess(null).
                    if (bean == null) throw new IOException("empty answer");
                } catch (Exception e) {
                    fail(request, callback, e);
                    return;
                }
                // The unchecked cast is needed because a wildcard callback can't accept an Object;
                // it holds because bean was parsed with callback.type.
                if (callback != null) new Handler(Looper.getMainLooper()).post(() -> ((HttpCallback<Object>) callback).onSuccess(bean));
            }
        });
    }

    private static void fail(final Request request, final HttpCallback<?> callback, final Exception e) {
        // The URL and error are logged on the calling thread before anything is posted, even when
        // there is no callback.
        Logger.logError(request.urlString() + ": " + e);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(request, e));
    }
}
