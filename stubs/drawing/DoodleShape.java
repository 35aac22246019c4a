// Stand-in for the Doodle library's shape interface (cn.hzw.doodle.core.IDoodleShape), under the name the code imports.
package drawing;

/**
 * Empty here, while the library's shape interface declares config, copy and drawHelpers.
 */
public interface DoodleShape {
}
