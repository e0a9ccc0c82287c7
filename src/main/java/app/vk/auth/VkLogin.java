/*
 * Implements the VK platform on top of Platform, using the instance from VkApiClient.getInstance
 * for network calls and the inherited db for stored credentials and profile fields. doAuthorize
 * and checkAuthorize put the application id and access token on that client, and fetchUserInfo,
 * getFriendList and doShare call it afterwards. Results go to the inherited listener as
 * onComplete, onError or onCancel with an integer action code. fetchUserInfo and parseFriendList
 * flatten profiles into string maps with the same gender, birthday and education conversions, and
 * friend pages carry an offset cursor forward. Unsupported operations only report a cancel or
 * return null.
 */
package app.vk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import app.vk.core.ActionListener;
import app.vk.core.Platform;

import app.vk.core.auth.AuthorizeListener;
import app.vk.core.log.Logger;
import app.vk.core.share.result.ShareResult;

import lib.tools.common.utils.DataHelper;
import lib.tools.common.utils.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VK用のプラットフォーム実装です。
 */
public class VkLogin extends Platform {
    
    /** アプリケーションID */
    public String applicationId;
    /** プラットフォーム */
    public static final String platformName = "a";

    /**
     *  VK認証ライブラリを生成します
     */
    public VkLogin() {
    }

