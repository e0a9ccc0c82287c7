package link.api.model;

import f.p.g.h.c_2;

/**
 * @description  基础返回结果<br>
 */
public abstract class BaseSceneResult implements c_2 {
    public String message;
    public int status;

    /**
     * Returns the status unchanged; any int is accepted.
     */
    public static int validStatus(final int status) {
        return status;
    }

    public static String orEmptyString(final String str) {
        return str != null
                ? str
                : "";
    }

    /**
     * iBaseSceneResult 是否成功
     * if iBaseSceneResult == null false,
     * if iBaseSceneResult.getStatus() == 200  true,
     * else false
     *
     * @param iBaseSceneResult baseSceneResult对象
     * @return true:iBaseSceneResult != null 且 iBaseSceneResult.getStatus() == 200
     */
    public static boolean isSuccessful(final BaseSceneResult iBaseSceneResult) {
        // Only exactly 200 counts as success; other 2xx codes and a null result fail.
        if (iBaseSceneResult == null) {
            return false;
        }
        return 200 == iBaseSceneResult.getStatus();
    }

    /**
     * 检查当前BaseResult是否接口调用成功
     * if status==200,返回true,
     * else,返回false
     *
     * @return 接口调用是否成功
     */
    public boolean checkSuccess() {
        return isSuccessful(this);
    }

    /**
     * 接口返回的状态码:
     * - 200 调用成功
     *
     * @return 调用服务返回的状态码
     **/
    public int getStatus() {
        return validStatus(this.status);
    }


    /**
     * 接口返回的信息, 为null时返回空字符串
     *
     * @return 调用服务返回的提示信息
     **/
    public String getMessage() {
        // Never returns null.
        return orEmptyString(this.message);
    }

    /**
     * Marker base for data payloads; it declares no members.
     */
    public static class EmptyResult implements c_2 {
    }
}
