/**
 * Makes the menus that the game's dialogs draw on the canvas.
 */
public final class MenuFactory {

    /**
     * Each call gives a new, empty menu. Nothing is shared between calls.
     */
    public MenuScreen createMenu() {
        return new MenuScreen();
    }
}
