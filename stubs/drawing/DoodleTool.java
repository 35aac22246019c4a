// Stand-in for the Doodle library's pen interface (cn.hzw.doodle.core.IDoodlePen), under the name the code imports.
package drawing;

/**
 * Empty here, while the library's pen interface declares config, copy and drawHelpers.
 */
public interface DoodleTool {
}
