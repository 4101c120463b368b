/*
 * Read-only subject record. SubjectImageAdapter draws only its image path.
 */
package com.example.deti.entity;

/**
 * 专题
 */
public class Subject {

	private int id;
	private String name;
	private String image;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
