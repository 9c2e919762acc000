// Stand-in for the game's server (the real back end is not part of this project and is not rebuilt).
// It answers every path that Core/Presenter calls (base + Controller/Action[/SubAction]) with JSON
// shaped for the client's response classes, from the data files in stubs/server/data, and keeps
// the players' state in memory. Used by the start command and the Robolectric tests, on 127.0.0.1.
package com.allefen.picopool.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code GameServer server = GameServer.start();} binds 127.0.0.1 on a free port;
 * {@link #baseUrl()} is the base the client needs, {@link #requests()} lists what it received
 * ("METHOD /path body"), {@link #stop()} ends it. The data folder is the system property
 * "standin.data", else stubs/server/data under the working directory.
 */
public final class GameServer {

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    public static GameServer start() throws IOException {
        return new GameServer();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every API request received, as "METHOD /path" or "METHOD /path body" (pictures and pages left out). */
    public List<String> requests() {
        return requests;
    }

    /** A purchase token that shop/market then accepts once for this sku ("type-quantity"). */
    public synchronized String issueMarketToken(String sku) {
        String token = "market-" + UUID.randomUUID();
        marketTokens.put(token, sku);
        return token;
    }

    /** The next request to path (as "shop/buy") answers HTTP 503, as a server that is down would. */
    public void failNext(String path) {
        failing.add(path);
    }

    private interface Handler {
        Object handle(Player p, String sub, JsonNode in);
    }

    /** Ends a request with an HTTP error status. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Session {
        int id, ref, right, asked;
        /** What a daily challenge paid so far (a retried one pays only the rest). */
        int paid;
        Player owner;
        String kind;
        JsonNode question, item;
        boolean over;
        List<JsonNode> speedy = new ArrayList<>();
    }

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer http;
    /** The port the client calls: it refuses a TLS hello and hands the rest to {@link #http}. */
    private final ServerSocket front;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, JsonNode> data = new HashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>(), subRoutes = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final Map<String, String> marketTokens = new HashMap<>();
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** Picks wheel and jackpot prizes; a fixed seed, so a run repeats. */
    private final Random random = new Random(7);
    private int nextId = 1000;

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + front.getLocalPort() + "/";
        File dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null || files.length == 0)
            throw new IOException("no data files in " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            data.put(f.getName().replace(".json", ""), json.readTree(text));
        }
        for (JsonNode seed : d("users").get("players")) {
            Player p = newPlayer(seed.get("token").asText());
            p.mobile = seed.path("mobile").asText("");
            p.name = seed.path("name").asText("");
            p.card = seed.path("card").asText("");
            p.refCode = seed.path("refCode").asText(p.refCode);
            p.silver = seed.path("silver").asInt(p.silver);
            p.golden = seed.path("golden").asInt(p.golden);
            p.diamond = seed.path("diamond").asInt(p.diamond);
            p.wallet = seed.path("wallet").asInt(p.wallet);
            p.avatar = seed.path("avatar").asInt(p.avatar);
            p.bz = seed.path("bz").asText(null);
            p.wheelMode = seed.path("wheelMode").asText(null);
            p.country = seed.path("country").asText(null);
            p.leagueWinner = seed.path("leagueWinner").asBoolean();
            p.dailyChVip = seed.path("dailyChVip").asInt();
            seed.path("levelsDone").fields().forEachRemaining(e -> {
                for (int i = 0; i < e.getValue().asInt(); i++)
                    p.levelStars.put(d("session").get("levels").get(e.getKey()).get(i).get("id").asInt(),
                            d("session").get("lengths").get("normal").asInt());
            });
            p.avatars.add(p.avatar);
            p.registerRewarded = !p.mobile.isEmpty();
        }
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        pool.execute(() -> {
            while (!front.isClosed())
                try {
                    Socket client = front.accept();
                    pool.execute(() -> pass(client));
                } catch (IOException closed) {
                }
        });
    }

    // ---------------------------------------------------------------- HTTP

    /**
     * Refuses a TLS hello (a first byte of 22) at once, as a plain-http server does: the client
     * retries a missing picture over https (FragStartDownload.onReplaceUrl), and the JDK's server
     * would wait for a request line. Anything else is passed on to {@link #http} and back.
     */
    private void pass(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
            c.setTcpNoDelay(true);
            server.setTcpNoDelay(true);
            InputStream in = c.getInputStream();
            byte[] start = new byte[8192];
            int n = in.read(start);
            if (n < 0 || start[0] == 22)
                return;
            server.getOutputStream().write(start, 0, n);
            pool.execute(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException closed) {
                }
            });
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException closed) {
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("img/q_missing")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("img/") && path.endsWith(".png")) {
                byte[] png;
                synchronized (pictures) {
                    png = pictures.computeIfAbsent(path, n -> {
                        try {
                            return Png.make(n, n.startsWith("img/q_") ? 300 : 96);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
                send(ex, 200, "image/png", png);
                return;
            }
            if (path.equals("pay") || path.startsWith("ref/") || path.startsWith("social/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>Stand-in page</h3><p>This is the game server's "
                        + "stand-in: no payment is made and nothing is opened here.</p><p>" + ex.getRequestURI() + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            requests.add(method + " /" + path + (body.isEmpty() ? "" : " " + body));
            if (failing.remove(path))
                throw new Refusal(503, "unavailable");
            Handler h = routes.get(method + " " + path);
            String sub = "";
            if (h == null) {
                String[] parts = path.split("/", 3);
                if (parts.length == 3) {
                    h = subRoutes.get(method + " " + parts[0] + "/" + parts[1]);
                    sub = parts[2];
                }
            }
            if (h == null)
                throw new Refusal(404, "unknown path " + path);
            JsonNode in = body.isEmpty() ? json.createObjectNode() : json.readTree(body);
            Object out;
            synchronized (this) {
                boolean open = path.equals("users/new") || path.equals("log/install") || path.equals("report/crash")
                        || path.startsWith("intro/");
                Player p = open ? null : player(ex.getRequestHeaders().getFirst("Authorization"));
                out = h.handle(p, sub, in == null ? json.createObjectNode() : in);
            }
            send(ex, 200, "application/json; charset=utf-8", json.writeValueAsBytes(out));
        } catch (Refusal r) {
            send(ex, r.status, "application/json; charset=utf-8", json.writeValueAsBytes(obj("message", r.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json.writeValueAsBytes(obj("message", String.valueOf(e))));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The player of a "Bearer token" header; a token not seen before (a restarted stand-in) gets a new player. */
    private Player player(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s*", "").trim();
        if (token.isEmpty() || token.equals("null"))
            throw new Refusal(401, "no token");
        Player p = players.get(token);
        return p != null ? p : newPlayer(token);
    }

    private Player newPlayer(String token) {
        JsonNode np = d("users").get("newPlayer");
        Player p = new Player();
        p.token = token;
        p.refCode = "PL" + (nextId++);
        p.silver = np.path("silver").asInt();
        p.golden = np.path("golden").asInt();
        p.diamond = np.path("diamond").asInt();
        p.wallet = np.path("wallet").asInt();
        p.avatar = np.path("avatar").asInt(1);
        p.avatars.add(p.avatar);
        p.hallPointer = d("gifthall").path("start").path("pointer").asInt();
        p.hallCount = d("gifthall").path("start").path("countTrue").asInt();
        for (JsonNode h : d("wallet").get("history"))
            p.walletHistory.add(obj("value", h.get("value"), "timestamp", now(), "description", h.get("description")));
        for (JsonNode h : d("wallet").path("payHistory"))
            p.payHistory.add(h.deepCopy());
        players.put(token, p);
        return p;
    }

    private void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    private void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    /** A route whose last path part (the SubAction) is a value: leaderboard/normal/{id} and the like. */
    private void getSub(String path, Handler h) {
        subRoutes.put("GET " + path, h);
    }

    // ---------------------------------------------------------------- JSON helpers

    private JsonNode d(String file) {
        return data.get(file);
    }

    private ObjectNode obj(Object... kv) {
        ObjectNode n = json.createObjectNode();
        for (int i = 0; i < kv.length; i += 2)
            n.set((String) kv[i], kv[i + 1] == null ? NullNode.getInstance() : json.valueToTree(kv[i + 1]));
        return n;
    }

    private ArrayNode arr() {
        return json.createArrayNode();
    }

    private static String text(JsonNode in, String key) {
        return in.hasNonNull(key) ? in.get(key).asText() : "";
    }

    private String img(String name) {
        return base + "img/" + name + ".png";
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString().replace('T', ' ');
    }

    /** Now as the client writes the time of its own support messages: Jalali "year/month/day hour:minute". */
    private static String shamsiNow() {
        LocalDateTime t = LocalDateTime.now();
        // days counted from the start of a 33-year Jalali cycle (12053 days), then 4-year (1461) and 1-year cycles
        long days = t.toLocalDate().toEpochDay() + 1075195;
        long year = -1595 + 33 * (days / 12053) + 4 * (days % 12053 / 1461);
        days = days % 12053 % 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long month = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long day = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return year + "/" + month + "/" + day + " " + t.getHour() + ":" + t.getMinute();
    }

    private static String fa(String type) {
        switch (type) {
            case "silver": return "سکه نقره";
            case "golden": return "سکه طلا";
            case "diamond": return "الماس";
            case "TOM": return "تومان";
            default: return type;
        }
    }

    /** A server dialog; "cancel" is always there (RelMessageBox reads it without a check). */
    private ObjectNode dialog(String type, String message) {
        ObjectNode style = obj("type", type, "background", "#FFFFFF", "contentColor", "#F4F4F4",
                "contentTextColor", "#183549", "borderColor", "#3D438C");
        return obj("id", 0, "title", "", "message", message, "style", style,
                "ok", obj("text", "باشه", "action", "#cancel"), "cancel", obj("text", "بستن", "action", "#cancel"));
    }

    private ObjectNode props(Player p) {
        return obj("silver", p.silver, "golden", p.golden, "diamond", p.diamond, "wallet", p.wallet);
    }

    private ObjectNode loginData(Player p) {
        ObjectNode ld = d("users").get("loginData").deepCopy();
        ((ObjectNode) ld.get("userInfo")).put("mobile", p.mobile).put("name", p.name)
                .put("_avatar", img("avatar_" + p.avatar)).put("cardNum", p.card);
        if (p.bz != null)
            ((ObjectNode) ld.get("userInfo")).put("bz", p.bz);
        ((ObjectNode) ld.get("stats")).put("stars", p.stars()).put("current", p.stars());
        ld.set("properties", props(p));
        ld.set("dailyCoin", obj("sec", dailySec(p)));
        ((ObjectNode) ld.get("video")).put("current", p.videosToday());
        ((ObjectNode) ld.get("ref")).put("refCode", p.refCode).put("refLink", base + "ref/" + p.refCode);
        ld.put("dailyLogin", ld.path("dailyLogin").asBoolean() && !LocalDate.now().equals(p.loginDay));
        return ld;
    }

    /** Adds the player's current loginData and properties to a reply. */
    private ObjectNode state(ObjectNode reply, Player p) {
        reply.set("loginData", loginData(p));
        reply.set("properties", props(p));
        return reply;
    }

    private ObjectNode refused(String message, Player p) {
        return state(obj("success", false, "dialog", dialog("danger", message)), p);
    }

    private ObjectNode done(String message, Player p) {
        return state(obj("success", true, "dialog", dialog("success", message)), p);
    }

    private int dailySec(Player p) {
        return (int) Math.max(0, (p.dailyCoinAt - System.currentTimeMillis()) / 1000);
    }

    private static int secondsToMidnight() {
        return 86400 - LocalTime.now().toSecondOfDay();
    }

    /** A shop item with every key of Item_type_list / JackPot.shopItem, or null. */
    private ObjectNode item(int id) {
        JsonNode shop = d("shop");
        List<JsonNode> all = new ArrayList<>();
        for (JsonNode row : shop.get("store").get("list"))
            row.get("items").forEach(all::add);
        all.add(shop.get("store").get("banner"));
        shop.get("extras").forEach(all::add);
        for (JsonNode it : all)
            if (it.path("id").asInt() == id)
                return full(it);
        return null;
    }

    private ObjectNode full(JsonNode it) {
        ObjectNode n = it.deepCopy();
        String icon = it.path("icon").asText(""), name = it.path("name").asText("");
        Object[] defaults = {"bannerUrl", icon, "colorSp1", "#3D438C", "colorSp2", "#5C6BC0", "txtBuy", "خرید", "hallName", "",
                "shopIcon", icon, "shopText", name, "typeDesc", name, "qIcon", icon, "giftVal", 0, "isVisible", 1, "bannerActive", 0};
        for (int i = 0; i < defaults.length; i += 2)
            if (!n.has((String) defaults[i]))
                n.set((String) defaults[i], json.valueToTree(defaults[i + 1]));
        return n;
    }

    private ObjectNode coinItem() {
        return item(d("shop").path("coinItem").asInt());
    }

    // ---------------------------------------------------------------- sessions and questions

    private Session session(Player p, int id) {
        Session s = sessions.get(id);
        if (s == null || s.owner != p)
            throw new Refusal(400, "unknown session " + id);
        return s;
    }

    private Session newSession(Player p, String kind, int ref, JsonNode item) {
        Session s = new Session();
        s.id = nextId++;
        s.owner = p;
        s.kind = kind;
        s.ref = ref;
        s.item = item;
        sessions.put(s.id, s);
        return s;
    }

    private JsonNode nextQuestion(Session s) {
        JsonNode bank = d("session").get(s.kind.equals("yesno") ? "yesno" : "pictures");
        return bank.get((s.ref + s.asked++) % bank.size());
    }

    private ObjectNode question(Player p, Session s) {
        JsonNode sd = d("session"), q = s.question;
        String coin = sd.get("coin").get("model").asText();
        ObjectNode r = obj("success", true, "qNum", s.right + 1, "level", q.get("level"), "sec", sd.get("questionSec"),
                "coinVal", p.balance(coin), "coinUrl", sd.get("coin").get("url"), "coinModel", coin,
                "gameModel", q.get("gameModel"), "imgUrl", img("q_" + q.get("img").asText()), "imgUrl2", img("q_" + q.get("img").asText()),
                "imgID", q.get("id"), "speed", q.get("speed"), "njf_method", q.path("loader").asText().equals("download"),
                "mlk_method", q.path("loader").asText().equals("glide"),
                "imgLevel", stage(s), "newLeague", s.item != null && s.item.path("stages").has(String.valueOf(s.right + 1)), "questionType", 0,
                "countImage", s.kind.equals("matchCard") ? sd.get("matchCard").get("countImage").asInt() : 0,
                "stepCount", s.kind.equals("death") ? sd.get("death").get("stepCount").asInt() : 0,
                "stepEasy", s.kind.equals("death") ? sd.get("death").get("stepEasy").asInt() : 0);
        r.set("helps", sd.get("helps").deepCopy());
        if (s.kind.equals("yesno")) {
            boolean yes = q.get("yes").asBoolean();
            r.set("options", arr().add(obj("id", q.get("answer"), "text", yes ? "آره" : "نه")));
            r.put("questionText", q.get("text").asText());
            r.put("questionType", yes ? 0 : 1);
        } else {
            r.set("options", q.get("options").deepCopy());
        }
        return state(r, p);
    }

    /** The imgLevel of the stage a special league's session is in (0 without stages). */
    private static int stage(Session s) {
        int level = 0;
        if (s.item != null)
            for (java.util.Iterator<Map.Entry<String, JsonNode>> it = s.item.path("stages").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (Integer.parseInt(e.getKey()) <= s.right + 1)
                    level = e.getValue().asInt();
            }
        return level;
    }

    private JsonNode specialItem(int id) {
        JsonNode list = d("session").get("list");
        for (String group : new String[]{"special", "speedy", "death", "matchCard"})
            for (JsonNode it : list.path(group))
                if (it.path("id").asInt() == id)
                    return it;
        return null;
    }

    private JsonNode level(int id) {
        for (JsonNode game : d("session").get("levels"))
            for (JsonNode l : game)
                if (l.get("id").asInt() == id)
                    return l;
        return null;
    }

    /** A level opens when the one before it is finished and the player has its stars. */
    private boolean levelLocked(Player p, int id) {
        int full = d("session").get("lengths").get("normal").asInt();
        for (JsonNode game : d("session").get("levels"))
            for (int i = 0; i < game.size(); i++)
                if (game.get(i).get("id").asInt() == id)
                    return p.stars() < game.get(i).get("reqStars").asInt()
                            || i > 0 && p.levelStars.getOrDefault(game.get(i - 1).get("id").asInt(), 0) < full;
        return false;
    }

    // ---------------------------------------------------------------- gift hall

    private JsonNode hallItem(Player p) {
        return d("gifthall").get("items").get(p.hallPointer);
    }

    private boolean hallReadyN(Player p) {
        return p.hallCount >= hallItem(p).get("conditionValue").asInt() && !p.hallN;
    }

    private boolean hallReadyV(Player p) {
        return p.hallCount >= hallItem(p).get("conditionValue").asInt() && !p.hallV && p.hallVip;
    }

    /** A right answer in a gift-hall league. */
    private void hallStep(Player p) {
        JsonNode items = d("gifthall").get("items");
        if (p.hallCount < hallItem(p).get("conditionValue").asInt()) {
            p.hallCount++;
        } else if (p.hallN && p.hallPointer < items.size() - 1) {
            p.hallPointer++;
            p.hallCount = 1;
            p.hallN = p.hallV = false;
        }
    }

    private ObjectNode hallColors() {
        return d("gifthall").get("colors").deepCopy();
    }

    // ---------------------------------------------------------------- leaderboards

    private boolean knownBoard(int id) {
        for (JsonNode b : d("leaderboard").get("boards"))
            if (b.get("id").asInt() == id)
                return true;
        return specialItem(id) != null;
    }

    private ObjectNode board(Player p, String kind, String id) {
        JsonNode lb = d("leaderboard");
        boolean normal = kind.equals("normal"), prev = false, known = normal;
        int point = 0;
        if (normal) {
            point = p.stars();
        } else {
            int bid;
            try {
                bid = id.equals("current") ? d("session").get("list").get("special").get(0).get("id").asInt() : Integer.parseInt(id);
            } catch (NumberFormatException e) {
                bid = -1;
            }
            for (JsonNode pid : lb.get("prevIDs"))
                prev |= pid.asInt() == bid;
            known = prev || knownBoard(bid);
            point = p.scores.getOrDefault(bid, 0);
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode r : lb.get("rivals"))
            rows.add(obj("name", r.get("name"), "point", r.get("point").asInt() * (prev ? 2 : 1), "avatar", r.get("avatar"), "self", false));
        ObjectNode self = null;
        if (!prev) {
            self = obj("name", p.name.isEmpty() ? "شما" : p.name, "point", point, "avatar", img("avatar_" + p.avatar), "self", true);
            rows.add(self);
        }
        rows.sort((a, b) -> b.get("point").asInt() - a.get("point").asInt());
        ArrayNode list = arr();
        JsonNode prizes = lb.get("prizes");
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("pos", i + 1).put("gift", i < prizes.size() ? prizes.get(i).asText() : lb.get("noPrize").asText());
            list.add(rows.get(i));
        }
        return obj("list", known ? list : arr(), "self", known ? self : null, "icon", lb.get("icon"), "scoreText", lb.get("scoreText"));
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routeUsers();
        routeSession();
        routeShopAndWallet();
        routeGifts();
        routeOther();
    }

    private void routeUsers() {
        get("users/new", (p, s, in) -> {
            Player n = newPlayer("t" + UUID.randomUUID().toString().replace("-", ""));
            return obj("token", n.token, "data", loginData(n));
        });
        get("users/data", (p, s, in) -> loginData(p));
        get("users/properties", (p, s, in) -> props(p).put("star", p.stars()));
        get("users/check/location", (p, s, in) -> {
            String country = p.country != null ? p.country : d("users").get("country").asText();
            return obj("success", true, "country", country, "result", country.equals("IR"));
        });
        post("users/tokens", (p, s, in) -> {
            p.fcm = text(in, "fcm");
            return obj("success", true);
        });
        post("user/checkMobile", (p, s, in) -> {
            String mobile = text(in, "mobile");
            for (Player o : players.values())
                if (!mobile.isEmpty() && mobile.equals(o.mobile))
                    return obj("status", 1);
            return obj("status", 0);
        });
        post("users/login", (p, s, in) -> obj("success", text(in, "mobile").matches("09\\d{9}")));
        post("users/validate", (p, s, in) -> {
            String mobile = text(in, "mobile");
            if (!mobile.matches("09\\d{9}") || !text(in, "code").equals(d("users").get("smsCode").asText()))
                return obj("success", false, "message", "کد وارد شده صحیح نیست");
            for (Player o : players.values())
                if (o != p && mobile.equals(o.mobile))
                    return obj("success", true, "token", o.token, "data", loginData(o), "message", "");
            p.mobile = mobile;
            if (!text(in, "name").isEmpty())
                p.name = text(in, "name");
            if (!p.registerRewarded) {
                JsonNode rw = d("users").get("registerReward");
                p.add(rw.get("type").asText(), rw.get("value").asInt());
                p.registerRewarded = true;
            }
            return obj("success", true, "token", p.token, "data", loginData(p), "message", "");
        });
        post("users/updateProfile", (p, s, in) -> {
            String name = text(in, "name").trim(), card = text(in, "card").replace(" ", "").replace("-", "");
            if (name.length() < 2)
                return obj("success", false, "dialog", dialog("danger", "نام باید دست کم دو حرف باشد"), "loginData", loginData(p));
            if (!card.isEmpty() && !card.matches("\\d{16}"))
                return obj("success", false, "dialog", dialog("danger", "شماره کارت باید ۱۶ رقم باشد"), "loginData", loginData(p));
            p.name = name;
            p.card = card;
            return obj("success", true, "dialog", dialog("success", "اطلاعات ذخیره شد"), "loginData", loginData(p));
        });
        get("avatar/list", (p, s, in) -> {
            ObjectNode lists = obj();
            for (String g : new String[]{"boy", "girl"}) {
                ArrayNode a = arr();
                for (JsonNode it : d("avatar").get(g))
                    a.add(obj("id", it.get("id"), "url", img("avatar_" + it.get("id").asInt()), "price", it.get("price"),
                            "stars", it.get("stars"), "type", it.get("type"),
                            "bought", p.avatars.contains(it.get("id").asInt()) || it.get("price").asInt() == 0 ? 1 : 0));
                lists.set(g, a);
            }
            return obj("list", lists, "selected", p.avatar);
        });
        post("avatar/buy", (p, s, in) -> {
            int id = in.path("id").asInt();
            JsonNode found = null;
            for (String g : new String[]{"boy", "girl"})
                for (JsonNode it : d("avatar").get(g))
                    if (it.get("id").asInt() == id)
                        found = it;
            if (found == null || found.get("stars").asInt() > p.stars())
                return state(obj("success", false), p);
            String type = found.get("type").asText();
            int price = found.get("price").asInt();
            if (!p.avatars.contains(id) && price > 0) {
                if (p.balance(type) < price)
                    return state(obj("success", false), p);
                p.add(type, -price);
            }
            p.avatars.add(id);
            p.avatar = id;
            return state(obj("success", true), p);
        });
    }

    private void routeSession() {
        get("session/list", (p, s, in) -> {
            JsonNode sd = d("session");
            ObjectNode r = sd.get("list").deepCopy();
            int per = sd.get("lengths").get("normal").asInt();
            for (JsonNode g : r.get("normal")) {
                JsonNode levels = sd.get("levels").path(g.get("game").asText());
                int stars = 0;
                for (JsonNode l : levels)
                    stars += p.levelStars.getOrDefault(l.get("id").asInt(), 0);
                ((ObjectNode) g).put("currentStars", stars).put("allStars", per * levels.size());
            }
            int plays = LocalDate.now().equals(p.trainDay) ? p.trainPlays : 0;
            ObjectNode train = (ObjectNode) r.get("train");
            train.put("current", plays).put("canPlay", plays < train.get("max").asInt());
            r.set("shopItem", d("users").get("loginData").get("shopItem").deepCopy());
            return r;
        });
        getSub("session/list", (p, game, in) -> {
            JsonNode levels = d("session").get("levels").get(game);
            if (levels == null)
                throw new Refusal(404, "unknown game " + game);
            ArrayNode list = arr();
            for (int i = 0; i < levels.size(); i++) {
                JsonNode l = levels.get(i);
                int id = l.get("id").asInt();
                list.add(obj("id", id, "orderr", i + 1, "price_value", l.get("price_value"), "price_model", l.get("price_model"),
                        "price_url", img("coin_" + l.get("price_model").asText()), "prize_val", l.get("prize_val"),
                        "prize_model", fa(l.get("prize_model").asText()), "reqStars", l.get("reqStars"),
                        "stars", p.levelStars.getOrDefault(id, 0), "locked", levelLocked(p, id)));
            }
            return obj("texts", d("session").get("levelTexts"), "list", list);
        });
        post("session/new", (p, s, in) -> {
            String type = text(in, "type");
            int id = in.path("id").asInt();
            Session ss;
            if (type.equals("train")) {
                if (!LocalDate.now().equals(p.trainDay)) {
                    p.trainDay = LocalDate.now();
                    p.trainPlays = 0;
                }
                if (p.trainPlays >= d("session").get("list").get("train").get("max").asInt())
                    return refused("تمرین امروز تمام شده، فردا دوباره بیا", p);
                p.trainPlays++;
                ss = newSession(p, "train", 0, null);
            } else if (type.equals("normal")) {
                JsonNode l = level(id);
                if (l == null)
                    return refused("این مرحله پیدا نشد", p);
                if (levelLocked(p, id))
                    return refused("اول مرحله قبلی را تمام کن", p);
                String model = l.get("price_model").asText();
                if (p.balance(model) < l.get("price_value").asInt())
                    return refused("سکه کافی نداری", p);
                p.add(model, -l.get("price_value").asInt());
                ss = newSession(p, "normal", id, l);
            } else if (type.equals("special")) {
                JsonNode it = specialItem(id);
                if (it == null)
                    return refused("این لیگ پیدا نشد", p);
                String model = it.get("price_model").asText();
                int price = Integer.parseInt(it.get("price_value").asText("0"));
                if (p.balance(model) < price)
                    return refused("سکه کافی نداری", p);
                p.add(model, -price);
                String kind = it.get("gameModels").asText();
                if (!kind.equals("speedy") && !kind.equals("death") && !kind.equals("matchCard") && !kind.equals("yesno"))
                    kind = "special";
                ss = newSession(p, kind, id, it);
            } else {
                throw new Refusal(400, "unknown session type " + type);
            }
            ObjectNode r = state(obj("success", true, "sessionID", ss.id, "dialog", null), p);
            if (ss.kind.equals("speedy")) {
                ObjectNode sp = d("session").get("speedy").deepCopy();
                ArrayNode qs = arr();
                for (JsonNode q : sp.get("questions")) {
                    ss.speedy.add(q);
                    qs.add(obj("id", q.get("id"), "url", img("q_" + q.get("img").asText()), "level", q.get("level"),
                            "gameModel", q.get("gameModel"), "speed", q.get("speed")));
                }
                sp.set("questions", qs);
                r.set("speedy", sp);
            }
            return r;
        });
        post("session/getQuestion", (p, s, in) -> {
            Session ss = session(p, in.path("sessionID").asInt());
            if (ss.question == null)
                ss.question = nextQuestion(ss);
            return question(p, ss);
        });
        post("session/useReplace", (p, s, in) -> {
            Session ss = session(p, in.path("session").asInt());
            ss.question = nextQuestion(ss);
            return obj("success", true, "data", question(p, ss), "dialog", null);
        });
        post("session/answerQuestion", (p, s, in) -> {
            Session ss = session(p, in.path("sessionID").asInt());
            JsonNode sd = d("session");
            int answer = in.path("answer").asInt(-1), answerId = 0;
            boolean right, timeout = false;
            if (ss.kind.equals("matchCard")) {
                int total = in.path("total").asInt();
                right = total > 0 && in.path("found").asInt() >= total;
            } else if (ss.kind.equals("death")) {
                right = answer == 1;
            } else {
                if (ss.question == null)
                    throw new Refusal(400, "no question asked in session " + ss.id);
                answerId = ss.question.get("answer").asInt();
                timeout = answer == 0;
                right = answer == answerId;
            }
            ss.question = null;
            boolean finished = false;
            String gift = "";
            if (right) {
                ss.right++;
                if (ss.kind.equals("normal"))
                    p.levelStars.merge(ss.ref, ss.right, Math::max);
                else if (!ss.kind.equals("train"))
                    p.scores.merge(ss.ref, 1, Integer::sum);
                if (ss.item != null && ss.item.path("giftHall").asBoolean())
                    hallStep(p);
                finished = ss.right >= sd.get("lengths").get(ss.kind).asInt();
                if (finished && !ss.over) {
                    ss.over = true;
                    JsonNode prize = ss.kind.equals("normal") ? obj("type", ss.item.get("prize_model"), "value", ss.item.get("prize_val"))
                            : ss.kind.equals("train") ? sd.get("trainPrize") : null;
                    if (prize != null) {
                        p.add(prize.get("type").asText(), prize.get("value").asInt());
                        gift = prize.get("value").asInt() + " " + fa(prize.get("type").asText());
                    }
                }
            }
            JsonNode tr = sd.get("try");
            ObjectNode r = obj("success", right, "timeout", timeout, "isFinished", finished, "answerID", answerId,
                    "answerText", null, "gift", gift,
                    "try", obj("withVideo", tr.get("withVideo").path(ss.kind).asBoolean(), "isValid", !right, "price", tr.get("price")));
            return state(r, p);
        });
        post("session/useHelp", (p, s, in) -> {
            // the death league's helps are paid in diamonds (FragGlass checks that balance), the others in gold
            String coin = session(p, in.path("sessionID").asInt()).kind.equals("death") ? "diamond" : "golden";
            String type = text(in, "type");
            int price = -1;
            if (type.equals("try"))
                price = d("session").get("try").get("price").asInt();
            for (JsonNode h : d("session").get("helps"))
                if (h.get("key").asText().equals(type))
                    price = h.get("price").asInt();
            if (price < 0)
                throw new Refusal(400, "unknown help " + type);
            if (p.balance(coin) < price) // the pack offered is of the coin the help costs
                return state(obj("success", false, "valid", false, "shopItem", item(d("shop").path(coin.equals("diamond") ? "diamondItem" : "coinItem").asInt())), p);
            p.add(coin, -price);
            return state(obj("success", true, "valid", true, "shopItem", null), p);
        });
        post("session/answerSpeedy", (p, s, in) -> {
            Session ss = session(p, in.path("session").asInt());
            String correct = "", answer = text(in, "answer");
            for (JsonNode q : ss.speedy)
                if (q.get("id").asInt() == in.path("question").asInt())
                    correct = q.get("answer").asText();
            // finish marks the round's last question (sent with an answer) or its time-out (answer "0")
            boolean timeout = answer.isEmpty() || answer.equals("0");
            boolean right = !timeout && answer.equals(correct);
            if (right) {
                ss.right++;
                p.scores.merge(ss.ref, 1, Integer::sum);
            }
            return state(obj("success", right, "timeout", timeout, "result", right, "answerID", correct, "time", 0), p);
        });
        post("session/speedyExtraTime", (p, s, in) -> {
            session(p, in.path("session").asInt());
            JsonNode sp = d("session").get("speedy");
            String type = sp.get("extra_sec_cost_type").asText();
            int price = Integer.parseInt(sp.get("extra_sec_cost_value").asText());
            if (p.balance(type) < price)
                return state(obj("success", false, "sec", "0", "buyOne", coinItem()), p);
            p.add(type, -price);
            return state(obj("success", true, "sec", sp.get("extra_sec").asText()), p);
        });
        post("session/report", (p, s, in) -> obj("success", true));
        post("session/showMap", (p, s, in) -> board(p, "special", String.valueOf(in.path("gameID").asInt())));
    }

    private void routeShopAndWallet() {
        get("shop/get", (p, s, in) -> {
            ObjectNode st = d("shop").get("store").deepCopy();
            for (JsonNode row : st.get("list")) {
                ArrayNode items = arr();
                row.get("items").forEach(it -> items.add(full(it)));
                ((ObjectNode) row).set("items", items);
            }
            // the stand-in never sees a payment made, so a started one counts as failed
            return st.put("failedCondition", p.failedBuy);
        });
        post("shop/offCode2", (p, s, in) -> {
            String code = text(in, "code").trim().toUpperCase();
            JsonNode codes = d("shop").get("offCodes");
            for (int i = 0; i < codes.size(); i++) {
                JsonNode c = codes.get(i);
                if (!c.get("code").asText().equals(code))
                    continue;
                if (c.path("used").asBoolean() || p.offCodesUsed.contains(code))
                    return obj("success", false, "value", 0, "status", -2, "id", i + 1, "message", "این کد تخفیف قبلا استفاده شده است.");
                return obj("success", true, "value", c.get("percent"), "status", 1, "id", i + 1, "message", "");
            }
            return obj("success", false, "value", 0, "status", -1, "id", 0, "message", "کد تخفیف نامعتبر است.");
        });
        post("shop/buy", (p, s, in) -> {
            String id = text(in, "id"), off = text(in, "offCode").trim().toUpperCase();
            ObjectNode it;
            try {
                it = item(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                it = null;
            }
            if (it == null)
                return obj("success", "false", "url", base + "pay?error=unknown-item");
            for (JsonNode c : d("shop").get("offCodes"))
                if (c.get("code").asText().equals(off))
                    p.offCodesUsed.add(off);
            p.failedBuy = true;
            return obj("success", "true", "url", base + "pay?item=" + id + "&gate=" + in.path("gate").asInt()
                    + (off.isEmpty() ? "" : "&off=" + off));
        });
        post("shop/buyWithWallet", (p, s, in) -> {
            ObjectNode it = item(in.path("id").asInt());
            if (it == null || p.wallet < it.get("price").asInt())
                return refused("موجودی کیف پول کافی نیست", p);
            p.wallet -= it.get("price").asInt() - it.path("giftVal").asInt();
            p.add(it.get("type").asText(), it.get("quantity").asInt());
            p.walletHistory.add(obj("value", "-" + it.get("price").asInt(), "timestamp", now(), "description", "خرید " + it.get("name").asText()));
            if (it.path("giftVal").asInt() > 0)
                p.walletHistory.add(obj("value", it.get("giftVal").asText(), "timestamp", now(), "description", "هدیه نقدی خرید " + it.get("name").asText()));
            return done("خرید انجام شد", p);
        });
        post("shop/reportFailed", (p, s, in) -> {
            p.failedBuy = false;
            return obj("success", true);
        });
        post("shop/market", (p, s, in) -> {
            String sku = text(in, "sku"), issued = marketTokens.remove(text(in, "pt"));
            if (issued == null || !issued.equals(sku))
                return obj("success", false);
            String[] parts = sku.split("-");
            p.add(parts[0], Integer.parseInt(parts[1]));
            return state(obj("success", true), p);
        });
        get("wallet/get", (p, s, in) -> {
            JsonNode cv = d("wallet").get("convert");
            return obj("value", String.valueOf(p.wallet), "toSilver", true, "toGolden", true,
                    "toSilverString", cv.get("silver").get("text"), "toGoldenString", cv.get("golden").get("text"),
                    "canChangeGolden", p.wallet >= cv.get("golden").get("cost").asInt(),
                    "canChangeSilver", p.wallet >= cv.get("silver").get("cost").asInt());
        });
        getSub("wallet/convert", (p, type, in) -> {
            JsonNode cv = d("wallet").get("convert").get(type);
            if (cv == null)
                throw new Refusal(404, "unknown coin " + type);
            int cost = cv.get("cost").asInt();
            if (p.wallet < cost)
                return state(obj("success", false), p);
            p.wallet -= cost;
            p.add(type, cv.get("gives").asInt());
            p.walletHistory.add(obj("value", "-" + cost, "timestamp", now(), "description", "تبدیل به " + cv.get("gives").asInt() + " " + fa(type)));
            return state(obj("success", true), p);
        });
        post("wallet/reqPay", (p, s, in) -> {
            String card = text(in, "card").replace(" ", "").replace("-", "");
            if (!card.matches("\\d{16}"))
                return obj("success", false, "id", 0, "value", 0, "dialog", dialog("danger", "شماره کارت باید ۱۶ رقم باشد"));
            if (p.wallet <= 0)
                return obj("success", false, "id", 0, "value", 0, "dialog", dialog("danger", "کیف پول شما خالی است"));
            int value = p.wallet, id = nextId++;
            p.card = card;
            p.wallet = 0;
            p.payHistory.add(obj("reqValue", value, "trackingCode", "TR" + id, "status", 0, "date", LocalDate.now().toString(), "desc", "در انتظار واریز"));
            p.walletHistory.add(obj("value", "-" + value, "timestamp", now(), "description", "درخواست واریز به کارت"));
            ObjectNode dg = dialog("success", "درخواست واریز " + value + " تومان ثبت شد");
            return obj("success", true, "id", id, "value", value, "style", dg.get("style"), "dialog", dg);
        });
        // Both histories list the newest row first.
        get("wallet/history", (p, s, in) -> {
            ArrayNode list = arr();
            p.walletHistory.forEach(h -> list.insert(0, h));
            return obj("list", list);
        });
        get("wallet/reqPayHistory2", (p, s, in) -> {
            ArrayNode list = arr();
            p.payHistory.forEach(h -> list.insert(0, h));
            return obj("list", list);
        });
    }

    private void routeGifts() {
        JsonNode daily = d("daily");
        get("gift/daily", (p, s, in) -> {
            JsonNode dc = daily.get("dailyCoin");
            if (dailySec(p) > 0)
                return state(obj("success", false, "value", 0, "type", dc.get("type"), "dailyCoin", obj("sec", dailySec(p))), p);
            p.add(dc.get("type").asText(), dc.get("value").asInt());
            p.dailyCoinAt = System.currentTimeMillis() + dc.get("periodSec").asLong() * 1000;
            return state(obj("success", true, "value", dc.get("value"), "type", dc.get("type"), "dailyCoin", obj("sec", dailySec(p))), p);
        });
        get("gift/logo/check", (p, s, in) -> obj("success", !LocalDate.now().equals(p.logoDay)));
        get("gift/logo/get", (p, s, in) -> {
            ObjectNode r = daily.get("logo").deepCopy();
            if (LocalDate.now().equals(p.logoDay))
                return r.put("success", false).put("message", "هدیه امروز را گرفته‌ای، فردا دوباره بیا");
            p.logoDay = LocalDate.now();
            p.add(r.get("prizeType").asText(), r.get("prizeVal").asInt());
            return r.put("success", true);
        });
        get("gift/winnersLeauge", (p, s, in) -> {
            JsonNode w = d("misc").get("winnersLeauge");
            if (!p.leagueWinner)
                return w;
            p.leagueWinner = false;
            p.add(w.get("giftType").asText(), w.get("giftVal").asInt());
            return ((ObjectNode) w.deepCopy()).put("success", true);
        });
        get("dailyLogin/list", (p, s, in) -> {
            boolean today = LocalDate.now().equals(p.loginDay);
            JsonNode gifts = daily.get("login");
            if (!today && p.loginDays >= gifts.size())
                p.loginDays = 0;
            int day = today ? p.loginDays : p.loginDays + 1;
            ArrayNode list = arr();
            // the gifts of the days still to come stay hidden (null), as RelItemDaily expects
            for (int i = 0; i < gifts.size(); i++)
                list.add(obj("day", i + 1, "use", i < p.loginDays ? 1 : 0, "gift", i < day ? gifts.get(i) : null));
            return obj("day", day, "list", list);
        });
        post("dailyLogin/getGift", (p, s, in) -> {
            JsonNode gifts = daily.get("login");
            boolean today = LocalDate.now().equals(p.loginDay);
            if (!today && p.loginDays >= gifts.size())
                p.loginDays = 0;
            if (today || in.path("day").asInt() != p.loginDays + 1)
                return state(obj("success", false, "status", 0), p);
            JsonNode g = gifts.get(p.loginDays);
            p.add(g.get("type").asText(), g.get("val").asInt());
            p.loginDays++;
            p.loginDay = LocalDate.now();
            return state(obj("success", true, "status", 1), p);
        });
        JsonNode ch = daily.get("challenge");
        get("dailyCh/getData", (p, s, in) -> {
            ObjectNode r = ch.get("data").deepCopy();
            return r.put("success", true).put("dailyChVip", p.dailyChVip)
                    .put("secLock", LocalDate.now().equals(p.challengeDay) ? secondsToMidnight() : 0);
        });
        post("dailyCh/start", (p, s, in) -> {
            boolean vip = in.path("isVip").asInt() == 1, today = LocalDate.now().equals(p.challengeDay);
            if (vip ? p.dailyChVip <= 0 : today)
                return obj("success", false, "sessionID", 0, "cPlayToday", today ? 1 : 0, "cPlayTodayVip", 0);
            if (vip)
                p.dailyChVip--;
            else
                p.challengeDay = LocalDate.now();
            Session ss = newSession(p, "dailyCh", vip ? 1 : 0, null);
            return obj("success", true, "sessionID", ss.id, "helps", ch.get("helps"), "countLevel", ch.get("countLevel"),
                    "secLevel", ch.get("secLevel"), "coinUrl", ch.get("coinUrl"), "coinVal", p.golden,
                    "cPlayToday", vip ? 0 : 1, "cPlayTodayVip", vip ? 1 : 0);
        });
        post("dailyCh/useHelp", (p, s, in) -> {
            session(p, in.path("sessionID").asInt());
            int price = -1;
            for (JsonNode h : ch.get("helps"))
                if (h.get("key").asText().equals(text(in, "type")))
                    price = h.get("price").asInt();
            if (price < 0)
                throw new Refusal(400, "unknown help " + text(in, "type"));
            if (p.golden < price)
                return state(obj("success", false, "valid", false, "shopItem", coinItem()), p);
            p.golden -= price;
            return state(obj("success", true, "valid", true, "shopItem", null), p);
        });
        post("dailyCh/finish", (p, s, in) -> {
            Session ss = session(p, in.path("sessionID").asInt());
            JsonNode prizes = ch.get(ss.ref == 1 ? "finishVip" : "finish");
            int step = in.path("step").asInt();
            // steps 1 and 2: rounds won between rounds (the game goes on); 3: all won; 0: the game
            // ended (time out, left) after the rounds won so far. A game retried (dailyCh/try) and
            // ended again pays only what its new end adds.
            if (step > 0 && step < prizes.size() - 1)
                ss.right = step;
            else if (!ss.over) {
                ss.over = true;
                JsonNode prize = prizes.get(step == 0 ? ss.right : prizes.size() - 1);
                p.add(prize.get("type").asText(), prize.get("value").asInt() - ss.paid);
                ss.paid = prize.get("value").asInt();
            }
            return obj("success", true, "helps", ch.get("helps"));
        });
        post("dailyCh/try", (p, s, in) -> {
            session(p, in.path("sessionID").asInt()).over = false;
            return state(obj("success", true, "dialog", null), p);
        });
        JsonNode hall = d("gifthall");
        get("giftHall/check2", (p, s, in) -> obj("name", hall.get("name"), "text", hall.get("text"), "big_icon", hall.get("big_icon"),
                "small_icon", hall.get("small_icon"), "active", hall.get("active"), "activeNextItem", p.hallN, "readyTocollect_n", hallReadyN(p),
                "readyTocollect_v", hallReadyV(p), "timeLeft", hall.get("timeLeft"), "Rewards_vip", hall.get("Rewards_vip")));
        get("giftHall/list", (p, s, in) -> {
            ObjectNode r = obj("timeLeft", hall.get("timeLeft"), "readyTocollect_n", hallReadyN(p), "readyTocollect_v", hallReadyV(p),
                    "list", hall.get("items"), "pointer", p.hallPointer, "countTrue", p.hallCount, "banner", hall.get("banner"),
                    "txtDown", hall.get("txtDown"), "shopItem", item(hall.get("shopItem").asInt()), "shopActive", !p.hallVip,
                    "activeNextItem", p.hallN, "Rewards_vip", hall.get("Rewards_vip"), "text", hall.get("text"));
            r.setAll(hallColors());
            return state(r, p);
        });
        get("giftHall/help", (p, s, in) -> obj("list", hall.get("help")));
        post("giftHall/get", (p, s, in) -> {
            boolean normal = text(in, "type").equals("normal");
            JsonNode it = hallItem(p);
            if (normal ? !hallReadyN(p) : !hallReadyV(p))
                return state(obj("success", false, "status", 0), p);
            String k = normal ? "normal" : "vip";
            p.add(it.get("giftType_" + k).asText(), it.get("giftValue_" + k).asInt());
            if (normal)
                p.hallN = true;
            else
                p.hallV = true;
            return state(obj("success", true, "status", 1), p);
        });
        get("giftHall/getInGame", (p, s, in) -> {
            JsonNode it = hallItem(p);
            ObjectNode r = obj("active", hall.get("active"), "small_icon", hall.get("small_icon"), "background_half", hall.get("background_half"),
                    "readyTocollect_n", hallReadyN(p), "readyTocollect_v", hallReadyV(p), "activeNextItem", p.hallN,
                    "normalImg", it.get("normalImg"), "vipImg", it.get("vipImg"), "giftType_vip", it.get("giftType_vip"),
                    "giftValue_vip", it.get("giftValue_vip"), "giftType_normal", it.get("giftType_normal"),
                    "giftValue_normal", it.get("giftValue_normal"), "conditionValue", it.get("conditionValue"),
                    "countTrue", p.hallCount, "text", hall.get("text"), "shopActive", !p.hallVip);
            r.setAll(hallColors());
            return r;
        });
        get("giftHall/alert", (p, s, in) -> obj("success", true));
        JsonNode wheel = d("roll").get("wheel"), pot = d("roll").get("pot");
        get("roll/list_V2", (p, s, in) -> {
            boolean free = !LocalDate.now().equals(p.rollDay);
            // Mode "v1" (a player's wheelMode): the day's free spin waits for two wheel videos.
            boolean v1 = "v1".equals(p.wheelMode), unlocked = !v1 || p.rollVideosToday() >= 2;
            ArrayNode list = arr();
            for (JsonNode sl : wheel.get("slices"))
                list.add(obj("id", sl.get("id"), "type", sl.get("type"), "value", sl.get("value"), "deg", sl.get("deg")));
            return obj("mode", v1 ? "v1" : wheel.get("mode").asText(), "list", list, "free", free, "rollvip", p.rollvip, "shopActive", true,
                    "shopItem", item(wheel.get("shopItem").asInt()), "buyWithWallet", 0, "current", Math.min(p.rollVideosToday(), 2),
                    "max", wheel.get("max"), "today", !free && p.rollvip == 0, "active", free && unlocked || p.rollvip > 0, "nextPot", wheel.get("nextPot"));
        });
        get("roll/do_V2", (p, s, in) -> {
            if ("v1".equals(p.wheelMode) && p.rollVideosToday() < 2 && p.rollvip <= 0)
                return state(obj("success", false, "wonItem", null), p);
            if (LocalDate.now().equals(p.rollDay)) {
                if (p.rollvip <= 0)
                    return state(obj("success", false, "wonItem", null), p);
                p.rollvip--;
            } else {
                p.rollDay = LocalDate.now();
            }
            JsonNode slices = wheel.get("slices");
            int total = 0;
            for (JsonNode sl : slices)
                total += sl.path("weight").asInt(1);
            int pick = random.nextInt(total);
            JsonNode won = slices.get(0);
            for (JsonNode sl : slices) {
                pick -= sl.path("weight").asInt(1);
                if (pick < 0) {
                    won = sl;
                    break;
                }
            }
            p.add(won.get("type").asText(), won.get("value").asInt());
            return state(obj("success", true, "wonItem", obj("id", won.get("id"), "type", won.get("type"), "quantity", won.get("value"))), p);
        });
        get("roll_pot/list", (p, s, in) -> obj("endPot", pot.get("endPot"), "free", !LocalDate.now().equals(p.potDay),
                "list", pot.get("rows"), "max", pot.get("max"), "mode", pot.get("mode"), "rollvipPot", p.rollvipPot,
                "shopActive", true, "shopItem", item(pot.get("shopItem").asInt())));
        get("roll_pot/do", (p, s, in) -> {
            if (LocalDate.now().equals(p.potDay)) {
                if (p.rollvipPot <= 0)
                    return state(obj("success", false, "mode", 0, "dialog", dialog("info", "چرخش رایگان امروز را زده‌ای"),
                            "wonItem", obj("id", 0, "type1", "silver", "type2", "silver", "type3", "silver",
                                    "value1", 0, "value2", 0, "value3", 0, "userCat", 0)), p);
                p.rollvipPot--;
            } else {
                p.potDay = LocalDate.now();
            }
            JsonNode rows = pot.get("rows"), row = rows.get(random.nextInt(rows.size()));
            ObjectNode won = row.deepCopy();
            won.remove("deg");
            won.put("userCat", 0);
            for (int i = 1; i <= 3; i++)
                p.add(row.get("type" + i).asText(), row.get("value" + i).asInt());
            return state(obj("success", true, "mode", 0, "dialog", null, "wonItem", won), p);
        });
    }

    private void routeOther() {
        JsonNode app = d("app"), misc = d("misc"), free = d("free");
        get("app/versionData", (p, s, in) -> app.get("versions"));
        get("app/faq", (p, s, in) -> obj("list", app.get("faq"), "version_faq", app.get("versions").get("version_faq")));
        get("app/faq2", (p, s, in) -> obj("list", app.get("faq2"), "version_faq2", app.get("versions").get("version_faq2")));
        get("app/rule", (p, s, in) -> obj("list", app.get("rules"), "version_rull", app.get("versions").get("version_rull")));
        get("app/privacy", (p, s, in) -> obj("text", app.get("privacy"), "version_privacy", app.get("versions").get("version_privacy")));
        get("actionMain/get", (p, s, in) -> obj("shopItem", item(2), "data", misc.get("actionMain")));
        post("dialog/getTarget", (p, s, in) -> obj("dialog", misc.get("targets").get(text(in, "target"))));
        getSub("dialog/logClick", (p, s, in) -> obj("success", true));
        getSub("intro/view", (p, s, in) -> TextNode.valueOf("ok"));
        get("log/install", (p, s, in) -> TextNode.valueOf("ok"));
        post("report/crash", (p, s, in) -> TextNode.valueOf("ok"));
        get("support/get", (p, s, in) -> {
            ArrayNode list = arr().add(obj("text", misc.get("supportWelcome"), "timestamp", "", "answer", 1));
            p.support.forEach(list::add);
            return obj("list", list);
        });
        post("support/add", (p, s, in) -> {
            if (text(in, "text").trim().isEmpty())
                return obj("success", false);
            p.support.add(obj("text", text(in, "text"), "timestamp", shamsiNow(), "answer", 0));
            p.support.add(obj("text", misc.get("supportAnswer"), "timestamp", shamsiNow(), "answer", 1));
            return obj("success", true);
        });
        post("video/checkVideo", (p, s, in) -> {
            if (p.videosToday() >= d("users").get("loginData").get("video").get("max").asInt())
                return obj("success", false, "uid", null, "isTapsell", false, "dialog", dialog("info", "ویدیوهای امروز تمام شده، فردا دوباره بیا"));
            String uid = "v" + (nextId++);
            p.videoUids.put(uid, text(in, "type"));
            return obj("success", true, "uid", uid, "isTapsell", false, "dialog", null);
        });
        post("video/watchVideo", (p, s, in) -> {
            String type = p.videoUids.remove(text(in, "uid")), status = text(in, "status");
            if (type == null)
                return obj("success", false, "loginData", loginData(p), "dialog", dialog("danger", "این ویدیو شناخته نشد"));
            if (status.equals("error") || status.equals("cancel"))
                return obj("success", false, "loginData", loginData(p), "dialog", null);
            p.videos = p.videosToday() + 1;
            p.videoDay = LocalDate.now();
            if (type.equals("roll")) {
                p.rollVideos = p.rollVideosToday() + 1;
                p.rollVideoDay = LocalDate.now();
            }
            JsonNode reward = misc.get("video").get(type);
            if (type.equals("free"))
                for (JsonNode step : free.get("page").get("videoProgressive").get("list"))
                    if (step.get("orderr").asInt() == p.videos)
                        reward = obj("type", step.get("type"), "value", step.get("val"));
            if (reward == null || reward.get("value").asInt() == 0)
                return state(obj("success", true, "dialog", null), p);
            p.add(reward.get("type").asText(), reward.get("value").asInt());
            return state(obj("success", true, "dialog", dialog("success", reward.get("value").asInt() + " " + fa(reward.get("type").asText()) + " گرفتی")), p);
        });
        get("freePage/get", (p, s, in) -> {
            ObjectNode page = free.get("page").deepCopy();
            for (JsonNode step : page.get("videoProgressive").get("list"))
                ((ObjectNode) step).put("used", step.get("orderr").asInt() <= p.videosToday() ? 1 : 0);
            page.set("ref", loginData(p).get("ref"));
            return obj("data", page);
        });
        post("freePage/refCode", (p, s, in) -> {
            String code = text(in, "code").trim();
            if (code.equalsIgnoreCase(p.refCode))
                return refused("کد معرف خودت را نمی‌توانی وارد کنی", p);
            if (p.usedRef)
                return refused("قبلا کد معرف وارد کرده‌ای", p);
            Player owner = null;
            boolean known = false;
            for (Player o : players.values())
                if (o != p && code.equalsIgnoreCase(o.refCode))
                    owner = o;
            for (JsonNode c : free.get("extraRefCodes"))
                known |= c.asText().equalsIgnoreCase(code);
            if (owner == null && !known)
                return refused("این کد معرف پیدا نشد", p);
            JsonNode ref = d("users").get("loginData").get("ref");
            p.usedRef = true;
            p.add(ref.get("referCoin_type").asText(), ref.get("referCoin").asInt());
            if (owner != null)
                owner.add(ref.get("refCoin_type").asText(), ref.get("refCoin").asInt());
            return done(ref.get("referCoin").asInt() + " " + fa(ref.get("referCoin_type").asText()) + " گرفتی", p);
        });
        post("redeem/use", (p, s, in) -> {
            String code = text(in, "code").trim().toUpperCase();
            for (JsonNode c : free.get("redeemCodes")) {
                if (!c.get("code").asText().equals(code))
                    continue;
                if (!p.redeemed.add(code))
                    return refused("این کد را قبلا استفاده کرده‌ای", p);
                p.add(c.get("type").asText(), c.get("value").asInt());
                return done(c.get("value").asInt() + " " + fa(c.get("type").asText()) + " گرفتی", p);
            }
            return refused("کد هدیه نامعتبر است", p);
        });
        JsonNode lb = d("leaderboard");
        get("leaderboard/list_V4", (p, s, in) -> {
            ArrayNode list = arr();
            for (JsonNode b : lb.get("boards")) {
                ObjectNode row = b.deepCopy();
                for (JsonNode r : board(p, b.get("type").asText(), b.get("id").asText()).get("list"))
                    if (r.get("self").asBoolean())
                        row.put("rank", r.get("pos").asText());
                list.add(row);
            }
            return obj("list", list);
        });
        for (String kind : new String[]{"normal", "special", "special_V2"})
            getSub("leaderboard/" + kind, (p, id, in) -> board(p, kind.equals("normal") ? "normal" : "special", id));
        getSub("leaderboard/giftList", (p, id, in) -> {
            ArrayNode list = arr();
            JsonNode prizes = lb.get("prizes"), winners = lb.get("winners");
            for (int i = 0; i < prizes.size(); i++)
                list.add(obj("orderr", i + 1, "gift", prizes.get(i), "username", winners.path(i).asText("")));
            return obj("list", list, "normal", lb.get("giftColors"), "special", lb.get("giftColors"));
        });
    }
}
