/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemM extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemM(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
