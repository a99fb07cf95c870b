package app.network.config;

import d.m.d.j.i_2;

public class ProdServerConfig implements i_2 {

    /**
     * 接口地址
     *
     */
    @Override
    public String c() {
        return "http://api.example/";
    }

    /**
     * 请求公共路径
     *
     */
    @Override
    public String a() {
        return "index/Schedule/";
    }
}
