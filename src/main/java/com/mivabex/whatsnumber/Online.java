package com.mivabex.whatsnumber;

public class Online {
    String name;
    /**
     * A no-argument constructor lets Firebase build the object when deserialising it.
     */
    public Online(){
        //let us not forget a blank constructor;
    }

    public Online(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
