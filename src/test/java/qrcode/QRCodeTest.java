package qrcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.Test;

/**
 * The project's QR writer and reader: what one draws the other reads back, and an image without
 * finder patterns is rejected.
 */
public class QRCodeTest {

    private static final String TEXT = "upmood-session:42";

    /** Turns a bit matrix into a black-on-white bitmap the reader can binarize. */
    private static BinaryBitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void writtenCodeIsReadBackThroughTheDetector() throws Exception {
        BitMatrix code = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 200, 200);

        assertEquals(TEXT, new QRCodeReader().decode(toBitmap(code)).getText());
    }

    @Test
    public void writtenCodeIsReadBackThroughThePureBarcodePath() throws Exception {
        BitMatrix code = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 120, 120);

        assertEquals(TEXT, new QRCodeReader().decode(toBitmap(code),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoFinderPattern() throws Exception {
        new QRCodeReader().decode(toBitmap(new BitMatrix(120, 120)));
    }
}
