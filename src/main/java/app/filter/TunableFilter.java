/*
 * Adds a value getter and a stop call to the base filter contract.
 */
package app.filter;

public interface TunableFilter extends Filter {
    float getValue();

    void stop();
}
