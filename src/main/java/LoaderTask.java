/*
 * Runs Main.loadData on sourceText as a Runnable and sets the shared static result to -1 when that
 * call returns false; on success, result keeps whatever value it already held.
 */
import javax.microedition.lcdui.Image;

public final class LoaderTask implements Runnable {

    static MenuScreen screen;
    static MenuScreen[] screenList;
    static String sourceText;
    static int stage;
    static int result;
    static int lastCode;
    public static int frameIndex;
    static String[] labels;
    static String[] hints;
    static MenuScreen nextScreen;
    static MenuScreen backScreen;
    static Image iconImage;
    static Image bannerImage;

    public final void run() {
        if (!Main.loadData(sourceText)) {
            result = -1;
        }
    }
}
