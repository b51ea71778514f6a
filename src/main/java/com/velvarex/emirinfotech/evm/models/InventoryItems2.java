/*
 * Declares an empty type with no fields or methods.
 */
package com.velvarex.emirinfotech.evm.models;

public class InventoryItems2 {
}
