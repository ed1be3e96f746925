/*
 * Home screen: it loads the main layout, dims the top bar image, sets the trebuc.ttf asset font on
 * three labels, and wires the flashlight, timer, house and about buttons to listeners that each
 * receive this activity.
 */
package br.com.seldeza.casavirtual;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

		@Override
	  public void onBackPressed(){
		  super.onBackPressed();
		  
	  }
		@Override		
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		
		}
    @SuppressWarnings("deprecation")
	@Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.main);
   
    
    ImageView barraHome = (ImageView) this.findViewById(R.id.BarraHome);
    Typeface tf = Typeface.createFromAsset(this.getAssets(),"trebuc.ttf");
    // The int overload of setAlpha takes 0 to 255, so 70 is about 27 percent opaque; it is
    // deprecated, hence the suppression on this method.
    barraHome.setAlpha(70);	
    
    Button lanterna = (Button) this.findViewById(R.id.BtnLanterna);
    						 TextView txtlanterna = (TextView) this.findViewById(R.id.txtLanterna);
    							txtlanterna.setTypeface(tf);
    								lanterna.setOnClickListener(new OpenLanternaListener(this));
    
    Button cronometro = (Button) this.findViewById(R.id.BtnCronometro);
    						 TextView txtcronometro = (TextView) this.findViewById(R.id.txtCronometro);
    						 	  txtcronometro.setTypeface(tf);
    						 	  	cronometro.setOnClickListener(new OpenCronometroListener(this));
    						 	  		
    Button casa = (Button) this.findViewById(R.id.BtnCasa);
    							 TextView txtCasa = (TextView) this.findViewById(R.id.txtCasa);
    							 	txtCasa.setTypeface(tf);
    							 	  casa.setOnClickListener(new OpenComodosListener(this));
    							 	  	  
    ImageView aboutBtn = (ImageView) this.findViewById(R.id.BtnAbout);
    				 
    aboutBtn.setOnClickListener(new OpenAboutListener(this));							 	  
    							 	  	 		
  }

  
		

    
	/**
	 * Adds no items; returning true only allows the menu to be shown.
	 */
	@Override   
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;   
	}
     
  
    
}
