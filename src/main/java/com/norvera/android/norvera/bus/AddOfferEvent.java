/*
 * Bus event announcing that something should be added, carrying exactly one of an Offer, a
 * ShoppinglistItem or a Hotspot. Each constructor sets one payload and the matching Origin.
 * Receivers read getOrigin to know which getter returns a value, since the other two payloads stay
 * null.
 */
package com.norvera.android.norvera.bus;

import com.norvera.android.sdk.model.Hotspot;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.ShoppinglistItem;

public class AddOfferEvent extends BusEvent {

    /**
     * Tells which constructor built the event, and so which payload field is set.
     */
    public enum Origin {
        OFFER,
        HOTSPOT,
        INCITO_OFFER
    }

    private Offer offer;
    private ShoppinglistItem incitoOffer;
    private Hotspot hotspot;
    private Origin origin;

    public AddOfferEvent(Offer offer) {
        this.offer = offer;
        origin = Origin.OFFER;
    }

    public AddOfferEvent(ShoppinglistItem incitoOffer) {
        this.incitoOffer = incitoOffer;
        origin = Origin.INCITO_OFFER;
    }

    public AddOfferEvent(Hotspot hotspot) {
        this.hotspot = hotspot;
        origin = Origin.HOTSPOT;
    }

    public Offer getOffer() {
        return offer;
    }

    public ShoppinglistItem getIncitoOffer() {
        return incitoOffer;
    }

    public Hotspot getHotspot() {
        return hotspot;
    }

    public Origin getOrigin() {
        return origin;
    }

}
