/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemW extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemW(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
