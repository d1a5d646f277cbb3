package com.prinolor.newsreader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the news backend replacement and walks a steps file ("-" reads
 * the steps from standard input as they are typed), one step a line: "tap id:NAME", "tap TEXT",
 * "type id:NAME TEXT", "swipe id:NAME", "back", "wait MILLIS", "set NAME VALUE", "screenshot FILE.png",
 * "enter id:NAME" (the keyboard's action key), "screen" (prints the visible screen as text). Lines starting
 * with # are skipped; with "-", a step that fails prints why and the next step is read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("steps", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        try {
            app.launch();
            String steps = System.getProperty("steps", "");
            BufferedReader reader = steps.equals("-") ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                    : new BufferedReader(new StringReader(steps.isEmpty() ? "screen"
                    : new String(Files.readAllBytes(Paths.get(steps)), StandardCharsets.UTF_8)));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    step(app, line);
                } catch (Exception e) {
                    if (!steps.equals("-")) {
                        throw e;
                    }
                    // typed steps: one slip doesn't end the app
                    System.out.println("step failed: " + e);
                }
            }
        } finally {
            app.stop();
        }
    }

    private static void step(AppDriver app, String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                app.tap(rest);
                break;
            case "type":
                String[] target = rest.split(" ", 2);
                app.type(target[0], target.length > 1 ? target[1] : "");
                break;
            case "enter":
                app.enter(rest);
                break;
            case "swipe":
                app.swipe(rest);
                break;
            case "set":
                String[] property = rest.split(" ", 2);
                System.setProperty(property[0], property.length > 1 ? property[1] : "");
                break;
            case "back":
                app.back();
                break;
            case "wait":
                app.settle(Long.parseLong(rest));
                break;
            case "screenshot":
                app.screenshot(rest);
                break;
            case "screen":
                System.out.print(app.screen());
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }
}
