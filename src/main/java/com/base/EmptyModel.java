/*
 * BaseModel implementation with no members, for a model type argument that carries no data.
 */
package com.base;

public class EmptyModel implements BaseModel
{
}
