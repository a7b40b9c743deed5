// Stand-in for the canvas service and its Twitch sign-in: it serves the canvases of canvases.json
// over HTTP, and hands a sign-in to the websocket opened with its state. It listens on this
// machine only.
package standin.canvas;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class CanvasService extends WebSocketServer {
    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode canvases;
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** The API at http://127.0.0.1:apiPort/v1, the websocket at ws://127.0.0.1:websocketPort/v1. */
    public CanvasService(int apiPort, int websocketPort) throws IOException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), websocketPort));
        canvases = mapper.readTree(CanvasService.class.getResource("/canvases.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), apiPort), 0);
        http.createContext("/v1/canvas/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            boolean all = path.length == 5 && path[4].equals("all");
            ArrayNode headers = mapper.createArrayNode();
            for (JsonNode canvas : canvases) {
                if (all && canvas.get("channel").asText().equals(path[3])) {
                    headers.add(((ObjectNode) canvas).deepCopy().without(List.of("channel", "blocks")));
                }
            }
            send(exchange, all ? headers : null);
        });
        http.createContext("/v1/canvas-state/", exchange -> {
            String uuid = exchange.getRequestURI().getPath().substring("/v1/canvas-state/".length());
            JsonNode blocks = null;
            for (JsonNode canvas : canvases) {
                if (canvas.get("canvasUuid").asText().equals(uuid)) {
                    blocks = canvas.get("blocks");
                }
            }
            send(exchange, blocks);
        });
        // The sign-in: Twitch would send the user here with the state of the logon link.
        http.createContext("/v1/auth", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI());
            WebSocket socket = sockets.get(String.valueOf(query.get("state")));
            ObjectNode message = mapper.createObjectNode().put("type", "authUpdate");
            message.putObject("account").put("channel", query.get("channel")).put("username", query.get("username"));
            if (socket != null) {
                socket.send(mapper.writeValueAsString(message));
            }
            send(exchange, socket == null ? null : message);
        });
    }

    public static void main(String[] args) throws IOException {
        new CanvasService(Integer.parseInt(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("Canvas service: API http://127.0.0.1:" + args[0] + "/v1, websocket ws://127.0.0.1:" + args[1] + "/v1");
    }

    /** Answers with the JSON body, or 404 when there is none. */
    private void send(HttpExchange exchange, JsonNode body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new HashMap<>();
        for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        return values;
    }

    @Override
    public void onStart() {
        http.start();
    }

    /** Keeps the connection under the broadcasterState of its address. */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String state = query(URI.create(handshake.getResourceDescriptor())).get("broadcasterState");
        if (state != null) {
            sockets.put(state, conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sockets.values().remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
