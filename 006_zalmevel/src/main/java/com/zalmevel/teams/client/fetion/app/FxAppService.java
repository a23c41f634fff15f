package com.zalmevel.teams.client.fetion.app;

import org.springframework.stereotype.Component;

/**
 * The Fetion server's application interface; the sign-in validator holds it and calls none of it.
 */
@Component
public class FxAppService {
}
