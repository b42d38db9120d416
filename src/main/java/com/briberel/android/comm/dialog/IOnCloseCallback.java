package com.briberel.android.comm.dialog;

/**
 * Takes no argument, so an implementer cannot tell how the close happened.
 */
public interface IOnCloseCallback {

    void onCloseCallback();

}
