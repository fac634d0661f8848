// Stand-in for PictureSelector 2's LocalMedia (com.luck.picture.lib), which no package registry
// serves.
package com.luck.picture.lib.entity;

/**
 * One picked image.
 */
public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Path of the compressed JPEG copy.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
