/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemJ extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemJ(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
