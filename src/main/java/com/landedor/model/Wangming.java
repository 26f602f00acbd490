/*
 * A subclass of TextItem that adds no members and only supplies a distinct type.
 */
package com.landedor.model;

public class Wangming extends TextItem {
}
