/*
 * Data record for one net_info row. NetInfoDao fills all three fields when reading, but writes
 * only name and url when inserting, so the database assigns the id.
 */
package com.prilania.toolbox.entity;

/**
 * A saved link: its name and URL, and the row id that delete needs.
 */
public class NetInfo {
    private long id;
    private String name;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
