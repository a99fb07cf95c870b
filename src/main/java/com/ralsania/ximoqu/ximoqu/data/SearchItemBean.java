/*
 * Serializable search entry with an int topsearch_id, the search_content text and an int cont,
 * each behind a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class SearchItemBean implements Serializable {

    /**
     * Both int fields default to 0 and search_content to null when unset; no value is checked or
     * trimmed.
     */
    private int topsearch_id;
    private String search_content;
    private int cont;

    public int getTopsearch_id() {
        return topsearch_id;
    }

    public void setTopsearch_id(int topsearch_id) {
        this.topsearch_id = topsearch_id;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }
}
