/*
 * Supplies a fresh banner holder each time a page is built.
 */
package com.common.myapplibrary.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
