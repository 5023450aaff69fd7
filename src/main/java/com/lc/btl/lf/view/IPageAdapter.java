package com.lc.btl.lf.view;

import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T. addAll takes a collection of any subtype of T, and getData returns the
 * list typed as ? extends T.
 */
public interface IPageAdapter<T> {

    /**
     * 数据源刷新
     */
    void notifyDataSetChanged();

    /**
     * 添加数据元素
     * @param datas 新的数据源
     */
    void addAll(Collection<? extends T> datas);

    /**
     * 获取已有的所有数据源
     * @return 所有数据元素
     */
    List<? extends T> getData();

    /**
     * 清空数据源
     */
    void clear();

    /**
     * 判断数据源是否为空
     * @return 是否为空
     */
    boolean isDataEmpty();

    /**
     * 获取数据源总数
     * @return 数据源总数
     */
    int getDataCount();

}
