/*
 * Tracks paging for a list loaded one page at a time: the current page number starting at
 * firstPage, the page size, and a total count set by the caller. Callers read getCurrentPage and
 * getPageSize as strings for a request, call nextPage after a load, and ask hasMore. reset goes
 * back to the first page and clears the count.
 */
package com.app.pinealgland.utils;

public class Paginator {

    /**
     * $currentPage保存着当前页.
     *
     * @var int
     */
    private int currentPage;

    /**
     * $firstPage保存着第一页.
     *
     * @var int
     */
    private int firstPage;

    private int pageSize;

    private int count;

    /**
     * Only stored and returned; no paging logic reads it.
     */
    private int tag;
    public Paginator(int firstpage,int pageSize) {
        this.firstPage = firstpage;
        currentPage = firstPage;
        // A size of zero or less falls back to 10; setPageSize has no such guard.
        this.pageSize = pageSize <= 0 ? 10 : pageSize;
        count = 0;
    }
    public Paginator(int pageSize) {
        // Starts paging at page 1.
        this(1,pageSize);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean isOnFirstPage() {
        return firstPage == currentPage;
    }

    public void reset() {
        currentPage = firstPage;
        count = 0;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public String getPageSize() {
        return pageSize+"";
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getCurrentPage() {
        return currentPage+"";
    }
    public void nextPage()
    {
        currentPage ++;
    }
    public boolean hasMore() {

        // True while no count is known, or while count exceeds the items on the pages before the
        // current one. With size 10 on page 3, count 25 gives 25 > 20, true, while count 20 gives
        // false; the formula counts pages from 1.
        return count == 0 || (count > (pageSize * (currentPage - 1))) ? true : false;
    }
}
