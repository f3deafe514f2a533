/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemU extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemU(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
