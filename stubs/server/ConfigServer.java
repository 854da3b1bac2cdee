// Stand-in for the app's config server, on 127.0.0.1, port from its argument: Api_Manage.php answers
// the posted pkg_name's config from config.properties ([] if unknown), Api_Sponser.php sponsors.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class ConfigServer {
    private static final Path DATA = Paths.get("stubs", "server");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Api_Manage.php", exchange -> {
            Properties config = new Properties();
            config.load(Files.newBufferedReader(DATA.resolve("config.properties")));
            String posted = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String pkgName = URLDecoder.decode(posted.replaceFirst("^(.*&)?pkg_name=([^&]*).*$", "$2"), "UTF-8");
            answer(exchange, config.getProperty(pkgName, "[]").getBytes("UTF-8"));
        });
        server.createContext("/Api_Sponser.php", exchange -> answer(exchange, Files.readAllBytes(DATA.resolve("sponsors.json"))));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
