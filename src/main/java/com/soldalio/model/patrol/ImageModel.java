/*
 * Describes one image by two boolean flags plus an imageUrlStr and an imagePath; nothing ties the
 * flags to which string is filled.
 */
package com.soldalio.model.patrol;

public class ImageModel {
    private boolean isLocalPath;
    private boolean isCamara;
    private String imageUrlStr;
    private String imagePath;

    public boolean isCamara() {
        return isCamara;
    }

    /**
     * Bean-style boolean pair, so the property name is camara rather than isCamara.
     */
    public void setCamara(boolean camara) {
        isCamara = camara;
    }

    public boolean isLocalPath() {
        return isLocalPath;
    }

    public void setLocalPath(boolean localPath) {
        isLocalPath = localPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrlStr() {
        return imageUrlStr;
    }

    public void setImageUrlStr(String imageUrlStr) {
        this.imageUrlStr = imageUrlStr;
    }
}
