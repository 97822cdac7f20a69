package com.zalvilor.music.utils;

import java.util.List;

/**
 * The menu choices of items that can also be shared.
 */
public interface DialogClickShareImp<T> extends DialogClickImp<T> {

    void onShareClick(List<T> musics);
}
