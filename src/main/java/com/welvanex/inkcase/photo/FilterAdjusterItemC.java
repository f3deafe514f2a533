/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemC extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemC(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
