package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import f.f.a.d.b0;
import f.f.a.d.f1;
import f.f.a.d.u0;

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
        Bitmap bitmap = ImageUtils.i1(view);
        bitmap = ImageUtils.r(ImageUtils.w(bitmap, 20));
        return bitmap;
    }

    /**
     * 保存bitmap到手机本地
     * @param resultBitmap 要保存的bitmap
     * @return 文件路径，无存储时返回空串
     */
    public String saveBitmap(Bitmap resultBitmap) {
        // 截图到SD卡
        boolean hasSDCard = u0.h();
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
            // Files go into DCIM/sampleco only when b0.l accepts that path; otherwise into the
            // root chosen above.
            if (b0.l(sdCardPath + "/DCIM/sampleco")) {
                resultfile = sdCardPath + "/DCIM/sampleco";
            }
            String temp = "sampleco";
            // The name is "sampleco" plus f1.L() plus ".png"; an existing file with that name is
            // deleted first.
            temp += f1.L() + ".png";
            File ffile = new File(resultfile, temp);
            if (ffile.exists()) {
                ffile.delete();
            }
            ImageUtils.y0(resultBitmap, ffile.getAbsolutePath(), Bitmap.CompressFormat.PNG);
            return ffile.getAbsolutePath();
        }
        // Returns "", not null, when u0.h() reports no storage.
        return "";
    }


    // 保存View截图
    public void saveViewToAlbum(View view) {
        ImageUtils.C0(ImageUtils.i1(view), Bitmap.CompressFormat.JPEG);
        ToastUtils.V("保存成功");
    }
}
