/* Stand-in for xUtils' WhereBuilder, written for this app: a WHERE clause with ? parameters. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private StringBuilder sql = new StringBuilder();
	private List<String> args = new ArrayList<String>();

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().add(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		sql.append(" AND ");
		return add(column, op, value);
	}

	private WhereBuilder add(String column, String op, Object value) {
		sql.append('"').append(column).append('"');
		if (value == null) {
			// a null can't be bound; it only meets IS NULL
			sql.append(" IS NULL");
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(String.valueOf(value));
		}
		return this;
	}

	/** The parameters, in the order of the ?s. */
	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	/** The clause, without the word WHERE. */
	@Override
	public String toString() {
		return sql.toString();
	}
}
