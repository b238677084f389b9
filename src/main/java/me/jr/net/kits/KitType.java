/*
 * Kits a player can hold; None means nothing is recorded.
 */
package me.jr.net.kits;

public enum KitType {
  Assassin,
  None,
  Thor,
  MobTamer,
  Enchanter,
  Ender,
  Fizz,
  Worm;
	 
}
