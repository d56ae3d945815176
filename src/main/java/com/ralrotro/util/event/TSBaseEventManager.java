package com.ralrotro.util.event;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Fires events to the listeners added to it, while firing is on.
 */
public class TSBaseEventManager {

    /**
     * What a listener of an event manager implements.
     */
    public interface Listener {
        void eventFired(EventObject event);
    }

    /**
     * A listener added twice gets each event twice; none can be removed.
     */
    private List listeners = new Vector();

    /**
     * Firing is on until it is switched off.
     */
    private boolean firing = true;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isFiringEvents() {
        return firing;
    }

    public void setFireEvents(boolean firing) {
        // Events fired while firing is off are dropped, not queued.
        this.firing = firing;
    }

    /**
     * Hands the event to every listener, unless firing is off.
     */
    public void fireEvent(EventObject event) {
        if (firing) {
            // Listeners are called in the order they were added.
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((Listener) it.next()).eventFired(event);
            }
        }
    }
}
