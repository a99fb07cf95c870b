/*
 * Extends BaseBean with one news item and a separate content string; the item bean has no content
 * field, so the text is carried here beside it.
 */
package com.ralsania.ximoqu.ximoqu.data;

/**
 * One news item with its HTML content.
 */
public class XiMoNewsDetailStructure extends BaseBean {
    private XiMoInformationBean data;
    private String xn_content;

    public XiMoInformationBean getData() {
        return data;
    }

    public void setData(XiMoInformationBean data) {
        this.data = data;
    }

    public String getXn_content() {
        return xn_content;
    }

    public void setXn_content(String xn_content) {
        this.xn_content = xn_content;
    }
}
