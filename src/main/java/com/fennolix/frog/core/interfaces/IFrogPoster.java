package com.fennolix.frog.core.interfaces;

import android.util.Pair;

import java.util.Collection;
import java.util.List;

/**
 * In DefaultJSONFrogPoster the returned strings are the pair keys (first), not the JSON.
 */
public interface IFrogPoster {
    /**
     * @return response collection 回执 收集器 包含所有发送成功的数据notice，并将这个收集器作返回,如果整个发送过程有异常，
     * 则返回空的收集器
     */
    Collection<String> post(List<Pair<String, String>> frogs);
}
