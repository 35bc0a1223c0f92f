/*
 * Shows a centered dialog with a tip text, two tappable links that open web pages, and Disagree
 * and Agree buttons. initView builds the text after the clause TextView is bound. Agree reports
 * AGREE_RESULT_CODE to resultListener and then dismisses. Disagree dismisses without any callback.
 * canCancel returns false to the base dialog class.
 */
package com.dalretec.rabbitapp.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.baselibs.base.BaseDialogFragment;
import com.dalretec.baselibs.utils.ScreenUtils;
import com.dalretec.modellib.util.DeviceUtil;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.R;

public class AgreementTipsDialog extends BaseDialogFragment {
    /**
     * Result code sent through resultListener.onResult when the user taps Agree.
     */
    public static final int AGREE_RESULT_CODE = 100;
    @BindView(value = R.id.tv_clause_content)
    TextView tv_clause_content;

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The text is built in order: the tip string, then the agreement piece, then the privacy
        // piece. Each piece carries its own ClickableSpan, so a tap on a piece runs that span's
        // onClick.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spAgreement = new SpannableString("");
        SpannableString spPrivacy = new SpannableString("");
        // Each span covers its whole piece, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps a
        // span from growing onto text appended directly before or after it.
        spAgreement.setSpan(createAgreementSpan(), 0, spAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spPrivacy.setSpan(createPrivacySpan(), 0, spPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getString(R.string.agreement_content_tips))
                .append(spAgreement).append("")
                .append(spPrivacy).append("");
        tv_clause_content.setText(spannableStringBuilder);
        // LinkMovementMethod routes touches on the TextView to ClickableSpan.onClick. Without it
        // the spans are drawn but do nothing when tapped.
        tv_clause_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement_tips;
    }

    @Override
    protected int getWidth() {
        // The width is the screen width minus 80dp, which leaves 40dp on each side. For example, a
        // 1080px screen at a density of 3 gives 1080 - 240 = 840px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(getContext(), 80.0F);
    }


    /**
     * One handler serves both buttons. The binding class wires each button's click to this method.
     */
    @OnClick(value = {R.id.tv_disagree, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                dismiss();
                break;
            case R.id.tv_agree:
                // The listener is optional. With none set, Agree only dismisses, the same as
                // Disagree.
                if (resultListener != null) {
                    resultListener.onResult(AGREE_RESULT_CODE, null);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    /**
     * Agreement link: on tap it opens a web page through AppNavigator with a fixed address, and it
     * is drawn in its own color with no underline.
     */
    private ClickableSpan createAgreementSpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                AppNavigator.openWebPage(getActivity(), "", null, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline first, and the next two calls
                // override both.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Privacy link: unlike the agreement link, it builds its URL at tap time from the app package
     * name and the device id.
     */
    private ClickableSpan createPrivacySpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Any exception while building the token or opening the page is caught and
                // printed, so a failed tap leaves the dialog open and unchanged.
                try {
                    // The page gets the package name and device id, Base64-encoded
                    String url = "" ;
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    String token = getActivity().getPackageName() + "" + DeviceUtil.getDeviceId();
                    String param = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
                    url = String.format(url, "", param);
                    AppNavigator.openWebPage(getActivity(), url, null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(""));
                ds.setUnderlineText(false);
            }
        };
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

}
