package com.draviria.animaltown.db.support;

import com.j256.ormlite.misc.BaseDaoEnabled;

/**
 * A DAO-enabled row that can give the text its integrity hash is made from.
 */
public abstract class VerifiableDaoEnabled<T, ID> extends BaseDaoEnabled<T, ID> {

    public abstract String getMD5HashString();
}
