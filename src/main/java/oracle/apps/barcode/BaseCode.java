/*
 * Holds what every symbology shares: the data, the module width and the wide/narrow ratio. It
 * converts the module width into pixel sizes at 72 per inch for the renderer, while subclasses
 * supply the pattern strings, the checksum and the image size fields.
 */
package oracle.apps.barcode;

import oracle.apps.barcode.util.BarCodeConstants;

/**
 * Base class for a specific BarCode implementation.
 */
public abstract class BaseCode{
    protected int m_imageLength = 0;
    protected int m_imageHeight = 0;
    protected String m_codeType = BarCodeConstants.BAR_CODE_128_B;
    protected String m_barCodeData = "";
    private double m_xDimension = 0.00;
    protected int m_wideNarrowRatio = 1;
    protected final static int pixelToInchCoordinate = 72;
    
    public int getImageLengthPx(){
        return m_imageLength;
    }
    
    public int getImageHeightPx(){
        return m_imageHeight;
    }
    
    public abstract String getBarCodeType();
    
    protected abstract char getCheckSum() throws Exception;
    
    /**
     * Values above 1 are read as mils, so 10 becomes 0.010 inch; values up to 1 are taken as
     * inches.
     */
    public BaseCode(String pData,double pXDimension) {
        m_barCodeData = pData;
        
        /*
         * Mils to inch
         * */
        if(pXDimension > 1){
            m_xDimension  = pXDimension * 0.001;
        }else{
            m_xDimension  = pXDimension;
        }
    }
    
    public abstract String  getPatternAt(int pIndex);
    public abstract String[] getPattern();
    
    public int getBarWidthPx(){
        // Rounds up so any positive width gives at least one pixel, e.g. 0.01 inch gives 0.72 and
        // so 1.
        return (int)Math.ceil(m_xDimension  * pixelToInchCoordinate );
    }
    
    public abstract int getWideNarrowRatio();
    
    public int getQuietZonePx(){
        // Ten modules or ceil(7.2) = 8 pixels, whichever is larger. The 8-pixel floor applies only
        // when the bar width is 0, since one pixel already gives 10.
        return (10*getBarWidthPx()) > (0.1*pixelToInchCoordinate)?(10*getBarWidthPx()): (int)Math.ceil((0.1*pixelToInchCoordinate));
    }
    
}
