/*
 * Data-access contract: take a list of strings and report as a boolean whether storing them
 * succeeded.
 */
package dao;

import java.util.ArrayList;

public interface IDao {
	boolean insertSkate(ArrayList<String> texts);
}
