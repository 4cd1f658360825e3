/*
 * Stand-in for AwesomeValidation's ValidationStyle, not served by a registry: the one style that
 * this app uses.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
