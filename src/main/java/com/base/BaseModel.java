package com.base;

/**
 * Marker for the model half of a screen's presenter/model pair.
 */
public interface BaseModel
{
}
