package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (top.zibin:Luban, not served by Maven Central): says whether the
 * image at a path is to be compressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
