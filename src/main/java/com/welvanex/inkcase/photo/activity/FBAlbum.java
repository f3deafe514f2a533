/*
 * Holds one album's photos in a list that starts empty.
 */
package com.welvanex.inkcase.photo.activity;

import java.util.ArrayList;
import java.util.List;

public class FBAlbum {
    private List photos = new ArrayList();
}
