/*
 * Tests drive BarCodeMaker end to end. maker sets the type and data, each test adds an output
 * location, and renderBarCode writes a JPEG into the JUnit temp directory. read then decodes that
 * file with zxing, so each assertion checks what a scanner would see. Failures are checked by
 * their exception message alone.
 */
package oracle.apps.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BarCodeMakerTest{
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so file names can repeat
     * across tests.
     */
    @TempDir
    Path m_dir;

    /** Reads the barcode in a JPEG file back with zxing. */
    public static Result read(File pFile) throws Exception{
        // zxing throws NotFoundException when it finds no barcode, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
            new BufferedImageLuminanceSource(ImageIO.read(pFile)))));
    }

    /**
     * Leaves the output location unset, so each caller must set a full path, or a directory plus a
     * file name, before rendering.
     */
    public static BarCodeMaker maker(String pType, String pData){
        BarCodeMaker l_maker = new BarCodeMaker();
        l_maker.setBarCodeType(pType);
        l_maker.setBaseCodeData(pData);
        return l_maker;
    }

    @Test
    public void code39ByFullPathReadsBackWithCheckCharacter() throws Exception{
        File l_file = m_dir.resolve("full.jpg").toFile();
        BarCodeMaker l_maker = maker("CODE39", "7934");
        l_maker.setFullPath(l_file.getPath());
        l_maker.renderBarCode();
        // The trailing N is the Code 39 modulo-43 check character: 7 + 9 + 3 + 4 = 23, and value
        // 23 is N.
        assertEquals("7934N", read(l_file).getText());
    }

    @Test
    public void code39ByDirectoryAndFileName() throws Exception{
        // The lower-case type name checks that the type is matched regardless of case.
        BarCodeMaker l_maker = maker("code39", "7934");
        l_maker.setDirectory(m_dir.toString());
        l_maker.setFileName("dir.jpg");
        l_maker.renderBarCode();
        assertEquals("7934N", read(m_dir.resolve("dir.jpg").toFile()).getText());
    }

    @Test
    public void errorPaths(){
        BarCodeMaker l_unknown = maker("EAN13", "7934");
        l_unknown.setFullPath(m_dir.resolve("x.jpg").toString());
        assertTrue(assertThrows(Exception.class, l_unknown::renderBarCode).getMessage().contains("Unrecognized format"));

        BarCodeMaker l_noFile = maker("CODE39", "7934");
        l_noFile.setDirectory(m_dir.toString());
        // A directory with no file name is refused with exactly this message.
        assertEquals("Invalid file information", assertThrows(Exception.class, l_noFile::renderBarCode).getMessage());

        BarCodeMaker l_lower = maker("CODE39", "abc");
        l_lower.setFullPath(m_dir.resolve("x.jpg").toString());
        assertTrue(assertThrows(Exception.class, l_lower::renderBarCode).getMessage().contains("Invalid character"));
    }

    @Test
    public void mainWritesItsFileAndLeavesNoFrame() throws Exception{
        File l_file = m_dir.resolve("7934.jpg").toFile();
        BarCodeMaker.main(new String[]{l_file.getPath()});
        assertEquals("7934", read(l_file).getText());
        // getFrames lists every frame the JVM has created, and none may still be displayable, so
        // main has to dispose of any window it opened.
        for(Frame l_frame : Frame.getFrames()){
            assertFalse(l_frame.isDisplayable());
        }
    }
}
