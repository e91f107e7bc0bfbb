package com.norvera.android.norvera.bus;

/**
 * Base of the app's events on the event bus.
 */
public abstract class BusEvent {
}
