/*
 * One page of items plus whether another page follows.
 */
package com.lc.stl.http;

import java.util.List;

public interface IPage<T> {

    int PAGE_SIZE = 30;
    String FIRST_NEXT_ID = "-1";

    List<? extends T> getList();

    boolean hasNext();

}
