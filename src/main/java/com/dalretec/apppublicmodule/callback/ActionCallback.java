package com.dalretec.apppublicmodule.callback;

/**
 * What a call or room screen does for the tags a page inside it sends.
 */
public interface ActionCallback {
    void close();

    void onInvite();
}
