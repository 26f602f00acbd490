package com.landedor.model;

/**
 * One avatar set of a zhuanti.
 */
public class Touxiang extends Shaitu {

}
