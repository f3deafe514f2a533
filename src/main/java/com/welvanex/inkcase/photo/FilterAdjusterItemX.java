/*
 * Passes the adjuster to FilterAdjusterItem and also keeps its own final reference to it.
 */
package com.welvanex.inkcase.photo;

class FilterAdjusterItemX extends FilterAdjusterItem {
    final FilterAdjuster adjuster;

    FilterAdjusterItemX(FilterAdjuster adjuster) {
        super(adjuster);


        this.adjuster = adjuster;

    }
}
