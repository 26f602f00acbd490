/*
 * Holds the int counters found under a "count" key, each with a getter and setter. fastjson fills
 * seven of them through the annotated constructor; total has no JSON parameter and changes only
 * through setTotal.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it and stops older serialized instances from being read back.
 */
public class NewsCountItem implements Serializable {

    /**
     * The constructor does not assign this, so it stays 0 after parsing until a caller stores a
     * value with setTotal; nothing here sums the other counters into it.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    // 心情
    private int mood;

    // 评论
    private int comment;

    // 留言
    private int leaveword;

    // 通知
    private int notice;

    // 新的参与心情
    private int new_joinmood;

    // 新的全部心情
    private int new_allmood;

    // 粉丝
    private int fans;

    @JSONCreator
    public NewsCountItem(@JSONField(name = "mood") int mood,
            @JSONField(name = "comment") int comment,
            @JSONField(name = "leaveword") int leaveword,
            @JSONField(name = "notice") int notice,
            @JSONField(name = "new_joinmood") int new_joinmood,
            @JSONField(name = "new_allmood") int new_allmood,
            @JSONField(name = "fans") int fans) {
        this.mood = mood;
        this.comment = comment;
        this.leaveword = leaveword;
        this.notice = notice;
        this.new_joinmood = new_joinmood;
        this.new_allmood = new_allmood;
        this.fans = fans;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getLeaveword() {
        return leaveword;
    }

    public void setLeaveword(int leaveword) {
        this.leaveword = leaveword;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getNew_joinmood() {
        return new_joinmood;
    }

    public void setNew_joinmood(int new_joinmood) {
        this.new_joinmood = new_joinmood;
    }

    public int getNew_allmood() {
        return new_allmood;
    }

    public void setNew_allmood(int new_allmood) {
        this.new_allmood = new_allmood;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

}
