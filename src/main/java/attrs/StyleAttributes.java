/*
 * Holds fixed int arrays of attribute resource identifiers, grouped into sets. The arrays are
 * public static final, but their elements can still be changed by any code, and every later reader
 * would see the change.
 */
package attrs;

public final class StyleAttributes {
    public static final int[] attrSetA = {2130969046};
    public static final int[] attrSetB = {2130968905, 2130968907, 2130969009, 2130969590};
    public static final int[] attrSetC = {2130968576, 2130969001, 2130969043};
    public static final int[] attrSetD = {2130969182};
    public static final int[] attrSetE = {2130968619, 2130968625, 2130968682, 2130968826, 2130968892, 2130969006, 2130969544};
    public static final int[] attrSetF = {2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969352, 2130969353,
            2130969354, 2130969381, 2130969579};
    public static final int[] attrSetG = {2130969411, 2130969412};
    public static final int[] attrSetH = {2130968658, 2130968660, 2130968817, 2130968818, 2130969506, 2130969507, 2130969509,
            2130969510, 2130969511, 2130969518, 2130969519};
    public static final int[] attrSetI = {2130969207, 2130969211};
    public static final int[] attrSetJ = {2130969382};
}
