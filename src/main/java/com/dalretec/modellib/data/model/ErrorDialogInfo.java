package com.dalretec.modellib.data.model;

/** Named by ErrorDialogView; no caller fills it (WalletPresenter passes null). */
public class ErrorDialogInfo {
}
