/*
 * Read-only description of one holding that can receive spies: its id, map coordinates, distance,
 * spy count and capacity, name, owner and level, plus flags for selection, enablement and
 * ownership. It extends Serializable, so implementing objects can be serialized.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public abstract interface ISendSpiesHoldingsItem
  extends Serializable
{
  public abstract int getId();
  
  public abstract int getX();
  
  public abstract int getY();
  
  public abstract int getDistance();
  
  public abstract int getSpiesCount();
  
  public abstract String getName();
  
  public abstract boolean isSelected();
  
  public abstract boolean isEnabled();
  
  public abstract boolean isOwn();
  
  public abstract int getType();
  
  public abstract String getOwnerName();
  
  public abstract int getLevel();
  
  public abstract int getMaxSpies();
}
