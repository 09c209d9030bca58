package com.telrania.resizer.pixtor;

/**
 * One downloadable item from a Parse JSON list: its name (used as the saved file name) and the
 * full URL of its image.
 */
public class AppXML {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
