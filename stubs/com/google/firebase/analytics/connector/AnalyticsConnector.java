// Stand-in for Firebase's AnalyticsConnector interface (firebase-measurement-connector); the tree only holds providers of it.
package com.google.firebase.analytics.connector;

/**
 * Empty here, while Firebase's interface declares logEvent, setUserProperty and listener
 * registration.
 */
public interface AnalyticsConnector {
}
