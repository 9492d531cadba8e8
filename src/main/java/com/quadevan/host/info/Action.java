/*
 * Holds one ActionListenner whose refresh takes a string; each set replaces the previous listener,
 * and the listener may be null.
 */
package com.quadevan.host.info;

public class Action {

    public interface ActionListenner {
        public void refresh(String s);
    }

    public ActionListenner listenner;

    public void setActionListenner(ActionListenner listenners) {
        listenner = listenners;
    }

}
