/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemS extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemS(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
