package com.telvatra.chat;

/**
 * Where the app's strings pass through. It decodes nothing: each string is handed back as it is given.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
