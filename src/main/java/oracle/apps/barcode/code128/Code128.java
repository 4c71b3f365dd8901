package oracle.apps.barcode.code128;

import oracle.apps.barcode.BaseCode;
import oracle.apps.barcode.util.BarCodeConstants;

/**
 * A utility to generate pattern set for code 128 implementation.
 */
public class Code128 extends BaseCode{

    private int[] m_symbols = null;
    private int m_start = 0;
    private char m_checkSum;

    public Code128(String pData, double pXDimension) throws Exception {
        this(pData, BarCodeConstants.BAR_CODE_128_B, pXDimension);
    }

    /**
     * The type picks the start symbol and so the code set: A (103), B (104) or C (105).
     * getCheckSum validates the data and must run before getPattern and sizing.
     */
    public Code128(String pData, String pCode, double pXDimension) throws Exception {
        super(pData, pXDimension);
        if(BarCodeConstants.BAR_CODE_128_A.equalsIgnoreCase(pCode)){
            m_start = 103;
        }else if(BarCodeConstants.BAR_CODE_128_B.equalsIgnoreCase(pCode)){
            m_start = 104;
        }else if(BarCodeConstants.BAR_CODE_128_C.equalsIgnoreCase(pCode)){
            m_start = 105;
        }else{
            throw new Exception(" Unrecognized Bar Code 128 type : " + pCode);
        }
        m_codeType = pCode;
        m_checkSum = getCheckSum();
        calculateHeightLength(m_symbols.length);
    }

    public String getBarCodeType(){
        return m_codeType;
    }

    public int getWideNarrowRatio(){
        return m_wideNarrowRatio;
    }

    /**
     * Start value plus each symbol value times its position (from 1), modulo 103. Example: "7934"
     * in set B gives (104 + 23 + 2×25 + 3×19 + 4×20) % 103 = 5. The result is a table index.
     */
    protected char getCheckSum() throws Exception {
        int l_checkSum = m_start;

        if(m_start == 105 && m_barCodeData.length() % 2 != 0){
            throw new Exception(" Invalid data. Bar Code 128 C needs an even count of digits : " + m_barCodeData);
        }
        m_symbols = new int[m_start == 105 ? m_barCodeData.length() / 2 : m_barCodeData.length()];

        for (int i = 0; i < m_symbols.length; i++) {
            m_symbols[i] = getSymbolValue(i);
            l_checkSum += (i + 1) * m_symbols[i];
        }
        return (char)(l_checkSum % 103);
    }

    /**
     * Set A takes ASCII 32 to 95 as c-32 and 0 to 31 as c+64, set B takes 32 to 127 as c-32, and
     * set C takes each pair of digits as one value from 00 to 99.
     */
    private int getSymbolValue(int pIndex) throws Exception {
        if(m_start == 105){
            char l_tens = m_barCodeData.charAt(2 * pIndex);
            char l_units = m_barCodeData.charAt(2 * pIndex + 1);
            if(l_tens < '0' || l_tens > '9' || l_units < '0' || l_units > '9'){
                throw new Exception(" Invalid character. Bar Code 128 C does not support : " + l_tens + l_units);
            }
            return (l_tens - '0') * 10 + (l_units - '0');
        }
        char l_char = m_barCodeData.charAt(pIndex);
        if(l_char >= 32 && l_char <= (m_start == 103 ? 95 : 127)){
            return l_char - 32;
        }
        if(m_start == 103 && l_char < 32){
            return l_char + 64;
        }
        throw new Exception(" Invalid character. Bar Code " + m_codeType + " does not support : " + l_char);
    }

    private void calculateHeightLength(int pSymbols){
        // Start, each data symbol and the check take 11 modules, the stop 13. For "7934" in set B:
        // (6 × 11 + 13) × 1 px = 79 px. Height is ceil(11.85) = 12, raised to the 18 px floor.
        m_imageLength = ((pSymbols + 2) * 11 + 13) * getBarWidthPx();
        m_imageHeight = (int)Math.ceil(m_imageLength*0.15);
        if(m_imageHeight < 18){
            m_imageHeight = 18;
        }
    }

    public String[] getPattern(){
        // Slot 0 holds the start, then one slot per data symbol, then check and stop.
        String[] l_patternString = new String[m_symbols.length + 3];
        l_patternString[0] = m_Code128_CodeMap[m_start];

        for (int i = 0; i < m_symbols.length; i++){
            l_patternString[i+1] = m_Code128_CodeMap[m_symbols[i]];
        }

        l_patternString[m_symbols.length + 1] = m_Code128_CodeMap[m_checkSum];
        l_patternString[m_symbols.length + 2] = m_Code128_CodeMap[106];
        return l_patternString;
    }

    public String getPatternAt(int pValue){
        return m_Code128_CodeMap[pValue];
    }

    /**
     * Module widths, starting with a bar, indexed by symbol value: 0 to 102, start A, B and C at
     * 103 to 105, and the stop at 106.
     */
    private String[] m_Code128_CodeMap = {
        "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
        "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
        "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
        "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
        "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
        "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
        "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
        "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
        "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
        "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
        "114131", "311141", "411131", "211412", "211214", "211232", "2331112"
    };

}
