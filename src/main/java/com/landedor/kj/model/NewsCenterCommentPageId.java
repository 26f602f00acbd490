/*
 * Wraps one list of NewsCenterComment objects together with the page_id value sent alongside it.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NewsCenterCommentPageId {

    private List<NewsCenterComment> list;

    private long page_id;

    /**
     * The parameter order differs from the field order without effect, since fastjson matches
     * "page_id" and "list" by name. The list is stored as given, so a missing "list" key leaves
     * getList returning null, not an empty list.
     */
    @JSONCreator
    public NewsCenterCommentPageId(@JSONField(name = "page_id") long page_id,
            @JSONField(name = "list") List<NewsCenterComment> list) {
        this.list = list;
        this.page_id = page_id;
    }

    public long getPage_id() {
        return page_id;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }

    public List<NewsCenterComment> getList() {
        return list;
    }

    public void setList(List<NewsCenterComment> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "NewsCenterCommentPageId [page_id=" + page_id + ", list=" + list + "]";
    }

}
