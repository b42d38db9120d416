// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
package com.qq.e.comm.util;

public class AdError {
}
