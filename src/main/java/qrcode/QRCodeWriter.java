package qrcode;

import e8.b_2;

import java.util.Map;

import z7.g_2;
import z7.u_2;
import z7.v_2;

import z8.c_2;
import z8.f_2;

/**
 * This object renders a QR Code as a bit matrix.
 */
public final class QRCodeWriter implements u_2 {

  /**
   * @param contents The contents to encode in the QR code
   * @param format must be {@link z7.a_2#QR_CODE}
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return {@link b_2} representing encoded QR code image
   */
  @Override
  public b_2 a(String contents, z7.a_2 format, int width, int height,
      Map<g_2,?> hints) throws v_2 {
    // Empty contents, a format other than QR_CODE and negative sizes are all rejected before any
    // encoding.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != z7.a_2.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is allowed. The output is then the symbol plus quiet zone at one pixel per module.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
          height);
    }

    x8.f_2 errorCorrectionLevel = x8.f_2.L;
    // The quiet zone is counted in modules, four on each side by default. MARGIN overrides it.
    int quietZone = 4;
    if (hints != null) {
      if (hints.containsKey(g_2.ERROR_CORRECTION)) {
        // The hint value is matched by its string form against the level names. An unknown name
        // throws IllegalArgumentException from valueOf.
        errorCorrectionLevel = x8.f_2.valueOf(hints.get(g_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(g_2.MARGIN)) {
        quietZone = Integer.parseInt(hints.get(g_2.MARGIN).toString());
      }
    }

    f_2 code = c_2.n(contents, errorCorrectionLevel, hints);
    return renderResult(code, width, height, quietZone);
  }

  // Every input module equal to 1 is drawn as a filled square of "multiple" pixels in the output.
  private static b_2 renderResult(f_2 qrCode, int width, int height, int quietZone) {
    z8.b_2 input = qrCode.a();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.e();
    int inputHeight = input.d();
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    // The output is never smaller than the symbol plus quiet zone, even if a smaller size was
    // requested.
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // One scale factor for both axes keeps modules square. Leftover space goes into padding.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    b_2 output = new b_2(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.b(inputX, inputY) == 1) {
          output.s(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

}
