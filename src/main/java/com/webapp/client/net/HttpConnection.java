/*
 * A blocking HTTP client built on HttpURLConnection: getData sends a request with the given
 * headers, and uploadFile builds a multipart/form-data POST from form fields and files. Both open
 * the connection through openConnection, which applies the headers, and both finish through
 * readResponse, which fills an HttpResponse with the status, the message and a body stream. No
 * IOException escapes; its message goes into response.message, and code keeps its default. Upload
 * progress is posted to the main thread after every buffer written.
 */
package com.webapp.client.net;

import app.browser.core.util.AppConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HttpConnection {
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * No request method is set, so HttpURLConnection's default GET is used; the body stream is
     * left open in the response for the caller to read.
     */
    public HttpResponse getData(String url, Map<String, String> headers) {
        HttpResponse response = new HttpResponse();
        try {
            readResponse(openConnection(url, headers), response);
        } catch (IOException e) {
            response.message = e.getMessage();
        }
        return response;
    }

    /**
     * Collects every file with its form field name into two parallel lists. The single file and
     * each fileList entry use fileKey, while fileMap gives each file its own name. All files share
     * the one fileType content type.
     */
    public HttpResponse uploadFile(String url, File file, List<File> fileList, Map<String, File> fileMap, String fileKey, String fileType, Map<String, String> params, Map<String, String> headers, ResponseCallback callback) {
        HttpResponse response = new HttpResponse();
        List<String> names = new ArrayList<>();
        List<File> files = new ArrayList<>();
        if (file != null) {
            names.add(fileKey);
            files.add(file);
        }
        if (fileList != null) {
            for (File item : fileList) {
                names.add(fileKey);
                files.add(item);
            }
        }
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                names.add(entry.getKey());
                files.add(entry.getValue());
            }
        }
        // Total bytes over all files, used as the progress denominator; files of 3000 and 5000
        // bytes give 8000.
        long total = 0;
        for (File item : files) {
            total += item.length();
        }
        // A random UUID is the part boundary, so it is unlikely to occur inside the uploaded data.
        String boundary = UUID.randomUUID().toString();
        try {
            HttpURLConnection connection = openConnection(url, headers);
            connection.setDoOutput(true);
            // Chunked mode with the default chunk size sends the body as it is written, instead of
            // buffering the whole upload to learn its Content-Length.
            connection.setChunkedStreamingMode(0);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Each form field becomes its own part: a boundary line, a Content-Disposition with
            // the key, a blank line, then the value and a line end.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.writeBytes(PREFIX + boundary + LINE_END);
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                    // The value goes through getBytes in the platform charset; writeBytes, used
                    // for the header lines, keeps only the low byte of each char.
                    out.write(entry.getValue().getBytes());
                    out.writeBytes(LINE_END);
                }
            }
            long sum = 0;
            byte[] buffer = new byte[8192];
            // Files are written in list order, and each file's field name comes from the same
            // index in names.
            for (int i = 0; i < files.size(); i++) {
                File item = files.get(i);
                out.writeBytes(PREFIX + boundary + LINE_END);
                // The disposition line is written through getBytes rather than writeBytes, so the
                // file name keeps its encoded bytes.
                out.write(("Content-Disposition: form-data; name=\"" + names.get(i) + "\"; filename=\"" + item.getName() + "\"" + LINE_END).getBytes());
                out.writeBytes("Content-Type: " + fileType + LINE_END + LINE_END);
                InputStream in = new FileInputStream(item);
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    // A progress update goes to the main thread after every buffer, carrying the
                    // running sum and the total; a 3000-byte first file read in one go posts 3000
                    // of 8000.
                    AppConfig.runInMainThread(new ProgressNotifier(callback, sum, total));
                }
                in.close();
                out.writeBytes(LINE_END);
            }
            // The closing boundary has two trailing dashes, which end the multipart body.
            out.writeBytes(PREFIX + boundary + PREFIX + LINE_END);
            out.flush();
            out.close();
            // The status is read only after the output is closed; getResponseCode completes the
            // request and waits for the server's answer.
            readResponse(connection, response);
        } catch (IOException e) {
            response.message = e.getMessage();
        }
        return response;
    }

    /**
     * Codes of 400 and above take the error stream, since getInputStream throws for them; lower
     * codes take the normal body. A failure to connect surfaces as an IOException in the caller's
     * catch.
     */
    private void readResponse(HttpURLConnection connection, HttpResponse response) throws IOException {
        response.code = connection.getResponseCode();
        response.message = connection.getResponseMessage();
        response.inputStream = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
    }

    /**
     * Creates the connection without connecting it; headers must be set before any output or
     * response call opens it. A malformed URL raises MalformedURLException, an IOException, so
     * callers report it through response.message.
     */
    private HttpURLConnection openConnection(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return connection;
    }
}
