/*
 * Grid of 100 level labels for the pack whose choice is stored under "level4". Tapping a cell
 * saves its zero-based position and starts FrozenBubble4, and Back also starts FrozenBubble4 after
 * the normal back handling.
 */
package com.briviza.bubbles;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.briviza.bubbles.pack4.FrozenBubble4;

public class PackScrollScreen extends Activity {
	
	public static final String PREFS_NAME = "frozenbubble";
	
	private String[] datos = new String[100];
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.pack1_scroll);
         // Label i goes to slot i-1, so cell 0 reads "Nivel 1" and cell 99 reads "Nivel 100".
         for(int i=1;i<=100;i++)
	   		{
	   		datos[i-1]="Nivel " + i;
	   		}
	   			ArrayAdapter<String> adaptador =  
	   			new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, datos);
	   			  GridView grdOpciones = (GridView)findViewById(R.id.GridOpciones);
	   			grdOpciones.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						
						SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						
						// The position is zero-based, matching what MainScreen's console stores
						// for this key: tapping the fifth cell saves 4, the same as console input
						// 4005.
						editor.putInt("level4", position);
						editor.commit();
						Toast.makeText(parent.getContext(),
		                		"level " + (position+1) + " selected on xmas pack", Toast.LENGTH_SHORT).show();
						
						Intent myIntent = new Intent(PackScrollScreen.this, FrozenBubble4.class);
						PackScrollScreen.this.startActivity(myIntent);
					}

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
	   				  
	   			  });
	   			  grdOpciones.setAdapter(adaptador);
         
    	 }
	 @Override
	    public void onBackPressed() {
	     	super.onBackPressed();
	     	
	     	// After the default back handling has started finishing this screen, the game activity
	     	// is opened again.
	     	Intent myIntent = new Intent(this, FrozenBubble4.class);
	    	this.startActivity(myIntent);
	     	}	 }
