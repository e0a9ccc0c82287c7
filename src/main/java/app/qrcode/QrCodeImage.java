/*
 * Holds the settings for one QR image and renders them into a bitmap on demand. The settings are
 * content, colours, background and logo sources, and a square placed by the two ends of its
 * diagonal. Every setter ignores calls while a render runs; accepted calls set dirty and, where
 * one applies, flag the changed part. generate() just returns the last bitmap until dirty is set
 * again. A render resolves the content, loads changed background and logo images, and sizes the
 * output. It then fills the background and draws the QR square, with the logo in its middle,
 * rotated about the centre point.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.utils.QRCodeUtil.a;
import cn.sharesdk.framework.utils.QRCodeUtil.e_2;
import cn.sharesdk.framework.utils.QRCodeUtil.f_2;
import sdk.core.SdkContext;
import sdk.core.tools.utils.UriHelper;

public class QrCodeImage {

    /**
     * Set by every accepted setter and cleared only when a render finishes without throwing; while
     * it is false, generate() does no work.
     */
    public boolean dirty;
    /**
     * contentChanged, backgroundChanged and logoChanged let a render redo only what changed: the
     * first gates copying text into content, the other two gate image loading in loadImages().
     */
    public boolean contentChanged;
    public boolean backgroundChanged;
    public boolean logoChanged;
    /**
     * 1 means content is taken from text at render time; 2 means content was set directly by
     * setContent().
     */
    public int contentType;
    //二维码内容
    public String content;
    public String text;
    //生成过程中为true，期间忽略各项设置
    public boolean generating;
    //前景二维码颜色
    public int foregroundColor;
    //背景色
    public int backgroundColor;
    //背景图片来源类型
    public int backgroundType;
    /**
     * backgroundType and logoType use the same codes: 1 resource id, 2 bitmap, 3 drawable, 4 file
     * path, 5 URI, 6 none. A non-forced setter takes over only when the current code is at least
     * its own, so a lower-numbered source already chosen is kept.
     */
    public Bitmap backgroundBitmap;
    public String backgroundUri;
    public String backgroundPath;
    public int backgroundResId;
    public Drawable backgroundDrawable;
    public int width;
    public int height;
    //二维码边长
    public int size;
    /**
     * Lower bounds on the output size when a background image is loaded; a smaller background is
     * stretched up to them.
     */
    public int minWidth;
    public int minHeight;
    //边缘占用白边尺寸
    public int margin;

    /**
     * startPoint and endPoint are the ends of the QR square's diagonal in output pixels;
     * computeGeometry() derives center, size, logoSize and rotation from them.
     */
    public Point center;
    public Point startPoint;
    public Point endPoint;
    /**
     * Degrees the square is turned about center; it is 0 when the diagonal runs at 45 degrees down
     * and to the right.
     */
    public float rotation;

    //二维码Logo图片来源类型
    public int logoType;
    public int logoResId;
    public Bitmap logoBitmap;
    public String logoUri;
    public String logoPath;
    public Drawable logoDrawable;
    //二维码Logo图片大小
    public int logoSize;

    public UserAgentBuilder userAgentBuilder;
    /**
     * The last rendered image, returned again by generate() while nothing is dirty.
     */
    public Bitmap resultBitmap;
    //背景缩放尺寸
    public float[] backgroundScale;
    //前景缩放尺寸
    public float[] foregroundScale;
    /**
     * When non-null, dark modules take their colour by sampling this image instead of using
     * foregroundColor; no setter assigns it, so it is set on the field directly.
     */
    public Bitmap foregroundBitmap;
    /**
     * Ratio of the logo bitmap's size to logoSize, refilled on each render before logoPixel()
     * runs.
     */
    public float[] logoScale;

    /**
     * Starts with a 400x400 output, a diagonal from (0,0) to (400,400), black on white, no
     * background or logo source, and no content.
     */
    public QrCodeImage() {
        logoSize = 80;
        minWidth = 400;
        minHeight = 400;
        width = minWidth;
        height = minHeight;

        startPoint = new Point();
        endPoint = new Point(minWidth, minHeight);
        center = new Point();
        // Needs startPoint, endPoint and center to exist first. For (0,0)-(400,400) it gives size
        // 400, center (200,200), logoSize 80 and rotation 0, so the logoSize of 80 set above is
        // replaced by the same value.
        computeGeometry();
        margin = 0;
        dirty = true;
        contentChanged = true;
        text = null;
        contentType = 1;
        content = null;
        backgroundChanged = true;
        backgroundResId = 0;
        backgroundBitmap = null;
        backgroundDrawable = null;
        backgroundPath = null;
        backgroundUri = null;
        backgroundType = 6;
        logoChanged = true;
        logoResId = 0;
        logoBitmap = null;
        logoDrawable = null;
        logoPath = null;
        logoUri = null;
        logoType = 6;
        backgroundColor = 0xffffffff;
        foregroundColor = 0xff000000;
        userAgentBuilder = new UserAgentBuilder();
    }

    /**
     * drawable -> bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Rasterises the drawable at its intrinsic size, which must be positive for createBitmap.
        // A drawable reporting any transparency gets ARGB_8888; an opaque one gets RGB_565.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    private void computeGeometry() {
        // size is the side of a square with this diagonal, that is the distance divided by the
        // square root of 2. For (0,0) to (300,300) the squared distance is 180000, doubled 360000,
        // root 600, halved 300. Rotation subtracts 45 because an unturned square's diagonal points
        // at 45 degrees, and the logo takes a fifth of the side.
        int size = (int) (Math.sqrt(((endPoint.x - startPoint.x) * (endPoint.x - startPoint.x)
                + (endPoint.y - startPoint.y) * (endPoint.y - startPoint.y)) * 2) / 2);
        this.size = size;
        center.x = (endPoint.x + startPoint.x) / 2;
        center.y = (endPoint.y + startPoint.y) / 2;
        //计算logo图片尺寸
        logoSize = (int) (size * 0.2);
        rotation = (float) (Math.toDegrees(Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x))
                - 45);
    }


    public Bitmap getResultBitmap() {
        return resultBitmap;
    }


    public void setBackgroundResId(int backgroundResId) {
        // Ids of 0 or less are ignored. As the lowest-numbered source, a resource id needs no
        // forced flag and replaces any other background source.
        if (backgroundResId > 0) {
            if (!generating) {
                if (!(this.backgroundResId == backgroundResId && backgroundType == 1)) {
                    this.backgroundResId = backgroundResId;
                    backgroundChanged = true;
                    backgroundType = 1;
                    dirty = true;
                }
            }
        }
    }


    /**
     * Only lasts until a background image is loaded, because generate() then overwrites width and
     * height from it.
     */
    public void setSize(int width, int height) {
        if (!generating) {
            this.width = width;
            this.height = height;
            dirty = true;
        }
    }


    /**
     * Geometry is recomputed immediately, so size and rotation are ready for the next render.
     */
    public void setStartEnd(int x, int y, int endX, int endY) {
        if (!generating) {
            startPoint.x = x;
            startPoint.y = y;
            endPoint.x = endX;
            endPoint.y = endY;
            computeGeometry();
            dirty = true;
        }
    }


    public void setBackgroundBitmap(Bitmap backgroundBitmap, boolean forced) {
        // Without forced, this is ignored while a resource id (type 1) is the source. Setting the
        // same bitmap object again changes nothing, and loadImages() uses this bitmap as it is.
        if (backgroundBitmap != null
                && !generating
                && (forced || backgroundType >= 2)) {
            if (!(this.backgroundBitmap == backgroundBitmap && backgroundType == 2)) {
                this.backgroundBitmap = backgroundBitmap;
                this.backgroundType = 2;
                backgroundChanged = true;
                dirty = true;
            }
        }
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable, boolean forced) {
        if (backgroundDrawable != null
                && !generating
                && (forced || backgroundType >= 3)) {
            if (!(this.backgroundDrawable == backgroundDrawable && backgroundType == 3)) {
                this.backgroundDrawable = backgroundDrawable;
                backgroundType = 3;
                backgroundChanged = true;
                dirty = true;
            }
        }
    }


    /**
     * Switching from setContent() to text marks content changed even when the string is the same.
     * A null text is stored and makes generate() throw.
     */
    public void setText(String text) {
        if (!generating) {
            if (!(contentType == 1 && this.text != null && this.text.equals(text))) {
                this.text = text;
                contentType = 1;
                contentChanged = true;
                dirty = true;
            }
        }
    }


    /**
     * Null or empty paths are ignored. Paths are compared as strings, so setting the same path
     * again does not reload the file.
     */
    public void setBackgroundPath(String backgroundPath, boolean forced) {
        if (backgroundPath != null
                && backgroundPath.length() != 0
                && !generating
                && (forced || backgroundType >= 4)) {
            if (!(this.backgroundPath != null
                    && this.backgroundPath.equals(backgroundPath)
                    && backgroundType == 4)) {
                this.backgroundPath = backgroundPath;
                backgroundType = 4;
                backgroundChanged = true;
                dirty = true;
            }
        }
    }


    /**
     * Synchronized so two renders cannot overlap. The finally block clears generating even when a
     * step throws, but dirty stays true, so the next call retries the whole render.
     */
    public synchronized Bitmap generate() throws Throwable {
        if (dirty) {
            generating = true;
            try {
                //先得到内容
                resolveContent();
                //进行内容得到值非空检测
                if (content == null) {
                    // Reached when text mode holds null text, or setContent() was given null.
                    throw new Error("content can not be null,please set url or uri before generate qrcode!");
                }
                loadImages();
                //判断是否有背景
                if (backgroundBitmap != null) {
                    //检测宽度
                    width = backgroundBitmap.getWidth() < minWidth ? minWidth : backgroundBitmap.getWidth();
                    height = backgroundBitmap.getHeight() < minHeight ? minHeight : backgroundBitmap.getHeight();
                }

                // A new bitmap is created on each render and replaces the previous result.
                resultBitmap = Bitmap.createBitmap(width, height, backgroundBitmap == null
                        ? Bitmap.Config.ARGB_8888
                        : backgroundBitmap.getConfig());

                Canvas canvas = new Canvas(resultBitmap);
                // The background must be drawn first; the QR goes over it, and its transparent
                // light modules let the background show through.
                drawBackground(canvas);
                drawQrCode(canvas);
                dirty = false;
            } finally {
                generating = false;
            }
        }
        return resultBitmap;
    }

    public void setLogoResId(int logoResId) {
        // Follows the same rules as setBackgroundResId, applied to the logo source.
        if (logoResId > 0) {
            if (!generating) {
                if (!(this.logoResId == logoResId && logoType == 1)) {
                    this.logoResId = logoResId;
                    logoType = 1;
                    logoChanged = true;
                    dirty = true;
                }
            }
        }
    }

    public void setLogoBitmap(Bitmap logoBitmap, boolean forced) {
        if (logoBitmap != null
                && !generating
                && (forced || logoType >= 2)) {
            if (!(this.logoBitmap == logoBitmap && logoType == 2)) {
                this.logoBitmap = logoBitmap;
                logoType = 2;
                logoChanged = true;
                dirty = true;
            }
        }
    }

    public void setLogoDrawable(Drawable logoDrawable, boolean forced) {
        // Without forced, this is ignored while the logo comes from a resource id or bitmap.
        if (logoDrawable != null && !generating && (forced || logoType >= 3)) {
            if (!(this.logoDrawable == logoDrawable && logoType == 3)) {
                this.logoDrawable = logoDrawable;
                logoType = 3;
                logoChanged = true;
                dirty = true;
            }
        }
    }

    /**
     * Stores the value directly in content, so resolveContent() leaves it alone. A null url is
     * stored and makes generate() throw.
     */
    public void setContent(String url) {
        if (!generating) {
            if (!(contentType == 2 && this.content != null && this.content.equals(url))) {
                this.content = url;
                contentType = 2;
                contentChanged = true;
                dirty = true;
            }
        }
    }


    public void setBackgroundUri(String backgroundUri, boolean forced) {
        if (backgroundUri != null
                && backgroundUri.length() != 0
                && !generating
                && (forced || backgroundType >= 5)) {
            if (!(this.backgroundUri != null
                    && this.backgroundUri.equals(backgroundUri)
                    && backgroundType == 5)) {
                this.backgroundUri = backgroundUri;
                backgroundType = 5;
                backgroundChanged = true;
                dirty = true;
            }
        }
    }

    public void setForegroundColor(int color) {
        // A colour whose alpha byte is 0 is made opaque, so 0x00FF0000 becomes 0xFFFF0000 and a
        // fully transparent foreground cannot be set. An unchanged colour does not mark the image
        // dirty.
        if (color >>> 24 == 0) {
            color |= 0xff000000;
        }
        if (!generating && foregroundColor != color) {
            foregroundColor = color;
            dirty = true;
        }
    }

    private void drawBackground(Canvas canvas) {
        if (backgroundBitmap != null) {
            // Stretches the background to the output by nearest-pixel sampling. Width and height
            // were never set below the background's size, so both scales are at most 1: a 300x300
            // background in 400x400 gives 0.75, mapping x 399 to 299.
            backgroundScale = new float[]{
                    backgroundBitmap.getWidth() / ((float) width),
                    backgroundBitmap.getHeight() / ((float) height)};

            //逐个像素处理
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = backgroundPixel(x, y);
                }
            }

            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            // Without a background image, the whole canvas is filled with backgroundColor.
            canvas.drawColor(backgroundColor);
        }
    }


    private int backgroundPixel(int x, int y) {
        if (backgroundScale == null) {
            return backgroundColor;
        }
        int targetX = (int) (x * backgroundScale[0]);
        int targetY = (int) (y * backgroundScale[1]);
        return backgroundBitmap.getPixel(targetX, targetY);
    }


    private void drawQrCode(Canvas canvas) throws Throwable {
        if (foregroundBitmap != null) {
            foregroundScale = new float[]{
                    foregroundBitmap.getWidth() / ((float) size),
                    foregroundBitmap.getHeight() / ((float) size)};
        }
        QrCodeWriter writer = new QrCodeWriter();
        Map<e_2, Object> hints = new HashMap<e_2, Object>();
        hints.put(e_2.CHARACTER_SET, "utf-8");
        hints.put(e_2.MARGIN, margin);
        //编码纠错级别：H
        hints.put(e_2.ERROR_CORRECTION, f_2.H);
        //按二维码格式编码得到位矩阵
        BitMatrix matrix = writer.encodeWithHints(content, a.QR_CODE, size, size, hints);
        // Pixels are row-major at index y*size+x; light modules are fully transparent.
        int[] pixels = new int[size * size];
        //有码点处取前景色，其余透明
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * size + x] = foregroundPixel(x, y);
                } else {
                    pixels[y * size + x] = 0x00000000;
                }
            }
        }

        if (logoBitmap != null) {
            // The logo overwrites a centred square of modules logoSize wide; with size 400 and
            // logoSize 80, it covers x and y from 160 to 239.
            logoScale = new float[]{
                    logoBitmap.getWidth() / ((float) logoSize),
                    logoBitmap.getHeight() / ((float) logoSize)};
            int start = (size - logoSize) / 2;
            int end = (size + logoSize) / 2;
            for (int y = start; y < end; y++) {
                for (int x = start; x < end; x++) {
                    pixels[y * size + x] = logoPixel(x - start, y - start);
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);

        // The transforms compose in order: move the origin to center, rotate about it, then shift
        // back by half the side. This draws the square centred on center and turned by rotation.
        canvas.translate(center.x, center.y);
        canvas.rotate(rotation);
        canvas.translate(-size / 2, -size / 2);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    private int foregroundPixel(int x, int y) {
        // Uses the flat foregroundColor when no foreground image was set.
        if (foregroundScale == null) {
            return foregroundColor;
        }
        int targetX = (int) (x * foregroundScale[0]);
        int targetY = (int) (y * foregroundScale[1]);
        return foregroundBitmap.getPixel(targetX, targetY);
    }

    private void resolveContent() throws Throwable {
        // Only text mode copies into content; in mode 2, content already holds the value from
        // setContent().
        if (contentChanged) {
            if (contentType == 1) {
                this.content = text;
            }
        }
    }

    private int logoPixel(int x, int y) {
        // Maps a logo-local coordinate onto the logo bitmap and clamps it to the last row or
        // column, so the index stays inside the bitmap.
        float[] scale = logoScale;
        int targetX = (int) (x * scale[0]);
        int targetY = (int) (y * scale[1]);
        if (targetX >= logoBitmap.getWidth()) {
            targetX = logoBitmap.getWidth() - 1;
        }
        if (targetY >= logoBitmap.getHeight()) {
            targetY = logoBitmap.getHeight() - 1;
        }
        return logoBitmap.getPixel(targetX, targetY);
    }

    private Bitmap decodeFile(String path) throws Throwable {
        // The stream is closed whether decoding succeeds or throws. BitmapFactory returns null for
        // data it cannot decode, which leaves that image unset.
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private void loadImages() throws Throwable {
        //加载背景图
        if (backgroundChanged) {
            if (backgroundType != 6) {
                if (backgroundType == 1) {
                    backgroundBitmap = BitmapFactory.decodeResource(SdkContext.getContext().getResources(), backgroundResId);
                } else if (backgroundType == 3) {
                    backgroundBitmap = drawableToBitmap(backgroundDrawable);
                } else if (backgroundType == 4) {
                    backgroundBitmap = decodeFile(backgroundPath);
                } else if (backgroundType == 5) {
                    // A URI string is first turned into a file path through UriHelper, then
                    // decoded like a path source.
                    String path = UriHelper.getPath(SdkContext.getContext(), backgroundUri);
                    backgroundBitmap = decodeFile(path);
                }
                backgroundChanged = false;
            }
        }

        if (logoChanged) {
            if (logoType != 6) {
                if (logoType == 1) {
                    logoBitmap = BitmapFactory.decodeResource(SdkContext.getContext().getResources(), logoResId);
                } else if (logoType == 3) {
                    logoBitmap = drawableToBitmap(logoDrawable);
                } else if (logoType == 4) {
                    logoBitmap = decodeFile(logoPath);
                } else if (logoType == 5) {
                    String logoPath = UriHelper.getPath(SdkContext.getContext(), logoUri);
                    logoBitmap = decodeFile(logoPath);
                }
                logoChanged = false;
            }
        }
    }


    public void setLogoPath(String logoImagePath, boolean forced) {
        // Follows the same rules as setBackgroundPath, applied to the logo: null or empty paths
        // are ignored and an equal path causes no reload.
        if (logoImagePath != null
                && logoImagePath.length() != 0
                && !generating
                && (forced || logoType >= 4)) {
            if (!(this.logoPath != null
                    && this.logoPath.equals(logoImagePath)
                    && logoType == 4)) {
                this.logoPath = logoImagePath;
                logoType = 4;
                logoChanged = true;
                dirty = true;
            }
        }
    }

    public void setLogoUri(String logoImageUri, boolean forced) {
        // Without forced, this is ignored while any lower-numbered logo source is active; an equal
        // URI string causes no reload.
        if (logoImageUri != null
                && logoImageUri.length() != 0
                && !generating
                && (forced || logoType >= 5)) {
            if (!(this.logoUri != null
                    && this.logoUri.equals(logoImageUri)
                    && logoType == 5)) {
                this.logoUri = logoImageUri;
                logoType = 5;
                logoChanged = true;
                dirty = true;
            }
        }
    }
}
