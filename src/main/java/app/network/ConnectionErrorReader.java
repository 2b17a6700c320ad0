/*
 * Turns a finished HTTP connection into an error message. readErrorBody returns null for a status
 * in the 200 range; otherwise it returns text naming the URL and status code, followed by the
 * error body. close disconnects the wrapped connection, so read the body before closing.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ConnectionErrorReader implements Closeable {

    public final HttpURLConnection connection;

    public ConnectionErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    // Returns null for a 2xx response, else a message that includes the error body.
    public String readErrorBody() {
        HttpURLConnection connection = this.connection;
        try {
            // Integer division keeps only the hundreds digit, so 204 gives 2 and returns null,
            // while 404 gives 4 and goes on. If the status cannot be read, the exception is
            // dropped and the message is still attempted.
            if (!(connection.getResponseCode() / 100 != 2)) {
                return null;
            }
        } catch (IOException ignored) {
        }

        try {
            var sb = new StringBuilder("Unable to fetch ").append(connection.getURL())
                                                          .append(". Failed with ")
                                                          .append(connection.getResponseCode())
                                                          .append("\n");

            // A response without an error body (a redirect, an empty error page) has no stream.
            if (connection.getErrorStream() == null) {
                return sb.toString();
            }
            var reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            try {
                String line;
                var newSb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so each line gets '\n' back; the result
                    // ends with a newline even when the body did not.
                    newSb.append(line).append('\n');
                }
                sb.append(newSb);
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return sb.toString();
        } catch (IOException e) {
            // Any IOException while building the report, including a second failure to read the
            // status, goes to k3.b_2.c, and the exception's own message is returned in place of
            // the report.
            k3.b_2.c("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
