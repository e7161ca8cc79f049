/**
 * Holds constant lookup tables as public static arrays that other code indexes directly, with no
 * methods of its own. Several tables line up by position: actionTable, codeTable, flagTable and
 * codeBase each have 24 entries, rangeTable and tierTable each have 10 rows, and limitsPrimary,
 * limitsSecondary, kindTable, durations and rewardTable each have 4. The rows of pairTable and
 * rewardTable, and the non-empty rows of eventTable, share one layout: a leading 13, a second
 * value, then value pairs.
 */
public final class GameTables {

    /**
     * Rows hold one or two values; each negative entry sits alone in its row, and these run -1 to
     * -7 in order down the table.
     */
    public static final int[][] actionTable = {
            {0},
            {1, 300},
            {-1},
            {2, 200},
            {3, 100},
            {-2},
            {4, 100},
            {5},
            {-3},
            {6},
            {100, 7},
            {-4},
            {8},
            {9, 200},
            {10},
            {11},
            {-5},
            {12, 300},
            {-6},
            {13, 100},
            {-7},
            {14},
            {15},
            {16, 17}
    };

    /**
     * Each entry is the codeBase entry at the same index plus one, for example 240 = 239 + 1 at
     * index 0, and neighbouring entries differ by 3.
     */
    public static final int[] codeTable = {
            240, 243, 246, 249, 252, 255, 258, 261, 264, 267, 270,
            273, 276, 279, 282, 285, 288, 291, 294, 297, 300, 303, 306, 309
    };

    /**
     * Each entry is -1 or a value from 1 to 4, one per index of actionTable.
     */
    public static final byte[] flagTable = {
            3, 3, -1, 4, 3, -1, 3, -1, -1, 4, 3, -1,
            4, 4, 4, -1, -1, 1, -1, 4, -1, 4, 3, 3
    };

    /**
     * The first column descends from 90 to 0 in steps of 10, and the second column is 0 or 1 in
     * every row.
     */
    public static final int[][] rangeTable = {
            {90, 1},
            {80, 1},
            {70, 0},
            {60, 0},
            {50, 1},
            {40, 1},
            {30, 0},
            {20, 0},
            {10, 1},
            {0, 0}
    };

    /**
     * Uses the same first column as rangeTable, but the second column takes the values 0, 1 or 2.
     */
    public static final int[][] tierTable = {
            {90, 0},
            {80, 0},
            {70, 1},
            {60, 1},
            {50, 2},
            {40, 1},
            {30, 1},
            {20, 2},
            {10, 2},
            {0, 0}
    };

    /**
     * The two limit arrays agree in their first three entries and differ only in the fourth, 85
     * against 95.
     */
    public static final int[] limitsPrimary = {90, 90, 90, 85};

    public static final int[] limitsSecondary = {90, 90, 90, 95};

    /**
     * Eight prices, in which 300000 and 350000 each appear twice and 450000 appears three times.
     */
    public static final int[] priceList = {300000, 350000, 350000, 450000, 450000, 550000, 300000, 450000};

    /**
     * Holds each of the values 1 to 4 exactly once.
     */
    public static final byte[] kindTable = {1, 2, 4, 3};

    public static final int[] durations = {1500, 500, 250, 500};

    /**
     * The second column counts up from 3 to 6 across the four rows.
     */
    public static final int[][] rewardTable = {
            {13, 3, 487, 6},
            {13, 4, 489, 6},
            {13, 5, 488, 6},
            {13, 6, 491, 0}
    };

    /**
     * Read as eight value pairs after the leading pair 13, 10.
     */
    public static final int[] pairTable = {13, 10, 189, 3, 190, 2, 191, 3, 192, 2, 193, 3, 194, 2, 195, 0, 196, 2};

