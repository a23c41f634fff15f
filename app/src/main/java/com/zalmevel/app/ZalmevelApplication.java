package com.zalmevel.app;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The program's start: one Spring Boot service that holds every server part.
 */
@SpringBootApplication(scanBasePackages = "com.zalmevel")
@MapperScan(basePackages = "com.zalmevel", annotationClass = Mapper.class)
public class ZalmevelApplication {

    public static void main(String[] args) {
        SpringApplication.run(ZalmevelApplication.class, args);
    }
}
