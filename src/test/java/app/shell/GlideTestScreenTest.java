/*
 * Opens the picture test screen and waits until the image views given an error picture show it
 * after their loads fail, while the first view shows nothing.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.mm.mainvideo.glidetest.GlideTestActivity;

import app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideTestScreenTest {

    /**
     * Colour of a solid-shape drawable, or 0 when the view shows no drawable or a different kind.
     * This makes the wait keep polling until the error shape arrives.
     */
    private static int color(ImageView view) {
        return view.getDrawable() instanceof GradientDrawable ? ((GradientDrawable) view.getDrawable()).getColor().getDefaultColor() : 0;
    }

    /** The picture test screen loads its pictures (an address that resolves nowhere): those given an error picture show it. */
    @Test
    public void picturesThatFailShowTheirErrorPicture() {
        GlideTestActivity screen = Robolectric.buildActivity(GlideTestActivity.class).setup().get();
        Host.await(() -> color(screen.imageView2) == 0xFFE57373 && color(screen.imageView6) == 0xFFE57373);
        assertEquals(0xFFE57373, color(screen.imageView2));
        assertEquals(0xFFE57373, color(screen.imageView6));
        assertNull(screen.imageView1.getDrawable());
    }
}
