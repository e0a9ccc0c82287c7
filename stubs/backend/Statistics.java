package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * A room's figures (viewers, likes, sales, best-selling products) and its orders, each for the
 * live broadcast or its playback, computed from the stored visits and orders.
 */
final class Statistics {

    /** A room's liveStatus while it is live (1 not started, 3 and 4 over). */
    static final int LIVE = 2;
    private static final String PREFIX = "/saas-live-broadcast-anchor-web/";

    private Statistics() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "liveBroadcastStatistics/queryLiveBroadcastStatistics", true, request -> {
            JSONObject condition = Rooms.condition(request.body);
            JSONObject room = Shelves.ownRoom(store, request.anchor, condition.get("liveRoomId"), condition.getString("channelCode"));
            int playback = condition.getIntValue("isPlayback") == 1 ? 1 : 0;
            String channelCode = room.getString("channelCode");

            BigDecimal money = BigDecimal.ZERO;
            int pieces = 0;
            List<JSONObject> orders = of(store, "orders", room, playback);
            Map<String, JSONObject> products = new LinkedHashMap<>();
            for (JSONObject order : orders) {
                JSONArray goods = order.getJSONArray("goods");
                for (int i = 0; i < goods.size(); i++) {
                    JSONObject line = goods.getJSONObject(i);
                    JSONObject product = Shelves.product(store, channelCode, line.getString("spuId"));
                    BigDecimal amount = line.getBigDecimal("price").multiply(BigDecimal.valueOf(line.getIntValue("number")));
                    money = money.add(amount);
                    pieces += line.getIntValue("number");
                    JSONObject row = products.computeIfAbsent(product.getString("spuId"), spuId -> Store.of(
                            "productName", product.getString("productName"), "productUrl", product.getString("productUrl"),
                            "number", 0, "money", BigDecimal.ZERO));
                    row.put("number", row.getIntValue("number") + line.getIntValue("number"));
                    row.put("money", row.getBigDecimal("money").add(amount));
                }
            }
            // Best sellers first: by pieces, then by amount.
            List<JSONObject> ranked = new ArrayList<>(products.values());
            ranked.sort((a, b) -> a.getIntValue("number") != b.getIntValue("number")
                    ? b.getIntValue("number") - a.getIntValue("number") : b.getBigDecimal("money").compareTo(a.getBigDecimal("money")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : ranked) {
                rows.add(Store.of("productName", row.getString("productName"), "productUrl", row.getString("productUrl"),
                        "salesVolume", String.valueOf(row.getIntValue("number")), "totalSalesVolume", money(row.getBigDecimal("money"))));
            }

            List<JSONObject> visits = of(store, "visits", room, playback);
            Set<String> people = new HashSet<>();
            Set<String> likers = new HashSet<>();
            long likes = 0;
            List<long[]> changes = new ArrayList<>();
            for (JSONObject visit : visits) {
                people.add(visit.getString("userId"));
                likes += visit.getLongValue("likes");
                if (visit.getLongValue("likes") > 0) {
                    likers.add(visit.getString("userId"));
                }
                // A visit with no leave time is still watching.
                long leave = visit.getLongValue("leaveTime") == 0 ? System.currentTimeMillis() : visit.getLongValue("leaveTime");
                changes.add(new long[]{visit.getLongValue("enterTime"), 1});
                changes.add(new long[]{leave, -1});
            }
            // Peak: the most visits open at once (a leave and an enter at the same moment do not overlap).
            changes.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
            int watching = 0;
            int peak = 0;
            for (long[] change : changes) {
                watching += change[1];
                peak = Math.max(peak, watching);
            }

            JSONObject result = new JSONObject(true);
            // The live period (for playback too); a room still live runs until now.
            long begin = room.getLongValue("liveStartTimeTimestamp");
            long end = room.getLongValue("liveEndTimeTimestamp");
            if (begin != 0 && end == 0 && liveStatus(room) == LIVE) {
                end = System.currentTimeMillis();
            }
            result.put("viewingBeginTime", begin == 0 ? "" : String.valueOf(begin));
            result.put("viewingEndTime", end == 0 ? "" : String.valueOf(end));
            result.put("viewingTime", begin == 0 || end == 0 ? "00:00:00" : duration(end - begin));
            result.put("totalSalesMoney", money(money));
            result.put("totalSalesNumber", String.valueOf(pieces));
            result.put("perTicketSalesPrice", orders.isEmpty() ? "0.00"
                    : money(money.divide(BigDecimal.valueOf(orders.size()), 2, RoundingMode.HALF_UP)));
            result.put("currencySymbol", currencySymbol(store, channelCode));
            result.put("peakValueNumber", String.valueOf(peak));
            result.put("totalNumber", String.valueOf(visits.size()));
            result.put("peopleNumber", String.valueOf(people.size()));
            result.put("clickLikeCount", String.valueOf(likes));
            result.put("clickLikeUv", String.valueOf(likers.size()));
            result.put("productResponses", Rooms.paged(rows, request.body));
            return result;
        });
        server.route(PREFIX + "orderStatistics/queryOrderLiveBroadcastStatisticsList", true, request -> {
            JSONObject condition = Rooms.condition(request.body);
            JSONObject room = Shelves.ownRoom(store, request.anchor, condition.get("liveRoomId"), condition.getString("channelCode"));
            int playback = condition.getIntValue("isPlayback") == 1 ? 1 : 0;
            String channelCode = room.getString("channelCode");
            List<JSONObject> orders = of(store, "orders", room, playback);
            orders.sort((a, b) -> Long.compare(b.getLongValue("payTime"), a.getLongValue("payTime")));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders) {
                List<JSONObject> sales = new ArrayList<>();
                JSONArray goods = order.getJSONArray("goods");
                for (int i = 0; i < goods.size(); i++) {
                    JSONObject line = goods.getJSONObject(i);
                    JSONObject product = Shelves.product(store, channelCode, line.getString("spuId"));
                    sales.add(Store.of("productName", product.getString("productName"),
                            "productImgUrl", product.getString("productUrl"),
                            "productPayNumber", String.valueOf(line.getIntValue("number")),
                            "productPayPrice", money(line.getBigDecimal("price")),
                            "currencySymbol", product.getString("currencySymbol")));
                }
                rows.add(Store.of("orderNo", order.getString("orderNo"),
                        "orderPayTime", format.format(new Date(order.getLongValue("payTime"))),
                        "orderPayTimeLong", order.getLongValue("payTime"),
                        "orderPayUserNickName", order.getString("buyerName"),
                        "sales", sales));
            }
            return Rooms.paged(rows, request.body);
        });
    }

    static int liveStatus(JSONObject room) {
        return room.getIntValue("liveStatus");
    }

    /** The items of a list that belong to the room's live broadcast (0) or its playback (1). */
    private static List<JSONObject> of(Store store, String list, JSONObject room, int playback) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : store.where(list, "liveRoomId", room.get("liveRoomId"))) {
            if (item.getIntValue("isPlayback") == playback) {
                found.add(item);
            }
        }
        return found;
    }

    private static String currencySymbol(Store store, String channelCode) {
        JSONObject product = store.find("products", "channelCode", channelCode);
        return product == null ? "" : product.getString("currencySymbol");
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String duration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
