/*
 * Generates a barcode image and writes it to disk as a JPEG. Callers set the symbology, data, bar
 * width and output location through the setters, then call renderBarCode. renderBarCode builds a
 * Code128 or Code39 object in getCode, passes its pattern and pixel metrics to a BarCodeRenderer,
 * rasterises that renderer inside a temporary AWT Frame and encodes the result to a file. The
 * setters only store values and check nothing, so problems surface only when renderBarCode runs;
 * setters must be called before it to take effect.
 */
package oracle.apps.barcode;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import oracle.apps.barcode.code128.Code128;
import oracle.apps.barcode.code39.Code39;
import oracle.apps.barcode.util.BarCodeConstants;

/**
 * Utility to generate   BarCodes for a given data.
 */
public class BarCodeMaker{
    /**
     * Matched case-insensitively in getCode; a null value makes renderBarCode fail there with a
     * NullPointerException.
     */
    private String m_codeType = BarCodeConstants.BAR_CODE_128_B;
    private String m_codeData = "";
    /**
     * Module width in inches; BaseCode reads values above 1 as mils, so 10 means 0.010 inch. The
     * default 0.005 becomes ceil(0.005 * 72) = 1 pixel.
     */
    private double m_xDimension = 0.005;
    private String m_fileName = null;
    private String m_directory = null;
    /**
     * When non-empty, takes precedence over directory plus file name.
     */
    private String m_fullPath = null;

    public void setBarCodeType(String pType){
        m_codeType = pType;
    }

    public void setBaseCodeData(String pData){
        m_codeData = pData;
    }

    public void setBarWidthInch(double pWidth){
        m_xDimension = pWidth;
    }

    public void setFileName(String pFileName){
        m_fileName = pFileName;
    }

    public void setDirectory(String pDirectory){
        m_directory = pDirectory;
    }

    public void setFullPath(String pFullPath){
        m_fullPath = pFullPath;
    }

    /**
     * Outputs the barcode as JPEG to the file after rendering the
     * barcode.
     *
     * @throws Exception
     */
    public void renderBarCode() throws Exception{
        // Throws for an unknown type, and Code39 also throws here for data it cannot encode,
        // before any AWT work starts.
        BaseCode bCode = getCode();

        if(null == bCode){
            throw new Exception("Unable to create barcode class for type " + m_codeType);
        }

        // Pixel sizes come from the code object; the data string is passed separately so the
        // renderer can print it under the bars.
        BarCodeRenderer l_renderer = new BarCodeRenderer(bCode.getPattern(), bCode.getBarWidthPx(), 
                                                         bCode.getQuietZonePx(), bCode.getWideNarrowRatio(),
                                                         m_codeData
                                                         );
        
        /*
         * For rendering component, We need a frame
         * */
        Frame l_barCodeFrame = new Frame();
        // createImage and font metrics need a displayable component. Giving the frame a native
        // peer and adding the renderer to it makes the renderer displayable without showing a
        // window. Creating the Frame throws HeadlessException where no display is available.
        l_barCodeFrame.addNotify();
        l_barCodeFrame.add(l_renderer);
        
        Image l_image = l_renderer.getImage(bCode.getImageLengthPx(), bCode.getImageHeightPx());
        // The image is made; releasing the native peer lets the AWT threads, and so the JVM, end.
        l_barCodeFrame.dispose();
        
        // If no image could be created, the method returns without writing anything or reporting
        // an error.
        if(l_image != null){
            /*
             * Get the output file reference
             * */
            File l_f = null;
            // Example: a full path of out.jpg is used even when directory and file name are also
            // set; with an empty full path, directory d and file b.jpg write d/b.jpg.
            if(null != m_fullPath && m_fullPath.length() > 0){
                l_f = new File(m_fullPath);
            }else if(null != m_directory && m_directory.length() > 0 
                     && null != m_fileName && m_fileName.length() > 0
                     ){
                l_f = new File(m_directory,m_fileName);
            }else{
                throw new Exception("Invalid file information");
            }
            
            if(null == l_f){
                throw new Exception("File is not created. Please check the  file information ");
            }
            
            // Creates or truncates the target file. The finally block closes it even when encoding
            // throws, which can leave a partial file.
            FileOutputStream l_file = new FileOutputStream(l_f);
            if(l_file != null){
                try{
                    JPEGImageEncoder l_encoder = JPEGCodec.createJPEGEncoder(l_file);
                    // The cast throws ClassCastException unless createImage returned a
                    // BufferedImage.
                    l_encoder.encode((BufferedImage)l_image);
                }finally{
                    l_file.close();
                }
            }
        }
        
    }
    
    /**
     * Returns the barcode implementation class.
     * @return BaseCode sub class
     * @throws Exception
     */
    private BaseCode getCode()throws Exception{
        BaseCode  retCode = null;
                
        // The plain 128 type uses the two-argument constructor, while the A, B and C variants also
        // pass the type string through to Code128.
        if (m_codeType.equalsIgnoreCase(BarCodeConstants.BAR_CODE_128)) {
            retCode = new Code128(m_codeData, m_xDimension);
        }
        else if (m_codeType.equalsIgnoreCase(BarCodeConstants.BAR_CODE_128_A) 
                 || m_codeType.equalsIgnoreCase(BarCodeConstants.BAR_CODE_128_B)
                 || m_codeType.equalsIgnoreCase(BarCodeConstants.BAR_CODE_128_C)
                 ) {
            retCode = new Code128(m_codeData, m_codeType, m_xDimension);
        } else if (m_codeType.equalsIgnoreCase(BarCodeConstants.BAR_CODE_39)) {
            retCode = new Code39(m_codeData, m_codeType, m_xDimension);
        }else{
            throw  new Exception("Unrecognized format ");
        }
        
        return retCode;
    }
    
    /*---------------------------------------------------------
    | Test routine
    *--------------------------------------------------------- */
    public static void main(String[] args) throws Exception{
        // Writes to the path given as the first argument. With no argument it fails with "Invalid
        // file information", since an empty full path and an unset directory leave no target. A
        // bar width of 0.0005 inch still rounds up to one pixel.
        BarCodeMaker maker = new BarCodeMaker();
        maker.setBarWidthInch(0.0005);
        maker.setFullPath(args.length > 0 ? args[0] : "");
        maker.setBarCodeType(BarCodeConstants.BAR_CODE_128_B);
        maker.setBaseCodeData("7934");
        maker.renderBarCode();
        System.out.println("Done");
    }

}
