package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Stand-in for the retired JDK JPEG codec: only the factory that BarCodeMaker calls. The
 * encoding itself is handed on to javax.imageio.
 */
public class JPEGCodec{

    public static JPEGImageEncoder createJPEGEncoder(OutputStream pOutput){
        return new JPEGImageEncoder(pOutput);
    }
}
