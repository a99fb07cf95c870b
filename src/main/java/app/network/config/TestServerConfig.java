/*
 * Inherits ProdServerConfig's common path and replaces only the host with a test host.
 */
package app.network.config;

public class TestServerConfig extends ProdServerConfig{

    @Override
    public String getHost() {
        return "http://api-test.example/";
    }

}
