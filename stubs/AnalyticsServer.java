/*
 * Stand-in for the analytics server that receives the uploader's batches, which can't be had.
 * It listens on 127.0.0.1, keeps and prints each batch posted to /events and answers 200; a body
 * that isn't a JSON array (by its brackets) gets 400. By hand: java stubs/AnalyticsServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsServer
{
    public final List<String> batches = new CopyOnWriteArrayList<>();
    public final HttpServer server;

    public AnalyticsServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/events", exchange ->
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            boolean array = body.startsWith("[") && body.endsWith("]");
            if(array)
            {
                batches.add(body);
                System.out.println("batch: " + body);
            }
            exchange.sendResponseHeaders(array ? 200 : 400, -1);
            exchange.close();
        });
        server.start();
    }

    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    public static void main(String[] args) throws IOException
    {
        System.out.println("listening on " + new AnalyticsServer(Integer.parseInt(args[0])).url());
    }
}
