/*
 * Builds one user-agent string at construction, of the form "platformName/platformVersion
 * sdkName/version Android/osVersion", from device information. It keeps the helper objects it
 * creates in public fields.
 */
package app.qrcode;

import app.framework.SdkManager;
import sdk.core.SdkContext;
import sdk.core.tools.config.SdkConfig;
import sdk.core.tools.utils.DataCache;
import sdk.core.tools.utils.DeviceHelper;

public class UserAgentBuilder {

    public SdkConfig config;
    public DeviceHelper deviceHelper;
    public SdkManager sdkManager;
    public DataCache cache;
    public String userAgent;

    public UserAgentBuilder() {
        cache = new DataCache();
        config = new SdkConfig();
        deviceHelper = DeviceHelper.getInstance(SdkContext.getContext());
        sdkManager = SdkManager.getInstance();
        String platformName = deviceHelper.getPlatformName();
        String platformVersion = deviceHelper.getPlatformVersion();
        String platform = platformName + "/" + platformVersion;

        String systemVersion = "Android/" + deviceHelper.getOsVersion();

        // The SDK token is a fixed literal and does not depend on the device.
        String sdkVer = "ShareSDK/" + "3.9.4";

        userAgent = platform + " " + sdkVer + " " + systemVersion;

    }
}
