package com.xuanzhi.tools.simplejpa;

/**
 * Stand-in for the maker's library: hands out the entity manager of a class.
 */
public class SimpleEntityManagerFactory {

	public static <T> SimpleEntityManager<T> getSimpleEntityManager(Class<T> cls) {
		return new SimpleEntityManager<T>(cls);
	}
}
