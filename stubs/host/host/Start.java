/*
 * The start command's host: brings the stand-in servers up, then runs the app under Robolectric from its launcher
 * activity through its own App, and reads a user's commands (one a line) from standard input:
 *   tap <id or text> | type <id or text> <text> | swipe | pull | back | wait <seconds> | restart | screen
 *   | camera <image file> (holds the picture in front of the camera; "camera" alone takes it away)
 *   | tcp stop | tcp start (the stand-in's TCP side goes down or comes back up)
 *   | scroll (the shown list to its end) | alarm <u_id> <channel> <type> <text> (the box raises an alarm: the
 *   server stores and pushes it)
 *   | link <text> (taps a link in a text) | pick <picture file> (chooses it in the gallery or camera the app opened)
 * After the launch and after each command it prints the screen it reaches and saves target/screen.png.
 * -Dgrant=false starts without the app's runtime permissions; on the phone's permission request screen
 * `tap 允许` grants what it asks for and `tap 拒绝` denies it.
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
        Servers servers = Servers.startFromSettings();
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
                    case "pull": device.pull(); break;
                    case "back": device.back(); break;
                    case "pick": device.pick(new File(line.trim().substring(4).trim())); break;
                    case "wait": device.settle(Double.parseDouble(words[1])); break;
                    case "restart": device.restart(); break;
                    case "camera": device.showToCamera(words.length > 1 ? new File(words[1]) : null); break;
                    case "tcp": if ("stop".equals(words[1])) servers.stopTcp(); else servers.startTcp(); break;
                    case "scroll": device.scroll(); break;
                    case "alarm":
                        words = line.trim().split("\\s+", 5);
                        servers.raiseAlarm(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), words[4]);
                        device.settle(1);
                        break;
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
