package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The anchor's live rooms: the two lists (not yet ended, ended), creating and editing a room, its
 * detail, the video sources to pick from (playbacks, files, push addresses), starting, ending and
 * cancelling, the anchor's channels, the share page head and the newest app version.
 */
final class Rooms {

    static final int ROOM_NOT_FOUND = 1101;
    static final int NOT_YOUR_ROOM = 1102;
    static final int NOT_SCHEDULED = 1103;
    static final int NOT_LIVE = 1104;
    static final int ROOM_CLOSED = 1105;
    static final int NOT_YOUR_CHANNEL = 1106;
    static final int TITLE_OR_COVER_MISSING = 1107;
    static final int BAD_START_TIME = 1108;
    static final int BAD_VIDEO_SOURCE = 1109;
    static final int NOT_PUSH_ROOM = 1110;
    static final int PLAYBACK_LOCKED = 1111;
    static final int BAD_LIST_STATUS = 1112;
    static final int BAD_SHARE_PAGE = 1113;

    // A room's liveStatus.
    static final int SCHEDULED = 1;
    static final int LIVE = 2;
    static final int ENDED = 3;
    static final int CANCELLED = 4;

    static final long MAX_BOOK_AHEAD = 15 * 24 * 3600_000L;
    private static final String PREFIX = "/saas-live-broadcast-anchor-web/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private Rooms() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "queryLiveRoomList", true, request -> {
            // List 1 is the rooms still to come (scheduled or live), list 2 the closed ones.
            int list = condition(request.body).getIntValue("liveStatus");
            if (list != 1 && list != 2) {
                throw new BackendServer.ApiException(BAD_LIST_STATUS, "liveStatus must be 1 or 2");
            }
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : store.where("rooms", "anchorAccount", request.anchor.getString("account"))) {
                int status = room.getIntValue("liveStatus");
                if (list == 1 ? status == SCHEDULED || status == LIVE : status == ENDED || status == CANCELLED) {
                    rooms.add(room);
                }
            }
            if (list == 1) {
                rooms.sort(Comparator.<JSONObject>comparingInt(r -> r.getIntValue("liveStatus") == LIVE ? 0 : 1)
                        .thenComparingLong(r -> r.getLongValue("liveBookStartTimestamp")));
            } else {
                rooms.sort(Comparator.<JSONObject>comparingLong(r -> r.getLongValue("liveBookStartTimestamp")).reversed());
            }
            // The page counts rooms; they go out in groups of one liveType (runs, so the order holds).
            JSONArray data = new JSONArray();
            JSONObject group = null;
            for (JSONObject room : Store.page(rooms, pageNumber(request.body), pageSize(request.body))) {
                if (group == null || group.getIntValue("liveType") != room.getIntValue("liveType")) {
                    group = Store.of("liveType", room.getIntValue("liveType"), "queryLiveRoomInnerResponse", new JSONArray());
                    data.add(group);
                }
                group.getJSONArray("queryLiveRoomInnerResponse").add(listRow(store, room));
            }
            return Store.of("data", data);
        });
        server.route(PREFIX + "createLiveRoom", true, request -> {
            JSONObject body = request.body;
            String channelCode = body.getString("channelCode");
            checkChannel(request.anchor, channelCode);
            String name = trimmed(body.getString("liveName"));
            String cover = trimmed(body.getString("titleUrl"));
            if (name.isEmpty() || cover.isEmpty()) {
                throw new BackendServer.ApiException(TITLE_OR_COVER_MISSING, "a room needs a title and a cover");
            }
            long now = System.currentTimeMillis();
            boolean booked = body.getIntValue("startLiveTimeType") == 2;
            long book = booked ? body.getLongValue("bookLiveTime") : now;
            if (booked && (book < now || book > now + MAX_BOOK_AHEAD)) {
                throw new BackendServer.ApiException(BAD_START_TIME, "the start time must be within the next 15 days");
            }
            JSONObject room = Store.of("anchorAccount", request.anchor.getString("account"),
                    "channelCode", channelCode,
                    "liveName", name,
                    "titleUrl", cover,
                    "liveStatus", booked ? SCHEDULED : LIVE,
                    "liveType", body.getIntValue("liveType") == 1 ? 1 : 0,
                    "outputType", body.getIntValue("outputType") == 1 ? 1 : 0,
                    "isPlayback", body.getIntValue("isPlayback") == 1 ? 1 : 0,
                    "languageCode", body.getString("languageCode"),
                    "languageName", body.getString("languageName"),
                    "liveCreateTimeTimestamp", now,
                    "liveBookStartTimestamp", book,
                    "liveStartTimeTimestamp", booked ? 0 : now);
            if (room.getIntValue("liveType") == 1) {
                setSource(store, request.anchor, room, body);
            }
            JSONArray shelf = shelfItems(store, channelCode, body.getJSONArray("productList"));
            List<String> coupons = couponCodes(store, channelCode, body.getJSONArray("couponInfoList"));
            room.put("liveRoomId", store.nextId("room"));
            store.list("rooms").add(room);
            putShelf(store, room, shelf);
            putCoupons(store, room, coupons);
            return Store.of("liveRoomId", room.getLongValue("liveRoomId"), "liveCreateTimeTimestamp", now);
        });
        server.route(PREFIX + "updateLiveRoom", true, request -> {
            JSONObject body = request.body;
            JSONObject room = room(store, request.anchor, body.get("liveRoomId"));
            int status = room.getIntValue("liveStatus");
            if (status != SCHEDULED && status != LIVE) {
                throw new BackendServer.ApiException(ROOM_CLOSED, "the room has ended or was cancelled");
            }
            String name = trimmed(body.getString("roomName"));
            String cover = trimmed(body.getString("liveCover"));
            if (name.isEmpty() || cover.isEmpty()) {
                throw new BackendServer.ApiException(TITLE_OR_COVER_MISSING, "a room needs a title and a cover");
            }
            Integer playback = body.getInteger("isPlayback");
            if (playback != null && status == LIVE && playback != room.getIntValue("isPlayback")) {
                throw new BackendServer.ApiException(PLAYBACK_LOCKED, "playback can't be switched while the room is live");
            }
            JSONArray shelf = shelfItems(store, room.getString("channelCode"), body.getJSONArray("productList"));
            List<String> coupons = couponCodes(store, room.getString("channelCode"), body.getJSONArray("couponInfoList"));
            // Live type, output type and the video source stay as created.
            putShelf(store, room, shelf);
            putCoupons(store, room, coupons);
            room.put("liveName", name);
            room.put("titleUrl", cover);
            if (playback != null) {
                room.put("isPlayback", playback == 1 ? 1 : 0);
            }
            for (String field : new String[]{"languageCode", "languageName"}) {
                if (body.getString(field) != null) {
                    room.put(field, body.getString(field));
                }
            }
            return done();
        });
        server.route(PREFIX + "getLiveRoomInfo", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            long book = room.getLongValue("liveBookStartTimestamp");
            return Store.of("liveRoomId", room.getLongValue("liveRoomId"),
                    "roomName", room.getString("liveName"),
                    "liveCover", room.getString("titleUrl"),
                    "channelName", channelName(store, room.getString("channelCode")),
                    "languageCode", room.getString("languageCode"),
                    "languageName", room.getString("languageName"),
                    "liveBookStartTimestamp", book,
                    "liveBookStartTime", time(book),
                    "liveType", room.getIntValue("liveType"),
                    "videoType", room.getIntValue("videoType"),
                    "outputType", room.getIntValue("outputType"),
                    "isPlayback", room.getIntValue("isPlayback"),
                    "liveUrl", room.getString("liveUrl"),
                    "videoFileCode", room.getString("videoFileCode"),
                    "urlName", room.getString("urlName"),
                    "rtmp", room.getString("rtmp"),
                    "pullFlowAddress", room.getString("pullFlowAddress"),
                    "secretKey", room.getString("secretKey"));
        });
        server.route(PREFIX + "queryRoomDetail", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            long book = room.getLongValue("liveBookStartTimestamp");
            long end = room.getLongValue("liveEndTimeTimestamp");
            // Viewers and likes of the live broadcast, from the visits Statistics counts too.
            Set<String> viewers = new HashSet<>();
            long likes = 0;
            for (JSONObject visit : store.where("visits", "liveRoomId", room.get("liveRoomId"))) {
                if (visit.getIntValue("isPlayback") == 0) {
                    viewers.add(visit.getString("userId"));
                    likes += visit.getLongValue("likes");
                }
            }
            return Store.of("liveRoomId", room.getLongValue("liveRoomId"),
                    "roomName", room.getString("liveName"),
                    "liveCover", room.getString("titleUrl"),
                    "liveState", room.getIntValue("liveStatus"),
                    "anchorId", request.anchor.getLongValue("uid"),
                    "anchorName", request.anchor.getString("anchorName"),
                    "anchorHeadUrl", request.anchor.getString("headUrl"),
                    "liveBookStartTimestamp", String.valueOf(book),
                    "liveBookStartTime", time(book),
                    "liveEndTime", end == 0 ? "" : String.valueOf(end),
                    "createTime", time(room.getLongValue("liveCreateTimeTimestamp")),
                    "currentTime", String.valueOf(System.currentTimeMillis()),
                    "showNumber", viewers.size(),
                    "clickLikeCount", likes,
                    "announcementContent", room.getString("announcementContent"),
                    "outputType", room.getIntValue("outputType"));
        });
        server.route(PREFIX + "selectAnchorChannel", true, request -> {
            JSONArray own = request.anchor.getJSONArray("channels");
            JSONArray channels = new JSONArray();
            for (JSONObject channel : store.all("channels")) {
                if (own.contains(channel.getString("channelCode"))) {
                    channels.add(Store.of("channelCode", channel.getString("channelCode"), "channelName", channel.getString("channelName")));
                }
            }
            return channels;
        });
        // Ended rooms of the anchor that were recorded: the playbacks a new room can replay.
        server.route(PREFIX + "playBackList", true, request -> {
            String channelCode = condition(request.body).getString("channelCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject room : store.where("rooms", "anchorAccount", request.anchor.getString("account"))) {
                if (room.getIntValue("liveStatus") == ENDED && !trimmed(room.getString("playbackUrl")).isEmpty()
                        && (blank(channelCode) || channelCode.equals(room.getString("channelCode")))) {
                    rows.add(room);
                }
            }
            rows.sort(Comparator.<JSONObject>comparingLong(r -> r.getLongValue("liveEndTimeTimestamp")).reversed());
            List<JSONObject> playbacks = new ArrayList<>();
            for (JSONObject room : rows) {
                long start = room.getLongValue("liveStartTimeTimestamp");
                long end = room.getLongValue("liveEndTimeTimestamp");
                playbacks.add(Store.of("liveRoomId", room.getLongValue("liveRoomId"),
                        "roomName", room.getString("liveName"),
                        "liveCover", room.getString("titleUrl"),
                        "liveUrl", room.getString("playbackUrl"),
                        "createTime", time(room.getLongValue("liveCreateTimeTimestamp")),
                        "liveCreateTimeTimestamp", room.getLongValue("liveCreateTimeTimestamp"),
                        "liveStartTime", start,
                        "liveEndTime", end,
                        "liveTime", (end - start) / 60_000,
                        "outputType", room.getIntValue("outputType")));
            }
            return paged(playbacks, request.body);
        });
        server.route(PREFIX + "pushurl/querylist", true, request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject push : store.where("pushUrls", "anchorAccount", request.anchor.getString("account"))) {
                JSONObject row = (JSONObject) push.clone();
                row.remove("anchorAccount");
                rows.add(row);
            }
            return paged(rows, request.body);
        });
        server.route(PREFIX + "videoFile/queryVideoFile", true, request -> {
            String channelCode = condition(request.body).getString("channelCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject file : store.where("videoFiles", "anchorAccount", request.anchor.getString("account"))) {
                if (blank(channelCode) || channelCode.equals(file.getString("channelCode"))) {
                    JSONObject row = (JSONObject) file.clone();
                    row.remove("anchorAccount");
                    rows.add(row);
                }
            }
            return paged(rows, request.body);
        });
        // Starts a room that streams from a push address; status is the room's liveStatus after.
        server.route(PREFIX + "pullStartBroadcast", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            if (room.getIntValue("liveType") != 1 || room.getIntValue("videoType") != 2) {
                throw new BackendServer.ApiException(NOT_PUSH_ROOM, "the room does not stream from a push address");
            }
            goLive(room, request.body.getString("sn"));
            return Store.of("liveRoomId", room.getIntValue("liveRoomId"), "status", room.getIntValue("liveStatus"));
        });
        // Both the room list (UploadProjectsBean.ResultBean) and the anchor screen (any object) call this.
        server.route(PREFIX + "endBroadcast", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            if (room.getIntValue("liveStatus") != LIVE) {
                throw new BackendServer.ApiException(NOT_LIVE, "the room is not live");
            }
            long now = System.currentTimeMillis();
            room.put("liveStatus", ENDED);
            room.put("liveEndTimeTimestamp", now);
            if (room.getIntValue("isPlayback") == 1) {
                room.put("playbackUrl", streaming(store).getString("playbackBase") + room.getLongValue("liveRoomId") + "-" + now + ".m3u8");
            }
            return done();
        });
        server.route(PREFIX + "cancelLive", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            if (room.getIntValue("liveStatus") != SCHEDULED) {
                throw new BackendServer.ApiException(NOT_SCHEDULED, "only a scheduled room can be cancelled");
            }
            room.put("liveStatus", CANCELLED);
            return done();
        });
        // The app could not start the stream: a room it had just made live goes back to scheduled.
        server.route(PREFIX + "startLiveExceptionCallBack", true, request -> {
            JSONObject room = room(store, request.anchor, request.body.get("liveRoomId"));
            boolean reverted = room.getIntValue("liveStatus") == LIVE;
            if (reverted) {
                room.put("liveStatus", SCHEDULED);
                room.put("liveStartTimeTimestamp", 0);
                room.remove("sn");
            }
            return Store.of("success", true, "flag", reverted);
        });
        // meta is "property,content,property,content,..."; the page shows those tags and goes on to redirectUrl.
        server.route(PREFIX + "share/getHeaderHtml", false, request -> {
            String meta = request.query.get("meta");
            String redirect = request.query.get("redirectUrl");
            String[] parts = blank(meta) ? new String[0] : meta.split(",", -1);
            if (parts.length == 0 || parts.length % 2 != 0 || blank(redirect)) {
                throw new BackendServer.ApiException(BAD_SHARE_PAGE, "meta must hold property,content pairs and redirectUrl is needed");
            }
            StringBuilder html = new StringBuilder("<head>\n<meta charset=\"utf-8\">\n");
            for (int i = 0; i < parts.length; i += 2) {
                if (parts[i].equals("og:title")) {
                    html.append("<title>").append(escape(parts[i + 1])).append("</title>\n");
                }
                html.append("<meta property=\"").append(escape(parts[i])).append("\" content=\"").append(escape(parts[i + 1])).append("\">\n");
            }
            html.append("<meta http-equiv=\"refresh\" content=\"0; url=").append(escape(redirect)).append("\">\n</head>");
            return html.toString();
        });
        // The newest version (by number) for the client type; flag picks the app (type).
        server.route("/core/web/appVersion/queryNewVersion", false, request -> {
            String clientType = request.query.get("clientType");
            String flag = request.query.get("flag");
            JSONObject newest = null;
            for (JSONObject version : store.all("appVersions")) {
                if (version.getString("clientType").equals(clientType) && (blank(flag) || flag.equals(version.getString("type")))
                        && (newest == null || version.getIntValue("version") > newest.getIntValue("version"))) {
                    newest = version;
                }
            }
            // A package path without a host is served by this server, so the download stays here.
            if (newest != null && !newest.getString("url").contains("://")) {
                String path = "/" + newest.getString("url");
                byte[] apk = updatePackage(newest.getString("version"));
                server.route(path, false, get -> new BackendServer.Raw("application/vnd.android.package-archive", apk));
                newest = (JSONObject) newest.clone();
                newest.put("url", request.baseUrl + path.substring(1));
            }
            return newest;
        });
    }

    /** An update package: a zip holding the version and a body large enough to show progress. */
    static byte[] updatePackage(String version) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.setLevel(java.util.zip.Deflater.NO_COMPRESSION);
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(version.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            zip.write(new byte[512 * 1024]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The room of the id, when it is the logged-in anchor's. */
    static JSONObject room(Store store, JSONObject anchor, Object liveRoomId) {
        JSONObject room = store.find("rooms", "liveRoomId", liveRoomId);
        if (room == null) {
            throw new BackendServer.ApiException(ROOM_NOT_FOUND, "no room " + liveRoomId);
        }
        if (!anchor.getString("account").equals(room.getString("anchorAccount"))) {
            throw new BackendServer.ApiException(NOT_YOUR_ROOM, "room " + liveRoomId + " belongs to another anchor");
        }
        return room;
    }

    static void checkChannel(JSONObject anchor, String channelCode) {
        if (blank(channelCode) || !anchor.getJSONArray("channels").contains(channelCode)) {
            throw new BackendServer.ApiException(NOT_YOUR_CHANNEL, "the anchor does not sell in channel " + channelCode);
        }
    }

    /** Makes a scheduled room live; a live room stays live (the anchor comes back to it). */
    static void goLive(JSONObject room, String sn) {
        int status = room.getIntValue("liveStatus");
        if (status == ENDED || status == CANCELLED) {
            throw new BackendServer.ApiException(ROOM_CLOSED, "the room has ended or was cancelled");
        }
        if (status == SCHEDULED) {
            room.put("liveStatus", LIVE);
            room.put("liveStartTimeTimestamp", System.currentTimeMillis());
        }
        room.put("sn", sn);
    }

    /** The streaming service settings of the seed. */
    static JSONObject streaming(Store store) {
        return store.data.getJSONObject("streaming");
    }

    static JSONObject done() {
        return Store.of("success", true, "flag", true);
    }

    static int pageNumber(JSONObject body) {
        return Math.max(1, body.getIntValue("pageNumber"));
    }

    static int pageSize(JSONObject body) {
        return body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
    }

    /** A page of rows as the app's paged beans hold it: total, pageNumber, pageSize and data. */
    static JSONObject paged(List<JSONObject> rows, JSONObject body) {
        return Store.of("total", rows.size(), "pageNumber", pageNumber(body), "pageSize", pageSize(body),
                "data", Store.page(rows, pageNumber(body), pageSize(body)));
    }

    /** The request's "condition" object (empty when missing). */
    static JSONObject condition(JSONObject body) {
        JSONObject condition = body.getJSONObject("condition");
        return condition == null ? new JSONObject() : condition;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String time(long millis) {
        return millis == 0 ? "" : TIME.format(Instant.ofEpochMilli(millis));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }

    private static String channelName(Store store, String channelCode) {
        JSONObject channel = store.find("channels", "channelCode", channelCode);
        return channel == null ? null : channel.getString("channelName");
    }

    private static JSONObject listRow(Store store, JSONObject room) {
        long book = room.getLongValue("liveBookStartTimestamp");
        long start = room.getLongValue("liveStartTimeTimestamp");
        long end = room.getLongValue("liveEndTimeTimestamp");
        return Store.of("liveRoomId", room.getLongValue("liveRoomId"),
                "liveName", room.getString("liveName"),
                "titleUrl", room.getString("titleUrl"),
                "channelCode", room.getString("channelCode"),
                "channelName", channelName(store, room.getString("channelCode")),
                "languageCode", room.getString("languageCode"),
                "languageName", room.getString("languageName"),
                "liveStatus", room.getIntValue("liveStatus"),
                "liveType", room.getIntValue("liveType"),
                "videoType", room.getIntValue("videoType"),
                "isPlayback", room.getIntValue("isPlayback"),
                "playbackUrl", room.getString("playbackUrl"),
                "liveBookStartTimestamp", book,
                "liveBookTime", time(book),
                "liveStartTimeTimestamp", start,
                "liveStartTime", time(start),
                "liveEndTimeTimestamp", end,
                "liveEndTime", time(end));
    }

    /**
     * A video room's source, taken from the anchor's own records: a playback (videoType 0), a
     * video file of the room's channel (1) or a push address (2).
     */
    private static void setSource(Store store, JSONObject anchor, JSONObject room, JSONObject body) {
        String account = anchor.getString("account");
        int videoType = body.getString("videoType") == null ? -1 : body.getIntValue("videoType");
        JSONObject source = null;
        if (videoType == 0) {
            for (JSONObject ended : store.where("rooms", "playbackUrl", body.getString("liveUrl"))) {
                if (account.equals(ended.getString("anchorAccount"))) {
                    source = Store.of("liveUrl", ended.getString("playbackUrl"));
                }
            }
        } else if (videoType == 1) {
            JSONObject file = store.find("videoFiles", "videoFileCode", body.getString("videoFileCode"));
            if (file != null && account.equals(file.getString("anchorAccount")) && file.getString("channelCode").equals(room.getString("channelCode"))) {
                source = Store.of("liveUrl", file.getString("videoFileUrl"), "videoFileCode", file.getString("videoFileCode"));
            }
        } else if (videoType == 2) {
            for (JSONObject push : store.where("pushUrls", "pullStreamUrl", body.getString("pullFlowAddress"))) {
                if (account.equals(push.getString("anchorAccount"))) {
                    source = Store.of("liveUrl", push.getString("pullStreamUrl"), "pullFlowAddress", push.getString("pullStreamUrl"),
                            "rtmp", push.getString("pushStreamUrl"), "secretKey", push.getString("streamKey"), "urlName", push.getString("urlName"));
                }
            }
        }
        if (source == null) {
            throw new BackendServer.ApiException(BAD_VIDEO_SOURCE, "the video source is missing or not the anchor's");
        }
        room.put("videoType", videoType);
        room.putAll(source);
    }

    /** The shelf items (as Shelves keeps them) for the products sent with a room, in the order sent. */
    private static JSONArray shelfItems(Store store, String channelCode, JSONArray products) {
        if (products == null) {
            return null;
        }
        if (products.size() > Shelves.MAX_PRODUCTS) {
            throw new BackendServer.ApiException(Shelves.SHELF_FULL, "a room holds at most " + Shelves.MAX_PRODUCTS + " products");
        }
        List<JSONObject> sorted = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            sorted.add(products.getJSONObject(i));
        }
        sorted.sort(Comparator.comparingInt(p -> p.getIntValue("sorted")));
        JSONArray items = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject product : sorted) {
            String spuId = product.getString("spuId");
            Shelves.product(store, channelCode, spuId);
            if (!seen.add(spuId)) {
                throw new BackendServer.ApiException(Shelves.DUPLICATE_PRODUCT, "product " + spuId + " is sent twice");
            }
            items.add(Store.of("spuId", spuId, "screenState", product.getIntValue("screenState") == 1 ? 1 : 0));
        }
        return items;
    }

    /** Replaces the room's shelf; the product being explained stays so while it is still on screen. */
    private static void putShelf(Store store, JSONObject room, JSONArray items) {
        if (items == null) {
            return;
        }
        JSONObject shelf = store.find("shelves", "liveRoomId", room.get("liveRoomId"));
        if (shelf == null) {
            shelf = Store.of("liveRoomId", room.get("liveRoomId"), "explainSpuId", null);
            store.list("shelves").add(shelf);
        }
        String explained = shelf.getString("explainSpuId");
        boolean keep = false;
        for (int i = 0; i < items.size(); i++) {
            keep |= items.getJSONObject(i).getString("spuId").equals(explained) && items.getJSONObject(i).getIntValue("screenState") == 1;
        }
        shelf.put("explainSpuId", keep ? explained : null);
        shelf.put("items", items);
    }

    /** The codes of the coupons sent with a room, each a coupon of the room's channel. */
    private static List<String> couponCodes(Store store, String channelCode, JSONArray coupons) {
        if (coupons == null) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            String code = coupons.getJSONObject(i).getString("couponCode");
            JSONObject coupon = store.find("coupons", "couponCode", code);
            if (coupon == null || !channelCode.equals(coupon.getString("channelCode"))) {
                throw new BackendServer.ApiException(Coupons.UNKNOWN_COUPON, "no coupon " + code + " in channel " + channelCode);
            }
            if (!codes.contains(code)) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** Binds exactly these coupons to the room (as Coupons keeps them); those already bound keep their state. */
    private static void putCoupons(Store store, JSONObject room, List<String> codes) {
        if (codes == null) {
            return;
        }
        List<String> kept = new ArrayList<>();
        for (JSONObject bound : store.where("roomCoupons", "liveRoomId", room.get("liveRoomId"))) {
            if (codes.contains(bound.getString("couponCode"))) {
                kept.add(bound.getString("couponCode"));
            } else {
                store.list("roomCoupons").remove(bound);
            }
        }
        for (String code : codes) {
            if (!kept.contains(code)) {
                store.list("roomCoupons").add(Store.of("liveRoomId", room.get("liveRoomId"), "couponCode", code, "grantStatus", Coupons.IDLE));
            }
        }
    }
}
