/*
 * Callbacks that a QRScanPresenter uses to show either a text message or a loaded session.
 */
package com.td.upmood.ui.workspace.QR;

import com.td.upmood.data.model.ViewSessionModel;

interface QRScanResultView {
    void showMessage(String msg);
    void showSession(ViewSessionModel data);
}
