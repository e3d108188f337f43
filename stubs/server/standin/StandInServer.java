/*
 * Stand-in for the app's backend, its ad configuration service and its statistics collector, which are not
 * in this program. POST /stat prints the statistics event it receives, one line each; any other /NAME
 * answers with NAME.json from the data folder that the operator keeps (lock.json, adconfig.json), or 404.
 * Run: java stubs/server/standin/StandInServer.java PORT DATA_DIR
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** The statistics events received, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final Path data;
    public final String url;
    private final HttpServer http;

    public StandInServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::answer);
        http.start();
        url = "http://localhost:" + http.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        int status = 200;
        if (name.equals("stat")) {
            events.add(body);
            System.out.println("stat " + body);
        } else {
            Path file = data.resolve(Path.of(name + ".json").getFileName());
            if (Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
            } else {
                status = 404;
                answer = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("stand-in server at " + server.url + ", data from " + server.data.toAbsolutePath());
    }
}
