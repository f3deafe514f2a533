/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemG extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemG(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
