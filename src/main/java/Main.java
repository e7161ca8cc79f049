import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It shows the game canvas, loads the texts through LoaderTask, then runs the SMS
 * dialog frame by frame and ends when the dialog does.
 */
public final class Main extends MIDlet implements Runnable {

    static boolean dialogActive;
    static MenuFactory menuFactory;
    private static Display display;
    private Thread frameThread;

    protected void startApp() {
        // startApp runs again when the MIDlet resumes from a pause, and the frame thread goes on.
        if (frameThread == null) {
            display = Display.getDisplay(this);
            menuFactory = new MenuFactory();
            // The constructor stores the canvas that setCanvasShown shows, so it has to run first.
            // Display is set even earlier because show uses it.
            new Util();
            Util.setCanvasShown(true);
            frameThread = new Thread(this);
            frameThread.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void run() {
        // LoaderTask reads the source from this field, so it is set before the loader thread
        // starts. The alert below names the same field.
        LoaderTask.sourceText = "/texts.txt";
        Thread loader = new Thread(new LoaderTask());
        loader.start();
        try {
            // The dialog needs the texts, so frames wait until loading ends. An interrupt is
            // ignored, and result is checked anyway.
            loader.join();
        } catch (InterruptedException ignored) {
        }
        // On -1 the MIDlet stays on the alert and never calls notifyDestroyed.
        if (LoaderTask.result == -1) {
            show(new Alert(null, "Cannot load " + LoaderTask.sourceText, null, AlertType.ERROR));
            return;
        }

        SmsMenu.setMessage(Util.text(527));
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            // Milliseconds since the previous frame. The first frame gets about 0.
            int result = SmsMenu.update((int) (now - last));
            last = now;
            if (result != 0) {
                break;
            }
            // This is false while a native screen is up, so the loop does not paint the canvas
            // over it.
            if (Util.canvasShown) {
                Util.showWaiting();
            }
            try {
                // At most about 20 frames a second.
                Thread.sleep(50L);
            } catch (InterruptedException ignored) {
            }
        }
        // Cleared so that the canvas stops handing paint and taps to SmsMenu.
        dialogActive = false;
        notifyDestroyed();
    }

    static void show(Displayable displayable) {
        display.setCurrent(displayable);
    }

    /**
     * Reads the resource source as UTF-8 lines id=text into the text table. Returns false when it
     * is missing or a line is malformed.
     */
    static boolean loadData(String source) {
        try {
            InputStream in = Main.class.getResourceAsStream(source);
            if (in == null) {
                return false;
            }
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // End of stream also ends a line, so a last line with no newline is still read.
                if (c == '\n' || c == -1) {
                    // trim also drops the '\r' of CRLF lines.
                    String entry = line.toString().trim();
                    if (entry.length() > 0) {
                        // A line without '=' or with a non-numeric id throws and returns false.
                        // Entries read before that line stay in the table, and a repeated id keeps
                        // the later text.
                        int equals = entry.indexOf('=');
                        Util.texts.put(new Integer(Integer.parseInt(entry.substring(0, equals))),
                                entry.substring(equals + 1));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
