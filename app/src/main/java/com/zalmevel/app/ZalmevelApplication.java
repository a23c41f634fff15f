package com.zalmevel.app;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The program's start: one Spring Boot service that holds every server part.
 */
@SpringBootApplication(scanBasePackages = "com.zalmevel")
public class ZalmevelApplication {

    public static void main(String[] args) {
        SpringApplication.run(ZalmevelApplication.class, args);
    }
}
