/*
 * Holds the data for one group entry, with getters and setters and no other logic. The
 * two-argument constructor fills only the name and a drawable id, for category tiles. The
 * seven-argument constructor fills a full group record. Fields that a constructor does not set
 * stay null or 0, and the no-argument constructor leaves every field at its default so it can be
 * filled through the setters.
 */
package com.sysabex.tewhatsgroup;

public class TeleGroups {
    /**
     * Approval is kept as a String rather than a boolean, and no value is checked here.
     */
    String id, tele_name, tele_category, tele_link, tele_link_img, tele_approved;
    /**
     * img is a drawable resource id read by TeleCategoryAdopter, and tele_views is a view count.
     */
    int tele_views, img;

    public TeleGroups() {
    }
    public TeleGroups(String tele_name, int img ) {
        this.tele_name = tele_name;
        this.img = img;
    }


    /**
     * This constructor never sets img, so it stays 0 for records built this way.
     */
    public TeleGroups(String id, String tele_name, String tele_category, String tele_link, String tele_link_img, String tele_approved, int tele_views) {
        this.id = id;
        this.tele_name = tele_name;
        this.tele_category = tele_category;
        this.tele_link = tele_link;
        this.tele_link_img = tele_link_img;
        this.tele_approved = tele_approved;
        this.tele_views = tele_views;
    }

    public String getId() {
        return id;
    }

    public String getTele_name() {
        return tele_name;
    }

    public String getTele_category() {
        return tele_category;
    }

    public String getTele_link() {
        return tele_link;
    }

    public String getTele_link_img() {
        return tele_link_img;
    }

    public String getTele_approved() {
        return tele_approved;
    }

    public int getTele_views() {
        return tele_views;
    }

    public int getImg() {
        return img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTele_name(String tele_name) {
        this.tele_name = tele_name;
    }

    public void setTele_category(String tele_category) {
        this.tele_category = tele_category;
    }

    public void setTele_link(String tele_link) {
        this.tele_link = tele_link;
    }

    public void setTele_link_img(String tele_link_img) {
        this.tele_link_img = tele_link_img;
    }

    public void setTele_approved(String tele_approved) {
        this.tele_approved = tele_approved;
    }

    public void setTele_views(int tele_views) {
        this.tele_views = tele_views;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
