package com.welvanex.inkcase.photo.activity;

public class GalleryLocalFragment$FolderInfo {
    public int photoCount;
    public String folderName;
    public String folderPath;
    public String thumbPath;
}
