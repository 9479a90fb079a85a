// Working replacement of the training school's backend, for runs and tests of the app on this machine.
package com.quataren.aosi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves the app's requests from data/school.json and data/files, keeping captchas, login tokens
 * and changed passwords in memory.
 */
public class SchoolServer {
    private static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        TYPES.put("pdf", "application/pdf");
        TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        TYPES.put("png", "image/png");
        TYPES.put("txt", "text/plain; charset=UTF-8");
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> drawn = new ConcurrentHashMap<String, String>();
    private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<String, JsonObject>();
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
    private final JsonObject school;
    private final Path files;
    private final String base;
    private final HttpServer server;

    public SchoolServer(int port, Path dataDir) throws IOException {
        school = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("school.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : school.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
        }
        files = dataDir.resolve("files");
        base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The code last drawn into a captcha image for device, or null if none was drawn.
     */
    public String captchaFor(String device) {
        return drawn.get(device);
    }

    public static void main(String[] args) throws Exception {
        int port = URI.create(System.getProperty("aosi.host", "http://127.0.0.1:8080")).getPort();
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/server/data");
        new SchoolServer(port, dataDir).start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            if (path.equals("/getValiImage")) {
                String device = exchange.getRequestHeaders().getFirst("device");
                send(exchange, 200, "image/png", captcha(device == null ? "" : device));
            } else if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7));
                String ext = path.substring(path.lastIndexOf('.') + 1);
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } else if (path.equals("/stuLogin")) {
                json(exchange, login(body));
            } else if (path.equals("/mobile/index")) {
                JsonObject data = new JsonObject();
                for (String key : new String[] {"sysPicList", "schoolContentList", "teacherList", "studentList"}) {
                    data.add(key, school.get(key));
                }
                json(exchange, ok(data));
            } else if (path.equals("/mobile/preferential") || path.equals("/mobile/schoolIntroduction")) {
                String key = path.substring(8) + "List";
                JsonObject data = new JsonObject();
                data.add(key, school.get(key));
                json(exchange, ok(data));
            } else if (path.equals("/mobile/periodsInfo") || path.equals("/mobile/timeTable")
                    || path.equals("/mobile/periods") || path.equals("/mobile/jobs") || path.equals("/mobile/resetPwd")) {
                String token = exchange.getRequestHeaders().getFirst("token");
                JsonObject user = tokens.get(token == null ? "" : token);
                json(exchange, user == null ? result("2", "请先登录") : userAnswer(path, user, body));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject userAnswer(String path, JsonObject user, JsonObject body) {
        JsonObject data = new JsonObject();
        if (path.equals("/mobile/periodsInfo")) {
            data.addProperty("totalNums", user.get("totalNums").getAsString());
            data.addProperty("surplusNums", user.get("surplusNums").getAsString());
        } else if (path.equals("/mobile/timeTable")) {
            data.add("timetableList", user.get("timetableList"));
        } else if (path.equals("/mobile/periods")) {
            data.add("periodsList", user.get("periodsList"));
        } else if (path.equals("/mobile/jobs")) {
            data.add("timeList", absolute(user.get("timeList").deepCopy(), ""));
        } else {
            return resetPwd(user, body);
        }
        return ok(data);
    }

    private JsonObject resetPwd(JsonObject user, JsonObject body) {
        String newPsw = field(body, "newPsw");
        synchronized (user) {
            if (!field(body, "oldPsw").equals(user.get("password").getAsString())) {
                return result("1", "原密码错误");
            }
            if (newPsw.isEmpty() && field(body, "newPsw2").isEmpty()) {
                return result("1", "新密码不能为空");
            }
            if (!newPsw.equals(field(body, "newPsw2"))) {
                return result("1", "两次输入的新密码不一致");
            }
            user.addProperty("password", newPsw);
        }
        return result("0", "密码修改成功");
    }

    private JsonObject login(JsonObject body) {
        String expected = captchas.remove(field(body, "device"));
        if (expected == null || !expected.equalsIgnoreCase(field(body, "captcha"))) {
            return result("1", "验证码错误");
        }
        JsonObject user = users.get(field(body, "username"));
        if (user == null) {
            return result("1", "用户名或密码错误");
        }
        synchronized (user) {
            if (!user.get("password").getAsString().equals(field(body, "password"))) {
                return result("1", "用户名或密码错误");
            }
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user);
        JsonObject answer = result("0", "登录成功");
        answer.addProperty("token", token.toString());
        for (String key : new String[] {"user_id", "sex", "name", "mobile", "url"}) {
            answer.add(key, user.get(key));
        }
        return answer;
    }

    private byte[] captcha(String device) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        drawn.put(device, code.toString());
        captchas.put(device, code.toString());
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 22, 28 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Makes every "url" under /files/ absolute; with ".png" as suffix only image urls are.
     */
    private JsonElement absolute(JsonElement element, String suffix) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                absolute(item, suffix);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().equals("url") && value.isJsonPrimitive()) {
                    String url = value.getAsString();
                    if (url.startsWith("/files/") && url.endsWith(suffix)) {
                        entry.setValue(new JsonPrimitive(base + url));
                    }
                } else {
                    absolute(value, suffix);
                }
            }
        }
        return element;
    }

    private static String field(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = result("0", "");
        answer.add("data", data);
        return answer;
    }

    private void json(HttpExchange exchange, JsonObject answer) throws IOException {
        String text = gson.toJson(absolute(answer.deepCopy(), ".png"));
        send(exchange, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
