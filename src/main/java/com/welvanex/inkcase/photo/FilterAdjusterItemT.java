/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemT extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemT(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
