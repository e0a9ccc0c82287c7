package com.tencent.liteav.device;

/** Stand-in for the Tencent live SDK's device manager (native camera control): switching cameras. */
public abstract class TXDeviceManager {

    public abstract int switchCamera(boolean frontCamera);
}
