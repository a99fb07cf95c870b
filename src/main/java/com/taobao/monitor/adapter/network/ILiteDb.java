/*
 * String store with insert of one entry, a select that returns a list, and delete.
 */
package com.taobao.monitor.adapter.network;

import java.util.List;

public interface ILiteDb {


    void insert(String data);

    List<String> select();

    void delete();
}
