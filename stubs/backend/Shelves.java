package backend;

import static backend.Rooms.condition;
import static backend.Rooms.done;
import static backend.Rooms.paged;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The channels' products and the rooms' shelves: which products a room shows, in which order,
 * whether each is on screen, and the one being explained.
 */
final class Shelves {

    static final int ROOM_NOT_FOUND = 1201;
    static final int WRONG_CHANNEL = 1202;
    static final int UNKNOWN_PRODUCT = 1203;
    static final int DUPLICATE_PRODUCT = 1204;
    static final int SHELF_FULL = 1205;
    static final int NOT_ON_SHELF = 1206;
    static final int NOT_ON_SCREEN = 1207;
    static final int BAD_REQUEST = 1208;

    static final int MAX_PRODUCTS = 150;
    private static final String PREFIX = "/saas-live-broadcast-anchor-web/liveRoomProductShelves/";

    private Shelves() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route(PREFIX + "addLiveRoomProductShelves", true, request -> {
            // The app sends the whole shelf in display order; it replaces the room's shelf.
            JSONObject room = ownRoom(store, request.anchor, request.body.get("liveRoomId"), null);
            JSONArray sent = request.body.getJSONArray("liveProductRequests");
            if (sent == null) {
                throw new BackendServer.ApiException(BAD_REQUEST, "liveProductRequests missing");
            }
            if (sent.size() > MAX_PRODUCTS) {
                throw new BackendServer.ApiException(SHELF_FULL, "a room holds at most " + MAX_PRODUCTS + " products");
            }
            JSONArray items = new JSONArray();
            Set<String> seen = new HashSet<>();
            String explained = null;
            for (int i = 0; i < sent.size(); i++) {
                JSONObject item = sent.getJSONObject(i);
                String spuId = item.getString("spuId");
                product(store, room.getString("channelCode"), spuId);
                if (!seen.add(spuId)) {
                    throw new BackendServer.ApiException(DUPLICATE_PRODUCT, "product " + spuId + " is listed twice");
                }
                int screenState = item.getIntValue("screenState") == 1 ? 1 : 0;
                if (explained == null && screenState == 1 && item.getIntValue("explainType") == 1) {
                    explained = spuId;
                }
                items.add(Store.of("spuId", spuId, "screenState", screenState));
            }
            JSONObject shelf = shelf(store, room);
            shelf.put("items", items);
            shelf.put("explainSpuId", explained);
            return done();
        });
        server.route(PREFIX + "updownProduct", true, request -> {
            JSONObject room = ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            int state = zeroOrOne(request.body, "screenState");
            JSONObject shelf = shelf(store, room);
            String spuId = request.body.getString("spuId");
            shelfItem(shelf, spuId).put("screenState", state);
            // A product taken off screen is no longer explained.
            if (state == 0 && spuId.equals(shelf.getString("explainSpuId"))) {
                shelf.put("explainSpuId", null);
            }
            return done();
        });
        server.route(PREFIX + "explainProduct", true, request -> {
            JSONObject room = ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            int type = zeroOrOne(request.body, "explainType");
            JSONObject shelf = shelf(store, room);
            String spuId = request.body.getString("spuId");
            JSONObject item = shelfItem(shelf, spuId);
            if (type == 1) {
                if (item.getIntValue("screenState") != 1) {
                    throw new BackendServer.ApiException(NOT_ON_SCREEN, "only a product on screen can be explained");
                }
                shelf.put("explainSpuId", spuId);
            } else if (spuId.equals(shelf.getString("explainSpuId"))) {
                shelf.put("explainSpuId", null);
            }
            return done();
        });
        server.route(PREFIX + "removeProducts", true, request -> {
            JSONObject room = ownRoom(store, request.anchor, request.body.get("liveRoomId"), request.body.getString("channelCode"));
            JSONArray spuIds = request.body.getJSONArray("spuIds");
            if (spuIds == null || spuIds.isEmpty()) {
                throw new BackendServer.ApiException(BAD_REQUEST, "spuIds missing");
            }
            JSONObject shelf = shelf(store, room);
            List<Object> remove = new ArrayList<>();
            for (Object spuId : spuIds) {
                remove.add(shelfItem(shelf, String.valueOf(spuId)));
            }
            shelf.getJSONArray("items").removeAll(remove);
            if (spuIds.contains(shelf.getString("explainSpuId"))) {
                shelf.put("explainSpuId", null);
            }
            return done();
        });
        server.route(PREFIX + "queryLiveProducts", true, request -> {
            JSONObject condition = condition(request.body);
            JSONObject room = ownRoom(store, request.anchor, condition.get("liveRoomId"), condition.getString("channelCode"));
            JSONObject shelf = shelf(store, room);
            JSONArray items = shelf.getJSONArray("items");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject row = productRow(request.anchor, product(store, room.getString("channelCode"), item.getString("spuId")));
                row.put("liveRoomId", room.getLongValue("liveRoomId"));
                row.put("sorted", i + 1);
                row.put("isAdded", true);
                row.put("screenState", item.getIntValue("screenState"));
                row.put("explainType", item.getString("spuId").equals(shelf.getString("explainSpuId")) ? 1 : 0);
                rows.add(row);
            }
            return paged(rows, request.body);
        });
        // The channel's products to choose from, as VideoProductBean rows.
        server.route(PREFIX + "queryLiveLableProductsPager", true, request -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONObject condition = condition(request.body);
            for (JSONObject product : catalog(store, request.anchor, condition, condition.getString("channelCode"))) {
                rows.add(productRow(request.anchor, product));
            }
            return paged(rows, request.body);
        });
        // The same, as VideoAddProductBean rows; with a liveRoomId, those on that room's shelf are marked.
        server.route("/live-broadcast-web/liveRoomProductShelves/queryRoomLiveLableProductsPager", true, request -> {
            JSONObject condition = condition(request.body);
            String channelCode = condition.getString("channelCode");
            JSONObject shelf = null;
            if (condition.get("liveRoomId") != null) {
                JSONObject room = ownRoom(store, request.anchor, condition.get("liveRoomId"), channelCode);
                channelCode = room.getString("channelCode");
                shelf = shelf(store, room);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject product : catalog(store, request.anchor, condition, channelCode)) {
                JSONObject item = shelf == null ? null : findItem(shelf, product.getString("spuId"));
                rows.add(Store.of("channelCode", product.getString("channelCode"),
                        "spuId", product.getString("spuId"),
                        "skuId", product.getString("skuId"),
                        "productName", product.getString("productName"),
                        "itemName", product.getString("productName"),
                        "productUrl", product.getString("productUrl"),
                        "picUrl", product.getString("productUrl"),
                        "skuPrice", product.getBigDecimal("skuPrice"),
                        "fansPrice", product.getBigDecimal("fansPrice"),
                        "productInventory", product.getIntValue("productInventory"),
                        "inventory", product.getIntValue("productInventory"),
                        "liveProductStatus", liveProductStatus(product),
                        "isAdded", item != null,
                        "screenState", item == null ? 1 : item.getIntValue("screenState"),
                        "explainType", item != null && product.getString("spuId").equals(shelf.getString("explainSpuId")) ? 1 : 0));
            }
            return paged(rows, request.body);
        });
    }

    /** The room of the id, when it is the anchor's and (if a channel is given) of that channel. */
    static JSONObject ownRoom(Store store, JSONObject anchor, Object liveRoomId, String channelCode) {
        JSONObject room = store.find("rooms", "liveRoomId", liveRoomId);
        if (room == null || !anchor.getString("account").equals(room.getString("anchorAccount"))) {
            throw new BackendServer.ApiException(ROOM_NOT_FOUND, "no room " + liveRoomId + " of this anchor");
        }
        if (channelCode != null && !channelCode.isEmpty() && !channelCode.equals(room.getString("channelCode"))) {
            throw new BackendServer.ApiException(WRONG_CHANNEL, "room " + liveRoomId + " is not in channel " + channelCode);
        }
        return room;
    }

    /** The channel's product of the spu id. */
    static JSONObject product(Store store, String channelCode, String spuId) {
        for (JSONObject product : store.where("products", "spuId", spuId)) {
            if (product.getString("channelCode").equals(channelCode)) {
                return product;
            }
        }
        throw new BackendServer.ApiException(UNKNOWN_PRODUCT, "no product " + spuId + " in channel " + channelCode);
    }

    private static int zeroOrOne(JSONObject body, String field) {
        Integer value = body.getInteger(field);
        if (value == null || (value != 0 && value != 1)) {
            throw new BackendServer.ApiException(BAD_REQUEST, field + " must be 0 or 1");
        }
        return value;
    }

    /** The room's shelf, created empty on first use. */
    private static JSONObject shelf(Store store, JSONObject room) {
        JSONObject shelf = store.find("shelves", "liveRoomId", room.get("liveRoomId"));
        if (shelf == null) {
            shelf = Store.of("liveRoomId", room.get("liveRoomId"), "explainSpuId", null, "items", new JSONArray());
            store.list("shelves").add(shelf);
        }
        return shelf;
    }

    private static JSONObject findItem(JSONObject shelf, String spuId) {
        JSONArray items = shelf.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString("spuId").equals(spuId)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject shelfItem(JSONObject shelf, String spuId) {
        JSONObject item = findItem(shelf, spuId);
        if (item == null) {
            throw new BackendServer.ApiException(NOT_ON_SHELF, "product " + spuId + " is not on the room's shelf");
        }
        return item;
    }

    /** The products of the asked channel (or all the anchor's channels), by name, in the asked order. */
    private static List<JSONObject> catalog(Store store, JSONObject anchor, JSONObject condition, String channelCode) {
        JSONArray channels = anchor.getJSONArray("channels");
        if (channelCode != null && !channelCode.isEmpty() && !channels.contains(channelCode)) {
            throw new BackendServer.ApiException(WRONG_CHANNEL, "channel " + channelCode + " is not the anchor's");
        }
        String name = condition.getString("productName");
        name = name == null ? "" : name.trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : store.all("products")) {
            String channel = product.getString("channelCode");
            if ((channelCode == null || channelCode.isEmpty() ? channels.contains(channel) : channel.equals(channelCode))
                    && product.getString("productName").toLowerCase().contains(name)) {
                found.add(product);
            }
        }
        // sort: 0 as listed, 1/2 price up/down, 3/4 sales up/down
        int sort = condition.getIntValue("sort");
        Comparator<JSONObject> order = null;
        if (sort == 1 || sort == 2) {
            order = Comparator.comparing(p -> p.getBigDecimal("skuPrice"));
        } else if (sort == 3 || sort == 4) {
            order = Comparator.comparingInt(p -> p.getIntValue("salesVolume"));
        }
        if (order != null) {
            found.sort(sort % 2 == 0 ? order.reversed() : order);
        }
        return found;
    }

    /** A product as a VideoProductBean row (not on any shelf). */
    private static JSONObject productRow(JSONObject anchor, JSONObject product) {
        return Store.of("liveRoomId", 0, "anchorId", anchor.getIntValue("uid"),
                "channelCode", product.getString("channelCode"),
                "spuId", product.getString("spuId"),
                "skuId", product.getString("skuId"),
                "productName", product.getString("productName"),
                "productUrl", product.getString("productUrl"),
                "skuPrice", product.getBigDecimal("skuPrice"),
                "currencySymbol", product.getString("currencySymbol"),
                "productInventory", product.getIntValue("productInventory"),
                "productStatus", product.getIntValue("productStatus"),
                "liveProductStatus", liveProductStatus(product),
                "deleted", 0, "sorted", 0, "isAdded", false, "screenState", 1, "explainType", 0);
    }

    /** 5: sold out (no stock left), else 0. */
    private static int liveProductStatus(JSONObject product) {
        return product.getIntValue("productInventory") == 0 ? 5 : 0;
    }
}
