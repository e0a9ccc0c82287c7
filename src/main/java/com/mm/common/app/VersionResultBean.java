/*
 * Serializable holder for an app version-check result. Its SerializedName annotations bind three
 * fields to Gson JSON keys that differ from their Java names. Each of its eleven fields is public
 * and also has a getter and setter, so callers may use either.
 */
package com.mm.common.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionResultBean implements Serializable {

    /**
     * 升级版本号
     */
    public String version;

    /**
     * 升级内容说明
     */
    public String content;

    /**
     * 强制更新
     */
    public int forcedUpdate;

    /**
     * An integer flag kept exactly as received; this class gives its values no meaning.
     */
    public int isNotice;


    /**
     * 终端类型
     */
    public long clientType;


    /**
     * 升级下载安装包的路径
     */
    public String url;

    /**
     * 当前安装包的版本
     */
    public int currentApkVersion;

    /**
     * Kept as the raw integer from the response; this class does not interpret it.
     */
    public int type;


    /**
     * 强制更新的版本
     */
    @SerializedName("strongerVersion")
    public String apkForcedVersion;


    /**
     * apk包的大小
     */
    @SerializedName("fileSize")
    public String apkSize;


    /**
     * apk上传时间
     */
    @SerializedName("releaseTime")
    public String apkUploadTime;

    /**
     * Returns the value bound to the JSON key strongerVersion.
     */
    public String getApkForcedVersion() {
        return apkForcedVersion;
    }

    /**
     * Returns the value bound to the JSON key fileSize. It is held as a String, so any numeric use
     * must parse it first.
     */
    public String getApkSize() {
        return apkSize;
    }

    /**
     * Returns the value bound to the JSON key releaseTime, kept as text rather than as a parsed
     * time.
     */
    public String getApkUploadTime() {
        return apkUploadTime;
    }

    public void setApkForcedVersion(String apkForcedVersion) {
        this.apkForcedVersion = apkForcedVersion;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkUploadTime(String apkUploadTime) {
        this.apkUploadTime = apkUploadTime;
    }

    public String getVersion() {
        return version;
    }


    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * forcedUpdate is an int rather than a boolean, so callers compare it against the values the
     * server sends.
     */
    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public int getCurrentApkVersion() {
        return currentApkVersion;
    }

    public void setCurrentApkVersion(int currentApkVersion) {
        this.currentApkVersion = currentApkVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getClientType() {
        return clientType;
    }

    public void setClientType(long clientType) {
        this.clientType = clientType;
    }

}
