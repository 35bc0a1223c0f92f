/*
 * Shows a birthday screen with two pickers: a date picker whose chosen date is turned into an age
 * for tv_age, and a list of twelve star signs for tv_constellation. Both pickers are built once in
 * onCreate. Tapping the ll_age or ll_constellation row opens the matching picker. While the date
 * wheels scroll, the picker title tracks the date being chosen. A pick writes its result straight
 * into the text views; nothing here stores it.
 */
package com.dalretec.rabbitapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.utils.AgeUtils;

import java.util.Locale;

/**
 * 生日页面
 */
public class BirthDayActivity extends BaseActivity {
    private DatePicker agePicker;
    private OptionPicker constellationPicker;

    private TextView ageText;
    private TextView constellationText;

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        // Both picker listeners write into these views, so they must be looked up before a pick
        // can happen.
        ageText = findViewById(R.id.tv_age);
        constellationText = findViewById(R.id.tv_constellation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("生日");
        setTitleRightText("保存", R.color.pink);

        // Pickers are created here, after super.onCreate; onClick checks them for null before
        // showing.
        initAgePicker();
        initConstellationPicker();
    }

    private void initConstellationPicker() {
        // Chinese names are used when the default locale's display language contains "中文", and
        // English names otherwise. Both arrays hold the same twelve signs in the same order, so an
        // index means the same sign in either language.
        boolean isZh = Locale.getDefault().getDisplayLanguage().contains("中文");
        constellationPicker = new OptionPicker(this, isZh ?
                new String[]{"水瓶座", "双鱼座",
                        "白羊座", "金牛座", "双子座",
                        "巨蟹座", "狮子座", "处女座", "天秤座",
                        "天蝎座", "射手座", "摩羯座"}:
                new String[]{"Aquarius", "Pisces",
                        "Aries", "Taurus", "Gemini",
                        "Cancer", "Leo", "Virgo", "Libra",
                        "Scorpio", "Sagittarius", "Capricorn"});
        // With cycling not disabled, the wheel wraps from the last sign back to the first.
        constellationPicker.setCycleDisable(false);
        constellationPicker.setTitleText(isZh ? "请选择" : "Please pick");
        constellationPicker.setTextColor(getResources().getColor(R.color.black));
        constellationPicker.setDividerColor(getResources().getColor(R.color.gray));
        constellationPicker.setTopLineColor(getResources().getColor(R.color.gray));

        WheelView.DividerConfig wheelStyle = new WheelView.DividerConfig();
        wheelStyle.setColor(getResources().getColor(R.color.gray));
        // The divider uses alpha 140 out of 255, so it is drawn partly transparent over the gray.
        wheelStyle.setAlpha(140);
        wheelStyle.setRatio(0.125f);

        constellationPicker.setDividerConfig(wheelStyle);
        // Index 7 preselects the eighth entry, 处女座 or Virgo.
        constellationPicker.setSelectedIndex(7);
        constellationPicker.setCanceledOnTouchOutside(true);
        constellationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // item is the displayed string, so the saved text follows the language that was
                // chosen.
                constellationText.setText(item);
            }
        });
    }

    private void initAgePicker() {
        agePicker = new DatePicker(this);
        agePicker.setCanceledOnTouchOutside(true);
        agePicker.setUseWeight(true);
        agePicker.setTopPadding(ConvertUtils.toPx(this, 10.0f));
        // The pickable range is 1970-01-01 to 2111-01-11, and the preselected date 1990-01-01 lies
        // inside it.
        agePicker.setRangeEnd(2111,1,11);
        agePicker.setRangeStart(1970,1,1);
        agePicker.setSelectedItem(1990, 1, 1);
        agePicker.setTextColor(getResources().getColor(R.color.black));
        agePicker.setLabelTextColor(getResources().getColor(R.color.gray));
        agePicker.setDividerColor(getResources().getColor(R.color.gray));
        agePicker.setTopLineColor(getResources().getColor(R.color.gray));
        agePicker.setResetWhileWheel(false);
        agePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Parts are joined with dashes, e.g. "1990", "01", "01" give "1990-01-01". AgeUtils'
                // result is followed by "岁".
                ageText.setText(AgeUtils.getAge(year + "-" + month + "-" + day) + "岁");
            }
        });
        // Each wheel callback rebuilds a year-month-day string. It uses the changed wheel's value
        // plus the other two wheels' current values, and shows it as the picker's title.
        agePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The year comes from the callback, because the picker's own selection may not yet
                // reflect the wheel being moved.
                agePicker.setTitleText(year + "-" + agePicker.getSelectedMonth() + "-" + agePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                agePicker.setTitleText(agePicker.getSelectedYear() + "-" + month + "-" + agePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                agePicker.setTitleText(agePicker.getSelectedYear() + "-" + agePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_age:
                // A null check covers clicks that arrive before the pickers exist.
                if (agePicker != null) {
                    agePicker.show();
                }
                break;
            case R.id.ll_constellation:
                if (constellationPicker != null) {
                    constellationPicker.show();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_birthday;
    }

    @Override
    public View getContentView() {
        return null;
    }

}
