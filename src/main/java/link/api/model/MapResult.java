/*
 * Adds an extras map to the inherited status and message; the retry logic reads only the status.
 */
package link.api.model;

import java.util.HashMap;

/**
 * @description 结果 <br>
 */
public class MapResult extends BaseSceneResult {
    public HashMap<String,Object> extras;
}
