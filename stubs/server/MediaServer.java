package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the app's media server (api.app.example, media.example), which can't be had here. It
 * serves a folder of this machine: a folder URL (ending in /) answers a JSON array of the names of
 * the files in it, sorted, sub-folders left out; a file answers its bytes; anything else 404. The
 * app reaches it through the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 * By hand: java -cp target/classes server.MediaServer FOLDER PORT
 */
public class MediaServer {

    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(root, path);
                byte[] body;
                if (path.endsWith("/") && file.isDirectory()) {
                    StringBuilder json = new StringBuilder("[");
                    String[] names = file.list();
                    Arrays.sort(names);
                    for (String name : names) {
                        if (new File(file, name).isFile()) {
                            json.append(json.length() > 1 ? ",\"" : "\"")
                                    .append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                        }
                    }
                    body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
                } else if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }
}
