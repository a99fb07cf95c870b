/*
 * Mutable holder that pairs an image string with an optional title, an int id and an editTitle
 * flag.
 */
package app.data.dashboard;

public class ImageTitleItem {
    private int id;
    private String title;
    /**
     * Initialized to true for instances made by either constructor, and only setEditTitle changes
     * it.
     */
    private boolean editTitle = true;

    public boolean isEditTitle() {
        return editTitle;
    }

    public void setEditTitle(boolean editTitle) {
        this.editTitle = editTitle;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    private String img;

    public ImageTitleItem() {
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageTitleItem(String img) {
        this.img = img;
    }
}
