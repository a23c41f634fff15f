package com.zalmevel.teams.client.fetion.Login;

/**
 * The Fetion server's answer to a token check: the body names the phone number (msisdn) the token
 * was issued to, none when the token is not valid.
 */
public class TokenValidateResponse {

    /**
     * Starts non-null, so an answer without a body still gives getBody().getMsisdn() as null.
     */
    private Body body = new Body();

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Only the msisdn is printed.
        return "TokenValidateResponse{msisdn=" + body.getMsisdn() + "}";
    }

    public static class Body {

        private String msisdn;

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }
    }
}
