/*
 * Activity subclass that adds nothing, so it keeps all base behaviour.
 */
package com.ElroLia.Hotel.ToolKit;

import android.app.Activity;

public class DeleteDialog extends Activity {
}