    /**
     * Has 48 rows indexed by position; a zero-length row has no header at all, while every
     * non-empty row has even length and carries 0 or 1 as its second value.
     */
    public static final int[][] eventTable = {
            new int[0],
            new int[0],
            {13, 0, 502, 6},
            {13, 1, 17, 1, 18, 0, 19, 1},
            {13, 0, 20, 0, 21, 1, 22, 0},
            {13, 1, 23, 0, 24, 1},
            {13, 0, 500, 6},
            {13, 1, 30, 1, 31, 0},
            {13, 0, 501, 6},
            {13, 1, 35, 1, 36, 0, 37, 1, 38, 0, 39, 1},
            {13, 0, 40, 1, 41, 0, 42, 1},
            {13, 1, 43, 0, 44, 1, 45, 0, 46, 1, 47, 0, 48, 2, 49, 1},
            {13, 0, 501, 6},
            {13, 1, 55, 1, 56, 0, 57, 1, 58, 0, 59, 1, 60, 0},
            new int[0],
            new int[0],
            {13, 0, 67, 0, 68, 1},
            {13, 1, 69, 0},
            new int[0],
            new int[0],
            {13, 0, 501, 6},
            {13, 1, 79, 1, 80, 2, 81, 5, 82, 2, 83, 5, 84, 2, 85, 0, 86, 2, 87, 0, 88, 2},
            {13, 0, 93, 1, 94, 0},
            {13, 1, 95, 0, 96, 1},
            new int[0],
            new int[0],
            {13, 0, 500, 6},
            {13, 1, 105, 1, 106, 0},
            new int[0],
            new int[0],
            new int[0],
            new int[0],
            {13, 0, 124, 1},
            {13, 1, 125, 1, 126, 2, 127, 1, 128, 3, 129, 1, 130, 3, 131, 1, 132, 3, 133, 3, 134, 2},
            {13, 0, 502, 6},
            {13, 1, 139, 1, 140, 0, 141, 1},
            {13, 0, 142, 1, 143, 0},
            {13, 1, 144, 2, 145, 1, 146, 2, 147, 1, 148, 2, 149, 1, 150, 2},
            {13, 0, 158, 1},
            {13, 1, 159, 1, 160, 0, 161, 2, 162, 1, 163, 3, 164, 1, 165, 3, 166, 1, 167, 3, 168, 2},
            {13, 0, 169, 1, 170, 0, 171, 1},
            {13, 1, 172, 1, 173, 2, 174, 1},
            new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]
    };

    /**
     * Has 35 rows of four values; in every row the fourth column is the third plus 35, for example
     * 416 + 35 = 451 in the first row and 424 + 35 = 459 in the row where the third column breaks
     * its otherwise rising order.
     */
    public static final int[][] itemTable = {
            {18, 1, 416, 451},
            {14, 50, 417, 452},
            {14, 100, 418, 453},
            {4, 10, 419, 454},
            {4, 50, 420, 455},
            {4, 100, 421, 456},
            {3, 1000, 422, 457},
            {7, 10, 423, 458},
            {7, 50, 425, 460},
            {44, 1, 424, 459},
            {5, 10, 426, 461},
            {5, 50, 427, 462},
            {8, 10, 428, 463},
            {8, 50, 429, 464},
            {15, 25, 430, 465},
            {15, 100, 431, 466},
            {20, 1, 432, 467},
            {21, 1, 433, 468},
            {10, 1, 434, 469},
            {17, 15, 435, 470},
            {16, 10, 436, 471},
            {16, 20, 437, 472},
            {16, 30, 438, 473},
            {16, 40, 439, 474},
            {16, 50, 440, 475},
            {33, 1, 441, 476},
            {43, 1, 442, 477},
            {45, 1, 443, 478},
            {46, 1, 444, 479},
            {47, 1, 445, 480},
            {48, 1, 446, 481},
            {49, 1, 447, 482},
            {17, 5, 448, 483},
            {50, 1, 449, 484},
            {51, 1, 450, 485}
    };

    /**
     * Steps by 3 from 239 to 308, with one entry per index of codeTable.
     */
    public static final int[] codeBase = {239, 242, 245, 248, 251, 254, 257, 260, 263, 266, 269, 272, 275, 278, 281,
            284, 287, 290, 293, 296, 299, 302, 305, 308};

    /**
     * Each of these seven ids also appears as a first-column key in mapTable.
     */
    public static final int[] idList = {210, 218, 219, 220, 221, 222, 223};

    /**
     * Pairs an id in the first column with a value in the second; no id repeats, but several ids
     * share a second value, as 197 and 198 do.
     */
    public static final int[][] mapTable = {
            {197, 131177},
            {198, 131177},
            {199, 131181},
            {200, 131199},
            {201, 131181},
            {202, 131163},
            {514, 131199},
            {495, 131158},
            {494, 131144},
            {493, 131272},
            {235, 131272},
            {501, 131178},
            {500, 131180},
            {502, 131178},
            {487, 131164},
            {210, 131199},
            {218, 131173},
            {219, 131176},
            {220, 131168},
            {221, 131166},
            {222, 131160},
            {223, 131159},
            {224, 131259},
            {225, 327703},
            {498, 131259}
    };
}
