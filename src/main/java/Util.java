import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas. It holds the text table and the key last pressed, and hands paint and taps on
 * to the SMS dialog while it runs.
 */
public final class Util extends Canvas {

    // Text ids to texts. Main.loadData fills it.
    static Hashtable texts = new Hashtable();
    // The key code last pressed, 0 for none. MenuScreen reads it in update.
    static int key;
    static boolean canvasShown;
    private static Util canvas;

    Util() {
        // The static methods use the last Util made. Before one exists they throw
        // NullPointerException.
        canvas = this;
        setFullScreenMode(true);
    }

    public static String text(int id) {
        // An unknown id gives null.
        return (String) texts.get(new Integer(id));
    }

    public static int screenWidth() {
        return canvas.getWidth();
    }

    public static int screenHeight() {
        return canvas.getHeight();
    }

    /**
     * Paints the canvas at once, so that what update set up, such as the waiting screen, is up
     * before this returns.
     */
    public static void showWaiting() {
        canvas.repaint();
        // serviceRepaints blocks until paint has run.
        canvas.serviceRepaints();
    }

    public static void clearInput() {
        key = 0;
    }

    /**
     * Shows the canvas again, or marks it hidden while a native screen is up so that the frame
     * loop does not paint it.
     */
    public static void setCanvasShown(boolean shown) {
        canvasShown = shown;
        if (shown) {
            // Main's display must already be set.
            Main.show(canvas);
        }
    }

    protected void keyPressed(int keyCode) {
        // Only the last key is kept. A second press before update overwrites the first.
        key = keyCode;
    }

    protected void pointerPressed(int x, int y) {
        if (Main.dialogActive) {
            SmsMenu.pointerPressed(x, y);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        // SmsMenu is painted only while the dialog runs, and the screen is black otherwise.
        if (Main.dialogActive) {
            SmsMenu.paint(g);
        }
    }
}
