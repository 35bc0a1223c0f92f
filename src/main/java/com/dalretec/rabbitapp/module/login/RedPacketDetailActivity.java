/*
 * Shows red-packet details for the value passed in the "data" extra. init hands that value to
 * DailyInfoPresenter and sets up a list with PacketDetailAdapter. The presenter answers through
 * the ReportDataView methods: showReport fills the list, and onTipMsg shows messages. The
 * presenter is detached in onDestroy.
 */
package com.dalretec.rabbitapp.module.login;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.baselibs.utils.StatusBarUtils;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.PacketDetails;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.adapter.PacketDetailAdapter;
import com.dalretec.rabbitapp.module.RedPacketDetailHeadView;
import com.dalretec.rabbitapp.presenter.DailyInfoPresenter;
import com.dalretec.rabbitapp.view.ReportDataView;

public class RedPacketDetailActivity extends BaseActivity implements ReportDataView {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private DailyInfoPresenter presenter;

    private PacketDetailAdapter adapter;


    @Override
    public int getContentViewId() {
        // Makes the status bar translucent and sets light status-bar text before the layout id is
        // returned.
        StatusBarUtils.setTranslucent(this);
        isStatusBarTextBlack = false;
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        String data = getIntent().getStringExtra("data");
        // With a missing or empty extra, the method shows a toast and returns, so no presenter or
        // adapter is created.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.show("\u83b7\u53d6\u7ea2\u5305\u4fe1\u606f\u5931\u8d25");
            return;
        }

        // The activity is passed in as the view that receives showReport and onTipMsg.
        presenter = new DailyInfoPresenter(this);
        presenter.loadDailyInfo(data);

        // 红包明细
        adapter = new PacketDetailAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }


    @OnClick({R.id.ib_back})
    public void back() {
        finish();
    }

    @Override
    protected boolean showTitleBar() {
        // No title bar is shown, so ib_back is the way back.
        return false;
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onTipMsg(int resId) {
    }

    @Override
    public void showReport(PacketDetails data) {
        if (data != null) {
            // The header view is added only when the data has one, and the list follows under it.
            if (data.header != null) {
                RedPacketDetailHeadView headView = new RedPacketDetailHeadView(this);
                headView.setData(data.header);
                adapter.addHeaderView(headView);
            }
            // Replaces the adapter's items with data.list; null data changes nothing.
            adapter.setNewData(data.list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when init returned early, so detach is skipped then.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
