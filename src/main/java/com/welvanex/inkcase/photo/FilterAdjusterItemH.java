/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemH extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemH(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