    @Override
    public String getName() {
        return platformName;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public int getPlatformId() {
        return 36;
    }

    @Override
    public void initDevInfo() {
        // Reads the id through getNetworkDevInfo with two key names; doAuthorize and
        // checkAuthorize pass the result to the client.
        applicationId = getNetworkDevInfo("application_id", "ApplicationId");
    }

    @Override
    public void updateDevInfo(String applicationId) {
        this.applicationId = getDevInfo("ApplicationId");
    }
    
    /**
     * Loads a VK profile and reports it with action code 8. When a listener is set, each path ends
     * in one call: onComplete with the raw map, onError with an empty Throwable for a null or
     * empty map, onError with any thrown exception, or onError when no uid is available.
     */
    @Override
    public void fetchUserInfo(String snsUid) {
        
        // ユーザー情報の取得
        boolean isMe = false;
        // A null or empty uid means the stored user. Only in that case are profile fields written to db.
        if (snsUid == null || snsUid.length() <= 0) {
            snsUid = db.getUserId();
            isMe = true;
        }
        
        // Checked again because db.getUserId() may itself be null or empty, which ends in the "VK
        // account is null" error.
        if (snsUid != null && snsUid.length() > 0) {
            try {
                VkApiClient client = VkApiClient.getInstance(this);
                HashMap<String, Object> hash = client.getUserInfo(snsUid);
                
                if (hash != null && hash.size() > 0) {
                    
                    if (isMe) {
                        // プロフィール情報の保存
                        db.put("nickname", String.valueOf(hash.get("first_name")) + " " + String.valueOf(hash.get("last_name")));
                        db.put("icon", String.valueOf(hash.get("photo_max_orig")));
                        // Unboxed from Integer, so a missing sex entry throws and reaches the
                        // outer catch as onError. VK value 2 becomes "0", 1 becomes "1", anything
                        // else "2".
                        int sex = (Integer)hash.get("sex");
                        db.put("gender", sex == 2 ? "0" : sex == 1 ? "1" : "2");
                        db.put("snsUserUrl", "http://vk.com/id" + hash.get("uid"));
                        db.put("resume", String.valueOf(hash.get("status")));
                        db.put("snsUserLevel", String.valueOf(hash.get("verified")));
                        
                        // 生年月日を取得します。
                        try {
                            String bdate = String.valueOf(hash.get("bdate"));
                            // The value is read as day.month.year split on a literal dot, so
                            // 12.5.1990 becomes 1990-5-12 before conversion. A date without a
                            // year, or an absent bdate that String.valueOf turns into "null", has
                            // no third part; indexing then throws and only the birthday is
                            // skipped.
                            String[] tmpBdates = bdate.split("[.]");
                            
                            bdate = tmpBdates[2] + "-" + tmpBdates[1] + "-" + tmpBdates[0];
                            db.put("birthday", String.valueOf(DataHelper.dateToTime(bdate)));
                        } catch (Throwable e) {
                            Logger.getInstance().warn(e);
                        }
                        
                        // フォロワー数の取得
                        HashMap counters = (HashMap)hash.get("counters");
                        if (counters != null) {
                            db.put("followerCount", String.valueOf(counters.get("followers")));
                        }
                        
                        // 学歴と卒業高校の取得
                        ArrayList<HashMap<String,Object>> education = null;
                        try {
                            ArrayList<HashMap> uniD = (ArrayList<HashMap>)hash.get("universities");
                            if (uniD != null && uniD.size() > 0) {
                                education = new ArrayList<HashMap<String,Object>>();
                                for (HashMap hs : uniD)  {
                                    HashMap edu = new HashMap();
                                    edu.put("school_type", 4);
                                    edu.put("school", hs.get("name"));
                                    edu.put("classes", hs.get("chair_name"));
                                    edu.put("background", 0);
                                    education.add(edu);
                                }
                            }
                            ArrayList<HashMap> schD = (ArrayList<HashMap>)hash.get("schools");
                            if (schD != null && schD.size() > 0) {
                                if (education == null) {
                                    education = new ArrayList<HashMap<String,Object>>();
                                }
                                for (HashMap hs : schD) {
                                    HashMap edu = new HashMap();
                                    edu.put("school_type", 0);
                                    edu.put("school", hs.get("name"));
                                    edu.put("background", 0);
                                    education.add(edu);
                                }
                            }
                            
                            if (education != null) {
                                HashMap eduHash = new HashMap();
                                eduHash.put("list", education);
                                
                                JsonConverter r = new JsonConverter();
                                String educationStr = r.toJson(eduHash);
                                // Drops the 8 characters of the {"list": prefix and then the final
                                // closing brace, so output shaped like {"list":[...]} is cut down
                                // to the bare [...] array. This holds only when the converter
                                // writes no spaces around the key.
                                educationStr = educationStr.substring(8);
                                educationStr = educationStr.substring(0, educationStr.length() - 1);
                                
                                db.put("educationJSONArrayStr", educationStr);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().warn(e);
                        }
                    }
                    
                    if (listener != null) {
                        listener.onComplete(this, 8, hash);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onError(this, 8, new Throwable());
                }
                return;
            } catch (Throwable g) {
                if (listener != null) {
                    listener.onError(this, 8, g);
                }
            }
        } else {
            if (listener != null) {
                listener.onError(this, 8, new RuntimeException("VK account is null"));
            }
        }
    }

    /**
     * Sets the app id and requested permissions on the client, then starts the authorize flow. Its
     * callbacks store the credentials, or forward cancel and error with action code 1.
     */
    @Override
    public void doAuthorize(String[] permissions) {
        VkApiClient client = VkApiClient.getInstance(this);
        client.setAppId(applicationId);
        client.setPermissions(permissions);
        client.authorize(new AuthorizeListener() {
            
            @Override
            public void onComplete(Bundle hash) {
                
                String token = hash.getString("access_token");
                String expires = hash.getString("expires_in");
                String userId = hash.getString("user_id");
                
                // Token, empty secret, expiry and user id are all written before notifyStatus
                // runs. An expires_in that fails to parse is only logged, so this login stores no
                // new expiry but still completes.
                VkLogin.this.db.putToken(token);
                VkLogin.this.db.putTokenSecret("");
                try {
                    VkLogin.this.db.putExpiresIn(DataHelper.parseLong(expires));
                } catch (Throwable r) {
                    Logger.getInstance().warn(r);
                }
                VkLogin.this.db.putUserId(userId);
                
                // The token goes on the live client as well as into db; checkAuthorize later does
                // the same from the stored copy.
                client.setAccessToken(token);
                
                VkLogin.this.notifyStatus(1, null);
            }
            
            @Override
            public void onCancel() {
                if (VkLogin.this.listener != null) {
                    VkLogin.this.listener.onCancel(VkLogin.this, 1);
                }
            }
            
            @Override
            public void onError(Throwable g) {
                if (VkLogin.this.listener != null) {
                    VkLogin.this.listener.onError(VkLogin.this, 1, g);
                }
            }
        });
    }

    /**
     * With a stored login that isAuthValid accepts, the client gets the app id and stored token
     * and true is returned. Otherwise innerAuthorize starts a login with the given arguments and
     * false is returned.
     */
    @Override
    public boolean checkAuthorize(int doLogin, Object data) {
        if (isAuthValid()) {
            VkApiClient client = VkApiClient.getInstance(this); 
            client.setAppId(applicationId);
            client.setAccessToken(db.getToken());
            return true;
        } else {
            innerAuthorize(doLogin, data);
            return false;
        }
    }

    /**
     * Timeline, follow, follow-list and custom requests are not supported; each only reports
     * onCancel with its own action code.
     */
    @Override
    public void timeline(int requestCode, int resultCode, String message) {
        if (listener != null) {
            listener.onCancel(this, 7);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void followUser(String message) {
        if (listener != null) {
            listener.onCancel(this, 6);
        }
    }

    @Override
    public void getFollowList(int requestCode, int resultCode, String message) {
        if (listener != null) {
            listener.onCancel(this, 2);
        }
    }

    /**
     * Turns one page of friends from getFriendList into a FRIENDS result for the stored user. It
     * returns null when response is missing, is an empty list or yields no records. current_count
     * and current_offset are parsed with Integer.parseInt, which throws on the "null" text a
     * missing key produces.
     */
    @Override
    public HashMap<String, Object> parseFriendList(int doFollows, HashMap<String, Object> param) {
        HashMap<String, Object> ret = new HashMap<String, Object>();
        ret.put("type", "FRIENDS");
        ret.put("snsplat", getPlatformId());
        ret.put("snsuid", db.getUserId());
        
        int count = Integer.parseInt(String.valueOf(param.get("current_count")));
        int offset = Integer.parseInt(String.valueOf(param.get("current_offset")));
        
        Object res = param.get("response");
        if (res == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        ArrayList<HashMap> items = (ArrayList<HashMap>)res;
        if (items.size() <= 0) {
            return null;
        }
        
        for (HashMap hash : items) {
            if (hash == null) {
                continue;
            }
            HashMap<String, Object> info = new HashMap<String, Object>();
            info.put("snsuid", String.valueOf(hash.get("uid")));
            
            info.put("nickname", hash.get("first_name") + " " + hash.get("last_name"));
            info.put("icon", String.valueOf(hash.get("photo_max_orig")));
            // Same gender mapping as fetchUserInfo. A missing sex value throws out of this method;
            // getFriendList catches it, logs it and drops the whole page.
            int sex = (Integer)hash.get("sex");
            info.put("gender", sex == 2 ? "0" : sex == 1 ? "1" : "2");
            info.put("snsUserUrl", "http://vk.com/id" + hash.get("uid"));
            info.put("resume", String.valueOf(hash.get("status")));
            
            // 生年月日を取得します。
            try {
                // Unlike fetchUserInfo, a missing bdate is checked first, so only malformed dates
                // reach the catch.
                if (hash.containsKey("bdate")) {
                    String bdate = String.valueOf(hash.get("bdate"));
                    String[] tmpBdates = bdate.split("[.]");
                    
                    bdate = tmpBdates[2] + "-" + tmpBdates[1] + "-" + tmpBdates[0];
                    info.put("birthday", String.valueOf(DataHelper.dateToTime(bdate)));
                }
            } catch (Throwable e) {
                Logger.getInstance().warn(e);
            }
            
            // 学歴と卒業高校の取得
            try {
                // 学歴と卒業高校の取得
                ArrayList<HashMap<String,Object>> education = null;
                // Same education conversion and prefix stripping as fetchUserInfo, stored on the
                // friend record instead of in db.
                ArrayList<HashMap> uniD = (ArrayList<HashMap>)hash.get("universities");
                if (uniD != null && uniD.size() > 0) {
                    education = new ArrayList<HashMap<String,Object>>();
                    for (HashMap hs : uniD)  {
                        HashMap edu = new HashMap();
                        edu.put("school_type", 4);
                        edu.put("school", hs.get("name"));
                        edu.put("classes", hs.get("chair_name"));
                        edu.put("background", 0);
                        education.add(edu);
                    }
                }
                ArrayList<HashMap> schD = (ArrayList<HashMap>)hash.get("schools");
                if (schD != null && schD.size() > 0) {
                    if (education == null) {
                        education = new ArrayList<HashMap<String,Object>>();
                    }
                    for (HashMap hs : schD) {
                        HashMap edu = new HashMap();
                        edu.put("school_type", 0);
                        edu.put("school", hs.get("name"));
                        edu.put("background", 0);
                        education.add(edu);
                    }
                }
                
                if (education != null) {
                    HashMap eduHash = new HashMap();
                    eduHash.put("list", education);
                    
                    // HashMap -> JSON文字列への変換
                    JsonConverter r = new JsonConverter();
                    String educationStr = r.toJson(eduHash);
                    educationStr = educationStr.substring(8);
                    educationStr = educationStr.substring(0, educationStr.length() - 1);
                    
                    info.put("educationJSONArrayStr", educationStr);
                }
            } catch (Throwable e) {
                Logger.getInstance().warn(e);
            }
            
            list.add(info);
        }
        if (list.size() <= 0) {
            return null;
        }
        // The cursor is the new offset plus a flag that is true when the requested count is at
        // least the number of records kept. Example: current_offset 40, current_count 20 and 20
        // records give "60_true"; 25 records give "65_false". Null entries that were skipped are
        // not counted.
        offset += list.size();
        
        if (count >= list.size()) {
            ret.put("nextCursor", offset + "_" + true);
        } else {
            ret.put("nextCursor", offset + "_" + false);
        }
        ret.put("list", list);
        
        return ret;
    }

    /**
     * Picks the uid from friendSnsUid, then the stored user id, then the stored user name, and
     * returns null if all three are empty.
     */
    @Override
    public HashMap<String, Object> getFriendList(int count, int offset, String friendSnsUid) {
        String snsUid = friendSnsUid;
        if (TextUtils.isEmpty(friendSnsUid)) {
            snsUid = db.getUserId();
        }
        if (TextUtils.isEmpty(snsUid)) {
            snsUid = db.getUserName();
        }
        
        if (TextUtils.isEmpty(snsUid)) {
            return null;
        }
        
        try {
            VkApiClient client = VkApiClient.getInstance(this);
            HashMap<String, Object> res = client.getFriendList(snsUid, count, offset);
            // The requested count and offset are added to the response map so parseFriendList can
            // build the next cursor. A null or empty response, or any exception, gives null.
            if (res != null && res.size() > 0) {
                res.put("current_count", count);
                res.put("current_offset", offset);
                return parseFriendList(10, res);
            }
        } catch (Throwable e) {
            Logger.getInstance().warn(e);
        }
        
        return null;
    }

    /**
     * Following and follower lists are not implemented; both methods return null.
     */
    @Override
    public HashMap<String, Object> getFollowingList(int count, int page, String account) {
        return null;
    }

    @Override
    public HashMap<String, Object> getFollowerList(int doGetPhotoTempUrl, int doSharePhotoNoId,
            String param) {
        return null;
    }

    @Override
    public void customRequest(String shareText, String facebookMessage, int snsid,
            HashMap<String, Object> imageBytes, HashMap<String, String> picasaMessage) {
        if (listener != null) {
            listener.onCancel(this, snsid);
        }
    }
    
    /**
     * Shares as the stored user through the client. The processed text is written back into params
     * before the call, so buildShareResult later reads that same text. Results arrive through the
     * ActionListener, and anything thrown while starting the share is reported with action code 9.
     */
    @Override
    public void doShare(Platform.ShareParams params) {
        try {
            VkApiClient client = VkApiClient.getInstance(this);
            String snsUid = db.getUserId();
            String text = processText(params.getText(), false);
            params.setText(text);
            client.share(snsUid, params.getTitle(),
                    text, params.getOverwriteMessage(),
                    params.getComment(), params.getUrl(), 
                    params.getTitleUrl(), params.getLatitude(), params.getLongitude(), 
                    new ActionListener() {
                        
                        @Override
                        public void onCancel(Platform platform, int doTrace) {
                            if (VkLogin.this.listener != null) {
                                VkLogin.this.listener.onCancel(platform, doTrace);
                            }
                        }
                        
                        @Override
                        public void onError(Platform platform, int doTrace, Throwable g) {
                            if (VkLogin.this.listener != null) {
                                VkLogin.this.listener.onError(platform, doTrace, g);
                            }
                        }
                        
                        @Override
                        public void onComplete(Platform platform, int doTrace,
                                HashMap<String, Object> param) {
                            // The original params are attached under ShareParams before
                            // forwarding. A null or empty map is turned into an error through this
                            // listener's own onError.
                            if (param != null && param.size() > 0) {
                                param.put("ShareParams", params);
                                if (VkLogin.this.listener != null) {
                                    VkLogin.this.listener.onComplete(platform, doTrace, param);
                                }
                            } else {
                                onError(platform, doTrace, new Throwable("response is empty"));
                            }
                        }
                    });
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(this, 9, e);
            }
        }
    }

    /**
     * A non-empty overwrite message takes precedence: it alone is recorded and the comment is
     * dropped.
     */
    @Override
    public ShareResult.Item buildShareResult(Platform.ShareParams params, HashMap<String, Object> res) {
        ShareResult.Item ret = new ShareResult.Item();
        
        ret.text = params.getText();
        
        String comment = params.getComment();
        String overwriteMessage = params.getOverwriteMessage();
        
        if (!TextUtils.isEmpty(overwriteMessage)) {
            ret.messages.add(overwriteMessage);
        } else {
            if (!TextUtils.isEmpty(comment)) {
                ret.comments.add(comment);
            }
        }
        
        if (res != null) {
            // post_id is read from the nested response map; if that map lacks the key,
            // String.valueOf gives the text "null" as postId. A null res or response leaves postId
            // as the Item constructor set it.
            HashMap response = (HashMap)res.get("response");
            if (response != null) {
                ret.postId = String.valueOf(response.get("post_id"));
            }
        }
        
        ret.response = res;
        
        return ret;
    }
}
