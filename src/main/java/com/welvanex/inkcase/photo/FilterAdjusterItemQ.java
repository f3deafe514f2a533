/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemQ extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemQ(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
