import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet Main in MicroEmulator's headless mode and drives the SMS dialog as a user does.
 */
public class SmsDialogTest {

    private DisplayAccess display;
    // What the MIDlet and the SMS stand-in print.
    private ByteArrayOutputStream output = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(output, true));
        Headless.main(new String[] {"--usesystemclassloader", "Main"});
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        awaitShown(318, 319, 328, 332);
    }

    @Test
    public void okOpensTheFormAndBackEndsTheDialog() throws Exception {
        // -6 is the left soft key code that MenuScreen.update checks.
        display.keyPressed(-6);
        awaitForm();
        // command(533) only asserts that a command labelled by text 533 exists; choosing 332 then
        // ends the dialog.
        assertEquals(2, display.getCurrentUI().getCommandsUI().size());
        command(533);
        choose(332);
        awaitEnd();
    }

    @Test
    public void rightSoftKeyEndsTheDialogWithoutAForm() throws Exception {
        display.keyPressed(-7);
        awaitEnd();
    }

    @Test
    public void tapOnTheLeftLabelOpensTheForm() throws Exception {
        // MenuScreen.pointerPressed turns a tap in the bottom bar, within the left label's width
        // plus 4, into the left soft key; x 3 and three pixels above the bottom fall there.
        display.pointerPressed(3, Util.screenHeight() - 3);
        awaitForm();
        choose(332);
        awaitEnd();
    }

    @Test
    public void emptyNumberAsksForOneAndReturnsToANewForm() throws Exception {
        // -5 is fire, which MenuScreen.update treats like the left soft key.
        display.keyPressed(-5);
        Form first = awaitForm();
        choose(533);
        awaitShown(318, 531, 328);
        display.keyPressed(-6);
        Form second = awaitForm();
        // The second form must be a new object with an empty field, not the first one reused.
        assertTrue(second != first);
        assertEquals("", ((TextField) second.get(0)).getString());
        choose(332);
        awaitEnd();
    }

    @Test
    public void sendDeliversTheMessageAndOkEnds() throws Exception {
        send("+15551234", 529);
        assertTrue(output.toString().contains("SMS to sms://+15551234: " + Util.text(527)));
        display.keyPressed(-6);
        awaitEnd();
    }

    @Test
    public void refusedNumberFailsAndOkEnds() throws Exception {
        send("12*34", 530);
        assertFalse(output.toString().contains("SMS to"));
        display.keyPressed(-6);
        awaitEnd();
    }

    /** OK, the number in the form, Send, and the screen with text shownId after it. */
    private void send(String number, int shownId) throws InterruptedException {
        display.keyPressed(-6);
        ((TextField) awaitForm().get(0)).setString(number);
        choose(533);
        awaitShown(318, shownId, 328);
    }

    private void awaitEnd() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, before the assertion decides.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof Main; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
        assertFalse(Main.dialogActive);
    }

    private Form awaitForm() throws InterruptedException {
        for (int i = 0; i < 100 && !(display.getCurrent() instanceof Form); i++) {
            Thread.sleep(50);
        }
        return (Form) display.getCurrent();
    }

    /** Waits until the canvas draws the texts with these ids, in this order, and nothing else. */
    private void awaitShown(int... ids) throws InterruptedException {
        // expected starts as null, so the first check fails and the loop sleeps; it is rebuilt on
        // each pass because texts may still be loading.
        String expected = null;
        for (int i = 0; i < 100 && !shown().equals(expected); i++) {
            Thread.sleep(50);
            expected = "";
            for (int id : ids) {
                expected += Util.text(id) + " ";
            }
        }
        assertEquals(expected, shown());
    }

    /** The texts the canvas draws, wrapped lines joined again, or the other screen that is up. */
    private String shown() {
        Displayable current = display.getCurrent();
        // While a Form or other native screen is current, its string form is returned, so the
        // comparison fails until the canvas is back.
        if (!(current instanceof Util)) {
            return String.valueOf(current);
        }
        final StringBuilder drawn = new StringBuilder();
        ((Util) current).paint(new Graphics() {
            public void setColor(int rgb) { }

            public void setFont(Font font) { }

            public void fillRect(int x, int y, int width, int height) { }

            public void drawString(String text, int x, int y, int anchor) {
                drawn.append(text).append(' ');
            }
        });
        return drawn.toString();
    }

    private Command command(int textId) {
        // Commands are matched by label, since the test knows only the text ids.
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(Util.text(textId))) {
                return command;
            }
        }
        throw new AssertionError("No command " + Util.text(textId));
    }

    private void choose(int textId) {
        display.commandAction(command(textId), display.getCurrent());
    }
}
