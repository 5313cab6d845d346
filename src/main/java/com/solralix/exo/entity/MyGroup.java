package com.solralix.exo.entity;

/**
 * A fan group found by the fan-group search; it carries what a group carries.
 */
public class MyGroup extends Ftuan {
}
