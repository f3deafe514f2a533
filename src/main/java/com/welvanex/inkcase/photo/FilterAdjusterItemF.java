/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemF extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemF(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
