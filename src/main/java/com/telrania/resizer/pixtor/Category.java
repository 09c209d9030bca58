package com.telrania.resizer.pixtor;

/**
 * One entry of a Parse "categories" list: the name shown to the user and the refCode of the
 * AppXML row that holds the category's items.
 */
public class Category {
    private String categoryName;
    private String refferenceId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRefferenceId() {
        return refferenceId;
    }

    public void setRefferenceId(String refferenceId) {
        this.refferenceId = refferenceId;
    }
}
