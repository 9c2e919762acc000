/*
 * Jackson-bound win record holding an id, a userCat number and three typeN/valueN pairs in the
 * same column layout as the reel entries. It has only a no-arg constructor and getters, so values
 * come solely from deserialization.
 */
package com.allefen.picopool.Other.JackPot;

import com.fasterxml.jackson.annotation.JsonProperty;

public class wonItem {
	@JsonProperty("id")
	 int id;
	@JsonProperty("type1")
	 String type1;
	@JsonProperty("type2")
	 String type2;
	@JsonProperty("type3")
	 String type3;
	@JsonProperty("value1")
	 int value1;
	@JsonProperty("value2")
	 int value2;
	@JsonProperty("value3")
	 int value3;
	@JsonProperty("userCat")
	 int userCat;

    public wonItem() {
    }

    public int getId() {
		return id;
	}

	public String getType1() {
		return type1;
	}

	public int getValue1() {
		return value1;
	}

	public String getType2() {
		return type2;
	}

	public int getValue2() {
		return value2;
	}

	public String getType3() {
		return type3;
	}

	public int getValue3() {
		return value3;
	}

	public int getUserCat() {
		return userCat;
	}
}
