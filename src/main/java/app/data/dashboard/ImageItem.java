/*
 * A mutable holder of an image string and an int item type. The four constructors let either, both
 * or neither be given, leaving any value not given at null or 0.
 */
package app.data.dashboard;

public final class ImageItem {

    private String img;
    private int itemType;

    public ImageItem() {
    }

    public ImageItem(int itemType) {
        this.itemType = itemType;
    }

    public ImageItem(String img) {
        this.img = img;
    }

    public ImageItem(String img, int itemType) {
        this.img = img;
        this.itemType = itemType;
    }

    public String getImg() {
        return img;
    }

    public int getItemType() {
        return itemType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
