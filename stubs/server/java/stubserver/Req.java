// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.sun.net.httpserver.Headers;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One call: its path, form/query/multipart fields, uploaded files, headers, and the caller. */
final class Req {
    /** A file part of a multipart body. */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method;
    /** Normalised path: lower case, no leading/trailing or repeated slashes. */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** Every file part in body order, with its part name (names repeat in lists such as post_img[]). */
    final List<Map.Entry<String, Upload>> fileParts = new ArrayList<>();
    final Headers headers;
    final Model model;
    final StubServer server;

    Req(StubServer server, Model model, String method, String path, String query, Headers headers, byte[] body) {
        this.server = server;
        this.model = model;
        this.method = method;
        this.path = path;
        this.headers = headers;
        parseUrlEncoded(query);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type, body);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    static String normalise(String rawPath) {
        String p = URLDecoder.decode(rawPath == null ? "" : rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
        p = p.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    // ---- parameters

    /** The field's text, or null when absent. */
    String str(String name) {
        return params.get(name);
    }

    String str(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** The field's text; a missing or blank field answers 400 "missing field x". */
    String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw ApiError.bad("missing field " + name);
        return v.trim();
    }

    Integer intOrNull(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("field " + name + " is not a number");
        }
    }

    int integer(String name, int def) {
        Integer v = intOrNull(name);
        return v == null ? def : v;
    }

    int needInt(String name) {
        need(name);
        return intOrNull(name);
    }

    /** A positive id field (0 counts as missing: the app sends unset ints as 0). */
    int needId(String name) {
        int v = needInt(name);
        if (v <= 0) throw ApiError.bad("missing field " + name);
        return v;
    }

    int page() {
        return Math.max(1, integer("page", 1));
    }

    int pagenum() {
        int n = integer("pagenum", 30);
        return n <= 0 ? 30 : n;
    }

    /** The `page`/`pagenum` slice of a list. */
    <T> List<T> page(List<T> all) {
        int from = (page() - 1) * pagenum();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagenum())));
    }

    /** A year/quarter/month filter; month wins over quarter, quarter over year; default this year. */
    Model.Period period() {
        return Model.Period.of(model.today, str("year"), str("quarter"), str("month"));
    }

    // ---- caller

    String token() {
        String t = headers.getFirst("token");
        if (t == null || t.isEmpty()) t = params.get("token");
        return t;
    }

    /** The logged-in caller; no or unknown token answers code 1000. */
    Model.Account account() {
        String t = token();
        Model.Account a = t == null ? null : model.sessions.get(t);
        if (a == null) throw ApiError.notLoggedIn();
        return a;
    }

    Model.Student student() {
        Model.Account a = account();
        if (a.student == null) throw new ApiError(999, "not a student account");
        return a.student;
    }

    Model.Staff staff() {
        Model.Account a = account();
        if (a.staff == null) throw new ApiError(999, "not a staff account");
        return a.staff;
    }

    // ---- body parsing

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw ApiError.bad("multipart body without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Upload(filename, partType, content));
                    fileParts.add(Map.entry(name, files.get(name)));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
