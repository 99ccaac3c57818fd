// Stand-in for Luban's CompressionPredicate (not served by any registry): says which paths to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
