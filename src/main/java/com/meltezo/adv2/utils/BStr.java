package com.meltezo.adv2.utils;

public class BStr {
    public static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
