package com.belrario.rx.retrofit.test;

/**
 * Reply type of the TestService sample calls. No member is read.
 */
public class TestEntity {
}
