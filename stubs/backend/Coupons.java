package backend;

import static backend.Rooms.done;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The channels' coupons and the rooms' bound coupons: find, bind, unbind, hand out (grant) one
 * at a time, and the products a coupon applies to.
 */
final class Coupons {

    static final int UNKNOWN_COUPON = 1211;
    static final int ALREADY_BOUND = 1212;
    static final int NOT_BOUND = 1213;
    static final int RECEIVE_PERIOD = 1214;
    static final int ROOM_NOT_LIVE = 1215;
    static final int NONE_LEFT = 1216;

    // grantStatus of a bound coupon: 1 not handed out, 2 being handed out
    static final int IDLE = 1;
    static final int GRANTED = 2;
    private static final String PREFIX = "/saas-live-broadcast-anchor-web/liveCoupon/";

    private Coupons() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "queryCouponInfo", true, request -> {
            String channelCode = request.body.getString("channelCode");
            anchorChannel(request.anchor, channelCode);
            JSONObject room = request.body.get("liveRoomId") == null ? null
                    : Shelves.ownRoom(store, request.anchor, request.body.get("liveRoomId"), channelCode);
            String code = request.body.getString("couponCode");
            code = code == null ? "" : code.trim().toLowerCase();
            String language = request.body.getString("languageCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : store.where("coupons", "channelCode", channelCode)) {
                if (coupon.getString("couponCode").toLowerCase().contains(code)
                        && (language == null || language.isEmpty() || language.equals(coupon.getString("languageCode")))) {
                    JSONObject bound = room == null ? null : bound(store, room, coupon.getString("couponCode"));
                    // bindStatus: 1 can be added, 2 receive period not started, 3 receive period over, 4 added
                    int bindStatus = bound != null ? 4 : receivePeriodOver(coupon) ? 3 : receiveNotStarted(coupon) ? 2 : 1;
                    rows.add(row(store, coupon, bindStatus, bound == null ? 0 : bound.getIntValue("grantStatus")));
                }
            }
            return rows;
        });
        server.route(PREFIX + "bindLiveCoupon", true, request -> {
            JSONObject room = Shelves.ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            JSONObject coupon = coupon(store, room.getString("channelCode"), request.body.getString("couponCode"));
            if (bound(store, room, coupon.getString("couponCode")) != null) {
                throw new BackendServer.ApiException(ALREADY_BOUND, "the coupon is already bound to this room");
            }
            if (receivePeriodOver(coupon)) {
                throw new BackendServer.ApiException(RECEIVE_PERIOD, "the coupon's receive period is over");
            }
            store.list("roomCoupons").add(Store.of("liveRoomId", room.get("liveRoomId"),
                    "couponCode", coupon.getString("couponCode"), "grantStatus", IDLE));
            return done();
        });
        // Answers both LiveRoomApi (QueryRoomCouponBean.DataBean) and ApiService (CouponBean).
        server.route(PREFIX + "queryLiveCouponList", true, request -> {
            JSONObject room = Shelves.ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bound : store.where("roomCoupons", "liveRoomId", room.get("liveRoomId"))) {
                JSONObject coupon = coupon(store, room.getString("channelCode"), bound.getString("couponCode"));
                JSONObject row = row(store, coupon, 4, bound.getIntValue("grantStatus"));
                // What the room's viewers did with it.
                Set<String> receivers = new HashSet<>();
                int received = 0;
                for (JSONObject receipt : store.where("couponReceipts", "couponCode", coupon.getString("couponCode"))) {
                    if (receipt.getString("liveRoomId").equals(room.getString("liveRoomId"))) {
                        received++;
                        receivers.add(receipt.getString("userId"));
                    }
                }
                Set<String> users = new HashSet<>();
                int used = 0;
                for (JSONObject order : store.where("orders", "liveRoomId", room.get("liveRoomId"))) {
                    if (coupon.getString("couponCode").equals(order.getString("couponCode"))) {
                        used++;
                        users.add(order.getString("buyerId"));
                    }
                }
                row.put("receiveCount", received);
                row.put("receiveUserNum", receivers.size());
                row.put("useCouponCount", used);
                row.put("useUserNum", users.size());
                rows.add(row);
            }
            return Store.of("liveState", Statistics.liveStatus(room), "liveCouponList", rows);
        });
        server.route(PREFIX + "deleteLiveCouponStatus", true, request -> {
            JSONObject room = Shelves.ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            store.list("roomCoupons").remove(boundOrFail(store, room, request.body.getString("couponCode")));
            return done();
        });
        server.route(PREFIX + "changeLiveCouponGrantStatus", true, request -> {
            JSONObject room = Shelves.ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            JSONObject bound = boundOrFail(store, room, request.body.getString("couponCode"));
            int status = request.body.getIntValue("changeGrantStatus");
            if (status == IDLE) {
                bound.put("grantStatus", IDLE);
                return done();
            }
            if (status != GRANTED) {
                throw new BackendServer.ApiException(Shelves.BAD_REQUEST, "changeGrantStatus must be 1 or 2");
            }
            if (Statistics.liveStatus(room) != Statistics.LIVE) {
                throw new BackendServer.ApiException(ROOM_NOT_LIVE, "coupons are handed out only while the room is live");
            }
            JSONObject coupon = coupon(store, room.getString("channelCode"), bound.getString("couponCode"));
            if (receivePeriodOver(coupon) || receiveNotStarted(coupon)) {
                throw new BackendServer.ApiException(RECEIVE_PERIOD, "the coupon cannot be received now");
            }
            if (margin(store, coupon) == 0) {
                throw new BackendServer.ApiException(NONE_LEFT, "no coupons are left to hand out");
            }
            // Handing one out stops the one handed out before.
            for (JSONObject other : store.where("roomCoupons", "liveRoomId", room.get("liveRoomId"))) {
                other.put("grantStatus", IDLE);
            }
            bound.put("grantStatus", GRANTED);
            return done();
        });
        server.route(PREFIX + "queryCouponProductList", true, request -> {
            String channelCode = request.body.getString("channelCode");
            anchorChannel(request.anchor, channelCode);
            JSONObject coupon = coupon(store, channelCode, request.body.getString("couponCode"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object spuId : coupon.getJSONArray("spuIds")) {
                JSONObject product = Shelves.product(store, channelCode, String.valueOf(spuId));
                rows.add(Store.of("spuId", product.getString("spuId"), "spuName", product.getString("productName"),
                        "picUrl", product.getString("productUrl"), "price", product.getBigDecimal("skuPrice").toPlainString(),
                        "currencyCode", product.getString("currencyCode")));
            }
            return Store.of("couponProductList", rows);
        });
    }

    private static void anchorChannel(JSONObject anchor, String channelCode) {
        if (channelCode == null || !anchor.getJSONArray("channels").contains(channelCode)) {
            throw new BackendServer.ApiException(Shelves.WRONG_CHANNEL, "channel " + channelCode + " is not the anchor's");
        }
    }

    private static JSONObject coupon(Store store, String channelCode, String couponCode) {
        JSONObject coupon = store.find("coupons", "couponCode", couponCode);
        if (coupon == null || !coupon.getString("channelCode").equals(channelCode)) {
            throw new BackendServer.ApiException(UNKNOWN_COUPON, "no coupon " + couponCode + " in channel " + channelCode);
        }
        return coupon;
    }

    private static JSONObject bound(Store store, JSONObject room, String couponCode) {
        for (JSONObject bound : store.where("roomCoupons", "liveRoomId", room.get("liveRoomId"))) {
            if (bound.getString("couponCode").equals(couponCode)) {
                return bound;
            }
        }
        return null;
    }

    private static JSONObject boundOrFail(Store store, JSONObject room, String couponCode) {
        JSONObject bound = bound(store, room, couponCode);
        if (bound == null) {
            throw new BackendServer.ApiException(NOT_BOUND, "the coupon is not bound to this room");
        }
        return bound;
    }

    /** An end time of 0 means no end. */
    private static boolean receivePeriodOver(JSONObject coupon) {
        long end = coupon.getLongValue("receiveEndTime");
        return end != 0 && end < System.currentTimeMillis();
    }

    private static boolean receiveNotStarted(JSONObject coupon) {
        return coupon.getLongValue("receiveBeginTime") > System.currentTimeMillis();
    }

    /** Coupons left to receive in all rooms (-1: no limit). */
    private static int margin(Store store, JSONObject coupon) {
        int total = coupon.getIntValue("totalLimitCount");
        return total < 0 ? -1 : Math.max(0, total - store.where("couponReceipts", "couponCode", coupon.getString("couponCode")).size());
    }

    /** A coupon with the fields of both QueryCouponBean.ResultBean and CouponBean.CouponResponses. */
    private static JSONObject row(Store store, JSONObject coupon, int bindStatus, int grantStatus) {
        JSONObject row = new JSONObject(true);
        for (String field : new String[]{"couponCode", "couponRuleName", "couponType", "currencyCode", "discount",
                "maxDiscount", "useThresholdPrice", "languageCode", "receiveBeginTime", "receiveEndTime",
                "useBeginTime", "useEndTime", "receiveInfo", "totalLimitCount", "userLimitCount"}) {
            row.put(field, coupon.get(field));
        }
        row.put("marginCount", margin(store, coupon));
        row.put("bindStatus", bindStatus);
        row.put("grantStatus", grantStatus);
        return row;
    }
}
