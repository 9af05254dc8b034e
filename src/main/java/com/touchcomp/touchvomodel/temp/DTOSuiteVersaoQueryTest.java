/*
 * Empty class with no fields or methods.
 */
package com.touchcomp.touchvomodel.temp;

public class DTOSuiteVersaoQueryTest {
}
