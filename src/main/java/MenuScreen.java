import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu drawn on the canvas: a title bar, items in the body and up to two soft keys along the
 * bottom. It has no cursor, so the first item counts as the chosen one.
 */
public final class MenuScreen {

    private static final int LEFT_SOFT_KEY = -6;
    private static final int RIGHT_SOFT_KEY = -7;
    private static final int FIRE = -5;
    private static final Font FONT = Font.getDefaultFont();

    // 0 start, 1 centre, 2 end
    private int hAlign;
    /**
     * Same 0, 1, 2 scale as hAlign, from top to bottom.
     */
    private int vAlign;
    /**
     * Pixels between items, not after the last one.
     */
    private int gap;
    private String title;
    private Image titleIcon;
    private int titleAlign;
    private Vector itemIds = new Vector();
    private Vector itemTexts = new Vector();
    private Vector itemIcons = new Vector();
    private int width;
    private int height;
    // Soft key ids on the left (0) and right (1) side, -1 for none.
    private int[] softKeys = {-1, -1};

    public void setLayout(int hAlign, int vAlign, int gap) {
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.gap = gap;
    }

    public void setTitle(String text, Image icon, int align) {
        title = text;
        titleIcon = icon;
        titleAlign = align;
    }

    /**
     * The text is word-wrapped to the width. A null text draws nothing.
     */
    public void addItem(int id, int kind, String text, Image[] icons, int flags) {
        // kind and flags are not kept. A null text is stored as "", which wraps to no lines, but
        // the item still takes a gap.
        itemIds.addElement(new Integer(id));
        itemTexts.addElement(text == null ? "" : text);
        itemIcons.addElement(icons == null ? new Image[0] : icons);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Puts soft key id on side 0 (left) or 1 (right). Its label is text 327 + id.
     */
    public void setSoftKey(int id, int side) {
        // side must be 0 or 1, or this throws. An id of -1 removes the key.
        softKeys[side] = id;
    }

    public void open() {
        // Drops a key pressed before the menu opened, so it cannot fire a soft key at once.
        Util.clearInput();
    }

    /**
     * Returns the chosen item's id and the soft key's id once its key (fire counts as the left
     * soft key) is pressed or its label tapped, else null.
     */
    public int[] update(int delta) {
        int side = -1;
        if (Util.key == LEFT_SOFT_KEY || Util.key == FIRE) {
            side = 0;
        } else if (Util.key == RIGHT_SOFT_KEY) {
            side = 1;
        }
        // A key on a side without a soft key is not cleared here.
        if (side == -1 || softKeys[side] == -1) {
            return null;
        }
        // Cleared so that one press is returned only once.
        Util.clearInput();
        // The menu needs at least one item, or this throws.
        return new int[] {((Integer) itemIds.elementAt(0)).intValue(), softKeys[side]};
    }

    /**
     * A tap on a soft key's label counts as a press of that soft key.
     */
    public void pointerPressed(int x, int y) {
        // Only the bottom bar counts. A label's hit area is its text width plus 4 px. The key is
        // read by the next update, so a tap acts one frame later.
        if (y >= height - barHeight() && y < height) {
            // Left is tested first, so where the two labels overlap on a narrow screen the left
            // one wins.
            if (softKeys[0] != -1 && x < FONT.stringWidth(label(0)) + 4) {
                Util.key = LEFT_SOFT_KEY;
            } else if (softKeys[1] != -1 && x >= width - FONT.stringWidth(label(1)) - 4) {
                Util.key = RIGHT_SOFT_KEY;
            }
        }
    }

    public void paint(Graphics g, int x, int y) {
        int bar = barHeight();
        g.setFont(FONT);
        g.setColor(0x102040);
        g.fillRect(x, y, width, height);
        g.setColor(0x3060a0);
        g.fillRect(x, y, width, bar);
        g.fillRect(x, y + height - bar, width, bar);

        g.setColor(0xffffff);
        if (titleIcon != null) {
            g.drawImage(titleIcon, x + 2, y + bar / 2, Graphics.LEFT | Graphics.VCENTER);
        }
        g.drawString(title, alignedX(x, titleAlign), y + 2, Graphics.TOP | anchor(titleAlign));

        // Wraps every item first, since the body's height decides where the first one starts.
        Vector lines = new Vector();
        // Starting at -gap gives n - 1 gaps for n items. For example, two one-line items with a 12
        // px font and gap 4 give 12 + 4 + 12 = 28.
        int bodyHeight = -gap;
        for (int i = 0; i < itemTexts.size(); i++) {
            // 8 leaves the same 4 px margin on each side that alignedX uses.
            Vector itemLines = wrap((String) itemTexts.elementAt(i), width - 8);
            Image[] icons = (Image[]) itemIcons.elementAt(i);
            lines.addElement(itemLines);
            bodyHeight += gap + itemLines.size() * FONT.getHeight();
            if (icons.length > 0) {
                // Only the first icon is drawn, so only its height counts.
                bodyHeight += icons[0].getHeight();
            }
        }
        // Splits the space between the bars by vAlign: 0 top, 1 half, 2 all. For example, height
        // 200, bar 16 and body 28 leave 140, so vAlign 1 starts 70 px below the title bar. A body
        // taller than the space starts above it.
        int lineY = y + bar + (height - 2 * bar - bodyHeight) * vAlign / 2;
        int lineX = alignedX(x, hAlign);
        for (int i = 0; i < lines.size(); i++) {
            Image[] icons = (Image[]) itemIcons.elementAt(i);
            if (icons.length > 0) {
                g.drawImage(icons[0], lineX, lineY, Graphics.TOP | anchor(hAlign));
                lineY += icons[0].getHeight();
            }
            Vector itemLines = (Vector) lines.elementAt(i);
            for (int j = 0; j < itemLines.size(); j++) {
                g.drawString((String) itemLines.elementAt(j), lineX, lineY, Graphics.TOP | anchor(hAlign));
                lineY += FONT.getHeight();
            }
            lineY += gap;
        }

        if (softKeys[0] != -1) {
            g.drawString(label(0), x + 2, y + height - 2, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (softKeys[1] != -1) {
            g.drawString(label(1), x + width - 2, y + height - 2, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    private String label(int side) {
        return Util.text(327 + softKeys[side]);
    }

    private static int barHeight() {
        return FONT.getHeight() + 4;
    }

    private int alignedX(int x, int align) {
        // For example, width 176 and align 1 give x + 4 + 84 = x + 88, the centre.
        return x + 4 + (width - 8) * align / 2;
    }

    private static int anchor(int align) {
        return align == 0 ? Graphics.LEFT : align == 1 ? Graphics.HCENTER : Graphics.RIGHT;
    }

    /**
     * Breaks text at spaces into lines no wider than width. A word wider than that gets a line of
     * its own.
     */
    private static Vector wrap(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // <= also takes the part after the last space. start then passes the length and the loop
        // ends.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            // A word is never split, and one wider than width still goes on a line of its own.
            // Repeated spaces add empty words and are kept as they are.
            if (line.length() > 0 && FONT.stringWidth(line + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        return lines;
    }
}
