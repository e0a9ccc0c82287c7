package backend;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploaded pictures (kept in memory and served back at their URL) and the QR code of a room's
 * share link.
 */
final class Media {

    static final int NO_FILE = 1140;
    static final int NOT_IMAGE = 1141;
    static final int UPLOAD_NOT_FOUND = 1142;

    private static final int QR_SIZE = 360;

    private Media() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/saas-live-broadcast-anchor-web/cos/uploadPng", true, request -> {
            String url = null;
            for (BackendServer.Part part : request.parts) {
                if (part.bytes == null || part.bytes.length == 0) {
                    continue;
                }
                String type = imageType(part.bytes);
                if (type == null) {
                    throw new BackendServer.ApiException(NOT_IMAGE, "the file is not a PNG, JPEG, GIF or WebP picture");
                }
                String path = "/uploads/" + store.nextId("upload") + ".png";
                store.list("uploads").add(Store.of("path", path, "contentType", type, "bytes", part.bytes));
                // Served without login: the app's image loader sends no token.
                server.route(path, false, get -> {
                    JSONObject upload = store.find("uploads", "path", get.path);
                    if (upload == null) {
                        throw new BackendServer.ApiException(UPLOAD_NOT_FOUND, "no such upload");
                    }
                    return new BackendServer.Raw(upload.getString("contentType"), upload.getBytes("bytes"));
                });
                if (url == null) {
                    url = request.baseUrl + path.substring(1);
                }
            }
            if (url == null) {
                throw new BackendServer.ApiException(NO_FILE, "no file was uploaded");
            }
            return Store.of("url", url);
        });
        // The app sends the room, the code to put in the link (invitationCode) and the page path.
        server.route("/saas-live-broadcast-anchor-web/shareORCodeController/shareLiveRoomORCode", true, request -> {
            JSONObject room = Rooms.room(store, request.anchor, request.body.get("liveRoomId"));
            String site = store.data.getJSONObject("shareSites").getString(room.getString("channelCode"));
            String path = request.body.getString("path");
            String code = request.body.getString("invitationCode");
            String link = site + "/" + (path == null ? "" : path.replaceFirst("^/+", ""))
                    + "?liveRoomId=" + room.getLongValue("liveRoomId")
                    + (Rooms.blank(code) ? "" : "&invitationCode=" + URLEncoder.encode(code, "UTF-8"));
            return new BackendServer.Raw("image/png", qrPng(link));
        });
    }

    static byte[] qrPng(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The picture's content type, told by its first bytes, or null. */
    private static String imageType(byte[] bytes) {
        String head = new String(bytes, 0, Math.min(bytes.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        } else if (head.startsWith("\u00FF\u00D8\u00FF")) {
            return "image/jpeg";
        } else if (head.startsWith("GIF8")) {
            return "image/gif";
        } else if (head.startsWith("RIFF") && head.length() >= 12 && head.startsWith("WEBP", 8)) {
            return "image/webp";
        }
        return null;
    }
}
