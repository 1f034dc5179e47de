/*
 * Cancels the shared toast held in CustomToast.mToast when run.
 */
package com.ElroLia.Hotel.ToolKit.utils;

class ToastCancelTask implements Runnable{ 
    @Override
    public void run() { 
    	CustomToast.mToast.cancel(); 
    } 
}
