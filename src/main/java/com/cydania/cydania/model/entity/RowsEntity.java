/*
 * A generic page wrapper in which T is the row type, so one class serves every paged list.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * 分页结果：当前页的 rows 与总条数 total。
 */
public class RowsEntity<T> {

    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
