/*
 * Extends the tunable filter contract with a range getter and a finish step.
 */
package app.filter;

public interface AdvancedFilter extends TunableFilter {
    float getRange();

    void finish();
}
