/*
 * Read-only holder of one token string, null until something fills it reflectively.
 */
package app.data.dashboard;

public final class AuthToken {

    private String token;

    public String getToken() {
        return token;
    }

}
