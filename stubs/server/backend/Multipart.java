// Part of the backend replacement (see BackendServer): reads a multipart/form-data body into a request's
// form fields and files.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

class Multipart {

    static void parse(byte[] body, String contentType, BackendServer.Req req) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name + "#" + req.files.size(), content);
                } else {
                    req.form.computeIfAbsent(name, k -> new ArrayList<>())
                            .add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
