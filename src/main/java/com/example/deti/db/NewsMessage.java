/*
 * Holds a message's content text and a public _id that defaults to 0.
 */
package com.example.deti.db;

public class NewsMessage {

    public int _id;
	public String content;
	
	public NewsMessage(){}
	public NewsMessage(String content) {
		this.content = content;
	}	
}
