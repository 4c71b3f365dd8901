package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the retired JDK JPEG encoder: writes the image to the stream with the JDK's
 * javax.imageio JPEG writer.
 */
public class JPEGImageEncoder{
    private OutputStream m_output = null;

    JPEGImageEncoder(OutputStream pOutput){
        m_output = pOutput;
    }

    public void encode(BufferedImage pImage) throws IOException{
        if(!ImageIO.write(pImage, "jpeg", m_output)){
            throw new IOException("No JPEG writer takes this image");
        }
    }
}
