/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemV extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemV(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
