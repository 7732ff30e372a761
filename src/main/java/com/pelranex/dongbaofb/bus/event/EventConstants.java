/*
 * Plain string constants, and only their values reach the bus, so a field can be renamed freely
 * but changing a value splits senders from the listeners still using it.
 */
package com.pelranex.dongbaofb.bus.event;

/** Names of the events posted on RxBus; AREA_CHANGED makes the home page's lists reload. */
public class EventConstants {

    public static final String AREA_CHANGED = "EVENT_AREA_CHANGED";
    public static final String REFRESH_RACE_LIST = "EVENT_RACE_REFRESH";
    public static final String EVENT_TYJG_INFO_REFRESH = "EVENT_TYJG_INFO_REFRESH";
    public static final String SEARCH_SHOWN = "EVENT_SEARCH_SHOWN";
    public static final String USER_INFO_EVENT = "EVENT_USER_INFO";
}
