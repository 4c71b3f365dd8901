/*
 * Renders Code 128 through BarCodeMaker and checks zxing's decode of both the text and the raw
 * symbol values. It then calls Code128 directly to check the check value, the pattern count, the
 * pixel length and the message for each rejected input.
 */
package oracle.apps.barcode.code128;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.Result;
import java.io.File;
import java.nio.file.Path;
import oracle.apps.barcode.BarCodeMaker;
import oracle.apps.barcode.BarCodeMakerTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

public class Code128Test{
    @TempDir
    Path m_dir;

    /** Raw bytes from zxing: the start value, the data symbols, the check and the stop (106). */
    @ParameterizedTest
    @CsvSource({"CODE128, Hello-128, 104, 9", "CODE128_A, ABC-12, 103, 6", "code128_b, 'Mixed Case', 104, 10",
                "CODE128_C, 123456, 105, 3"})
    public void rendersAndReadsBack(String pType, String pData, int pStart, int pSymbols) throws Exception{
        File l_file = m_dir.resolve("code.jpg").toFile();
        BarCodeMaker l_maker = BarCodeMakerTest.maker(pType, pData);
        l_maker.setFullPath(l_file.getPath());
        l_maker.renderBarCode();
        Result l_result = BarCodeMakerTest.read(l_file);
        assertEquals(pData, l_result.getText());
        // The plain CODE128 row expects 104, so that type starts in set B.
        assertEquals(pStart, l_result.getRawBytes()[0]);
        // Set C counts digit pairs, so 123456 gives 3 data symbols, and start, check and stop add
        // the other 3 raw bytes.
        assertEquals(pSymbols + 3, l_result.getRawBytes().length);
    }

    @Test
    public void checkValueSymbolCountAndSize() throws Exception{
        // Calling getCheckSum again rebuilds the symbols and returns 5 again, matching the trace
        // on Code128.
        assertEquals(5, new Code128("7934", "CODE128_B", 0.0005).getCheckSum());
        // Three digit pairs plus start, check and stop give six patterns.
        assertEquals(6, new Code128("123456", "CODE128_C", 0.0005).getPattern().length);
        // 15 mils is 0.015 inch, 2 px a module: (6 x 11 + 13) x 2.
        assertEquals(158, new Code128("7934", 15).getImageLengthPx());
    }

    @Test
    public void errorPaths(){
        // 'a' is 97, which is above set A's limit of 95 and is not a control code below 32.
        assertTrue(assertThrows(Exception.class, () -> new Code128("abc", "CODE128_A", 1)).getMessage().contains("support : a"));
        assertTrue(assertThrows(Exception.class, () -> new Code128("12345", "CODE128_C", 1)).getMessage().contains("even"));
        // The pair 12 passes, so the error names the second pair.
        assertTrue(assertThrows(Exception.class, () -> new Code128("12A4", "CODE128_C", 1)).getMessage().contains("support : A4"));
        assertTrue(assertThrows(Exception.class, () -> new Code128("1234", "CODE93", 1)).getMessage().contains("CODE93"));
    }
}
