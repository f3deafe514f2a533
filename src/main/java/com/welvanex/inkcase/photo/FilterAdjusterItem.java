/*
 * Abstract base for items that are each tied to one FilterAdjuster.
 */
package com.welvanex.inkcase.photo;

/**
 * Base of the adjuster items; each belongs to one FilterAdjuster.
 */
abstract class FilterAdjusterItem {
    FilterAdjusterItem(FilterAdjuster adjuster) {
    }
}
