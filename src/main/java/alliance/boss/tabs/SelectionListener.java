/*
 * Single-method callback contract that receives a selected index as an int.
 */
package alliance.boss.tabs;

public abstract interface SelectionListener
{
  public abstract void onSelected(int index);
}
