/*
 * Holds one shopping-cart entry as a Serializable bean: product and brand names, brand size,
 * quantity, the chosen Singleton and Designer, reservation address and time, and body measurements
 * kept as Strings. The accessors only store and return fields. Nothing is parsed or validated, so
 * a measurement may be any text or null.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * Java serialization also follows the singleton and designer references, so each non-null one must
 * be of a Serializable type, or writeObject throws NotSerializableException.
 */
public class ShoppingCarGoods implements Serializable{

	private String brandName;
	private String brandSize;
	/**
	 * Quantity as an int that defaults to 0, unlike the String measurements, which default to
	 * null.
	 */
	private int count;
	private int id;
	private String name;


	private Singleton singleton;
	/**
	 * Measurements are Strings here but ints in OrderDetail. Moving a value such as "92" into an
	 * order needs Integer.parseInt, which throws NumberFormatException on empty or non-numeric
	 * text.
	 */
	private String sizeDTW;
	private String sizeHW;
	private String sizeJK;
	private String sizeJW;
	private String sizeLW;
	private String sizeQHL;
	private String sizeSG;
	private String sizeTW; 
	/**
	 * The only int among the size fields, matching the type of OrderDetail's sizeType.
	 */
	private int sizeType;
	private String sizeXC;
	private String sizeXF;
	private String sizeXGW;
	private String sizeXK;
	private String sizeXW;
	private String sizeXZ;
	private String sizeYC;
	private String sizeYW;

	
	private String subscribeAddress;
	/**
	 * A String here but a CollectTime in OrderDetail, so one cannot be assigned to the other
	 * directly.
	 */
	private String subscribeTime;
	private Designer designer;
	

	
	/**
	 * This getter sits apart from its setter, setSizeSG, further down, and returns null until the
	 * value is set.
	 */
	public String getSizeSG(){
		return this.sizeSG;
	}
	
	 public Designer getDesigner(){
	    	return this.designer;
	    }
	    public void setDesigner(Designer designer){
	    	this.designer = designer;
	    }
	    public String getSubscribeAddress(){
	    	return this.subscribeAddress;
	    }
	    public void setSubscribeAddress(String subscribeAddress){
	    	this.subscribeAddress = subscribeAddress;
	    }
	    public String getSubscribeTime(){
	    	return this.subscribeTime;
	    }
	    public void setSubscribeTime(String subscribeTime){
	    	this.subscribeTime = subscribeTime;
	    }
	    public int getId(){
	    	return this.id;
	    }
	    public void setId(int id){
	    	this.id = id;
	    }
	    /**
	     * Returns the stored reference, so changes made through it are seen by this cart entry.
	     */
	    public Singleton getSingleton(){
	    	return this.singleton;
	    }
	    public void setSingleton(Singleton singleton){
	    	this.singleton = singleton;
	    }
	    public String getBrandSize(){
	    	return this.brandSize;
	    }
	    public void setBrandSize(String realname){
	    	this.brandSize = realname;
	    }
	    public String getBrandName(){
	    	return this.brandName;
	    }
	    public void setBrandName(String brandName){
	    	this.brandName = brandName;
	    }
	    public String getName(){
	    	return this.name;
	    }
	    public void setName(String name){
	    	this.name = name;
	    }
	    public int getSizeType(){
	    	return this.sizeType;
	    }
	    public void setSizeType(int sizeType){
	    	this.sizeType = sizeType;
	    }
	    public String getSizeQHL(){
	    	return this.sizeQHL;
	    }
	    public void setSizeQHL(String sizeQHL){
	    	this.sizeQHL = sizeQHL;
	    }
	    /**
	     * Stores any String, including null or empty, without trimming.
	     */
	    public void setSizeSG(String sizeSG){
	    	this.sizeSG = sizeSG;
	    }
	    public String getSizeTW(){
	    	return this.sizeTW;
	    }
	    public void setSizeTW(String sizeTW){
	    	this.sizeTW = sizeTW;
	    }
	    public String getSizeXC(){
	    	return this.sizeXC;
	    }
	    public void setSizeXC(String sizeXC){
	    	this.sizeXC = sizeXC;
	    }
	    public String getSizeXF(){
	    	return this.sizeXF;
	    }
	    public void setSizeXF(String sizeXF){
	    	this.sizeXF = sizeXF;
	    }
	    public String getSizeXGW(){
	    	return this.sizeXGW;
	    }
	    public void setSizeXGW(String sizeXGW){
	    	this.sizeXGW = sizeXGW;
	    }
	    public String getSizeXK(){
	    	return this.sizeXK;
	    }
	    public void setSizeXK(String sizeXK){
	    	this.sizeXK = sizeXK;
	    }
	    public String getSizeXW(){
	    	return this.sizeXW;
	    }
	    public void setSizeXW(String sizeXW){
	    	this.sizeXW = sizeXW;
	    }
	    public String getSizeXZ(){
	    	return this.sizeXZ;
	    }
	    public void setSizeXZ(String sizeXZ){
	    	this.sizeXZ = sizeXZ;
	    }
	    public String getSizeYC(){
	    	return this.sizeYC;
	    }
	    public void setSizeYC(String sizeYC){
	    	this.sizeYC = sizeYC;
	    }
	    public String getSizeYW(){
	    	return this.sizeYW;
	    }
	    public void setSizeYW(String sizeYW){
	    	this.sizeYW = sizeYW;
	    }
	    public String getSizeDTW(){
	    	return this.sizeDTW;
	    }
	    public void setSizeDTW(String sizeDTW){
	    	this.sizeDTW = sizeDTW;
	    }
	    public String getSizeHW(){
	    	return this.sizeHW;
	    }
	    public void setSizeHW(String sizeHW){
	    	this.sizeHW = sizeHW;
	    }
	    public String getSizeJK(){
	    	return this.sizeJK;
	    }
	    public void setSizeJK(String sizeJK){
	    	this.sizeJK = sizeJK;
	    }
	    public String getSizeJW(){
	    	return this.sizeJW;
	    }
	    public void setSizeJW(String sizeJW){
	    	this.sizeJW = sizeJW;
	    }
	    public String getSizeLW(){
	    	return this.sizeLW;
	    }
	    public void setSizeLW(String sizeLW){
	    	this.sizeLW = sizeLW;
	    }
	   
	    /**
	     * count is not checked, so zero or negative quantities are stored as given.
	     */
	    public int getCount(){
	    	return this.count;
	    }
	    public void setCount(int count){
	    	this.count= count;
	    }
}
