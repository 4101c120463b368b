/*
 * Carries one response of size data: a result flag and a message, alongside sixteen integer size
 * values, each read and written through a plain getter and setter pair. Implementing Serializable
 * lets an instance be written out whole or passed where serialized objects are needed. No field
 * holds logic, validation or defaults beyond Java's zero and null.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape,
 * and adding or removing a field changes it.
 */
public class UserSize implements Serializable{

	/**
	 * result tells whether the size values below are meaningful, and message carries accompanying
	 * text; message is null until set.
	 */
	private boolean result;
	private String message;
	
	/**
	 * All sixteen int fields start at 0, so an unset size reads the same as a real zero. Each is
	 * reached only through its own accessors; setSizeSG sits at the end of the class rather than
	 * beside its getter.
	 */
	private int sizeSG;
	private int sizeHW;
	private int sizeLW;
	private int sizeYC;
	private int sizeJK;
	private int sizeXW;
	private int sizeYW;
	private int sizeTW;
	private int sizeDTW;
	private int sizeXGW;
	private int sizeJW;
	private int sizeQHL;
	private int sizeXC;
	private int sizeXF;
	private int sizeXZ;
	private int sizeXK;
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	public int getSizeSG() {
		return sizeSG;
	}
	public int getSizeHW() {
		return sizeHW;
	}
	public void setSizeHW(int sizeHW) {
		this.sizeHW = sizeHW;
	}
	public int getSizeLW() {
		return sizeLW;
	}
	public void setSizeLW(int sizeLW) {
		this.sizeLW = sizeLW;
	}
	public int getSizeYC() {
		return sizeYC;
	}
	public void setSizeYC(int sizeYC) {
		this.sizeYC = sizeYC;
	}
	public int getSizeJK() {
		return sizeJK;
	}
	public void setSizeJK(int sizeJK) {
		this.sizeJK = sizeJK;
	}
	public int getSizeXW() {
		return sizeXW;
	}
	public void setSizeXW(int sizeXW) {
		this.sizeXW = sizeXW;
	}
	public int getSizeYW() {
		return sizeYW;
	}
	public void setSizeYW(int sizeYW) {
		this.sizeYW = sizeYW;
	}
	public int getSizeTW() {
		return sizeTW;
	}
	public void setSizeTW(int sizeTW) {
		this.sizeTW = sizeTW;
	}
	public int getSizeDTW() {
		return sizeDTW;
	}
	public void setSizeDTW(int sizeDTW) {
		this.sizeDTW = sizeDTW;
	}
	public int getSizeXGW() {
		return sizeXGW;
	}
	public void setSizeXGW(int sizeXGW) {
		this.sizeXGW = sizeXGW;
	}
	public int getSizeJW() {
		return sizeJW;
	}
	public void setSizeJW(int sizeJW) {
		this.sizeJW = sizeJW;
	}
	public int getSizeQHL() {
		return sizeQHL;
	}
	public void setSizeQHL(int sizeQHL) {
		this.sizeQHL = sizeQHL;
	}
	public int getSizeXC() {
		return sizeXC;
	}
	public void setSizeXC(int sizeXC) {
		this.sizeXC = sizeXC;
	}
	public int getSizeXF() {
		return sizeXF;
	}
	public void setSizeXF(int sizeXF) {
		this.sizeXF = sizeXF;
	}
	public int getSizeXZ() {
		return sizeXZ;
	}
	public void setSizeXZ(int sizeXZ) {
		this.sizeXZ = sizeXZ;
	}
	public int getSizeXK() {
		return sizeXK;
	}
	public void setSizeXK(int sizeXK) {
		this.sizeXK = sizeXK;
	}

	public void setSizeSG(int sizeSG) {
		this.sizeSG = sizeSG;
	}
}
