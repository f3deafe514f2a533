/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemD extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemD(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
