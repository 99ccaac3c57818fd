package com.solrelio.shop.entity;

/**
 * A general name-and-id row used for categories, labels, address picks, sort choices and gallery
 * slides. Some of it is filled by the constructors, not by JSON; the select flag is local.
 */
public class CategoryEntity {

    private String id;
    private String category_name;
    private boolean select;
    private String category_id;
    private String pic_url;
    private String city_name;
    private String hot_font;
    private String is_default;
    private String count;
    private String label_name;
    private String video_url;
    private int viewType;
    private String area;

    /**
     * A plain row: a name (also an image address or a time slot) and an id.
     */
    public CategoryEntity(String category_name, String id) {
        this.category_name = category_name;
        this.id = id;
    }

    public CategoryEntity(String category_name, String id, String pic_url, String hot_font) {
        this.category_name = category_name;
        this.id = id;
        this.pic_url = pic_url;
        this.hot_font = hot_font;
    }

    /**
     * An address pick: the address is held as the name and the city as city_name.
     */
    public CategoryEntity(String category_name, String id, String is_default, String city_name, String area) {
        this.category_name = category_name;
        this.id = id;
        this.is_default = is_default;
        this.city_name = city_name;
        this.area = area;
    }

    /**
     * A gallery slide: the image address as the name, the view type (1 picture, 2 video) and the
     * video address.
     */
    public CategoryEntity(String category_name, int viewType, String video_url) {
        this.category_name = category_name;
        this.viewType = viewType;
        this.video_url = video_url;
    }

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getHot_font() {
        return hot_font;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getCount() {
        return count;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getViewType() {
        return viewType;
    }
}
