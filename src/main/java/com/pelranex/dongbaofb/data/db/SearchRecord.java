/*
 * One search history row; SearchHistoryDao fills in the id on save and on read.
 */
package com.pelranex.dongbaofb.data.db;

/** One entry of the search history. */
public class SearchRecord {
    public long id;
    public String keyword;
    public String userId;
}
