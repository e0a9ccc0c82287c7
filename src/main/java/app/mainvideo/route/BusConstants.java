/*
 * Holds an event bus key string for a test event.
 */
package app.mainvideo.route;

public class BusConstants {
  //事件总线
  public static String TEST_KEY = "BUS_TEST_KEY";
}
