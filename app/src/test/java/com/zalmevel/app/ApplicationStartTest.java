/*
 * Boots the whole Spring Boot application on a random port. It checks that beans are defined and
 * that an HTTP request to the root path gets a non-error answer.
 */
package com.zalmevel.app;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.http.ResponseEntity;

/** The start job: the program's context loads with the parts that are in, and it answers HTTP. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationStartTest {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private TestRestTemplate http;

    @Test
    void startsAndAnswersHttp() {
        assertThat(context.getBeanDefinitionCount()).isPositive();
        ResponseEntity<String> answer = http.getForEntity("/", String.class);
        // Any status below 500 passes, so a redirect or a 404 still counts as answering; only a
        // server error fails.
        assertThat(answer.getStatusCodeValue()).isLessThan(500);
    }
}
