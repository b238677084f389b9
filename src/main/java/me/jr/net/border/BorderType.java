/*
 * Keys of the two borders: STOP sends players back, WARN warns them.
 */
package me.jr.net.border;

public enum BorderType {
	STOP, WARN;
}
