/*
 * Checks that the GameTables arrays stay aligned row for row: four tables of 24 rows each, and
 * rangeTable and tierTable with equal lengths and matching first columns.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameTablesTest {

    @Test
    public void alignedTablesMatchRowForRow() {
        assertEquals(24, GameTables.actionTable.length);
        assertEquals(24, GameTables.codeTable.length);
        assertEquals(24, GameTables.codeBase.length);
        assertEquals(24, GameTables.flagTable.length);
        for (int i = 0; i < 24; i++) {
            // Each codeTable entry must be one more than its codeBase entry, so a codeBase of 7
            // needs a codeTable of 8.
            assertEquals("codeTable[" + i + "]", GameTables.codeBase[i] + 1, GameTables.codeTable[i]);
        }
        assertEquals(GameTables.rangeTable.length, GameTables.tierTable.length);
        for (int i = 0; i < GameTables.rangeTable.length; i++) {
            assertEquals("threshold " + i, GameTables.rangeTable[i][0], GameTables.tierTable[i][0]);
        }
    }
}
