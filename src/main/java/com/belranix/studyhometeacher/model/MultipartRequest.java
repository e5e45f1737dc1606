/*
 * Builds a Volley POST whose whole multipart body is assembled in memory. getBody writes each
 * non-null form field, then each file's part headers and bytes, then the closing boundary.
 * getBodyContentType announces that same boundary. parseNetworkResponse turns the reply bytes into
 * a string, and deliverResponse hands it to the listener. The constructor switches caching off, so
 * an upload reply is never served from the cache.
 */
package com.belranix.studyhometeacher.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * POSTs files and form fields as multipart/form-data; the answer is handed on as UTF-8 text.
 * Every file goes under the given part name (its own file name when that is empty). A null file
 * is left out.
 */
public class MultipartRequest extends Request<String> {
    /**
     * Built once when the class loads, so every request in the process uses the same boundary; no
     * field value or file content may contain it.
     */
    private static final String BOUNDARY = "----StudyHomeBoundary" + System.currentTimeMillis();
    private static final String CRLF = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mPartName;
    private final List<File> mFiles;
    private final Map<String, String> mParams;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String partName, File file, Map<String, String> params) {
        // A null single file becomes an empty list, so the request then carries only the form
        // fields.
        this(url, errorListener, listener, partName,
                file == null ? Collections.<File>emptyList() : Collections.singletonList(file), params);
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String partName, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mPartName = partName;
        // The list is copied, so later changes to the caller's list do not alter the body; a null
        // list throws here.
        this.mFiles = new ArrayList<>(files);
        this.mParams = params;
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // A null value is left out entirely rather than sent as an empty part; an
                    // empty string is still sent.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    write(out, "--" + BOUNDARY + CRLF
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF + CRLF
                            + entry.getValue() + CRLF);
                }
            }
            for (File file : mFiles) {
                if (file == null) {
                    continue;
                }
                // Example: part name "file" with photo.JPG gives name="file";
                // filename="photo.JPG". With a null or empty part name, both are photo.JPG.
                String name = mPartName == null || mPartName.isEmpty() ? file.getName() : mPartName;
                write(out, "--" + BOUNDARY + CRLF
                        + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: " + contentType(file.getName()) + CRLF + CRLF);
                // The file is copied 8 KB at a time, but every byte ends up in the in-memory body
                // before anything is sent.
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // This CRLF ends the file part, so the next boundary starts on its own line.
                write(out, CRLF);
            }
            // The trailing two dashes mark the closing boundary that ends the body.
            write(out, "--" + BOUNDARY + "--" + CRLF);
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception thrown out of getBody.
            throw new RuntimeException("Could not build multipart body", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static String contentType(String fileName) {
        // Only the extension decides, and case does not matter: clip.MP4 gives video/mp4, and
        // notes.txt gives application/octet-stream.
        String name = fileName.toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is always decoded as UTF-8, whatever charset its headers name.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // The listener is called directly, so it must be non-null.
        mListener.onResponse(response);
    }
}
