/*
 * MVP view with one callback that delivers PacketDetails for display.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.PacketDetails;

public interface ReportDataView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showReport(PacketDetails item);
}
