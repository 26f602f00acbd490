/*
 * A LinkedList subtype that adds only a fixed serialVersionUID for serialization.
 */
package gexing.ui.framework.foundation.datastructure;

import java.util.LinkedList;

/**
 * 继承了java中的LinkedList
 */
public class FLinkedList<E> extends LinkedList<E> {

	private static final long serialVersionUID = 1L;

}
