/*
 * Encodes text as Code 39 element patterns for BarCodeRenderer. The constructor validates the data
 * while computing a modulo-43 check character, then sizes the image. getPattern later puts the
 * data symbols between start and stop patterns, with the check symbol just before the stop.
 * Characters are looked up by their position in m_Code39, and that position also indexes
 * m_Code39_CodeMap, so the two must stay in matching order.
 */
package oracle.apps.barcode.code39;

import oracle.apps.barcode.BaseCode;
import oracle.apps.barcode.util.BarCodeConstants;

/**
 * A utility to generate pattern set for code 39 implementation.
 */
public class Code39 extends BaseCode{

    private String m_translatedMessage = "";
    private char m_checkSum;

    /**
     * Uses the Code 39 type constant so callers need not pass one.
     */
    public Code39(String pData, double pXDimension) throws Exception {
        this(pData, BarCodeConstants.BAR_CODE_39, pXDimension);
    }

    public Code39(String pData, String pCode, double xDimension) throws Exception {
        super(pData, xDimension);
        // calculateHeightLength uses this ratio to size each symbol as 3 * 3 + 7 = 16 modules.
        m_wideNarrowRatio = 3;
        m_codeType = pCode;
        // Must run before getPattern, which reads m_checkSum. The alphabet and table initializers
        // have already run, since instance field initializers execute right after super returns.
        m_checkSum  = getCheckSum();
        calculateHeightLength(m_barCodeData);
    }
    
    public String getBarCodeType(){
        return m_codeType;
    }
    
    public int getWideNarrowRatio(){
        return m_wideNarrowRatio;
    }
    
    
    /**
     * Example: "AB" has positions 10 and 11, which sum to 21, and 21 mod 43 = 21, so the check
     * symbol is 'L' and m_translatedMessage becomes "*ABL*". The result is the position cast to
     * char, not the symbol, so it can index the pattern table directly.
     */
    protected char getCheckSum() throws Exception {
        char[] charArray = m_barCodeData.toCharArray();
        int l_tempValue = 0;
        int l_checkSum = 0;
        
        for (int i = 0; i < m_barCodeData.length(); i++) {
            l_tempValue = m_Code39.indexOf(charArray[i]);
            
            // Lowercase letters and any character outside the 43-character alphabet are rejected
            // here, so getPattern can later index without checking.
            if(l_tempValue == -1){
                throw new Exception(" Invalid character. Bar Code 39  does not support : " + charArray[i]);
            }
            l_checkSum +=  l_tempValue;
        }
        
        l_checkSum %= 43;
        
        m_translatedMessage = "*" + m_barCodeData;
        m_translatedMessage += m_Code39.charAt(l_checkSum);
        m_translatedMessage += "*";
        
        return (char)l_checkSum;
    }
    
    private void calculateHeightLength(String pData){
        // Three extra symbols: start, check and stop.
        m_imageLength = pData.length() + 3;
        // Example: "AB" with one-pixel bars gives 5 * 16 * 1 = 80 pixels; the renderer adds the
        // quiet zones later.
        m_imageLength *= ((3*m_wideNarrowRatio )+7);
        m_imageLength *= getBarWidthPx();
        // Height is 15 percent of the length, at least 18 pixels; 80 pixels would give 12, which
        // is raised to 18.
        m_imageHeight = (int)Math.ceil(m_imageLength*0.15);
        if(m_imageHeight < 18){
            m_imageHeight  = 18;
        }
    }
    
    public String[] getPattern(){
        char[] charArray = m_barCodeData.toCharArray();
        int l_tempValue = 0;
        int  l_noElements = m_barCodeData.length();
        int i = 0;

        // Character + Check Character + prefix + suffix
        l_noElements +=3;

        String[] l_patternString = new String[l_noElements];
        l_patternString[0] = m_StartEnd;

        for (i = 0; i < m_barCodeData.length(); i++){
            l_tempValue = m_Code39.indexOf(charArray[i]);
            l_patternString[i+1] = m_Code39_CodeMap[l_tempValue];
        }
        
        // After the loop, i equals the data length, so the check pattern lands at length + 1 and
        // the stop pattern at length + 2, the last slot.
        l_patternString[++i] = m_Code39_CodeMap[m_checkSum];
        l_patternString[++i] = m_StartEnd;
        return l_patternString;
    }

    public String getPatternAt(int pValue){
        // Valid indexes are 0 to 42; any other index throws ArrayIndexOutOfBoundsException.
        return m_Code39_CodeMap[pValue];
    }

    private String m_Code39 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    /**
     * Used at both ends of every pattern list.
     */
    private String m_StartEnd = "nwnnwnwnn";
    
    /**
     * Entry k is the nine-element pattern for the character at position k of m_Code39. The
     * renderer reads it as alternating bars and spaces, with 'w' wide and 'n' narrow.
     */
    private String[] m_Code39_CodeMap = {"nnnwwnwnn",
                                         "wnnwnnnnw",
                                         "nnwwnnnnw",
                                         "wnwwnnnnn",
                                         "nnnwwnnnw",
                                         "wnnwwnnnn",
                                         "nnwwwnnnn",
                                         "nnnwnnwnw",
                                         "wnnwnnwnn",
                                         "nnwwnnwnn",
                                         "wnnnnwnnw",
                                         "nnwnnwnnw",
                                         "wnwnnwnnn",
                                         "nnnnwwnnw",
                                         "wnnnwwnnn",
                                         "nnwnwwnnn",
                                         "nnnnnwwnw",
                                         "wnnnnwwnn",
                                         "nnwnnwwnn",
                                         "nnnnwwwnn",
                                         "wnnnnnnww",
                                         "nnwnnnnww",
                                         "wnwnnnnwn",
                                         "nnnnwnnww",
                                         "wnnnwnnwn",
                                         "nnwnwnnwn",
                                         "nnnnnnwww",
                                         "wnnnnnwwn",
                                         "nnwnnnwwn",
                                         "nnnnwnwwn",
                                         "wwnnnnnnw",
                                         "nwwnnnnnw",
                                         "wwwnnnnnn",
                                         "nwnnwnnnw",
                                         "wwnnwnnnn",
                                         "nwwnwnnnn",
                                         "nwnnnnwnw",
                                         "wwnnnnwnn",
                                         "nwwnnnwnn",
                                         "nwnwnwnnn",
                                         "nwnwnnnwn",
                                         "nwnnnwnwn",
                                         "nnnwnwnwn"
                                        };
    
}
