package app.qrcode;

import cn.sharesdk.framework.utils.QRCodeUtil.WriterException;
import cn.sharesdk.framework.utils.QRCodeUtil.a;
import cn.sharesdk.framework.utils.QRCodeUtil.e_2;
import cn.sharesdk.framework.utils.QRCodeUtil.f_2;

import java.util.Map;

import app.qrcode.encoder.ByteMatrix;
import app.qrcode.encoder.Encoder;
import app.qrcode.encoder.QrCode;

/**
 * This object renders a QR Code as a BitMatrix 2D array.
 */
public final class QrCodeWriter implements Writer {

    // Default quiet zone requested if caller does not specify
    private static final int QUIET_ZONE_SIZE = 4;

    public static BitMatrix renderMatrix(QrCode qr, int width, int height, int quietZone) {
        ByteMatrix input = qr.getMatrix();

        if (input == null) {
            throw new IllegalStateException();
        }

        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The quiet zone is added on both sides. The output is at least the requested size;
        // modules scale by the largest whole multiple that fits, and the rest becomes padding
        // split evenly.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        // 输出区域
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
        // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
        // handle all the padding from 100x100 (the actual QR) up to 200x160.
        // 输出空白区建议,一边一半
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        // Write the contents of this row of the barcode
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, a format, int width, int height) throws WriterException {
        // Without hints the error level is L and the quiet zone is 4 modules.
        return encodeWithHints(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encodeWithHints(String contents, a format, int width, int height, Map<e_2, ?> hints) throws WriterException {

        // contents must be non-null. Width and height of 0 are accepted and yield the smallest
        // size that holds the code plus its quiet zone.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != a.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
        //准备参数设置,生成和纠错级别默认L级
        f_2 errorLevel = f_2.L;
        int quietZone = QUIET_ZONE_SIZE;
        if (hints != null) {
            // Hint values are read through toString, so an enum or its name, and an Integer or
            // numeric string, all work; a non-numeric margin throws NumberFormatException.
            if (hints.containsKey(e_2.ERROR_CORRECTION)) {
                errorLevel = f_2.valueOf(hints.get(e_2.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(e_2.MARGIN)) {
                quietZone = Integer.parseInt(hints.get(e_2.MARGIN).toString());
            }
        }

        QrCode code = Encoder.encode(contents, errorLevel, hints);
        return renderMatrix(code, width, height, quietZone);
    }

}
