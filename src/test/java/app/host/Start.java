package app.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program as its host does (run with: mvn test -Dtest=Start): prints the screen on
 * top and saves a screenshot of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity top = Host.launch();
        System.out.println("Screen on top: " + top.getClass().getName());
        Host.screenshot(top, new File("target/start.png"));
        System.out.println("Screenshot: target/start.png");
    }
}
