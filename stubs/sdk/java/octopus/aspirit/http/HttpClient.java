// Stand-in for the Octopus SDK's HTTP client (vendor AAR no registry serves): posts a JSON body on a
// background thread and hands the reply, or the failure, to the listener.
package octopus.aspirit.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

public final class HttpClient {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private HttpClient() {
    }

    /** timeoutMillis <= 0 keeps the default timeouts. */
    public static void post(final String url, final String body, final Map<String, String> headers,
                            final Object data, final int timeoutMillis, final ResponseListener listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (timeoutMillis > 0) {
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(UTF8));
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    listener.onUploadSuccess(read(connection.getInputStream()), data);
                } else {
                    listener.onUploadFailed(code, connection.getResponseMessage(), data);
                }
            } catch (IOException e) {
                listener.onUploadFailed(-1, e.getMessage(), data);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "octopus-http").start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), UTF8);
        }
    }
}
