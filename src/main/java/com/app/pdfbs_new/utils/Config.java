/*
 * Declares no members; its instances hold no state and provide no behaviour.
 */
package com.app.pdfbs_new.utils;

public class Config {
}
