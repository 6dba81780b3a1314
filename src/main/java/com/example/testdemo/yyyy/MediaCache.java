/*
 * A single process-wide mutable list of strings, shared through a static field.
 */
package com.example.testdemo.yyyy;

import java.util.ArrayList;

public class MediaCache {
    public static final ArrayList<String> entries = new ArrayList<>();
}
