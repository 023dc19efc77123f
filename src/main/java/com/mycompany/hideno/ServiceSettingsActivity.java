package com.mycompany.hideno;

/**
 * Declares an empty class with no fields, methods or behaviour.
 */
public class ServiceSettingsActivity {
}
