/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.allefen.picopool;

public class FirebaseInstanceStart {
}
