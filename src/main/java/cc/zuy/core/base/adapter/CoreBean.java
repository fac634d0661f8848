package cc.zuy.core.base.adapter;

/**
 * Base class of the row beans that a CoreRecycleAdapter shows.
 */
public class CoreBean {
}
