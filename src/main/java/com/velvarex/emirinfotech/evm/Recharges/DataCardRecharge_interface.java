/*
 * Interface with no members, so implementing it adds no methods.
 */
package com.velvarex.emirinfotech.evm.Recharges;

public interface DataCardRecharge_interface {
}
