package app.network.config;

public class TestServerConfig extends ProdServerConfig{

    @Override
    public String c() {
        return "http://api-test.example/";
    }

}
