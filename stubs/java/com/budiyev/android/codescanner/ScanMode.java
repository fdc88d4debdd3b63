// Stand-in for the CodeScanner library (not served by any registry): whether the preview stops after a decode, goes on, or does not decode.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
