package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.zip.Deflater;

/**
 * The anchor's live screen: the IM/TRTC user signature, starting the broadcast, and the room's
 * chat moderation (muted viewers, assistants found by their sign).
 */
final class Broadcasts {

    static final int UNKNOWN_VIEWER = 1120;
    static final int NOT_ASSISTANT = 1121;
    static final int NOT_MUTED = 1122;

    private static final String PREFIX = "/saas-live-broadcast-anchor-web/";

    private Broadcasts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "sign/getUserSign", true, request -> {
            Rooms.checkChannel(request.anchor, request.body.getString("channelCode"));
            JSONObject streaming = Rooms.streaming(store);
            long userId = request.anchor.getLongValue("uid");
            long expire = streaming.getLongValue("userSigExpire");
            return Store.of("userId", userId,
                    "sdkAppId", streaming.getLongValue("sdkAppId"),
                    "expire", expire,
                    "rtmpDomain", streaming.getString("rtmpDomain"),
                    "userSign", userSig(streaming.getLongValue("sdkAppId"), streaming.getString("secretKey"), String.valueOf(userId), expire));
        });
        server.route(PREFIX + "startBroadcast", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            Rooms.goLive(room, request.body.getString("sn"));
            return broadcast(room);
        });
        // After the stream is up: the room's start is announced (once).
        server.route(PREFIX + "startBroadcastAfter", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            if (room.getIntValue("liveStatus") != Rooms.LIVE) {
                throw new BackendServer.ApiException(Rooms.NOT_LIVE, "the room is not live");
            }
            if (room.getLongValue("announcedAt") < room.getLongValue("liveStartTimeTimestamp")) {
                room.put("announcedAt", System.currentTimeMillis());
            }
            return broadcast(room);
        });
        // shutUpTime is in seconds as with the IM service; 0 (or none) lifts the mute.
        server.route(PREFIX + "muteOrCancelMute", true, request -> {
            JSONObject body = request.body;
            JSONObject room = Rooms.room(store, request.anchor, body.get("liveRoomId"));
            String muterId = body.getString("muterId");
            if (muterId == null || !muterId.matches("\\d+")) {
                throw new BackendServer.ApiException(UNKNOWN_VIEWER, "no user to mute");
            }
            JSONObject mute = activeMute(store, room, muterId);
            long seconds = body.getLongValue("shutUpTime");
            if (seconds <= 0) {
                if (mute == null) {
                    throw new BackendServer.ApiException(NOT_MUTED, "the user is not muted in this room");
                }
                store.list("mutes").remove(mute);
                return Rooms.done();
            }
            if (mute == null) {
                mute = Store.of("liveRoomId", room.getLongValue("liveRoomId"), "uid", Long.parseLong(muterId));
                store.list("mutes").add(mute);
            }
            long now = System.currentTimeMillis();
            mute.put("nickName", body.getString("nickName"));
            mute.put("headUrl", body.getString("headUrl"));
            mute.put("mutedAt", now);
            mute.put("until", now + seconds * 1000);
            return Rooms.done();
        });
        server.route(PREFIX + "queryMuteList", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            List<JSONObject> mutes = new ArrayList<>();
            for (JSONObject mute : store.where("mutes", "liveRoomId", room.get("liveRoomId"))) {
                if (mute.getLongValue("until") > System.currentTimeMillis()) {
                    mutes.add(mute);
                }
            }
            mutes.sort(Comparator.<JSONObject>comparingLong(m -> m.getLongValue("mutedAt")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject mute : mutes) {
                rows.add(Store.of("uid", mute.getLongValue("uid"), "nickName", mute.getString("nickName"), "headUrl", mute.getString("headUrl")));
            }
            return Rooms.paged(rows, request.body);
        });
        // managerId is the viewer's sign (or user id); type 1 makes an assistant, any other removes one.
        server.route(PREFIX + "setOrCancelUpAdmin", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            JSONObject viewer = viewer(store, room.getString("channelCode"), request.body.getString("managerId"));
            JSONObject assistant = null;
            for (JSONObject item : store.where("assistants", "liveRoomId", room.get("liveRoomId"))) {
                if (item.getString("userId").equals(viewer.getString("userId"))) {
                    assistant = item;
                }
            }
            if (request.body.getIntValue("type") == 1) {
                if (assistant == null) {
                    store.list("assistants").add(Store.of("liveRoomId", room.getLongValue("liveRoomId"), "userId", viewer.getString("userId")));
                }
            } else if (assistant == null) {
                throw new BackendServer.ApiException(NOT_ASSISTANT, "the user is not an assistant of this room");
            } else {
                store.list("assistants").remove(assistant);
            }
            return Rooms.done();
        });
        server.route(PREFIX + "queryChannelUser", true, request -> {
            String channelCode = request.body.getString("channelCode");
            Rooms.checkChannel(request.anchor, channelCode);
            return assistantRow(viewer(store, channelCode, request.body.getString("uniqueSign")));
        });
        server.route(PREFIX + "queryImManagerList", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            JSONArray rows = new JSONArray();
            for (JSONObject assistant : store.where("assistants", "liveRoomId", room.get("liveRoomId"))) {
                rows.add(assistantRow(viewer(store, room.getString("channelCode"), assistant.getString("userId"))));
            }
            return rows;
        });
    }

    private static JSONObject broadcast(JSONObject room) {
        return Store.of("liveRoomId", room.getString("liveRoomId"), "sn", room.getString("sn"), "status", room.getIntValue("liveStatus"));
    }

    private static JSONObject activeMute(Store store, JSONObject room, String uid) {
        for (JSONObject mute : store.where("mutes", "liveRoomId", room.get("liveRoomId"))) {
            if (mute.getString("uid").equals(uid) && mute.getLongValue("until") > System.currentTimeMillis()) {
                return mute;
            }
        }
        return null;
    }

    /** The channel's viewer whose sign (or user id) this is. */
    private static JSONObject viewer(Store store, String channelCode, String signOrId) {
        for (JSONObject viewer : store.where("viewers", "channelCode", channelCode)) {
            if (!Rooms.blank(signOrId) && (signOrId.trim().equals(viewer.getString("uniqueSign")) || signOrId.trim().equals(viewer.getString("userId")))) {
                return viewer;
            }
        }
        throw new BackendServer.ApiException(UNKNOWN_VIEWER, "no user " + signOrId + " in channel " + channelCode);
    }

    private static JSONObject assistantRow(JSONObject viewer) {
        return Store.of("userId", viewer.getString("userId"), "nickName", viewer.getString("nickName"), "headUrl", viewer.getString("headUrl"),
                "userPhone", viewer.getString("userPhone"), "uniqueSign", viewer.getString("uniqueSign"));
    }

    /** A UserSig in the IM service's TLS 2.0 form: signed fields, deflated, in URL-safe base64. */
    static String userSig(long sdkAppId, String key, String identifier, long expire) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + identifier + "\nTLS.sdkappid:" + sdkAppId + "\nTLS.time:" + now + "\nTLS.expire:" + expire + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sig = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        JSONObject doc = Store.of("TLS.ver", "2.0", "TLS.identifier", identifier, "TLS.sdkappid", sdkAppId,
                "TLS.expire", expire, "TLS.time", now, "TLS.sig", sig);
        Deflater deflater = new Deflater();
        deflater.setInput(JSON.toJSONString(doc).getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray()).replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
