package com.mm.common.config;

import f.b.a.b.d.a;
import f.f.a.d.j1;

/**
 * Enum singleton. initConfig on INSTANCE is the only public entry point.
 */
public enum ARouterConfig {
    INSTANCE;

    private void initRouter() {
        a.q();
        a.p();
        a.j(j1.a());
    }

    public void initConfig() {

        initRouter();
    }

}
