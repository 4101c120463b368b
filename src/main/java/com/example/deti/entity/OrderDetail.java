/*
 * Holds one order line as a Serializable bean: the ordered design and brand, fabric, color and
 * size choice, quantity and prices, buyer contact, reservation address and time, per-aspect review
 * scores and a set of body measurements. Each field is private with a plain getter and setter.
 * Nothing is computed or checked, so values such as totalPrice or totalScore are whatever the
 * caller stored.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * Serializing an instance also serializes subscribeTime, so a non-null CollectTime must itself be
 * Serializable, or writeObject throws NotSerializableException.
 */
public class OrderDetail implements Serializable{

	private String brandName;
	private String brandSize;
	private String cellphone;
	private String color;
	private String comment;
	/**
	 * Quantity. Nothing ties it to price or totalPrice: count 2 at price 150 leaves totalPrice at
	 * 0 until the caller sets it to 300.
	 */
	private int count;
	private int designDetailId;
	/**
	 * The explicit 0 matches the int default, so an unset design id reads as 0, the same as the
	 * other id fields.
	 */
	private int designId = 0;
	private String designImage;
	private String designName;
	/**
	 * The score fields are separate ints that default to 0, so an unrated aspect cannot be told
	 * apart from a score of 0.
	 */
	private int designScore;
	
	private int detailScore;
	private int expressScore;
	private String fabricName;
	private int id;
	private int modelScore;
	private int orderId;
	private int packingScore;
	/**
	 * Price and totalPrice are plain ints; no rounding or unit is applied here.
	 */
	private int price;
	private String size;
	private String username;
	private String realname;
	//size
	private int sizeDTW;
	/**
	 * The measurement fields are ints that default to 0, while ShoppingCarGoods keeps the same
	 * names as Strings. Copying between them needs parsing or formatting, for example
	 * Integer.parseInt("92").
	 */
	private int sizeHW;
	private int sizeJK;
	private int sizeJW;
	private int sizeLW;
	private int sizeQHL;
	private int sizeSG;
	private int sizeTW;
	private int sizeType;
	private int sizeXC;
	private int sizeXF;
	private int sizeXGW;
	private int sizeXK;
	private int sizeXW;
	private int sizeXZ;
	private int sizeYC;
	private int sizeYW;
	
	private String subscribeAddress;
	/**
	 * A CollectTime object here, while ShoppingCarGoods keeps subscribeTime as a String.
	 */
	private CollectTime subscribeTime;
	
	private int totalPrice;
	
	/**
	 * Stored as given; it is not summed from the five aspect scores.
	 */
	private int totalScore;

	
	
	
		
    public String getBrandName(){
    	return this.brandName;
    }
    
    public void setBrandName(String brandName){
    	this.brandName = brandName;
    }
    
    public String getBrandSize(){
    	return this.brandSize;
    }
    
    public void setBrandSize(String brandSize){
    	this.brandSize = brandSize;
    }
    
    public String getCellphone(){
    	return this.cellphone;
    }
    
    public void setCellphone(String cellphone){
    	this.cellphone = cellphone;
    }
    public String getColor(){
    	return this.color;
    }
    public void setColor(String color){
    	this.color = color;
    }
    public String getComment(){
    	return this.comment;
    }
    public void setComment(String comment){
    	this.comment = comment;
    }
    public int getCount(){
    	return this.count;
    }
    public void setCount(int count){
    	this.count = count;
    }
    public int getDesignDetailId(){
    	return this.designDetailId;
    }
    public void setDesignDetailId(int designDetailId){
    	this.designDetailId = designDetailId;
    }
    public int getDesignId(){
    	return this.designId ;
    }
    public void setDesignId(int designId){
    	this.designId = designId;
    }
    public String getDesignImage(){
    	return this.designImage;
    }
    public void setDesignImage(String designImage){
    	this.designImage = designImage;
    }
    public String getDesignName(){
    	return this.designName;
    }
    public void setDesignName(String desgnName){
    	this.designName = desgnName;
    }
    public int getDesignScore(){
    	return this.designScore;
    }
    public void setDesignScore(int designScore){
    	this.designScore = designScore;
    }
    
