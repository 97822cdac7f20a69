package com.zalvilor.music.adapters.base;

import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * Told how many of the items were added to the chosen playlist.
 */
public interface IDBResCallbackBean extends IDataObtain.IDBResCallback<Integer> {
}
