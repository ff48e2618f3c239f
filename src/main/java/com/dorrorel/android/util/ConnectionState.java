/*
 * Connection states, from offline and login through calls, dialing, monitoring, multicast,
 * conference and audio meetings.
 */
package com.dorrorel.android.util;

public enum ConnectionState {

    OFFLINE,
    LOGINNING,
    LOGINCANCEL,
    NORMAL,
    CALLING,
    DIALING,
    DIALWAITING,
    INCOMINGCALL,
    MONITORPREPARE,
    MONITORING,
    MONITORED,
    MULTICAST,
    CONFERENCE,
    AUDIOMEETING,

}
