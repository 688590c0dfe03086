/*
 * Tests whether a path's text from its last dot onward contains ".xml", so "a.xml" passes but
 * "a.xml.gz" fails.
 */
package app.util2;

final public class PathUtils {

  public static boolean isXmlPath(String path) {

    String ext = null;
    if (path.contains(".")) {
      ext = path.substring(path.lastIndexOf("."));
    }
    return path.contains(".") && ext.contains(".xml");
  }
}