    public int getDetailScore(){
    	return this.detailScore;
    }
    public void setDetailScore(int detailScore){
    	this.detailScore = detailScore;
    }
    public int getExpressScore(){
    	return this.expressScore;
    }
    public void setExpressScore(int expressScore){
    	this.expressScore = expressScore;
    }
    public String getFabricName(){
    	return this.fabricName;
    }
    public void setFabricName(String fabricName){
    	this.fabricName = fabricName;
    }
    public int getId(){
    	return this.id;
    }
    public void setId(int id){
    	this.id = id;
    }
    public int getModelScore(){
    	return this.modelScore;
    }
    public void setModelScore(int modelScore){
    	this.modelScore = modelScore;
    }
    public int getOrderId(){
    	return this.orderId;
    }
    public void setOrderId(int orderId){
    	this.orderId = orderId;
    }
    public int getPackingScore(){
    	return this.packingScore;
    }
    public void setPackingScore(int packingScore){
    	this.packingScore = packingScore;
    }
    public int getPrice(){
    	return this.price;
    }
    public void setPrice(int price){
    	this.price = price;
    }
    public String getSize(){
    	return this.size;
    }
    public void setSize(String size){
    	this.size = size;
    }
    public String getUsername(){
    	return this.username;
    }
    public void setUsername(String username){
    	this.username = username;
    }
    public String getRealname(){
    	return this.realname;
    }
    public void setRealname(String realname){
    	this.realname = realname;
    }
    
    /**
     * Returns the int field widened to float, so 170 comes back as 170.0f. The matching setter
     * further down takes an int.
     */
    public float getSizeSG(){
    	return this.sizeSG;
    }
    
    
    
    public String getSubscribeAddress(){
    	return this.subscribeAddress;
    }
    public void setSubscribeAddress(String subscribeAddress){
    	this.subscribeAddress = subscribeAddress;
    }
    /**
     * Returns the stored reference itself, so changes made through it affect this order.
     */
    public CollectTime getSubscribeTime(){
    	return this.subscribeTime;
    }
    public void setSubscribeTime(CollectTime subscribeTime){
    	this.subscribeTime = subscribeTime;
    }
    public int getTotalPrice(){
    	return this.totalPrice;
    }
    public void setTotalPrice(int totalPrice){
    	this.totalPrice = totalPrice;
    }
    public int getTotalScore(){
    	return this.totalScore;
    }
    public void setTotalScore(int totalScore){
    	this.totalScore = totalScore;
    }
    
    /**
     * The measurement accessors from here down each read or write one int field directly, with no
     * validation or unit conversion.
     */
    public int getSizeDTW(){
    	return this.sizeDTW;
    }
    public void setSizeDTW(int sizeDTW){
    	this.sizeDTW = sizeDTW;
    }
    public int getSizeHW(){
    	return this.sizeHW;
    }
    public void setSizeHW(int sizeHW){
    	this.sizeHW = sizeHW;
    }
    public int getSizeJK(){
    	return this.sizeJK;
    }
    public void setSizeJK(int sizeJK){
    	this.sizeJK = sizeJK;
    }
    public int getSizeJW(){
    	return this.sizeJW;
    }
    public void setSizeJW(int sizeJW){
    	this.sizeJW= sizeJW;
    }
    public int getSizeLW(){
    	return this.sizeLW;
    }
    public void setSizeLW(int sizeLW){
    	this.sizeLW = sizeLW;
    }
    public int getSizeQHL(){
    	return this.sizeQHL;
    }
    public void setSizeQHL(int sizeQHL){
    	this.sizeQHL = sizeQHL;
    }
    /**
     * Setter for the measurement that getSizeSG reads; any int is accepted, with no range check.
     */
    public void setSizeSG(int sizeSG){
    	this.sizeSG = sizeSG;
    }
    public int getSizeTW(){
    	return this.sizeTW;
    }
    public void setSizeTW(int sizeTW){
    	this.sizeTW = sizeTW;
    }
    /**
     * sizeType is an int kept with the measurements; this class does not interpret its values.
     */
    public int getSizeType(){
    	return this.sizeType;
    }
    public void setSizeType(int sizeType){
    	this.sizeType = sizeType;
    }
    public int getSizeXC(){
    	return this.sizeXC;
    }
    public void setSizeXC(int sizeXC){
    	this.sizeXC = sizeXC;
    }
    public int getSizeXF(){
    	return this.sizeXF;
    }
    public void setSizeXF(int sizeXF){
    	this.sizeXF = sizeXF;
    }
    public int getSizeXGW(){
    	return this.sizeXGW;
    }
    public void setSizeXGW(int sizeXGW){
    	this.sizeXGW = sizeXGW;
    }
    public int getSizeXK(){
    	return this.sizeXK;
    }
    public void setSizeXK(int sizeXK){
    	this.sizeXK = sizeXK;
    }
    public int getSizeXW(){
    	return this.sizeXW;
    }
    public void setSizeXW(int sizeXW){
    	this.sizeXW = sizeXW;
    }
    public int getSizeXZ(){
    	return this.sizeXZ;
    }
    public void setSizeXZ(int sizeXZ){
    	this.sizeXZ = sizeXZ;
    }
    public int getSizeYC(){
    	return this.sizeYC;
    }
    public void setSizeYC(int sizeYC){
    	this.sizeYC = sizeYC;
    }
    public int getSizeYW(){
    	return this.sizeYW;
    }
    public void setSizeYW(int sizeYW){
    	this.sizeYW = sizeYW;
    }
   
    
}
