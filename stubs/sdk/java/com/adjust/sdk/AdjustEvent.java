// Stand-in for Adjust's AdjustEvent (com.adjust.sdk:adjust-android), which no registry here serves:
// an event named by its Adjust event token.
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
