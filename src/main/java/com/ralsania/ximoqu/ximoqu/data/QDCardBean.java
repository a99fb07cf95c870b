package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * What an order QR code holds: the order id and its type (0 gift order, 1 exchange order).
 */
public class QDCardBean implements Serializable {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
