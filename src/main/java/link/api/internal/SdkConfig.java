/*
 * Configuration object keyed by the SDK tag. Creating one registers a descriptor through the
 * static c_2.u, whose j returns MobLinkSdk.getVersionCode and whose i returns the tag. getInstance
 * looks the config up again by that same tag.
 */
package link.api.internal;

import link.api.MobLinkSdk;

/**
 * @description sdk 配置 <br>
 */
public class SdkConfig extends f.p.g.f.c_2 {

    public SdkConfig() {
        f.p.g.f.c_2.u(MobLinkSdk.getSdkTag(), new f.p.e.y.b_2() {
            @Override
            public int j() {
                return MobLinkSdk.getVersionCode();
            }

            @Override
            public String i() {
                return MobLinkSdk.getSdkTag();
            }
        });
    }

    @Override
    public String k() {
        return MobLinkSdk.getSdkTag();
    }

    public static SdkConfig create() {
        return new SdkConfig();
    }

    public static f.p.g.f.c_2 getInstance() {
        return f.p.g.f.c_2.j(MobLinkSdk.getSdkTag(), true);
    }
}
