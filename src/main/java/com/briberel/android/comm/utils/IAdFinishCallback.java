package com.briberel.android.comm.utils;

/**
 * Takes no argument and returns nothing, so it carries no result.
 */
public interface IAdFinishCallback {

    void onCallback();

}
