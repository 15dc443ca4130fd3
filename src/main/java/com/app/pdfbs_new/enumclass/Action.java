/*
 * Five actions that the click listeners receive alongside the clicked item.
 */
package com.app.pdfbs_new.enumclass;

public enum Action {
	VIEW, DELETE,EDIT,TOUCH,NONE;
}
