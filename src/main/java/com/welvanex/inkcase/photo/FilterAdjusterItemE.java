/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemE extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemE(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
