/*
 * Builds the randomized upward bezier path along which a like-heart floats, plus a small random
 * tilt, from settings read out of the heart layout's styled attributes. Subclasses implement
 * animate and call buildPath and randomRotation, and HeartConfig.fromTypedArray fills the shared
 * config, using the passed coordinates and dimension or integer resources as fallbacks.
 */
package app.heart.animation;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import app.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimator {

    public final HeartConfig config;
    public final Random random;

    public HeartAnimator(HeartConfig config) {
        this.config = config;
        this.random = new Random();
    }

    public abstract void animate(View view, ViewGroup parent);

    /**
     * The path starts at (startX, height minus startY), rises finalY pixels, and is two cubic
     * segments: one to a random midpoint x2 + centerOffset at half that rise, one to random x3 +
     * centerOffset at the top. finalY grows 15 px per value in counter. Example: counter 1,
     * animLength 100, count 2 and a random length of 30 give finalY 15 + 200 + 30 = 245; with
     * bezierFactor 6, cX is 40 after integer division and the midpoint sits 122 px above the
     * start.
     */
    public Path buildPath(final AtomicInteger counter, View parent, int count) {
        Random rand = random;

        // Random.nextInt throws IllegalArgumentException unless xRandom, and lengthRandom below,
        // are positive; a bezierFactor of zero would throw ArithmeticException.
        int x2 = rand.nextInt(config.xRandom);
        int x3 = rand.nextInt(config.xRandom);

        int start = parent.getHeight() - config.startY;

        int count1 = counter.intValue() * 15;
        final int finalY = count1 + config.animLength * count + rand.nextInt(config.lengthRandom);

        int cX = finalY / config.bezierFactor;

        int y2 = start - finalY / 2;

        int centerOffset = config.centerOffset;
        Path path = new Path();

        path.moveTo(config.startX, start);
        path.cubicTo(config.startX, start - cX, x2 + centerOffset, y2 + cX, x2 + centerOffset, y2);
        path.moveTo(x2 + centerOffset, y2);
        path.cubicTo(x2 + centerOffset, y2 - cX, x3 + centerOffset, start - finalY + cX, x3 + centerOffset,
                start - finalY);

        return path;
    }

    public float randomRotation() {
        // Uniform angle in degrees from -14.3 up to, but not including, 14.3.
        return (random.nextFloat() * 28.6f) - 14.3f;
    }

    public static class HeartConfig {

        public int startX;
        public int startY;

        public int xRandom;

        public int animLength;
        public int lengthRandom;

        public int width;

        public int height;
        public int centerOffset;

        public int duration;
        public int bezierFactor;

        public static HeartConfig fromTypedArray(TypedArray typedArray, float x, float y, int centerOffset, int width, int height) {
            HeartConfig config = new HeartConfig();

            Resources resources = typedArray.getResources();

            config.startX = (int) typedArray.getDimension(R.styleable.TRTCLiveRoomHeartLayout_initX, x);
            config.startY = (int) typedArray.getDimension(R.styleable.TRTCLiveRoomHeartLayout_initY, y);

            config.xRandom = (int) typedArray.getDimension(R.styleable.TRTCLiveRoomHeartLayout_xRand,
                    resources.getDimensionPixelOffset(R.dimen.trtcliveroom_heart_anim_bezier_x_rand));
            config.animLength = (int) typedArray.getDimension(R.styleable.TRTCLiveRoomHeartLayout_animLength,
                    resources.getDimensionPixelOffset(R.dimen.trtcliveroom_heart_anim_length));

            config.lengthRandom = (int) typedArray.getDimension(R.styleable.TRTCLiveRoomHeartLayout_animLengthRand,
                    resources.getDimensionPixelOffset(R.dimen.trtcliveroom_heart_anim_length_rand));

            config.bezierFactor = typedArray.getInteger(R.styleable.TRTCLiveRoomHeartLayout_bezierFactor,
                    resources.getInteger(R.integer.trtcliveroom_heart_anim_bezier_factor));

            config.centerOffset = centerOffset;
            config.width = width;
            config.height = height;

            config.duration = typedArray.getInteger(R.styleable.TRTCLiveRoomHeartLayout_anim_duration,
                    resources.getInteger(R.integer.trtcliveroom_heart_anim_duration));

            return config;
        }
    }
}
