/*
 * Abstract contract for sticker data that exposes the id as an int and four string values.
 */
package com.td.upmood.data.model;

public abstract class StickerType {

    public abstract int getId();

    public abstract String getType();

    public abstract String getEmotion();

    public abstract String getSet_name();

    public abstract String getFilepath();


}
