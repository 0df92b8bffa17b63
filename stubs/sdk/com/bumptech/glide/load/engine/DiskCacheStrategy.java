// Stand-in for the Glide image loader (3.x and 4.x call forms; neither served version has both): the
// disk cache choices. The stand-in keeps no cache, so every load reads its source again.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL,
    NONE,
    SOURCE
}
