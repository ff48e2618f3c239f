/*
 * Value object that pairs a contact name and phone number with an id; equality and hashing use
 * only the name and the number.
 */
package com.dorrorel.android.util;

public class ContactEntry2 {
	private String name;
	private String number;
	private long id;
	
	
	public ContactEntry2(String name, String number, long id) {
		super();
		this.name = name;
		this.number = number;
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public long getId() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ContactEntry2))
			return false;
		ContactEntry2 other = (ContactEntry2) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (number == null) {
			if (other.number != null)
				return false;
		} else if (!number.equals(other.number))
			return false;
		return true;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((number == null) ? 0 : number.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		// A null or empty name shows the bare stored number; otherwise the name is followed by the
		// number, passed through PhoneUtils.toDialableNumber, in parentheses.
		return (name == null || name.length() == 0) 
			?  number
			:  name + "(" + PhoneUtils.toDialableNumber(number) + ")";
	}
	

}
