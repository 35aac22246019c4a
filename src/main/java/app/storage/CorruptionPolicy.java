/*
 * Two-value enum naming what to do on error: discard or recover.
 */
package app.storage;

public enum CorruptionPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
