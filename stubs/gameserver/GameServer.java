/*
 * Stand-in for the game server (not rebuilt here): the config document that SplashActivity
 * fetches (ConfigService) and the api endpoint that AsyncServiceInvocationHandler posts to.
 * It listens on loopback, on a free port. Each POST carries one form field "request" =
 * {"params":{...},"method":"<id>"}; the reply is the JSON document data/<id>.json beside this
 * file, or the one data/same.json names for that id. Accounts are its own work: login (101)
 * checks the players in data/players.json (an unknown user or a wrong or empty password is
 * refused with data/101-refused.json), guest register (1017) makes a guest account, guest login
 * (1018) accepts only guests it made, a sign-in (10170) takes a Google account's email (a player's googleAccount in
 * data/players.json) or a partner access token that its partner sign-in stand-in gave (under /api.php/stf/), register
 * (50186) makes the session's account a player of that name and password, a realm entered (105) lists the image packs whose view
 * the account doesn't hold (those of every pack, or for a player data/players.json marks imagePacks false none, then the views its
 * client reports, 104, until it logs in again), the registration's username check (50017) finds a player's or a guest's name taken and its
 * email check (50015) takes an address with a name, an @ and a domain, logout (50275) ends the session's login, creating an alliance
 * (2435) with an empty name is refused with data/2435-refused.json, erasing the data (3107) with a wrong
 * password with data/3107-refused.json, disbanding (50197) no unit with data/50197-refused.json. A document
 * data/<id>-<player>.json answers that player instead of data/<id>.json, data/<id>-<realmId>.json
 * a call about that realm, data/<id>-<action>.json a call with that action, data/<id>-<campId>.json one about that resource depot, data/<id>-<userId>.json a call about that player, data/<id>-<player>-<n>.json that player
 * once the session took n tutorial steps (50621-50623, or a step's own action so answered, 332, 2011, 313, 50103); a private message sent (507) joins the
 * session's thread with that player (506), a player ignored in the chat (9104) its ignored list (9105) and block list (3085) until it is let back (9106; 3086 for one ignored in private messages, 504), deleted private conversations
 * and messages (505) leave the inbox (502) and threads (506). A poll removed (50154) leaves the session's alliance with no current poll (50152), a poll
 * started (50151) is its current poll. A note written (50114), edited (50116) or deleted (50115) changes the session's
 * notebook (50117, 50118), whose notes open (50119) with their neighbours. A post to the alliance's announcements (50171)
 * or tribune (50172) joins the end of that list (50169, 50170). Chat rules accepted (310) stay accepted in the session's village;
 * once the session registered in the nomads invasion (2946), its rules, schedule and claimed income (2940, 2944, 2945) answer data/<id>-registered.json;
 * a reward taken (2503) leaves the achievement of that questId taken in the session's achievements (2504);
 * a general in defence (50234) or governor (50235) picked holds that holding in the session's lists (50055, 50056);
 * an alliance joined (2445) is the session's own alliance: its home (50214), administration (2415), members (50011 with no allianceId) and boss (2460)
 * answer data/<id>-<allianceId>-own.json, else data/<id>-<allianceId>.json; its acceptance toggle (2446) turns the session's alliance open
 * from closed (data/2446-open.json) and closed from open (data/2446.json), as its administration (2415) then reads it. Previous/next (9999, shared by every paged screen) turns the session's
 * last screen one page: it answers with the document of the session's call before it; an item use
 * (7902, shared too) answers with data/7902-<id of that call>.json, the screen after the item; a build
 * category's calls (categoryId) with data/<id>-<categoryId>.json where there is one, a tier's (subTab) with data/<id>-<categoryId>-<subTab>.json. The setting gameserver.config names another config document (one that
 * asks for an upgrade; one that does not exist fails the fetch). In the
 * documents, ${gameUrl} becomes this server's api url and ${username} the session's player.
 * Under /cdn/ it hands out the files of its CDN folder, as the expansion files' CDN does.
 * Under /packs/<pack>.<version>.obb it is the image packs' CDN: PACKS names each pack with its version,
 * and the pack is a zip (stored, as expansion files are) made on the fly from packs/<pack>/ beside this
 * file, its entries named from the pack's name on (units/xhdpi/img_ip1.png); another pack or version is 404, as is a pack named in refusedPacks.
 * Under /api.php/img/ and /api.php/avatar/ (the ${gameUrl}/img/<name> and /avatar/<n> addresses of its documents) it is the game's
 * image server: the file of that name in images/ beside this file, a plain placeholder.
 * Under /chat/<chat id>?from=<n> it is the realm's chat server: the chat's lines from the n-th on
 * (data/chat-<chat id>.json, then the lines sent there, 9101, to the chat of that type the
 * player's village, 301, names in availableChats), as the realtime chat client reads them.
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GameServer {

    /** Folder of the data files; by default stubs/gameserver/data under the working folder. */
    public static final String DATA_PROPERTY = "gameserver.data";

    /** The image packs the game reads (the zip's name before its version) and their versions. */
    public static final Map<String, Integer> PACKS = new LinkedHashMap<>();
    static {
        PACKS.put("units", 3);
        PACKS.put("developments", 2);
        PACKS.put("great_people", 2);
        PACKS.put("great_people_skills", 1);
        PACKS.put("quest", 1);
        PACKS.put("global_map", 4);
    }
    /** The packs' images, one folder a pack; by default stubs/gameserver/packs under the working folder. */
    public static final File PACKS_DIR = new File("stubs/gameserver/packs");
    /** The pictures its documents give by address (avatars, medals, badges, items, tokens, widgets, banners, offers). */
    public static final File IMAGES_DIR = new File("stubs/gameserver/images");

    private final HttpServer server;
    private final File dataDir;
    /** Session cookie value to the player logged in with it. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> guests = ConcurrentHashMap.newKeySet();
    /** Session cookie value to the method of its last call other than previous/next (9999). */
    private final Map<String, String> lastMethods = new ConcurrentHashMap<>();
    /** Session cookie value and player id to the private messages (507) it sent that player. */
    private final Map<String, List<String>> sentMessages = new ConcurrentHashMap<>();
    /** Session cookie value to its alliance's current poll (50152) once it removed (50154) or started (50151) one. */
    private final Map<String, String> polls = new ConcurrentHashMap<>();
    /** Session cookie value to the tournaments (tokens) whose rewards it claimed (2934). */
    private final Map<String, Set<String>> claimedTournaments = new ConcurrentHashMap<>();
    /** Session cookie value to the quests and achievements (questId) whose rewards it took (2503): its achievements (2504) read them taken. */
    private final Map<String, Set<String>> takenRewards = new ConcurrentHashMap<>();
    /** Session cookie value to the alliance it joined (2445): its alliance home (50214) answers data/50214-<allianceId>.json. */
    private final Map<String, String> joinedAlliances = new ConcurrentHashMap<>();
    /** Session cookie value and its alliance to whether it is open for members, once its acceptance toggle (2446) turned it. */
    private final Map<String, Boolean> acceptance = new ConcurrentHashMap<>();
    /** Session cookie value to the holding it went to from the map (4067): its command center (50105) answers data/50105-<id>.json where there is one. */
    private final Map<String, String> currentHoldings = new ConcurrentHashMap<>();
    /** Session cookie value and list (50055 generals in defence, 50056 governors) to each holding's pick there (50234, 50235): holdingId to the person's id. */
    private final Map<String, Map<String, String>> picks = new ConcurrentHashMap<>();
    /** Sessions that registered in the nomads invasion (2946): its screens answer data/<id>-registered.json from then on where there is one. */
    private final Set<String> nomadsRegistered = ConcurrentHashMap.newKeySet();
    /** Session cookie value to its poll's state, answered (58008), then collected (50163): its polls (50162) answer data/50162-<state>.json. */
    private final Map<String, String> pollStates = new ConcurrentHashMap<>();
    /** Sessions that accepted the chat rules (310): their village's chatConfirmation reads accepted from then on. */
    private final Set<String> chatRulesAccepted = ConcurrentHashMap.newKeySet();
    /** Session cookie value and player to the image packs' views the account holds, each with its version, until it logs in again. */
    private final Map<String, Map<String, Integer>> heldViews = new ConcurrentHashMap<>();
    /**
     * Each image pack with the client's view that holds it (supportedViews, ObbDownloadTask.applyConfig: the great
     * people's faces and skills are one view) and that view's key in a reply's viewConfig (VillageParser).
     */
    private static final String[][] PACK_VIEWS = {{"units", "units", "units"}, {"developments", "developments", "developments"},
            {"great_people", "peopleFaces", "people_faces"}, {"great_people_skills", "peopleFaces", "people_faces"},
            {"quest", "quests", "quest"}, {"global_map", "globalMap", "global_map"}};
    /** Session cookie value to its notebook, newest first: each note's id, title, time and text. */
    private final Map<String, List<JsonObject>> notebooks = new ConcurrentHashMap<>();
    /** Session cookie value and list (50169 announcements, 50170 tribune) to the posts it sent there (50171, 50172). */
    private final Map<String, JsonArray> posts = new ConcurrentHashMap<>();
    /** The tutorial steps each session took (50621 a step done, 50622 its reward, 50623 protection). */
    private final Map<String, Integer> tutorialSteps = new ConcurrentHashMap<>();
    /** The calls that do a tutorial step's own action, which then moves the tutorial on as a step taken. */
    private static final Set<String> TUTORIAL_ACTIONS = Set.of("332", "2011", "313", "6013", "50103", "8045");
    /** Session cookie value to the push settings it changed (50219): each notification type to its value. */
    private final Map<String, Map<String, JsonElement>> pushSettings = new ConcurrentHashMap<>();
    /** Session cookie value to the privacy settings it changed (3106): each setting id to its value. */
    private final Map<String, Map<String, JsonElement>> privacySettings = new ConcurrentHashMap<>();
    /** Session cookie value to the players it ignored in the chat (9104), as its ignored list (9105) names them. */
    private final Map<String, JsonArray> ignored = new ConcurrentHashMap<>();
    /**
     * Session cookie value to what it took off its lists: players let back from the block list, "players/<id>" (3086),
     * "playersChat/<id>" (9106); private conversations and messages deleted (505), "502/<playerId>", "506/<messageId>".
     */
    private final Map<String, Set<String>> lifted = new ConcurrentHashMap<>();
    /** Session cookie value to the players it ignored in private messages (504). */
    private final Map<String, Set<String>> blockedFromMessages = new ConcurrentHashMap<>();
    private final File cdnDir;
    /** The partner sign-in's codes not yet exchanged, each to its S256 challenge and the player it signs in. */
    private final Map<String, String[]> partnerCodes = new ConcurrentHashMap<>();
    /** The partner sign-in's access tokens to their players. */
    private final Map<String, String> partnerTokens = new ConcurrentHashMap<>();
    /** The accounts registered (50186): name to password. */
    private final Map<String, String> registered = new ConcurrentHashMap<>();
    /** Chat id to its lines, oldest first. */
    private final Map<String, List<JsonObject>> chats = new ConcurrentHashMap<>();
    /** The api calls received, in order, as the client sent them: {"params":{...},"method":"<id>"}. */
    public final List<JsonObject> calls = new CopyOnWriteArrayList<>();
    /** While set, every api call fails, as it does when the device has no network. */
    public volatile boolean unreachable;
    /** The image packs (their names) that the packs' CDN can't serve while a test names them here. */
    public final Set<String> refusedPacks = ConcurrentHashMap.newKeySet();
    /** Requests being answered now, and when the last answer went out: a host waiting for the app holds on for them. */
    public final AtomicInteger busy = new AtomicInteger();
    public volatile long lastAnswered;

    private GameServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        cdnDir = Files.createTempDirectory("cdn").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        track(server.createContext("/config", this::handleConfig));
        track(server.createContext("/api.php", this::handleApi));
        track(server.createContext("/cdn/", exchange -> handleFile(exchange, cdnDir)));
        track(server.createContext("/api.php/img/", exchange -> handleFile(exchange, IMAGES_DIR)));
        track(server.createContext("/api.php/avatar/", exchange -> handleFile(exchange, IMAGES_DIR)));
        track(server.createContext("/packs/", exchange -> {
            String file = new File(exchange.getRequestURI().getPath()).getName();
            byte[] zip = refusedPacks.contains(file.split("\\.")[0]) ? null : pack(file);
            if (zip == null) {
                reply(exchange, null);
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        }));
        track(server.createContext("/api.php/stf/", this::handlePartnerSignIn));
        // The chat client asks again and again; only an answer with new lines is one a host waits for.
        server.createContext("/chat/", this::handleChat);
        // The app's usage reports (app.obb.StatsReportThread) are taken and answered, not kept.
        track(server.createContext("/stats", exchange -> {
            readBody(exchange.getRequestBody());
            reply(exchange, "{}");
        }));
        server.start();
    }

    private void track(HttpContext context) {
        context.getFilters().add(new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                busy.incrementAndGet();
                try {
                    chain.doFilter(exchange);
                } finally {
                    busy.decrementAndGet();
                    lastAnswered = System.currentTimeMillis();
                }
            }

            @Override
            public String description() {
                return "counts the requests being answered";
            }
        });
    }

    public static GameServer start() throws IOException {
        return new GameServer(new File(System.getProperty(DATA_PROPERTY, "stubs/gameserver/data")));
    }

    public String getConfigUrl() {
        return baseUrl() + "/config";
    }

    public String getStatsUrl() {
        return baseUrl() + "/stats";
    }

    public String getGameUrl() {
        return baseUrl() + "/api.php";
    }

    /** The folder whose files the server hands out at getCdnUrl() + file name. */
    public File getCdnDir() {
        return cdnDir;
    }

    /** The chat server's address: a chat id appended names that chat. */
    public String getChatUrl() {
        return baseUrl() + "/chat/";
    }

    public String getCdnUrl() {
        return baseUrl() + "/cdn/";
    }

    /** The image packs' CDN: a pack's file name (<pack>.<version>.obb) appended is its address. */
    public String getPacksUrl() {
        return baseUrl() + "/packs/";
    }

    /** The zip of the image pack file <pack>.<version>.obb, of the pack's folder; null for another pack or version. */
    public static byte[] pack(String fileName) throws IOException {
        String[] parts = fileName.split("\\.");
        if (parts.length != 3 || !parts[2].equals("obb") || !parts[1].equals(String.valueOf(PACKS.get(parts[0])))) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setMethod(ZipOutputStream.STORED);
            addToPack(zip, new File(PACKS_DIR, parts[0]), parts[0]);
        }
        return bytes.toByteArray();
    }

    private static void addToPack(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            String[] children = file.list();
            Arrays.sort(children);
            for (String child : children) {
                addToPack(zip, new File(file, child), name + "/" + child);
            }
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        CRC32 crc = new CRC32();
        crc.update(content);
        ZipEntry entry = new ZipEntry(name);
        entry.setSize(content.length);
        entry.setCompressedSize(content.length);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }

    public void stop() {
        server.stop(0);
    }

    private String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The setting that names the config document (data/<name>.json); "config" by default. */
    public static final String CONFIG_PROPERTY = "gameserver.config";

    private void handleConfig(HttpExchange exchange) throws IOException {
        reply(exchange, document(System.getProperty(CONFIG_PROPERTY, "config"), null));
    }

    private void handleFile(HttpExchange exchange, File dir) throws IOException {
        File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            reply(exchange, null);
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private void handleChat(HttpExchange exchange) throws IOException {
        if (unreachable) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        List<JsonObject> lines = chat(URLDecoder.decode(new File(exchange.getRequestURI().getPath()).getName(), "UTF-8"));
        String query = exchange.getRequestURI().getQuery();
        int from = query != null && query.startsWith("from=") ? Integer.parseInt(query.substring(5)) : 0;
        JsonArray answer = new JsonArray();
        for (int i = from; i < lines.size(); i++) {
            answer.add(lines.get(i));
        }
        reply(exchange, answer.toString());
        if (answer.size() > 0) {
            lastAnswered = System.currentTimeMillis();
        }
    }

    /** The lines of a chat: those of data/chat-<chat id>.json, then those sent to it. */
    private List<JsonObject> chat(String chatId) throws IOException {
        List<JsonObject> lines = chats.get(chatId);
        if (lines == null) {
            lines = new CopyOnWriteArrayList<>();
            String document = document("chat-" + chatId, null);
            if (document != null) {
                for (JsonElement line : JsonParser.parseString(document).getAsJsonArray()) {
                    lines.add(line.getAsJsonObject());
                }
            }
            List<JsonObject> known = chats.putIfAbsent(chatId, lines);
            lines = known != null ? known : lines;
        }
        return lines;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String request = formField(readBody(exchange.getRequestBody()), "request");
        if (unreachable) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        if (request == null) {
            // A plain GET of the api url with a query names a document (the partner account
            // service's sign-in configuration, config-stf's CONFIG_LOCATION): data/<query>.json.
            String query = exchange.getRequestURI().getQuery();
            reply(exchange, query == null ? null : document(query, null));
            return;
        }
        JsonObject call = JsonParser.parseString(request).getAsJsonObject();
        calls.add(call);
        String method = call.get("method").getAsString();
        JsonObject params = call.has("params") ? call.getAsJsonObject("params") : new JsonObject();
        String session = sessionOf(exchange);
        String player = sessions.get(session);
        String body;
        switch (method) {
            case "101":
                String username = string(params, "username");
                if (checkPassword(username, string(params, "password"))) {
                    sessions.put(session, username);
                    currentHoldings.remove(session);
                    heldViews.remove(session + "/" + username);
                    body = document(method, username);
                } else {
                    body = document("101-refused", null);
                }
                break;
            case "1017":
                String guest = "Guest" + (guests.size() + 1);
                guests.add(guest);
                sessions.put(session, guest);
                body = document(method, guest);
                break;
            case "1018":
                String guestName = string(params, "username");
                if (guests.contains(guestName)) {
                    sessions.put(session, guestName);
                    body = document(method, guestName);
                } else {
                    body = document("101-refused", null);
                }
                break;
            case "10170":
                // A sign-in: with the partner sign-in's access token (signWith stf) or a Google account's email.
                boolean partner = "stf".equals(string(params, "signWith"));
                String token = String.valueOf(string(params, "token"));
                String signedIn = partner ? partnerTokens.get(token) : playerWith("googleAccount", token);
                if (signedIn == null) {
                    body = document("101-refused", null);
                    break;
                }
                sessions.put(session, signedIn);
                JsonObject login = JsonParser.parseString(document("101", signedIn)).getAsJsonObject();
                if (partner) {
                    login.addProperty("token", token);
                    login.addProperty("refresh_token", string(params, "refresh_token"));
                }
                body = login.toString();
                break;
            case "50186":
                // The session's account registered: from then on it is the player of that name and password.
                String nickname = string(params, "nickname");
                registered.put(nickname, string(params, "password"));
                sessions.put(session, nickname);
                body = document(method, nickname);
                break;
            case "50017":
                // A username is taken when a player or a guest holds it.
                String wanted = string(params, "username");
                body = "{\"success\":true,\"isUsed\":" + (guests.contains(wanted) || isPlayer(wanted)) + "}";
                break;
            case "50015":
                // An email is valid with a name, an @ and a domain.
                String email = string(params, "email");
                body = "{\"success\":true,\"isValid\":" + (email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) + "}";
                break;
            case "2435":
                // Creating an alliance needs a name.
                String allianceName = string(params, "allianceName");
                body = document(allianceName == null || allianceName.trim().isEmpty() ? "2435-refused" : method, player);
                break;
            case "50197":
                // Disbanding needs at least one unit.
                body = document(params.get("value").getAsInt() < 1 ? "50197-refused" : method, player);
                break;
            case "3107":
                // Erasing the data of an account with a password needs that password (sent plain).
                String erasePassword = string(params, "password");
                body = document(erasePassword == null || checkPassword(player, md5(erasePassword)) ? method : "3107-refused", player);
                break;
            case "2934":
                // A claimed tournament's progress (2931) answers data/2931-<token>-claimed.json from then on.
                claimedTournaments.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).add(string(params, "token"));
                body = document(method, player);
                break;
            case "50275":
                // Logout ends the session's login.
                sessions.remove(session);
                body = document(method, null);
                break;
            case "507":
                // A private message sent joins the session's thread with that player (506).
                sentMessages.computeIfAbsent(session + "/" + string(params, "userId"),
                        key -> new CopyOnWriteArrayList<>()).add(string(params, "text"));
                body = document(method, player);
                break;
            case "504":
                // Players ignored in private messages join the block list's messages section (3085).
                for (JsonElement userId : params.getAsJsonArray("userIds")) {
                    blockedFromMessages.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).add(userId.getAsString());
                    lifted.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).remove("players/" + userId.getAsString());
                }
                body = document(method, player);
                break;
            case "505":
                // Deleted conversations (the inbox's players) and messages (a thread's) leave the inbox (502) and threads (506).
                Set<String> deleted = lifted.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet());
                for (JsonElement item : params.has("userIds") ? params.getAsJsonArray("userIds") : params.getAsJsonArray("itemsIds")) {
                    deleted.add(item.isJsonObject() ? "502/" + string(item.getAsJsonObject(), "id") : "506/" + item.getAsString());
                }
                body = document(method, player);
                break;
            case "9101":
                // A chat line goes to the chat of that type (chatId 1 world, 2 alliance, 3 officers)
                // that the player's village names, from the player.
                JsonObject village = JsonParser.parseString(document("301", player)).getAsJsonObject();
                String chatId = string(village.getAsJsonObject("availableChats"), string(params, "chatId"));
                if (chatId != null) {
                    JsonObject line = new JsonObject();
                    line.addProperty("userId", village.get("userId").getAsInt());
                    line.addProperty("userName", player);
                    line.addProperty("text", string(params, "message"));
                    chat(chatId).add(line);
                }
                body = document(method, player);
                break;
            case "9104":
                // A player ignored in the chat joins the session's ignored list (9105), with no end.
                JsonObject ignore = new JsonObject();
                ignore.add("ignored_user_id", params.get("userId"));
                ignore.addProperty("ignore_start_timestamp", System.currentTimeMillis() / 1000);
                ignore.addProperty("ignore_end_timestamp", 0);
                ignored.computeIfAbsent(session, key -> new JsonArray()).add(ignore);
                lifted.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).remove("playersChat/" + string(params, "userId"));
                body = document(method, player);
                break;
            case "9105":
                JsonArray ignoredUsers = JsonParser.parseString(document(method, player)).getAsJsonObject().getAsJsonArray("ignoredUsers");
                ignoredUsers.addAll(ignored.getOrDefault(session, new JsonArray()));
                JsonObject list = new JsonObject();
                list.add("ignoredUsers", without(ignoredUsers, "ignored_user_id", "playersChat", session));
                body = list.toString();
                break;
            case "3086":
            case "9106":
                // A player let back from the block list (messages 3086, chat 9106) leaves it; the reply is the list.
                lifted.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).add(method.equals("3086")
                        ? "players/" + string(params, "playerId") : "playersChat/" + string(params, "userId"));
            case "3085":
                // The block list: the document's players and the players the session ignored in the chat, by their chat name.
                JsonObject blocked = JsonParser.parseString(document("3085", player)).getAsJsonObject();
                for (JsonElement ignoredUser : ignored.getOrDefault(session, new JsonArray())) {
                    String ignoredId = string(ignoredUser.getAsJsonObject(), "ignored_user_id");
                    JsonObject row = new JsonObject();
                    row.addProperty("playerId", Integer.parseInt(ignoredId));
                    for (List<JsonObject> lines : chats.values()) {
                        for (JsonObject line : lines) {
                            if (ignoredId.equals(string(line, "userId"))) {
                                row.add("playerName", line.get("userName"));
                            }
                        }
                    }
                    blocked.getAsJsonArray("playersChat").add(row);
                }
                for (String blockedId : blockedFromMessages.getOrDefault(session, Set.of())) {
                    for (JsonElement conversation : JsonParser.parseString(document("502", player)).getAsJsonObject().getAsJsonArray("items")) {
                        if (blockedId.equals(string(conversation.getAsJsonObject(), "playerId"))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("playerId", Integer.parseInt(blockedId));
                            row.add("playerName", conversation.getAsJsonObject().get("playerName"));
                            blocked.getAsJsonArray("players").add(row);
                        }
                    }
                }
                for (String key : new String[] {"players", "playersChat"}) {
                    blocked.add(key, without(blocked.getAsJsonArray(key), "playerId", key, session));
                }
                body = blocked.toString();
                break;
            case "50154":
                // A poll removed: none runs until one is started, and the current polls offer to create one.
                JsonObject none = JsonParser.parseString(document("50152", player)).getAsJsonObject();
                none.remove("poll");
                none.remove("question");
                none.add("answers", new JsonArray());
                polls.put(session, none.toString());
                body = document(method, player);
                break;
            case "50151":
                // A poll started is the current poll: its question, answers, vote type and hours, no votes yet.
                JsonObject started = JsonParser.parseString(document("50152", player)).getAsJsonObject();
                started.add("question", params.get("question"));
                started.add("voteType", params.get("voteBy"));
                JsonArray answers = new JsonArray();
                for (JsonElement given : params.getAsJsonArray("answers")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", answers.size() + 1);
                    answer.add("text", given.getAsJsonObject().get("text"));
                    answer.addProperty("voteCount", 0);
                    answer.addProperty("percent", 0);
                    answers.add(answer);
                }
                started.add("answers", answers);
                JsonObject state = started.getAsJsonObject("poll");
                state.addProperty("duration", params.get("durationIndex").getAsInt() * 3600);
                state.addProperty("membersVotedCount", 0);
                state.addProperty("isUserVoted", false);
                polls.put(session, started.toString());
                body = document(method, player);
                break;
            case "50114":
                // A note written goes on top of the notebook, with the next free id and the time now.
                List<JsonObject> notes = notebook(session, player);
                JsonObject note = new JsonObject();
                note.addProperty("id", notes.stream().mapToInt(kept -> kept.get("id").getAsInt()).max().orElse(0) + 1);
                note.add("title", params.get("title"));
                note.addProperty("time", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
                note.add("text", params.get("text"));
                notes.add(0, note);
                body = document(method, player);
                break;
            case "50116":
                // A note edited keeps its place with the new title and text.
                for (JsonObject edited : notebook(session, player)) {
                    if (string(edited, "id").equals(string(params, "noteId"))) {
                        edited.add("title", params.get("title"));
                        edited.add("text", params.get("text"));
                    }
                }
                body = document(method, player);
                break;
            case "50115":
                // Deleted notes leave the notebook.
                for (JsonElement noteId : params.getAsJsonArray("selectedIds")) {
                    notebook(session, player).removeIf(kept -> string(kept, "id").equals(noteId.getAsString()));
                }
                body = document(method, player);
                break;
            case "50117":
            case "50118":
                // The notebook's notes, one page of them all.
                JsonObject notebookPage = JsonParser.parseString(document("50117", player)).getAsJsonObject();
                JsonArray rows = new JsonArray();
                for (JsonObject kept : notebook(session, player)) {
                    JsonObject row = kept.deepCopy();
                    row.remove("text");
                    rows.add(row);
                }
                notebookPage.add("items", rows);
                body = notebookPage.toString();
                break;
            case "50119":
                // A note opened: its title and text, and the notes before and after it (0 for none).
                List<JsonObject> all = notebook(session, player);
                body = null;
                for (int i = 0; i < all.size(); i++) {
                    if (string(all.get(i), "id").equals(string(params, "messageId"))) {
                        JsonObject opened = new JsonObject();
                        opened.add("title", all.get(i).get("title"));
                        opened.add("text", all.get(i).get("text"));
                        opened.addProperty("previousNoteId", i > 0 ? all.get(i - 1).get("id").getAsInt() : 0);
                        opened.addProperty("nextNoteId", i + 1 < all.size() ? all.get(i + 1).get("id").getAsInt() : 0);
                        body = opened.toString();
                    }
                }
                break;
            case "50171":
            case "50172":
                // A post (announcement 50171, tribune 50172) joins the end of its list (50169, 50170), from the player.
                JsonObject post = new JsonObject();
                post.addProperty("isMine", true);
                post.addProperty("player", player);
                post.addProperty("userId", 1);
                post.addProperty("time", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
                post.add("text", params.get("text"));
                post.addProperty("isRead", true);
                posts.computeIfAbsent(session + "/" + (method.equals("50171") ? "50169" : "50170"), key -> new JsonArray()).add(post);
                body = document(method, player);
                break;
            case "50621":
            case "50622":
            case "50623":
                // A tutorial step taken moves the session's tutorial on (see the default case).
                tutorialSteps.merge(session, 1, Integer::sum);
                body = document(method, player);
                break;
            case "50219":
                // A push setting changed is kept; the reply, as the settings (50220), shows it.
                pushSettings.computeIfAbsent(session, key -> new ConcurrentHashMap<>()).put(string(params, "source"), params.get("value"));
            case "50220":
                JsonObject settings = JsonParser.parseString(document("50220", player)).getAsJsonObject();
                for (JsonElement notification : settings.getAsJsonArray("notifications")) {
                    JsonElement changed = pushSettings.getOrDefault(session, Map.of()).get(string(notification.getAsJsonObject(), "type"));
                    if (changed != null) {
                        notification.getAsJsonObject().add("value", changed);
                    }
                }
                body = settings.toString();
                break;
            case "9999":
                // The page before or after the screen the session showed last, in that screen's shape.
                String last = lastMethods.get(session);
                body = last == null ? null : document(last, player);
                break;
            case "7902":
                // An item used on a screen (shared by every screen that uses items) answers with
                // that screen after the item: data/7902-<id of the screen's last call>.json.
                String used = lastMethods.get(session);
                body = used == null ? null : document(method + "-" + used, player);
                break;
            case "3106":
                // A privacy setting changed is kept; the privacy screen (3105) and every reply that carries the settings show it.
                privacySettings.computeIfAbsent(session, key -> new ConcurrentHashMap<>()).put(string(params, "settingId"), params.get("value"));
            default:
                lastMethods.put(session, method);
                // data/<id>-<realmId>.json answers a call about that realm (a realm in vacation),
                // data/<id>-<categoryId>.json one about that build category, data/<id>-<league>.json
                // one about that ranking league, data/<id>-<wonderId>.json one about that wonder,
                // data/<id>-<selling>.json one about the resource sold at the exchange,
                // data/<id>-<allianceId>.json one about that alliance, data/<id>-<alliencesItemName>.json one about the
                // alliance of that name, data/<id>-<token>.json one about that tournament,
                // data/<id>-<option>.json the temple's chests with that gift chosen, data/<id>-<action>.json
                // the screen after that action (the caves' rewards claimed), data/<id>-<subtab>.json the shop's items of that subtab,
                // data/<id>-<side>.json the simulator's army of that side, data/<id>-<campId>.json that resource depot,
                // data/<id>-<ticketId>.json that help ticket, data/<id>-<memberId>.json that alliance member, data/<id>-<sanctuaryId>.json that sanctuary,
                // data/<id>-<id>.json that item (a system messages category), data/<id>-<independentCityId>.json that NPC city's espionage,
                // data/<id>-<messageId|dormelixId|missionId|pollId|targetId|value1|type|reportId>.json, where a call has none of those, that message,
                // vassal city, mission, poll, attack target (a province picked), list (diplomacy's received or sent), building type or battle report;
                // data/<id>-<generalId>.json, where a call has none of those, the attack screen with that general picked.
                // data/<id>-<name|playerName>.json, where a call has none of those either, the player of that name (his city's coordinates).
                String realm = string(params, params.has("realmId") ? "realmId" : params.has("league") ? "league"
                        : params.has("wonderId") ? "wonderId" : params.has("selling") ? "selling"
                        : params.has("allianceId") ? "allianceId" : params.has("alliencesItemName") ? "alliencesItemName" : params.has("token") ? "token"
                        : params.has("option") ? "option" : params.has("action") ? "action"
                        : params.has("subtab") ? "subtab" : params.has("side") ? "side"
                        : params.has("campId") ? "campId" : params.has("ticketId") ? "ticketId" : params.has("memberId") ? "memberId"
                        : params.has("sanctuaryId") ? "sanctuaryId" : params.has("categoryId") ? "categoryId" : params.has("id") ? "id"
                        : params.has("independentCityId") ? "independentCityId"
                        : params.has("messageId") ? "messageId" : params.has("dormelixId") ? "dormelixId"
                        : params.has("missionId") ? "missionId" : params.has("pollId") ? "pollId"
                        : params.has("targetId") ? "targetId" : params.has("value1") ? "value1" : params.has("type") ? "type"
                        : params.has("reportId") ? "reportId" : params.has("generalId") ? "generalId" : params.has("name") ? "name" : "playerName");
                // data/<id>-<player>-<n>.json answers once the session took n tutorial steps (the
                // village of the tutorial's next step).
                Integer steps = tutorialSteps.get(session);
                body = steps == null ? null : document(method + "-" + player + "-" + steps, player);
                // A step's own action (workers hired, 332, a build or research, 2011, a hire, 313, an attack sent, 6013,
                // a garrison move, 50103, a skill chosen, 8045) answered so moves the tutorial on.
                if (body != null && TUTORIAL_ACTIONS.contains(method)) {
                    tutorialSteps.merge(session, 1, Integer::sum);
                }
                // data/<id>-<categoryId>-<subTab>.json answers a tier of that category (the research's tier 2).
                if (body == null && realm != null && params.has("subTab")) {
                    body = document(method + "-" + realm + "-" + string(params, "subTab"), player);
                }
                if (body == null && realm != null) {
                    body = document(method + "-" + realm, player);
                }
                // data/<id>-<userId>.json answers a call about that player (another player's profile,
                // a player's popup, which names the player personId, an alliance picked for a standing, playerId).
                String user = string(params, params.has("userId") ? "userId" : params.has("playerId") ? "playerId" : "personId");
                if (body == null && user != null) {
                    body = document(method + "-" + user, player);
                }
                // data/<id>-<x>_<y>.json answers a call about that map tile (x and y, or a destroy's targetX and targetY).
                String tileX = params.has("x") ? "x" : "targetX";
                String tileY = params.has("y") ? "y" : "targetY";
                if (body == null && params.has(tileX) && params.has(tileY)) {
                    body = document(method + "-" + string(params, tileX) + "_" + string(params, tileY), player);
                }
                if (body == null) {
                    body = document(method, player);
                }
                // A search (a call whose one param is the typed text: term, searchKey, query or name) answers its rows
                // whose name holds that text, ignoring case; a list that keeps no row is left out, as a search that finds none.
                if (body != null && params.size() == 1) {
                    body = found(body, string(params, params.has("term") ? "term" : params.has("searchKey") ? "searchKey"
                            : params.has("query") ? "query" : "name"));
                }
                if (method.equals("2931") && claimedTournaments.getOrDefault(session, Set.of()).contains(realm)) {
                    body = document(method + "-" + realm + "-claimed", player);
                }
                if (method.equals("2503")) {
                    takenRewards.computeIfAbsent(session, key -> ConcurrentHashMap.newKeySet()).add(string(params, "questId"));
                }
                if (method.equals("2504") && body != null && takenRewards.containsKey(session)) {
                    JsonObject achievements = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> item : achievements.entrySet()) {
                        if (item.getValue().isJsonObject() && takenRewards.get(session).contains(string(item.getValue().getAsJsonObject(), "questId"))) {
                            item.getValue().getAsJsonObject().addProperty("isTaken", true);
                        }
                    }
                    body = achievements.toString();
                }
                if (method.equals("2445") && realm != null) {
                    joinedAlliances.put(session, realm);
                }
                // The alliance joined answers the session's own alliance: its home, administration, members and boss, and its
                // avatar removed (398 with isAlliance) (data/<id>-<allianceId>-own.json, else data/<id>-<allianceId>.json).
                if ((Set.of("50214", "2415", "50011", "2460").contains(method) || method.equals("398") && params.get("isAlliance").getAsBoolean())
                        && !params.has("allianceId") && joinedAlliances.containsKey(session)) {
                    String joined = document(method + "-" + joinedAlliances.get(session) + "-own", player);
                    joined = joined != null ? joined : document(method + "-" + joinedAlliances.get(session), player);
                    body = joined != null ? joined : body;
                }
                // The acceptance toggle (2446) turns the session's alliance's acceptance, at first its administration's (2415), the other
                // way and answers its new state (data/2446-open.json, data/2446.json by application only); its administration then reads it so.
                String accepting = session + "/" + joinedAlliances.get(session);
                if (method.equals("2446")) {
                    String administration = document("2415-" + joinedAlliances.get(session) + "-own", player);
                    administration = administration != null ? administration : document("2415-" + joinedAlliances.get(session), player);
                    administration = administration != null ? administration : document("2415", player);
                    boolean open = !acceptance.getOrDefault(accepting,
                            JsonParser.parseString(administration).getAsJsonObject().get("isAllianceOpenForMembers").getAsBoolean());
                    acceptance.put(accepting, open);
                    body = open ? document("2446-open", player) : body;
                }
                if (method.equals("2415") && acceptance.containsKey(accepting)) {
                    JsonObject administration = JsonParser.parseString(body).getAsJsonObject();
                    administration.addProperty("isAllianceOpenForMembers", acceptance.get(accepting));
                    body = administration.toString();
                }
                if (method.equals("4067") && params.has("id")) {
                    currentHoldings.put(session, string(params, "id"));
                }
                if (method.equals("50105") && currentHoldings.containsKey(session)
                        && document(method + "-" + currentHoldings.get(session), player) != null) {
                    body = document(method + "-" + currentHoldings.get(session), player);
                }
                // A general in defence (50234) or governor (50235) picked holds that holding in the session's lists (50055, 50056),
                // as his candidates (50236, 50237) show him.
                if (method.equals("50234") || method.equals("50235")) {
                    picks.computeIfAbsent(session + "/" + (method.equals("50234") ? "50055" : "50056"), key -> new ConcurrentHashMap<>())
                            .put(string(params, "holdingId"), string(params, "generalGovernorId"));
                }
                if (picks.containsKey(session + "/" + method) && body != null) {
                    JsonObject holdings = JsonParser.parseString(body).getAsJsonObject();
                    String candidates = document(method.equals("50055") ? "50236" : "50237", player);
                    for (JsonElement holding : holdings.getAsJsonArray("holdings")) {
                        String picked = picks.get(session + "/" + method).get(string(holding.getAsJsonObject(), "id"));
                        for (JsonElement candidate : JsonParser.parseString(candidates).getAsJsonObject().getAsJsonArray("meldeNor")) {
                            if (string(candidate.getAsJsonObject(), "id").equals(picked)) {
                                holding.getAsJsonObject().add(method.equals("50055") ? "selectedGeneral" : "selectedGovernor", candidate);
                            }
                        }
                    }
                    body = holdings.toString();
                }
                if (method.equals("2946")) {
                    nomadsRegistered.add(session);
                }
                if (nomadsRegistered.contains(session) && document(method + "-registered", player) != null) {
                    body = document(method + "-registered", player);
                }
                if (method.equals("58008") || method.equals("50163")) {
                    pollStates.put(session, method.equals("58008") ? "answered" : "collected");
                }
                if (method.equals("50162") && pollStates.containsKey(session)) {
                    body = document(method + "-" + pollStates.get(session), player);
                }
                if (method.equals("104") && params.has("supportedViews")) {
                    // The views the client reports holding (the image packs it downloaded) are recorded for the account.
                    for (Map.Entry<String, JsonElement> view : params.getAsJsonObject("supportedViews").entrySet()) {
                        heldViews(session, player).merge(view.getKey(), view.getValue().getAsJsonObject().get("version").getAsInt(), Math::max);
                    }
                }
                if (method.equals("105") && body != null) {
                    body = withDownloads(body, heldViews(session, player));
                }
                if (method.equals("310")) {
                    chatRulesAccepted.add(session);
                }
                if (chatRulesAccepted.contains(session) && body != null && body.contains("\"chatConfirmation\"")) {
                    JsonObject accepted = JsonParser.parseString(body).getAsJsonObject();
                    accepted.getAsJsonObject("chatConfirmation").addProperty("accepted", true);
                    body = accepted.toString();
                }
                if (method.equals("50152") && polls.containsKey(session)) {
                    body = polls.get(session);
                }
                if (posts.containsKey(session + "/" + method) && body != null) {
                    JsonObject postList = JsonParser.parseString(body).getAsJsonObject();
                    postList.getAsJsonArray("items").addAll(posts.get(session + "/" + method));
                    body = postList.toString();
                }
                if (privacySettings.containsKey(session) && body != null
                        && JsonParser.parseString(body) instanceof JsonObject privacy && privacy.has("settingsList")) {
                    for (Map.Entry<String, JsonElement> changed : privacySettings.get(session).entrySet()) {
                        JsonObject setting = privacy.getAsJsonObject("settingsList").getAsJsonObject(changed.getKey());
                        if (setting != null) {
                            setting.add("value", changed.getValue());
                        }
                    }
                    body = privacy.toString();
                }
                if (method.equals("506") && body != null) {
                    body = withSent(body, sentMessages.get(session + "/" + user), player);
                }
                if ((method.equals("502") || method.equals("506")) && body != null && body.contains("\"items\"")) {
                    JsonObject page = JsonParser.parseString(body).getAsJsonObject();
                    page.add("items", without(page.getAsJsonArray("items"), method.equals("502") ? "playerId" : "messageId", method, session));
                    body = page.toString();
                }
        }
        reply(exchange, body);
    }

    /**
     * The image pack views an account holds: at first those of every pack, or none where data/players.json says the
     * account starts without them (imagePacks false); then also those its client reports (104).
     */
    private Map<String, Integer> heldViews(String session, String player) throws IOException {
        Map<String, Integer> held = heldViews.get(session + "/" + player);
        if (held == null) {
            held = new ConcurrentHashMap<>();
            for (String[] pack : player != null && player.equals(playerWith("imagePacks", "false")) ? new String[0][] : PACK_VIEWS) {
                held.merge(pack[1], PACKS.get(pack[0]), Math::max);
            }
            heldViews.put(session + "/" + player, held);
        }
        return held;
    }

    /**
     * A realm entered (105) lists the image packs whose view the account holds in an older version or not at all
     * (downloads: the pack's file name, its address at the packs' CDN and its size; their total size), with the
     * views it holds (viewConfig). The address's scheme is in capitals: ObbDownloadTask turns a lower-case http:
     * into https:, and this stand-in serves plain http.
     */
    private String withDownloads(String body, Map<String, Integer> held) throws IOException {
        JsonArray downloads = new JsonArray();
        JsonObject viewConfig = new JsonObject();
        long totalSize = 0;
        for (String[] pack : PACK_VIEWS) {
            int version = PACKS.get(pack[0]);
            viewConfig.addProperty(pack[2], held.getOrDefault(pack[1], 0));
            if (held.getOrDefault(pack[1], 0) < version) {
                String file = pack[0] + "." + version + ".obb";
                int size = pack(file).length;
                JsonObject item = new JsonObject();
                item.addProperty("module", pack[1]);
                item.addProperty("image_pack_id", file);
                item.addProperty("version", version);
                item.addProperty("filesize", size);
                item.addProperty("path", "HTTP" + getPacksUrl().substring(4) + file);
                downloads.add(item);
                totalSize += size;
            }
        }
        if (downloads.size() == 0) {
            return body;
        }
        JsonObject village = JsonParser.parseString(body).getAsJsonObject();
        village.add("downloads", downloads);
        village.addProperty("totalSize", totalSize);
        village.add("viewConfig", viewConfig);
        return village.toString();
    }

    /** The session's notebook: at first the notes of data/50117.json, each with its text from data/50119-<id>.json. */
    private List<JsonObject> notebook(String session, String player) throws IOException {
        List<JsonObject> notes = notebooks.get(session);
        if (notes == null) {
            notes = new CopyOnWriteArrayList<>();
            for (JsonElement row : JsonParser.parseString(document("50117", player)).getAsJsonObject().getAsJsonArray("items")) {
                JsonObject note = row.getAsJsonObject();
                note.add("text", JsonParser.parseString(document("50119-" + string(note, "id"), player)).getAsJsonObject().get("text"));
                notes.add(note);
            }
            notebooks.put(session, notes);
        }
        return notes;
    }

    /** A reply's lists of named rows, each with the rows whose name holds the text (ignoring case) or left out if none does. */
    private static String found(String body, String text) {
        if (text == null || !(JsonParser.parseString(body) instanceof JsonObject reply)) {
            return body;
        }
        for (String list : Set.copyOf(reply.keySet())) {
            if (!reply.get(list).isJsonArray()) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement row : reply.getAsJsonArray(list)) {
                String name = row.isJsonObject() ? string(row.getAsJsonObject(), "name") : null;
                if (name == null) {
                    kept = null;
                    break;
                }
                if (name.toLowerCase().contains(text.toLowerCase())) {
                    kept.add(row);
                }
            }
            if (kept != null && kept.isEmpty()) {
                reply.remove(list);
            } else if (kept != null) {
                reply.add(list, kept);
            }
        }
        return reply.toString();
    }

    /** The players of a list less those the session let back from its block list section. */
    private JsonArray without(JsonArray players, String idName, String section, String session) {
        Set<String> gone = lifted.getOrDefault(session, Set.of());
        JsonArray kept = new JsonArray();
        for (JsonElement entry : players) {
            if (!gone.contains(section + "/" + string(entry.getAsJsonObject(), idName))) {
                kept.add(entry);
            }
        }
        return kept;
    }

    /** A private thread (506) with the messages the session sent that player on top, newest first. */
    private static String withSent(String body, List<String> texts, String player) {
        if (texts == null) {
            return body;
        }
        JsonObject thread = JsonParser.parseString(body).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (int i = texts.size() - 1; i >= 0; i--) {
            JsonObject item = new JsonObject();
            item.addProperty("playerId", 1);
            item.addProperty("playerName", player);
            item.addProperty("messageId", 10000 + i);
            item.addProperty("time", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
            item.addProperty("text", texts.get(i));
            item.addProperty("isRead", true);
            item.addProperty("isMine", true);
            items.add(item);
        }
        if (thread.has("items")) {
            items.addAll(thread.getAsJsonArray("items"));
        }
        thread.add("items", items);
        return thread.toString();
    }

    /**
     * An empty password or an unknown user never passes. The client sends the password as its MD5
     * hex digest (b0_2.n); the players file keeps it plain, so it is digested the same way here.
     */
    private boolean checkPassword(String username, String password) throws IOException {
        if (username == null || password == null || password.isEmpty()) {
            return false;
        }
        if (registered.containsKey(username)) {
            return password.equals(md5(registered.get(username)));
        }
        JsonElement players = JsonParser.parseString(document("players", null));
        for (JsonElement element : players.getAsJsonArray()) {
            JsonObject player = element.getAsJsonObject();
            if (username.equals(string(player, "username"))) {
                return password.equals(md5(string(player, "password")));
            }
        }
        return false;
    }

    private boolean isPlayer(String username) throws IOException {
        if (registered.containsKey(username)) {
            return true;
        }
        for (JsonElement element : JsonParser.parseString(document("players", null)).getAsJsonArray()) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return true;
            }
        }
        return false;
    }

    /** The player whose entry in data/players.json holds the value under the field; null if none. */
    private String playerWith(String field, String value) throws IOException {
        for (JsonElement element : JsonParser.parseString(document("players", null)).getAsJsonArray()) {
            if (value.equals(string(element.getAsJsonObject(), field))) {
                return string(element.getAsJsonObject(), "username");
            }
        }
        return null;
    }

    /**
     * The partner account's sign-in service (a plain stand-in; data/stf-openid.json names its
     * endpoints). Its authorization page, its user (the player data/players.json marks
     * partnerAccount) signed in, redirects to the client's redirect_uri with a code (a redirect_uri
     * without a scheme names the app's link scheme); its token endpoint gives tokens for a code and
     * the verifier of the code's S256 challenge, once, and refuses any other.
     */
    private void handlePartnerSignIn(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/authorize")) {
            String query = exchange.getRequestURI().getRawQuery();
            String code = UUID.randomUUID().toString();
            partnerCodes.put(code, new String[] {formField(query, "code_challenge"), playerWith("partnerAccount", "true")});
            String redirect = formField(query, "redirect_uri");
            exchange.getResponseHeaders().add("Location", (redirect.contains(":") ? redirect : redirect + "://") + "?code=" + code);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String form = readBody(exchange.getRequestBody());
        String[] issued = partnerCodes.remove(String.valueOf(formField(form, "code")));
        String verifier = formField(form, "code_verifier");
        String body = "{\"error\":\"invalid_grant\"}";
        int status = 400;
        if (issued != null && verifier != null && issued[0].equals(Base64.getUrlEncoder().withoutPadding().encodeToString(
                sha256(verifier)))) {
            String access = UUID.randomUUID().toString();
            partnerTokens.put(access, issued[1]);
            body = "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + UUID.randomUUID()
                    + "\",\"id_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"Bearer\"}";
            status = 200;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sessionOf(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("PHPSESSID")) {
                    return pair[1];
                }
            }
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + session + "; Path=/");
        return session;
    }

    /** The data file for a name, with this server's url and the player filled in; null if none. */
    private String document(String name, String player) throws IOException {
        // data/<name>-<player>.json answers for that player only (player2's realm list).
        File file = new File(dataDir, name + "-" + player + ".json");
        if (!file.isFile()) {
            file = new File(dataDir, name + ".json");
        }
        if (!file.isFile()) {
            // data/same.json names the methods that answer with another method's document.
            File same = new File(dataDir, "same.json");
            if (!same.isFile()) {
                return null;
            }
            JsonObject aliases = JsonParser.parseString(read(same)).getAsJsonObject();
            return aliases.has(name) ? document(aliases.get(name).getAsString(), player) : null;
        }
        String text = read(file);
        return text.replace("${gameUrl}", getGameUrl()).replace("${username}", player == null ? "" : player);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
