/*
 * Turns a country into a store code through CommonUtil, then picks one of two site hosts for that
 * store. baseUrl is a separate fixed root that RetrofitClient reads once, when it builds its
 * Retrofit instance.
 */
package app.network;

import com.mm.common.utils.CommonUtil;

public class ApiUrls {

    /**
     * The field is not final, but RetrofitClient reads it only in its constructor, so a later
     * change does not reach a client that is already built.
     */
    public static String baseUrl = "https://live.shop-ru.example/";

    /**
     * Store codes match without regard to case, so "de" takes the DE branch. Type 4 picks the www
     * host and any other type picks the dev host; for example, store code RU with type 1 gives the
     * RU dev host.
     */
    public static String getUrlByCountry(String country, int type) {
        if ("DE".equalsIgnoreCase(CommonUtil.INSTANCE.getStoreCodeFromCountryCode(country))) {
            // 德国
            if (type == 4) {
                return "https://www.shop-de.example";
            } else {
                return "https://m-hwdev2-site.shop.example";
            }
        } else if ("RU".equalsIgnoreCase(CommonUtil.INSTANCE.getStoreCodeFromCountryCode(country))) {
            // 俄罗斯
            if (type == 4) {
                return "https://www.shop-ru.example";
            } else {
                return "https://m-rudev2-site.shop.example";
            }
        } else if ("NG".equalsIgnoreCase(CommonUtil.INSTANCE.getStoreCodeFromCountryCode(country))) {
            // 尼日利亚
            if (type == 4) {
                return "https://www.shop-ng.example";
            } else {
                return "https://m-ngdev2-site.shop.example";
            }
        } else if ("LA".equalsIgnoreCase(CommonUtil.INSTANCE.getStoreCodeFromCountryCode(country))) {
            // 老挝
            if (type == 4) {
                return "https://www.shop-la.example";
            } else {
                return "https://m-ladev2-site.shop.example";
            }
        } else if ("MY".equalsIgnoreCase(CommonUtil.INSTANCE.getStoreCodeFromCountryCode(country))) {
            // 马来西亚
            if (type == 4) {
                return "https://www.shop-my.example";
            } else {
                return "https://m-mydev2-site.shop.example";
            }
        } else {
            // A store code other than DE, RU, NG, LA or MY, or a null one, gets an empty string.
            return "";
        }
    }

    // 官网
    public static String getWebUrl(String country) {
        return getUrlByCountry(country, 4);
    }

    // mqtt clientId
    public static String getMqttClientId() {
        return "YOUR_MQTT_CLIENT_ID";
    }

}
