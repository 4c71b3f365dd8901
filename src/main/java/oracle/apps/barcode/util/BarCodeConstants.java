/*
 * Defines public string constants naming barcode types: Code 39, an extended Code 39, Code 128,
 * and three Code 128 variants.
 */
package oracle.apps.barcode.util;

public class BarCodeConstants {
   public static final String BAR_CODE_39 = "CODE39";
   public static final String BAR_CODE_39X = "CODE39EXT";
   public static final String BAR_CODE_128 = "CODE128";
   public static final String BAR_CODE_128_A = "CODE128_A";
   public static final String BAR_CODE_128_B = "CODE128_B";
   public static final String BAR_CODE_128_C = "CODE128_C";
}
