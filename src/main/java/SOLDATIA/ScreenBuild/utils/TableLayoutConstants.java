package SOLDATIA.ScreenBuild.utils;

/**
 * Alignments are shared across axes: TOP equals LEFT (0) and BOTTOM equals RIGHT (3), so one value
 * serves rows and columns. The legal range runs from MIN_ALIGN 0 to MAX_ALIGN 3, with CENTER 1 and
 * FULL 2 between. The size markers FILL, PREFERRED and MINIMUM are distinct negative values.
 */
public interface TableLayoutConstants {
    /**
     * Constant that specifies that a column or row should be
     * left-justified.
     */
    public static final int LEFT   = 0;
    /**
     * Constant that specifies that a column or row should be
     * top-justified.  Same as LEFT.
     */
    public static final int TOP    = LEFT;
    /**
     * Constant that specifies that a column or row should be
     * centered.
     */
    public static final int CENTER = 1;
    /**
     * Constant that specifies that a column or row should be
     * full-justified.
     */
    public static final int FULL   = 2;
    /**
     * Constant that specifies that a column or row should be
     * bottom-justified.  Same as RIGHT.
     */
    public static final int BOTTOM = 3;
    /**
     * Constant that specifies that a column or row should be
     * right-justified. Same as BOTTOM.
     */
    public static final int RIGHT  = 3;

    /** Size marker: the column or row takes the remaining space. */
    public static final double FILL      = -1.0;

    /** Size marker: the column or row takes its preferred size. */
    public static final double PREFERRED = -2.0;

    /** Constant that specifies that a column or row should be as
     *  small as possible.
     */
    public static final double MINIMUM = -3.0;

    /**
     * Specifies the lowest value that an alignment may legally have.
     */
    public static final int MIN_ALIGN =  LEFT;

    /**
     * Specifies the highest value that an alignment may legally have.
     */
    public static final int MAX_ALIGN = BOTTOM;
}
