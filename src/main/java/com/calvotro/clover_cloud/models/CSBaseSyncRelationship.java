package com.calvotro.clover_cloud.models;

/** The relationship part of a sync commit: the ids a model links to, by key. */
public interface CSBaseSyncRelationship {
}
