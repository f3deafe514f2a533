/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemO extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemO(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
