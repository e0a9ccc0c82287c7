/*
 * Checks sharing a room from its row on the main screen: the share sheet's title, nickname and
 * cover, copying the room link, sending it to a share app, and closing. Before sharing, a
 * one-colour PNG is built with Java imaging, uploaded through the app's repository and set as room
 * 101's cover in the backend store. The sheet's cover pixel can then be compared with that colour.
 * Each share opens a fresh popup from PopupHelper, which is found again after every tap.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.view.MainActivity;

import app.host.Host;
import app.main.MainTest;
import app.liveroom.network.LiveRoomRepository;
import app.ui.PopupHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Native graphics mode gives real bitmap pixels, which the cover colour check reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareLiveRoomTest {

    private static final long ROOM = 101;
    private static final String CHANNEL = "JTMM-RU";
    /**
     * Colour that fills every pixel of the uploaded cover, as RGB with no alpha.
     */
    private static final int COVER = 0x3366CC;

    private static String text(String key) {
        return CommonUtil.INSTANCE.getStringOfCustom(key);
    }

    /** Taps the share button of the room's row on the main screen; returns the sheet. */
    private static View tapShare(MainActivity main) {
        // Clearing the singleton first makes the wait below see the popup opened by this tap, not
        // one left from an earlier share.
        PopupHelper.instance = null;
        MainTest.row(main, ROOM).findViewById(R.id.btn_share).performClick();
        Host.await(() -> PopupHelper.instance != null && PopupHelper.instance.popupWindow != null);
        return PopupHelper.instance.popupWindow.getContentView();
    }

    private static void tapItem(View sheet, int position) {
        RecyclerView items = sheet.findViewById(R.id.rv_content);
        // Items are tapped by position: 1 copies the link and 0 sends to the share app.
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.settle();
    }

    /** Opens the main screen, and gives room 101 a cover picture (plain blue) uploaded to the server. */
    private static MainActivity openMainWithCover() throws Exception {
        MainActivity main = MainTest.openMain();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Fills a 32 by 18 RGB image with COVER and encodes it as PNG into memory.
        BufferedImage picture = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[32 * 18];
        Arrays.fill(pixels, COVER);
        picture.setRGB(0, 0, 32, 18, pixels, 0, 32);
        ImageIO.write(picture, "png", png);
        AtomicReference<String> cover = new AtomicReference<>();
        // Uploads the image as a multipart file part and keeps the URL returned to the callback.
        // The wait then blocks until the upload has answered.
        LiveRoomRepository.getInstance().uploadPng(Collections.singletonList(MultipartBody.Part.createFormData("file", "cover.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))), (ok, code, msg, result) -> cover.set(result.getUrl()));
        Host.await(() -> cover.get() != null);
        // Points room 101's stored cover at the uploaded picture.
        Host.BACKEND.store.find("rooms", "liveRoomId", ROOM).put("titleUrl", cover.get());
        return main;
    }

    /** H1: share a room from its row: the sheet, copy link, Facebook, close. */
    @Test
    public void shareRoomFromItsRow() throws Exception {
        MainActivity activity = openMainWithCover();
        View sheet = tapShare(activity);
        assertEquals("Winter coats: live try-on", ((TextView) sheet.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("Anna Live", ((TextView) sheet.findViewById(R.id.share_nickname)).getText().toString());
        ImageView cover = sheet.findViewById(R.id.iv_banner);
        Host.await(() -> cover.getDrawable() instanceof BitmapDrawable);
        // RGB images carry no alpha, so the decoded pixel is opaque: 0x3366CC is read back as
        // 0xFF3366CC.
        assertEquals(0xFF000000 | COVER, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
        // The window is dimmed to half alpha while the sheet is open, and is back at 1 after each
        // close.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);

        // Expected link: the room path plus the invitation code and country code parameters.
        String link = "https://www.shop-ru.example/liveroom/101?invitationCode=" + CommonUtil.INSTANCE.getInvitationCode() + "&countryCode=RU";
        tapItem(sheet, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text("streamer_00136"), Host.lastToast());

        PopupWindow popup = PopupHelper.instance.popupWindow;
        tapItem(sheet, 0);
        // With the share app not installed, the tap toasts text 00111 followed by the package name
        // and closes the sheet.
        assertEquals(text("userCenter_00111") + ShareUtils.FACEBOOK_PACKAGE, Host.lastToast());
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // Registering a package with that name in the shadow package manager makes the next share
        // send an ACTION_SEND intent to it.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = ShareUtils.FACEBOOK_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        tapItem(tapShare(activity), 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(ShareUtils.FACEBOOK_PACKAGE, sent.getPackage());
        String page = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(page, page.contains("<meta property=\"og:title\" content=\"Anna Live goes live at "));
        // The link is embedded in an HTML attribute, so each & appears as &amp;; for example, a&b
        // becomes a&amp;b.
        assertTrue(page, page.contains("url=" + link.replace("&", "&amp;") + "\""));

        sheet = tapShare(activity);
        popup = PopupHelper.instance.popupWindow;
        sheet.findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
