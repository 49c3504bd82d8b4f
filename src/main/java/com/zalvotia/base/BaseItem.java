package com.zalvotia.base;

import java.io.Serializable;

/**
 * An item of a BaseListAdapter; Serializable, so a screen can hand one to another in an Intent.
 */
public class BaseItem implements Serializable {
}
