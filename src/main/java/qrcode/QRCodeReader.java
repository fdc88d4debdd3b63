package qrcode;

import e8.b_2;
import e8.g_2;

import java.util.List;
import java.util.Map;

import x8.e_2;
import x8.i_2;

import z7.c_2;
import z7.m_2;
import z7.o_2;
import z7.q_2;
import z7.r_2;
import z7.s_2;

/**
 * Reads QR codes from a binarized image, either through full detection or a fast path for pure,
 * unrotated images.
 */
public class QRCodeReader implements o_2{

  private static final s_2[] EMPTY_POINTS = new s_2[0];

  private final e_2 decoder = new e_2();

  /**
   * Locates and decodes a QR code in an image.
   *
   * @return the decoded QR code
   * @throws m_2 if a QR code cannot be found
   */
  @Override
  public final q_2 b(c_2 image, Map<z7.e_2,?> hints)
      throws m_2 {
    e8.e_2 decoderResult;
    s_2[] points;
    // Only the presence of the PURE_BARCODE key matters here; its value is never read.
    if (hints != null && hints.containsKey(z7.e_2.PURE_BARCODE)) {
      b_2 bits = extractPureBits(image.a());
      decoderResult = decoder.b(bits, hints);
      // The pure path has no detected corner points, so the result carries an empty point array
      // rather than null.
      points = EMPTY_POINTS;
    } else {
      g_2 detectorResult = new y8.c_2(image.a()).e(hints);
      decoderResult = decoder.b(detectorResult.a(), hints);
      points = detectorResult.b();
    }

    // Let the decoder's extra metadata adjust the result points.
    if (decoderResult.d() instanceof i_2) {
      ((i_2) decoderResult.d()).a(points);
    }

    q_2 result = new q_2(decoderResult.h(), decoderResult.e(),
        points, z7.a_2.QR_CODE);
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.h(r_2.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(r_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Sequence and parity are attached only when the decoder marks the symbol as part of a
    // structured append.
    if (decoderResult.i()) {
      result.h(r_2.STRUCTURED_APPEND_SEQUENCE,
          decoderResult.g());
      result.h(r_2.STRUCTURED_APPEND_PARITY,
          decoderResult.f());
    }
    return result;
  }

  @Override
  public void a() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static b_2 extractPureBits(b_2 image) throws m_2 {
    int[] leftTopBlack = image.o();
    int[] rightBottomBlack = image.h();
    // A null corner means no black pixel was found, so there is no code to read.
    if (leftTopBlack == null || rightBottomBlack == null) {
      throw m_2.a();
    }

    float moduleSize = moduleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    if (left >= right || top >= bottom) {
      throw m_2.a();
    }
    // In a square code the black bounding box has equal sides. A mismatch means the bottom-right
    // module was white, so the width is taken from the height.
    if (bottom - top != right - left) {
      // Special case, where bottom-right module wasn't black so we found something else in the last row
      // Assume it's a square, so use height as the width
      right = left + (bottom - top);
      if (right >= image.p()) {
        // Abort if that would not fit in this image
        throw m_2.a();
      }
    }

    // For example, a 63-pixel-wide span with a module size of 3.0 rounds to 21 modules.
    int matrixWidth = Math.round((right - left + 1) / moduleSize);
    int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw m_2.a();
    }
    // Rounding can make the two counts differ even when the span was forced square above.
    if (matrixHeight != matrixWidth) {
      // Only possibly decode square regions
      throw m_2.a();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module. Just in case the image is a
    // little off, this will help recover.
    int nudge = (int) (moduleSize / 2.0f);
    top += nudge;
    left += nudge;

    // But careful that this does not sample off the edge
    // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
    // This is positive by how much the inner x loop below would be too large
    int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
    if (nudgedTooFarRight > 0) {
      if (nudgedTooFarRight > nudge) {
        // Neither way fits; abort
        throw m_2.a();
      }
      // Pulling back by at most the nudge keeps sampling at or after the original left edge.
      left -= nudgedTooFarRight;
    }
    // See logic above
    int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
    if (nudgedTooFarDown > 0) {
      if (nudgedTooFarDown > nudge) {
        // Neither way fits; abort
        throw m_2.a();
      }
      top -= nudgedTooFarDown;
    }

    // Now just read off the bits
    b_2 bits = new b_2(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // The offset is truncated per row, so fractional module sizes spread their rounding across
      // the grid instead of piling it up at the end.
      int iOffset = top + (int) (y * moduleSize);
      for (int x = 0; x < matrixWidth; x++) {
        if (image.f(left + (int) (x * moduleSize), iOffset)) {
          bits.r(x, y);
        }
      }
    }
    return bits;
  }

  /**
   * Walks diagonally from the top-left black pixel through the finder pattern. Its 1:1:3:1:1 bands
   * give five colour changes across seven modules, so the distance walked divided by 7 is one
   * module. For example, stopping 21 pixels along gives 3.0.
   */
  private static float moduleSize(int[] leftTopBlack, b_2 image) throws m_2 {
    int height = image.l();
    int width = image.p();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    while (x < width && y < height) {
      if (inBlack != image.f(x, y)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Hitting the image edge before the fifth change means the finder pattern was not fully
    // crossed.
    if (x == width || y == height) {
      throw m_2.a();
    }
    return (x - leftTopBlack[0]) / 7.0f;
  }

}
