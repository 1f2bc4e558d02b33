package org.bukkit.entity;

/** Stand-in for Bukkit's Entity; not the real server. */
public class Entity {
}
