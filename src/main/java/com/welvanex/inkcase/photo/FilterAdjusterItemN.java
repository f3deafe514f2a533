/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemN extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemN(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
