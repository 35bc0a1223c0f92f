/*
 * MVP view callbacks for a settings screen: hints, setting text paired with an int or a string
 * value, errors and a saved confirmation.
 */
package com.dalretec.rabbitapp.view;

public interface SettingsView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void showHint(String hint);

    void showHintValue(String hint, int value);

    void showSetting(String text, int value);

    void showSettingText(String text, String value);

    void showError(String msg);

    void onSaved();
}
