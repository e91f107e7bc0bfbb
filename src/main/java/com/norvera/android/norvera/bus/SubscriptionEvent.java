/*
 * Bus event with no data, used only as a type to post and subscribe to.
 */
package com.norvera.android.norvera.bus;

public class SubscriptionEvent extends BusEvent {

}
