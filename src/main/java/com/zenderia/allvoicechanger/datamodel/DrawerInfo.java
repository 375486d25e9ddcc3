/*
 * Plain holder that pairs a drawer entry's name with an int icon value, read and set through
 * getters and setters.
 */
package com.zenderia.allvoicechanger.datamodel;

public class DrawerInfo {

	private String drawerName;
	private int drawerIcon;

	public String getDrawerName() {
		return drawerName;
	}

	public void setDrawerName(String drawerName) {
		this.drawerName = drawerName;
	}

	public int getDrawerIcon() {
		return drawerIcon;
	}

	public void setDrawerIcon(int drawerIcon) {
		this.drawerIcon = drawerIcon;
	}

}
