/*
 * Empty class: it has no fields or methods beyond the implicit default constructor.
 */
package com.app.pdfbs_new.ui;

public class CommonUI {	
}
