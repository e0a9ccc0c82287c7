package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

public class ShareImageHelper {
    public Activity activity;

    public ShareImageHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * 截取View的图像
     * @param view 需要截屏的View
     * @return 处理后的bitmap，view为空时返回null
     */
    public Bitmap captureView(View view) {
        // A null view returns null without capturing anything.
        if (view == null) {
            return null;
        }
        //拿到bitmap
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 20));
        return bitmap;
    }

    /**
     * 保存bitmap到手机本地
     * @param resultBitmap 要保存的bitmap
     * @return 文件路径，无存储或写入失败时返回空串
     */
    public String saveBitmap(Bitmap resultBitmap) {
        // 截图到SD卡
        boolean hasSDCard = SDCardUtils.isSDCardEnableByEnvironment();
        if (hasSDCard) {
            File sd = null;
            // Above API 28 the app's external cache dir is used, which needs no storage
            // permission; otherwise the shared storage root.
            if (Build.VERSION.SDK_INT > 28) {
                sd = activity.getExternalCacheDir();
            } else {
                sd = Environment.getExternalStorageDirectory();
            }
            String sdCardPath = sd.getAbsolutePath();
            String resultfile = sdCardPath;
            // Files go into DCIM/sampleco only when FileUtils.createOrExistsDir accepts that
            // path; otherwise into the root chosen above.
            if (FileUtils.createOrExistsDir(sdCardPath + "/DCIM/sampleco")) {
                resultfile = sdCardPath + "/DCIM/sampleco";
            }
            String temp = "sampleco";
            // The name is "sampleco" plus TimeUtils.getNowMills() plus ".png"; an existing file
            // with that name is deleted first.
            temp += TimeUtils.getNowMills() + ".png";
            File imageFile = new File(resultfile, temp);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            if (!ImageUtils.save(resultBitmap, imageFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                return "";
            }
            return imageFile.getAbsolutePath();
        }
        // Returns "", not null, when SDCardUtils.isSDCardEnableByEnvironment() reports no storage.
        return "";
    }


    // 保存View截图
    public void saveViewToAlbum(View view) {
        if (ImageUtils.save2Album(ImageUtils.view2Bitmap(view), Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showShort("保存成功");
        }
    }
}
