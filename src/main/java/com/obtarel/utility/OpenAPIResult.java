/*
 * Carries one API call's outcome as public fields: status code, content, exception message and
 * elapsed time.
 */
package com.obtarel.utility;

public class OpenAPIResult {
	
	public int statusCode;
	 
    public String detailContent = "";
 
    public String exceptionMessage = "";
 
    public long durationMS;
    
    /**
     * The empty-string field defaults are overwritten here, so null arguments leave those fields
     * null.
     */
    public OpenAPIResult(int api_status, String content, String message, long time){
    	this.statusCode = api_status;
    	this.detailContent = content;
    	this.exceptionMessage = message;
    	this.durationMS = time;
    }
}
