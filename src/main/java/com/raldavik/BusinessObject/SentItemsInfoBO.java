package com.raldavik.BusinessObject;

/**
 * Plain holder for one sent message, keeping its destination number, time, text and delivery
 * status as strings with paired setters and getters; unlike the other business objects it does not
 * implement KvmSerializable, so kSOAP cannot fill it through indexed properties.
 */
public class SentItemsInfoBO {

	private String destinationNumber;
	private String messageTime;
	private String message;
	private String deliveryStatus;

	// seting
	public void setDestinationNumber(String destinationNumber)
	{
		this.destinationNumber = destinationNumber;
	}
	public void setMessageTime(String messageTime)
	{
		this.messageTime = messageTime;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public void setDeliveryStatus(String deliveryStatus)
	{
		this.deliveryStatus = deliveryStatus;
	}

	// getting
	public String getDestinationNumber()
	{
		return this.destinationNumber;
	}
	public String getMessageTime()
	{
		return this.messageTime;
	}
	public String getMessage()
	{
		return this.message;
	}
	public String getDeliveryStatus()
	{
		return this.deliveryStatus;
	}
}
