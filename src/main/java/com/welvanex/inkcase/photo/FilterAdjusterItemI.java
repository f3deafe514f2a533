/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemI extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemI(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
