/*
 * Business layer that passes a string list unchanged to a Dao's insertSkate and returns its
 * result.
 */
package biz;

import java.util.ArrayList;

import dao.Dao;
import dao.IDao;

public class Biz implements IBiz {
	IDao dao = new Dao();

	@Override
	public boolean insert(ArrayList<String> list) {
		return dao.insertSkate(list);
	}
}
