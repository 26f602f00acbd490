/*
 * Holds a list of ProvinceItem entries as the address data, with plain accessors; toString embeds
 * the list's own text form.
 */
package com.landedor.kj.model;

import java.util.List;

/**
 * 地址信息list
 */
public class AddressItem {

	/**地址列表*/
	private List<ProvinceItem> address;

	public List<ProvinceItem> getAddress() {
		return address;
	}

	public void setAddress(List<ProvinceItem> address) {
		this.address = address;
	}

	@Override
	public String toString() {
		return "AddressItem [address=" + address + "]";
	}
}
