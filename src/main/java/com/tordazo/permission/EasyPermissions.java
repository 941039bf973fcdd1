/*
 * Declares an empty public class with no fields or methods.
 */
package com.tordazo.permission;

public class EasyPermissions {
}
