/*
 * Lists the users a say-hello can go to in a three-column grid. The send button hands
 * ChatPresenter one custom message per checked user. setInfo must come before the dialog is shown,
 * since initView reads the title, content and user list from it. The presenter is made in initView
 * and detached in onDestroyView. It answers through the ResultView methods: a result closes the
 * dialog and a tip becomes a toast.
 */
package com.dalretec.rabbitapp.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.apppublicmodule.msg.custommsg.SayHelloMsg;
import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.baselibs.utils.ToastUtils;
import com.dalretec.modellib.data.model.GreetUser;
import com.dalretec.modellib.data.model.SayHelloInfo;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.adapter.GreetUserAdapter;
import com.dalretec.rabbitapp.presenter.ChatPresenter;
import com.dalretec.rabbitapp.view.ResultView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The greeting offered after login: the users it can go to, each with a check; send greets each
 * checked user by IM, then the dialog closes.
 */
public class GreetDialog extends BaseDialogFragment implements ResultView {
    private SayHelloInfo info;
    private ChatPresenter presenter;
    private GreetUserAdapter adapter;

    public GreetDialog setInfo(SayHelloInfo info) {
        this.info = info;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_greet;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        presenter = new ChatPresenter(this);
        ((TextView) requireView().findViewById(R.id.tv_greet_title)).setText(info.title);
        ((TextView) requireView().findViewById(R.id.tv_greet_content)).setText(info.content);
        RecyclerView list = requireView().findViewById(R.id.rv_greet);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new GreetUserAdapter();
        list.setAdapter(adapter);
        adapter.setNewData(info.users);
        // Tapping a cell's child view flips that user's check in the model and redraws only that
        // cell. send later reads the flags back from adapter.getData(), so the adapter's list is
        // the only record of which users are picked.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            GreetUser user = adapter.getItem(position);
            user.checked = !user.checked;
            adapter.notifyItemChanged(position);
        });
        requireView().findViewById(R.id.btn_greet).setOnClickListener(v -> send());
    }

    /** Greets each checked user; with none checked nothing is sent and the dialog stays. */
    private void send() {
        boolean sent = false;
        for (GreetUser user : adapter.getData()) {
            // Entries with no user object are passed over even when checked. Each other checked
            // one becomes a ChatInfo keyed by its userid, and all of them get the same message
            // built from info.content.
            if (user.checked && user.user != null) {
                ChatInfo chat = new ChatInfo();
                chat.setId(user.user.userid);
                chat.setChatName(user.user.nickname);
                presenter.sendCustomMessage(chat, new SayHelloMsg(info.content));
                sent = true;
            }
        }
        // The dialog closes as soon as the sends are issued, without waiting for any answer from
        // the presenter.
        if (sent) {
            showResult(info);
        }
    }

    @Override
    public void showResult(SayHelloInfo sayHelloInfo) {
        dismiss();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onTipMsg(int strId) {
        ToastUtils.show(strId);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
