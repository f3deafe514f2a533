/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemP extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemP(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
