/*
 * Holds one name, which package code sets directly and getName returns.
 */
package com.mivabex.whatsnumber;

public class listvalue {
    String name;
    public String getName() {
        return name;
    }
}
