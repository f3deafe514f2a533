/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemK extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemK(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
