/*
 * Keeps an injected provider of the Firebase analytics connector in a public final field for other
 * code to read.
 */
package app.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import inject.InstanceProvider;

public final class AnalyticsHolder {

    public AnalyticsHolder(InstanceProvider<AnalyticsConnector> connectorProvider) {
        this.connectorProvider = connectorProvider;
    }

    public final InstanceProvider<AnalyticsConnector> connectorProvider;
}
