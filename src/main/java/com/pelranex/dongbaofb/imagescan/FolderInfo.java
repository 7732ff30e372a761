/*
 * A plain holder read by FolderAdapter; the cover is a file path, used both to decode the picture
 * and as the cell tag that matches it.
 */
package com.pelranex.dongbaofb.imagescan;

/**
 * A folder of local pictures: its name, how many pictures it holds and the path of its cover picture.
 */
public class FolderInfo {
    private String folderName;
    private int count;
    private String cover;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
