/*
 * Keeps process-wide, static caches of offers by id and of offer ids that failed to load. Both can
 * be read and written from any thread. clear() empties both together.
 */
package com.norvera.android.norvera.utils;

import com.norvera.android.sdk.model.Offer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModelCache {

    public static Cache<Offer> getOfferCache() {
        return offerCache;
    }

    public static boolean isOfferFailed(String id) {
        return failedOfferIdsCache.contains(id);
    }

    public static void addFailedOffers(Set<String> offerIds) {
        failedOfferIdsCache.addAll(offerIds);
    }

    public static void clear() {
        offerCache.clear();
        failedOfferIdsCache.clear();
    }

    private static Cache<Offer> offerCache = new OfferCache();

    /**
     * Synchronized wrapper, so addAll from one thread and contains from another do not interleave.
     */
    private static Set<String> failedOfferIdsCache = Collections.synchronizedSet(new HashSet<String>());

    public interface Cache<T> {
        public void clear();
        public void put(T object);
        public void put(Collection<T> object);
        public T get(String id);
    }

    private static class OfferCache implements Cache<Offer> {

        /**
         * ConcurrentHashMap rejects null keys and values, so an offer whose id is null makes put
         * throw.
         */
        private final Map<String, Offer> mOffers = new ConcurrentHashMap<>();

        OfferCache() {

        }

        @Override
        public synchronized void clear() {
            mOffers.clear();
        }

        @Override
        public synchronized void put(Offer object) {
            if (object != null) {
                // A later offer with the same id replaces the earlier one.
                mOffers.put(object.getId(), object);
            }
        }

        @Override
        public synchronized void put(Collection<Offer> object) {
            if (object != null) {
                for (Offer offer : object) {
                    mOffers.put(offer.getId(), offer);
                }
            }
        }

        @Override
        public synchronized Offer get(String id) {
            // The null check is needed because ConcurrentHashMap.get throws on a null key.
            return id != null ? mOffers.get(id) : null;
        }
    }

}
