/*
 * Business contract: take a list of strings and report whether they were stored.
 */
package biz;

import java.util.ArrayList;

public interface IBiz {
	boolean insert(ArrayList<String> list);
}
