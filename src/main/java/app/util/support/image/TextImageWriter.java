/*
 * Renders up to three lines of text into a bitmap sized from the measured text and saves it as a
 * JPEG. The static width, height and per-line heights are overwritten on every call, and the final
 * size is copied into ImageSize, so they describe only the latest render.
 */
package app.util.support.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.FileOutputStream;

import app.util.log.Logger;

public class TextImageWriter {
	public static int width = 270; // 默认宽度
	public static int totalHeight = 15; // 默认总高度
	/**
	 * Sized together with textSizes for three lines; a fourth line throws, which the catch turns
	 * into a false return.
	 */
	public static int[] textHeights = new int[3];
	public static float[] textSizes = { 60F, 30F, 10F };

	public static int textColor = Color.WHITE; // 文字颜色
	public static int backgroundColor = Color.TRANSPARENT; // 背景颜色
	public static int quality = 100;

	/**
	 * 
	 * @param path
	 *            图片保存路径
	 * @param textList
	 *            最多三行文字
	 * @return 是否保存成功
	 */
	public static boolean saveTextImage(String path, String[] textList) {

		try {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(textColor);

			width = 0;
			totalHeight = 0;
			for (int i = 0; i < textList.length; i++) {
				p.setTextSize(textSizes[i]);
				Rect bounds = new Rect();
				p.getTextBounds(textList[i], 0, textList[i].length(), bounds);
				if (width < bounds.width()) {
					width = bounds.width();
				}
				textHeights[i] = bounds.height();
				// Each line reserves twice its height, so line heights of 40 and 20 give a
				// 120-pixel image.
				totalHeight += bounds.height() * 2;
			}

			// An empty textList leaves width at zero, which createBitmap rejects, so the method
			// returns false.
			Bitmap textImage = Bitmap.createBitmap(width, totalHeight,
					Config.ARGB_8888);
			Canvas c = new Canvas(textImage);
			c.drawColor(backgroundColor);
			int h = 0;
			for (int i = 0; i < textList.length; i++) {
				p.setTextSize(textSizes[i]);

				// 每行基线下移本行高度，并与上一行之间留出上一行高度的间距
				h += textHeights[i];
				if (i > 0) {
					// With heights 40 and 20, baselines fall at 40 and 40+20+40=100.
					h += textHeights[i - 1];
				}

				c.drawText(textList[i], 0, h, p);
			}

			Logger.getInstance().log("ShareSDK", "path:" + path);
			try (FileOutputStream fos = new FileOutputStream(path)) {
				textImage.compress(CompressFormat.JPEG, quality, fos);
			}

			ImageSize.width = width;
			ImageSize.height = totalHeight;
			return true;
		} catch (Throwable e) {
			Logger.getInstance().log("ShareSDK", "e:" + e.toString());
			Logger.getInstance().log("ShareSDK", "writeImage catch: " + e);
			return false;
		}

	}

}
