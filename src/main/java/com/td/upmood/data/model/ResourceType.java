/*
 * Declares an abstract getter and setter pair each for id, set name, type, file path, owned and
 * emotion, and subclasses supply the storage. The id is a nullable Integer, while owned is a plain
 * int.
 */
package com.td.upmood.data.model;

public abstract class ResourceType {
    public abstract Integer getId();

    public abstract void setId(Integer i);

    public abstract String getSetName();

    public abstract void setSetName(String setName);

    public abstract String getType();

    public abstract void setType(String type);

    public abstract String getFilepath();

    public abstract void setFilepath(String filePath);

    public abstract int getOwned();

    public abstract void setOwned(int owned);

    public abstract String getEmotion();

    public abstract void setEmotion(String Emotion);
}
