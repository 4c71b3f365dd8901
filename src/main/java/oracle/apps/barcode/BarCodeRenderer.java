/*
 * Turns a list of bar/space element strings into an AWT image with the encoded text printed
 * underneath. getImage measures the font, widens the requested size by a quiet zone on each side
 * and allocates an off-screen image one text line taller. It then calls paint to draw the bars
 * before adding the caption. It only works once the canvas is displayable, because createImage
 * returns null otherwise, which is why BarCodeMaker places it in a frame first.
 */
package oracle.apps.barcode;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A utility to convert bar code pattern to an awt Image.
 */
class BarCodeRenderer extends Canvas{
    /**
     * Each string describes one symbol as alternating bar and space elements, beginning with a
     * bar.
     */
    private String[] m_pattern = null;
    private int m_barWidth = 0;
    private int m_quietZone = 0;
    /**
     * Width in modules of a 'w' element; an 'n' is always one module.
     */
    private int m_wideNarrowRatio = 0;
    private String m_barCodeData = "";
    private int m_barCodeDataHeight = 0;
    private int m_barCodeDataLength = 0;

    public BarCodeRenderer(String[] pPattern, int pBarWidth , int pQuietZone, int pRatio, String pData){
        m_pattern = pPattern;
        m_barWidth = pBarWidth;
        m_quietZone = pQuietZone;
        m_wideNarrowRatio  = pRatio;
        m_barCodeData = pData;
        setBackground(Color.white);
    }
    
    public Image getImage(int width, int height){
        return getImage(new Dimension(width, height));
    }
    
    /**
     * Synchronized because it stores the measured text height and width in fields before using
     * them. The Dimension passed in is itself widened, so the caller's object changes.
     */
    public synchronized Image  getImage(Dimension pDimension){
        FontMetrics lFontMetrics = getFontMetrics(this.getFont());
        m_barCodeDataHeight = lFontMetrics.getHeight();
        m_barCodeDataLength = lFontMetrics.stringWidth(m_barCodeData);
        // Example: width 80 with a quiet zone of 10 becomes 100, leaving 10 blank pixels on each
        // side of the bars.
        pDimension.setSize(pDimension.width + (2*m_quietZone), pDimension.height);
        // The extra text height forms a caption band below the bars; the bar area keeps the
        // requested height.
        Image image = createImage(pDimension.width, pDimension.height + m_barCodeDataHeight);
        if(image != null){
            Graphics g = image.getGraphics();
            paint(g, pDimension.width, pDimension.height);
            g.setColor(getBackground());
            g.fillRect(0,pDimension.height,pDimension.width, m_barCodeDataHeight);
            g.setColor(getForeground());
            // Centres the text horizontally, e.g. (100 - 40) / 2 = 30 for a 40-pixel string, and
            // puts its baseline on the image's bottom edge.
            g.drawString(m_barCodeData,(pDimension.width - m_barCodeDataLength)/2,(pDimension.height + m_barCodeDataHeight));
        }
        return image;
    }
    
    /**
     * Renders the pattern set for barcodes.
     */
    public void paint(Graphics pGraphics, int width, int height){
        
        pGraphics.setColor(getForeground());
        
        if(m_pattern != null){
            String l_pattern = "";
            String l_lastStrip = null;
            char[] charArray = null;
            int l_barSpan = 0;
            // Drawing starts after the left quiet zone.
            int x = m_quietZone;
            int y = 0;
            boolean l_extraSpace = false;
            
            for(int idx=0; idx < m_pattern.length; idx++ ){
                l_pattern = m_pattern[idx];
                charArray = l_pattern.toCharArray();
                // Reset for each pattern so every symbol starts with a bar.
                l_lastStrip = null;
                
                for(int idx1=0;idx1< charArray.length ;idx1++){
                    if(null == l_lastStrip){
                        l_lastStrip = "b";
                    }else{
                        if(l_lastStrip.equalsIgnoreCase("b")){
                            l_lastStrip = "s";
                        }else if(l_lastStrip.equalsIgnoreCase("s")){
                            l_lastStrip = "b";
                        }
                    }
                
                    // The letters w and n scale by the wide/narrow ratio. Any other character is
                    // read as a digit giving the module count directly, and a non-digit throws
                    // NumberFormatException.
                    if(charArray[idx1] =='w' || charArray[idx1] == 'n'){
                        l_extraSpace = true;
                        if(charArray[idx1] =='w'){
                            l_barSpan = m_wideNarrowRatio;
                        }else if(charArray[idx1] == 'n'){
                            l_barSpan = 1;
                        }
                    }else{
                        l_barSpan = Integer.parseInt(String.valueOf(charArray[idx1]));
                    }
                    
                    if(l_lastStrip.equalsIgnoreCase("b")){
                        pGraphics.setColor(getForeground());
                        pGraphics.fillRect(x,y,l_barSpan*m_barWidth,height);
                    }else{
                        pGraphics.setColor(getBackground());
                        // Spaces are outlined in the background colour rather than filled; they
                        // stay blank because x moves past them.
                        pGraphics.drawRect(x,y,l_barSpan*m_barWidth,height);
                    }
                    
                    // With bar width 2 and ratio 3, the pattern "nwn" draws a 2-pixel bar, a
                    // 6-pixel space and a 2-pixel bar, moving x by 10.
                    x += l_barSpan*m_barWidth; y=0;
                } // end for
                
                /*
                 * Keeping an inter character space. 
                 */
                if(l_extraSpace){
                    pGraphics.setColor(getBackground());
                    pGraphics.drawRect(x,y,m_barWidth,height);
                    x += m_barWidth; y=0;
                }
            } // end for
        } // end if
        
    }
    
}
