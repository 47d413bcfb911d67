/*
 * Stand-in for XBanner's page transformer choice (XBanner library, not served by any registry).
 */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** The new page fades in over the page change duration. */
    Default
}
