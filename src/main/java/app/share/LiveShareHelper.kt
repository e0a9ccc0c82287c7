/*
 * Configures and opens a share dialog for a live room. It derives a country code from the channel
 * code, picks a link format by channel, fills the asterisk placeholders of a localized text
 * according to live state, then sets profile fields and builds the dialog. Unknown channels return
 * without building.
 */
package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View

import app.network.ApiUrls
import app.util.DateUtil

import com.mm.common.utils.CommonUtil.INSTANCE as CommonUtil
import com.mm.mobsdk.DetailBean

object LiveShareHelper {
    /**
     * This value is kept across calls and is only overwritten when the channel code contains a
     * dash. Otherwise the link reuses a value from an earlier call.
     */
    var countryCode:String="";
    fun shareLive(

            context: Activity,
            channelCode: String,
            liveId: Long,
            view: View,
            qrBitmap: Bitmap?,
            mData: DetailBean
    ) {
        val shareDialog = ShareDialog.ShareDialogBuilder()
                .setActivity(context)
                .setShareType(1)
                .setStyle(70103)//风格
                .setAnchorView(view)
                .setQrBitmap(qrBitmap)//二维码bitmap
                .setSkuId(liveId.toString())
        if (channelCode.contains("-")){
            countryCode = CommonUtil.codeSubstring(channelCode)
        }

        // JTMM is checked first, so a channel containing both markers gets the web-url link.
        if (channelCode.contains("JTMM")) {
            shareDialog.setLink("${ApiUrls.getWebUrl(countryCode)}/liveroom/${(liveId)}?invitationCode=${CommonUtil.getInvitationCode()}&countryCode=${countryCode}").setUrl(countryCode)
        } else {
            if (channelCode.contains("VShare")) {
                shareDialog.setLink("https://live-share.example/share/live/?lang=${CommonUtil.getUsersLangCode()}&select_nation_id=${countryCode}&id=${liveId}").setUrl(countryCode)
            } else {
                // Channels with neither marker stop here, and no dialog is built.
                return
            }
        }
        Log.i("liveshare","截取的渠道值： ${countryCode}")
        //直播状态不同 分享内容不同
        if (mData.liveState == 2L) {
            //广播内容
            val str = CommonUtil.getStringOfCustom("audience_00087")
            if (!TextUtils.isEmpty(str)) {
                if (str.contains("*****")) {
                    //直播包含标题
                    val first = str.replace("*****", mData.roomName)
                    // Share text is set only when every placeholder is present.
                    if (!TextUtils.isEmpty(first) && first.contains("****")) {
                        //直播包含昵称
                        val finalStr = first.replace("****", if (mData.anchorName.isNullOrBlank()) CommonUtil.nickName else mData.anchorName)
                        shareDialog.setShareText(finalStr)
                        Log.i("liveshare","liveroom_share 正直播: ${finalStr}")
                    }
                }
            }
        } else if (mData.liveState == 1L) {
            //预告内容
            val str = CommonUtil.getStringOfCustom("audience_00088")
            if (!TextUtils.isEmpty(str)) {
                if (str.contains("******")) {
                    //直播包含标题
                    val first = str.replace("******", mData.roomName)
                    if (!TextUtils.isEmpty(first) && first.contains("*****")) {
                        //预告时间
                        val finalTime =
                                CommonUtil.getSubstring(DateUtil.formatDateTimeCn(if (TextUtils.isEmpty(mData.liveBookStartTimestamp)) 0 else mData.liveBookStartTimestamp.toLong()))
                        val second = first.replace("*****", finalTime)

                        if (!TextUtils.isEmpty(second) && second.contains("****")) {
                            //直播包含昵称
                            val finalStr = second.replace("****", if (mData.anchorName.isNullOrBlank()) CommonUtil.nickName else mData.anchorName)
                            shareDialog.setShareText(finalStr)
                            Log.i("liveshare","liveroom_share 直播预告: ${finalStr}")
                        }
                    }
                }
            }
        }

        // When blank, the anchor name and avatar fall back to the current user's nickname and head
        // URL. The banner field receives the show number as text.
        shareDialog.setNickname(if (mData.anchorName.isNullOrBlank()) CommonUtil.nickName else mData.anchorName).setBannerUrl(mData.showNumber.toString()).setAvatarUrl(if (mData.anchorHeadUrl.isNullOrBlank()) CommonUtil.headUrl else mData.anchorHeadUrl).setImageUrl(mData.liveCover)
                .setLiveBookTime(mData.liveBookStartTimestamp ?: "").setInfo(mData.roomName)
        shareDialog.build()
    }
}
