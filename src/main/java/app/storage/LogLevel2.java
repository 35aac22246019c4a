/*
 * Five levels ordered by ordinal, from LevelDebug up to LevelNone.
 */
package app.storage;

public enum LogLevel2 {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
