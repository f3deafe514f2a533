/*
 * Pager adapter for the browse activity's photos. Each page inflates an image layout and builds a
 * file URI from either the sparse array or the path list. It then asks the activity's image loader
 * to show the image, with a listener that drives the page spinner. The useFilePaths flag picks the
 * source for both the count and the URIs.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvanex.inkcase.photo.R;

import java.io.File;
import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
    /**
     * The paths are looked up with the page position as the key, so the keys must run from 0 to
     * size minus 1 for every page to find a path.
     */
    SparseArray<String> images;
    boolean useFilePaths = false;
    private ArrayList<String> filePaths;
    private LayoutInflater inflater;
    final ActivityBrowse browser;

    PhotoPagerAdapter(ActivityBrowse browse, SparseArray<String> images) {
        this.browser = browse;
        this.images = images;
        inflater = browser.getLayoutInflater();
        useFilePaths = false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return useFilePaths ? filePaths.size() : images.size();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        String imageUrl = useFilePaths ? Uri.fromFile(new File(filePaths.get(position))).toString()
                : Uri.fromFile(new File(images.get(position))).toString();
        // Decoding turns the percent-escapes that Uri.fromFile added back into plain characters
        // before the loader gets the string.
        imageUrl = Uri.decode(imageUrl);
        browser.imageLoader.displayImage(imageUrl, imageView, browser.displayOptions,
                new BrowseImageListener(this, spinner));

        ((ViewPager) view).addView(imageLayout, 0);
        // The page is inserted at index 0, and this returned layout is the object that
        // isViewFromObject and destroyItem later receive.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
