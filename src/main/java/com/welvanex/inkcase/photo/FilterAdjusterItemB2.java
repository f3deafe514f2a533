/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemB2 extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemB2(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
