package com.welvanex.inkcase.photo.activity;

public class FBPhoto {
    private String path;

    public String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        // The cast has no type check, so other must be an FBPhoto; only paths are compared.
        FBPhoto p = (FBPhoto) other;
        return p.getPath().equals(this.path);
    }
}
