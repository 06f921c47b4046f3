package com.syvilin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Main application class.
 */
@SpringBootApplication
public class LocationApplication {

    /**
     * Main application method.
     *
     * @param args string-based array of application context arguments
     */
    public static void main(String[] args) {
        // Starts Spring Boot; components are scanned from the com.syvilin package downward.
        SpringApplication.run(LocationApplication.class, args);
    }

}
