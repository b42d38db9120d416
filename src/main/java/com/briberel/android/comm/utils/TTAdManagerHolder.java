package com.briberel.android.comm.utils;

/**
 * Has no members, so nothing is initialised here.
 */
public final class TTAdManagerHolder {
}
