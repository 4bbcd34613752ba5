// Stand-in for Matisse's GlideEngine (library not served here): a token handed to imageEngine();
// the system picker shown by the Matisse stand-in draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

/**
 * Implements nothing; the library's engine implements Matisse's ImageEngine.
 */
public class GlideEngine {
}
