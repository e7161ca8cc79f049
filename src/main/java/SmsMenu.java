/*
 * Drives a modal dialog that sends the text passed to setMessage as an SMS, moving one step
 * forward on each call to update. The six menu screens built on the first call are indexed by the
 * state value, so a state change makes the next update open the matching screen. In state 1, a
 * native form with a phone-number field takes the display instead, and its commands drive the next
 * state through commandAction. A non-zero return from update ends the dialog, and reset then
 * clears all static state.
 */
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsMenu implements Runnable, CommandListener {

    private static MenuScreen[] screens;
    private static MenuScreen currentScreen;
    private static String phoneNumber;
    private static String message;
    private static String menuLabel;
    // -1 cancelled, 1 number entry form, 2 sending, 3 sent, 4 send failed, 5 no number entered
    private static int state = 0;
    private static Form form;
    private static TextField numberField;
    private static Command sendCommand;
    private static Command backCommand;
    private static SmsMenu instance;
    private static MessageConnection connection;

    public static void setMessage(String message) {
        SmsMenu.message = message;
    }

    /**
     * Returns 0 while the dialog is running, 1 once the sent notice is acknowledged, and 2 when
     * the user leaves screen 0 by its second soft key, backs out of the form, or acknowledges a
     * failed send.
     */
    public static int update(int delta) {
        Main.dialogActive = true;
        int result = 0;

        // Only commandAction sets -1, when a form command other than send is pressed, so the
        // dialog ends here without opening another screen.
        if (state == -1) {
            reset();
            return 2;
        }

        if (screens == null) {
            if (menuLabel == null) {
                menuLabel = Util.text(319);
            }
            // Index 1 gets no label and no soft keys, because in state 1 the native form is shown
            // instead of this screen.
            screens = new MenuScreen[6];
            String title = Util.text(318);

            for (int i = 0; i < screens.length; i++) {
                String label = null;
                int lButton = -1;
                int rButton = -1;

                if (i == 0) {
                    label = menuLabel;
                    lButton = 1;
                    // Only screen 0 gets a second soft key, value 5, and the check for choice[1]
                    // == 5 below compares against this value.
                    rButton = 5;
                }
                if (i == 2) {
                    label = Util.text(528);
                }
                if (i == 3) {
                    label = Util.text(529);
                    lButton = 1;
                }
                if (i == 4) {
                    label = Util.text(530);
                    lButton = 1;
                }
                if (i == 5) {
                    label = Util.text(531);
                    lButton = 1;
                }

                screens[i] = Main.menuFactory.createMenu();
                screens[i].setLayout(1, 1, 0);
                screens[i].setTitle(title, null, 1);
                screens[i].addItem(0, 1, label, null, 0);
                screens[i].setSize(Util.screenWidth(), Util.screenHeight());

                if (lButton != -1) {
                    screens[i].setSoftKey(lButton, 0);
                }
                if (rButton != -1) {
                    screens[i].setSoftKey(rButton, 1);
                }
            }
        }

        // A screen matches only after an earlier call has opened it, so a new state takes effect
        // one call later; for state 2, the sending screen opens on one call and the blocking send
        // runs on the next.
        if (currentScreen != null && currentScreen == screens[state]) {
            if (state == 2) {
                try {
                    phoneNumber = numberField.getString();

                    // A missing or empty number skips the send and moves to state 5; acknowledging
                    // that screen returns to state 1, which builds the form again.
                    if (phoneNumber != null && !phoneNumber.equals("")) {
                        Util.showWaiting();

                        try {
                            connection = (MessageConnection) Connector.open("sms://" + phoneNumber);
                            TextMessage msg = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                            msg.setAddress("sms://" + phoneNumber);
                            msg.setPayloadText(message);
                            connection.send(msg);
                            state = 3;
                        } catch (Exception e) {
                            state = 4;
                        } finally {
                            // Closing runs after both success and failure, and the empty catch
                            // absorbs any exception from close.
                            try {
                                connection.close();
                                connection = null;
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        state = 5;
                    }
                } catch (Exception ignored) {
                }
            } else {
                int[] choice = currentScreen.update(delta);
                if (choice != null) {
                    if (state == 0) {
                        if (choice[1] == 5) {
                            result = 2;
                        } else {
                            state = 1;
                        }
                    }

                    if (state == 3) {
                        result = 1;
                    }

                    if (state == 4) {
                        result = 2;
                    }

                    if (state == 5) {
                        state = 1;
                    }
                }
            }

            // Resetting on a finished result makes the next dialog rebuild its screens and start
            // again from state 0.
            if (result != 0) {
                reset();
            }
        } else {
            if (state == 1) {
                // currentScreen is non-null only on the first call after leaving screen 0 or
                // screen 5, so the form is built once per entry into state 1 and later calls only
                // wait.
                if (currentScreen != null) {
                    currentScreen = null;
                    Util.clearInput();
                    Util.setCanvasShown(false);
                    numberField = new TextField(Util.text(532), "", 15, TextField.PHONENUMBER);
                    form = new Form(Util.text(318));
                    form.append(numberField);
                    form.append(message);
                    sendCommand = new Command(Util.text(533), Command.SCREEN, 0);
                    form.addCommand(sendCommand);
                    backCommand = new Command(Util.text(332), Command.BACK, 0);
                    form.addCommand(backCommand);

                    if (instance == null) {
                        instance = new SmsMenu();
                    }

                    form.setCommandListener(instance);
                    Main.show(form);
                }

                try {
                    // The 30 ms pause keeps the caller's loop from spinning while the form waits
                    // for commandAction.
                    Thread.sleep(30L);
                } catch (Exception ignored) {
                }
            } else {
                currentScreen = screens[state];
                currentScreen.open();
            }
        }

        return result;
    }

    /**
     * Draws nothing while the form is shown, because currentScreen is null then.
     */
    public static void paint(Graphics g) {
        if (currentScreen != null) {
            currentScreen.paint(g, 0, 0);
        }
    }

    public static void pointerPressed(int x, int y) {
        if (currentScreen != null) {
            currentScreen.pointerPressed(x, y);
        }
    }

    /**
     * Because message is cleared too, setMessage must be called again before the next dialog;
     * menuLabel falls back to Util.text(319) when the screens are rebuilt.
     */
    private static void reset() {
        Util.clearInput();

        state = 0;
        screens = null;
        currentScreen = null;
        message = null;
        menuLabel = null;
        sendCommand = null;
        backCommand = null;
        form = null;
        numberField = null;
        instance = null;
    }

    /**
     * Acts only in state 1: the send command moves to state 2 and any other command moves to -1,
     * and both cases restore the canvas for the next update.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (state == 1) {
            if (command == sendCommand) {
                state = 2;
            } else {
                state = -1;
            }

            Util.setCanvasShown(true);
        }
    }

    public final void run() {
    }
}
