/*
 * Validates CAS 2.0 service tickets. The CAS client's failure parser is called only when the
 * response is non-empty and contains authenticationFailure.
 */
package com.zalmevel.common.cas.client.validate;

import org.jasig.cas.client.validation.Cas20ServiceTicketValidator;

public class WeaverCas20ServiceTicketValidator extends Cas20ServiceTicketValidator {


    public WeaverCas20ServiceTicketValidator(String casServerUrlPrefix) {
        super(casServerUrlPrefix);
    }

    @Override
    protected String parseAuthenticationFailureFromResponse(String response) {
        // A null or empty response, or one without the marker, yields null, meaning no failure was
        // found.
        if (response == null || "".equalsIgnoreCase(response)) {
            return null;
        }
        if (!response.contains("authenticationFailure")) {
            return null;
        }
        return super.parseAuthenticationFailureFromResponse(response);
    }

}
