/*
 * Serializable holder whose attributes map getAttributes creates on first use, so it never returns
 * null.
 */
package com.ElroLia.Hotel.model;

import java.io.Serializable;
import java.util.HashMap;

public class AttributeMap implements Serializable{
 
		public HashMap attributes;
		public HashMap getAttributes() 
		{
			if (attributes == null)
				attributes = new HashMap();
			return attributes;
		} 
	  
}
