package com.dalretec.rabbitapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.b.b;
import cn.qqtheme.framework.picker.c;
import cn.qqtheme.framework.picker.g;
import cn.qqtheme.framework.widget.WheelView;

import com.dalretec.baselibs.base.BaseActivity;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.utils.AgeUtils;

import java.util.Locale;

/**
 * 生日页面
 */
public class BirthDayActivity extends BaseActivity {
    private c agePicker;
    private g constellationPicker;

    private TextView ageText;
    private TextView constellationText;

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        ageText = findViewById(R.id.tv_age);
        constellationText = findViewById(R.id.tv_constellation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("生日");
        setTitleRightText("保存", R.color.pink);

        initAgePicker();
        initConstellationPicker();
    }

    /**
     * Picker of the twelve zodiac signs. It uses Chinese labels when the default locale's display
     * language name contains "中文", otherwise English.
     */
    private void initConstellationPicker() {
        boolean isZh = Locale.getDefault().getDisplayLanguage().contains("中文");
        // Both arrays keep the same order, starting from Aquarius, so an index names the same sign
        // in either language.
        constellationPicker = new g(this, isZh ?
                new String[]{"水瓶座", "双鱼座",
                        "白羊座", "金牛座", "双子座",
                        "巨蟹座", "狮子座", "处女座", "天秤座",
                        "天蝎座", "射手座", "摩羯座"}:
                new String[]{"Aquarius", "Pisces",
                        "Aries", "Taurus", "Gemini",
                        "Cancer", "Leo", "Virgo", "Libra",
                        "Scorpio", "Sagittarius", "Capricorn"});
        constellationPicker.f(false);
        constellationPicker.c(isZh ? "请选择" : "Please pick");
        constellationPicker.g(getResources().getColor(R.color.black));
        constellationPicker.q(getResources().getColor(R.color.gray));
        constellationPicker.h(getResources().getColor(R.color.gray));

        WheelView.a_2 wheelStyle = new WheelView.a_2();
        wheelStyle.c(getResources().getColor(R.color.gray));
        wheelStyle.d(140);
        wheelStyle.a(0.125f);

        constellationPicker.a(wheelStyle);
        constellationPicker.b(7);
        constellationPicker.l(true);
        constellationPicker.a(new g.a_2() {
            @Override
            public void a(int i, String item) {
                // Shows the picked label in whichever language the picker was built with.
                constellationText.setText(item);
            }
        });
    }

    /**
     * Date picker whose confirmed date is turned into an age label.
     */
    private void initAgePicker() {
        agePicker = new c(this);
        agePicker.l(true);
        agePicker.g(true);
        agePicker.u(b.a(this, 10.0f));
        agePicker.d(2111,1,11);
        agePicker.c(1970,1,1);
        agePicker.e(1990, 1, 1);
        agePicker.g(getResources().getColor(R.color.black));
        agePicker.k(getResources().getColor(R.color.gray));
        agePicker.q(getResources().getColor(R.color.gray));
        agePicker.h(getResources().getColor(R.color.gray));
        agePicker.a(false);
        agePicker.a(new c.d() {
            @Override
            public void a(String year, String month, String day) {
                // Parts are joined with dashes, e.g. "1990", "1", "1" give "1990-1-1". AgeUtils'
                // result is followed by "岁".
                ageText.setText(AgeUtils.getAge(year + "-" + month + "-" + day) + "岁");
            }
        });
        // Each wheel callback rebuilds a year-month-day string. It uses the changed wheel's value
        // plus the other two wheels' current values, then hands the string to agePicker.c.
        agePicker.a(new c.c_2() {
            @Override
            public void a(int i, String s) {
                agePicker.c(s + "-" + agePicker.b() + "-" + agePicker.c());
            }

            @Override
            public void b(int i, String s) {
                agePicker.c(agePicker.a() + "-" + s + "-" + agePicker.c());
            }

            @Override
            public void c(int i, String s) {
                agePicker.c(agePicker.a() + "-" + agePicker.b() + "-" + s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_age:
                // A click is ignored while its picker has not been built.
                if (agePicker != null) {
                    agePicker.t();
                }
                break;
            case R.id.ll_constellation:
                if (constellationPicker != null) {
                    constellationPicker.t();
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
