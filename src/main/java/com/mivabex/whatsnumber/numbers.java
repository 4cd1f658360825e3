/*
 * Holds one shared phone number with the sharer's name; the empty constructor leaves both fields
 * null.
 */
package com.mivabex.whatsnumber;

public class numbers {
    String name;
    String number;
    public numbers(){
    }

    public numbers(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

}
