/*
 * Four int codes, 0 to 3, for player buffering modes; the class holds constants only.
 */
package com.pelranex.dongbaofb.ui.view;

import java.io.Serializable;

public class BufferStrategy implements Serializable {
    public static final int FAST_MODE = 0;
    public static final int LOW_LATENCY = 1;
    public static final int FLUENT = 2;
    public static final int ANTI_JITTER = 3;
}
