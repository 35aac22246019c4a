/*
 * Supplies separate corruption policies for reads and writes, plus flush.
 */
package app.storage;

public interface PolicyProvider {
    CorruptionPolicy getReadPolicy();

    CorruptionPolicy getWritePolicy();

    void flush();
}
