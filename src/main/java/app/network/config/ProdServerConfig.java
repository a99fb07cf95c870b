/*
 * Fixed server settings: a constant host plus the common path index/Schedule/, used by requests
 * that supply no getPath of their own.
 */
package app.network.config;

import com.hjq.http.config.IRequestServer;

public class ProdServerConfig implements IRequestServer {

    /**
     * 接口地址
     *
     */
    @Override
    public String getHost() {
        return "http://api.example/";
    }

    /**
     * 请求公共路径
     *
     */
    @Override
    public String getPath() {
        return "index/Schedule/";
    }
}
