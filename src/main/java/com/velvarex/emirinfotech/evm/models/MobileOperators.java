package com.velvarex.emirinfotech.evm.models;

/** Only declared as a field type by the recharge screens. */
public class MobileOperators {
}
