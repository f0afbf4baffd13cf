/* Stand-in for xUtils' Selector, written for this app: the entity class and its WHERE clause. */
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private Class<?> entityType;
	private WhereBuilder where;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(WhereBuilder where) {
		this.where = where;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** May be null: all rows. */
	public WhereBuilder getWhere() {
		return where;
	}
}
