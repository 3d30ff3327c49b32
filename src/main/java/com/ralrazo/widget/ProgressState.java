package com.ralrazo.widget;

/**
 * Plain holder. All values start at 0 and none are validated.
 */
public class ProgressState {
    private int count = 0,
            total = 0,
            limit = 0;

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
