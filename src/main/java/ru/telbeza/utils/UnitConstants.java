package ru.telbeza.utils;

/**
 * UnitConstants.java
 *		Marker interface implemented by the data scanners; it declares no members
 */
public interface UnitConstants {

}	// EOF
