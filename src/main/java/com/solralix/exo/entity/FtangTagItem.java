/*
 * Declares the type only, with no fields, methods or state of its own.
 */
package com.solralix.exo.entity;

public class FtangTagItem {
}
