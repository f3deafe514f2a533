/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemL extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemL(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
