/*
 * Builds route path strings by prefixing each page name with the /AppModule root.
 */
package app.mainvideo.route;

public class RouterPaths {

    /**
     * Every other path here starts with this root, so changing it moves them all.
     */
    public final static String ROOT_PATH = "/AppModule";

    public final static String TEST_PAGE_PATH = ROOT_PATH + "/TestPage";

    //主界面
    public final static String MAIN_ACTIVITY_PATH = ROOT_PATH + "/MainActivity";
    //主页
    public final static String HOME_PAGE_PATH = ROOT_PATH + "/HomePage";
    /**
     * Resolves to /AppModule/ProductListActivity.
     */
    public final static String PRODUCT_LIST_PATH = ROOT_PATH + "/ProductListActivity";
    //商品管理
    public final static String PRODUCT_MANAGER_PATH = ROOT_PATH + "/ProductManagerActivity";

    public final static String GOODS_SHELF_PATH = ROOT_PATH + "/GoodsShelfActivity";

}
