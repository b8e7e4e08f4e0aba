/*
 * The start command's host: brings the stand-in servers up, then runs the app under Robolectric from its launcher
 * activity through its own App, and reads a user's commands (one a line) from standard input:
 *   tap <id or text> | link <text> | type <id or text> <text> | swipe | back | pick <picture file> | wait <seconds>
 *   | restart | screen
 * After the launch and after each command it prints the screen it reaches and saves target/screen.png.
 * -Dgrant=false starts without the app's runtime permissions.
 */
package host;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.Servers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Servers.startFromSettings();
        Device device = new Device();
        if (!"false".equals(System.getProperty("grant"))) {
            device.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        }
        device.launch();
        device.settle(4);
        show(device);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "tap": device.tap(words[1]); break;
                    case "link": device.tapLink(line.trim().substring(4).trim()); break;
                    case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "swipe": device.swipe(); break;
                    case "back": device.back(); break;
                    case "pick": device.pick(new File(line.trim().substring(4).trim())); break;
                    case "wait": device.settle(Double.parseDouble(words[1])); break;
                    case "restart": device.restart(); break;
                    case "screen": case "": break;
                    default: System.out.println("unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            show(device);
        }
    }

    private static void show(Device device) throws Exception {
        System.out.print(device.screen());
        System.out.flush();
        device.screenshot(new File("target/screen.png"));
    }
}
