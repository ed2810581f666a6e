/*
 * Declares an empty public class with no fields, methods or constructor of its own.
 */
package com.seldavik.gtc;

public class DataBindingTriggerClass {}
