package com.welvanex.inkcase.photo.activity;

public class FBPhoto {
    private String path;

    public String getPath() {
        return this.path;
    }

    @Override
    public boolean equals(Object other) {
        // Only paths are compared; anything that is not an FBPhoto is never equal.
        if (!(other instanceof FBPhoto)) {
            return false;
        }
        FBPhoto p = (FBPhoto) other;
        return this.path == null ? p.getPath() == null : this.path.equals(p.getPath());
    }
}
