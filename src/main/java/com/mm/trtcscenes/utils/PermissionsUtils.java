/*
 * Enum singleton that checks, requests and explains camera and microphone permissions.
 * hasPermissionsGranted and shouldShowRequestPermissionRationale test a permission array, and
 * requestPermission asks for both permissions at once. requestVideoPermissions first shows a
 * dialog whose text depends on which preset array was passed. When a rationale is due, confirming
 * asks for the permissions again; otherwise confirming opens the app's settings page and finishes
 * the activity. Both request paths use request code 1, so the calling activity handles their
 * results in one place.
 */
package com.mm.trtcscenes.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mm.common.utils.CommonUtil;

import app.util.DialogBuilder;
import app.generated.AppResources;

public enum PermissionsUtils {
    INSTANCE;

    /**
     * requestPermission requests this pair together, and requestVideoPermissions uses this exact
     * array instance to pick its dialog text.
     */
    public String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Single-permission presets. As with VIDEO_PERMISSIONS, callers must pass these very instances
     * for requestVideoPermissions to find a message.
     */
    public String[] CAMERA = {Manifest.permission.CAMERA};
    public String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};

    /**
     * requestPermission and requestVideoPermissions both pass this value, so results from both
     * request paths arrive under the same request code.
     */
    public final int VIDEO_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * 检测权限是否打开
     */
    public boolean hasPermissionsGranted(Context context, String[] perms) {
        // Stops at the first permission that is not granted. An empty array returns true.
        for (String perm : perms) {
            boolean hasPerm = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    public void requestPermission(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. Camera and
        // microphone are both requested whatever the caller needs.
        ActivityCompat.requestPermissions((Activity) context, VIDEO_PERMISSIONS, VIDEO_PERMISSIONS_REQUEST_CODE);
    }


    /**
     * 权限判断
     */
    public void requestVideoPermissions(final Activity activity, final String[] perms) {
        // If any permission in perms warrants a rationale, the dialog offers to ask again. If none
        // does, it points the user to the settings page.
        if (shouldShowRequestPermissionRationale(activity, perms)) {
            DialogBuilder dialogBuilder = DialogBuilder.getInstance();
            // Array equals compares references, so a new array with the same contents matches none
            // of these branches and the dialog gets no message text.
            if(perms.equals(VIDEO_PERMISSIONS)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00117"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00124"));
            }else if(perms.equals(RECORD_AUDIO)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00115"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00124"));
            }else if(perms.equals(CAMERA)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00121"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00124"));
            }
            dialogBuilder.setStyle(AppResources.Style.UpdateDialog).setGravity(Gravity.CENTER).setCancelable(false).setListener(new DialogBuilder.DialogListener() {
                @Override
                public void onConfirm() {
                    // If the activity is destroyed or finishing, the request is skipped and the
                    // user's confirm does nothing.
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        // The outcome arrives in the activity's onRequestPermissionsResult under
                        // VIDEO_PERMISSIONS_REQUEST_CODE.
                        ActivityCompat.requestPermissions(activity, perms, VIDEO_PERMISSIONS_REQUEST_CODE);
                    }
                }

                @Override
                public void onCancel() {
                    if(!activity.isDestroyed() && activity.isFinishing()){

                    }
                }
            });
        } else {
            DialogBuilder dialogBuilder = DialogBuilder.getInstance();
            if(perms.equals(VIDEO_PERMISSIONS)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00118"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,CommonUtil.INSTANCE.getStringOfCustom("streamer_00125"));
            }else if(perms.equals(RECORD_AUDIO)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00116"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,CommonUtil.INSTANCE.getStringOfCustom("streamer_00125"));
            }else if(perms.equals(CAMERA)){
                dialogBuilder.show(activity,  CommonUtil.INSTANCE.getStringOfCustom("streamer_00122"), CommonUtil.INSTANCE.getStringOfCustom("streamer_00123") ,CommonUtil.INSTANCE.getStringOfCustom("streamer_00125"));
            }
            dialogBuilder.setStyle(AppResources.Style.UpdateDialog).setGravity(Gravity.CENTER).setCancelable(false).setListener(new DialogBuilder.DialogListener() {
                @Override
                public void onConfirm() {
                    if(!activity.isDestroyed() && !activity.isFinishing()) {
                        // open the app's system settings page so the user can grant the permissions there
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:<name>" URI selects this app's own details page in system
                        // settings.
                        Uri uri = Uri.parse("package" + ":" + activity.getPackageName());
                        intent.setData(uri);
                        // NEW_TASK starts settings in a separate task. NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the
                        // recents list once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(intent);
                        // The activity is closed after settings is launched, so the user does not
                        // come back to this screen.
                        activity.finish();
                    }
                }

                @Override
                public void onCancel() {
                    if(!activity.isDestroyed() && activity.isFinishing()){

                    }
                }
            });
        }
    }

    /**
     * Returns true as soon as one permission needs an explanation, and returns false for an empty
     * array. The context must be an Activity for the cast.
     */
    public boolean shouldShowRequestPermissionRationale(Context context, String[] perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, perm)) {
                return true;
            }
        }
        return false;
    }
}
