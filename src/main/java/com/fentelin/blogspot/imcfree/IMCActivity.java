package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * Profile form for name, height, birth year, sex and unit. It saves into usuariosIMC and then
 * opens DatosC.
 */
public class IMCActivity extends Activity {
	private int Unidad = 0;// 0 = imperial, 1 = metrico
	private String sexo = "2"; // Hombre = 0, Mujer = 1, sin elegir = 2
	private EditText txtNombre; // cuadro de texto que recibe el nombre
	private EditText txtEstatura; // cuadro de texto que recibe la estatura
	private EditText txtEstatura2; // cuadro de texto que recibe la estatura
	private EditText txtAnio;	
	private String nombre ="";
	private String modo="new";
	private String idUser;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main); // identificando todos los elementos del xml
								
		txtAnio = (EditText) findViewById(R.id.anio2);
		txtNombre = (EditText) findViewById(R.id.idNombre); // regresa el control identificado por
													// nombre
		txtEstatura = (EditText) findViewById(R.id.idEstatura); // regresa el control
															// identificado por
															// estatura
		txtEstatura2 = (EditText) findViewById(R.id.idEstatura2); // regresa el control
		
		RadioButton radioH = (RadioButton) findViewById(R.id.radioHombre);
		RadioButton radioM = (RadioButton) findViewById(R.id.radioMujer);
		
		// formato para mostrar numeros enteros
		DecimalFormat df = new DecimalFormat("0");
		String estaturaRedondeada = "";
		
        //RECIBO DATOS DEL INTENT PARA SABER QUE HACER
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry the extras "idUser" and "modo". Without them, the
		// lookups or modo.equals throw.
		idUser = bundle.getString("idUser");
		modo = bundle.getString("modo");
		
		// Aqui es donde agrego el objeto para el control Spinner que permite
		// elegir entre
		// Libras y Kilogramos

		// Crea un Spinner para ser completo desde un Array
		Spinner s = (Spinner) findViewById(R.id.listaPeso);

		// Crea un ArrayAdapter usando el String array y un layout deafult
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.arrayUnidades,
						android.R.layout.simple_spinner_item);

		// Especifica el layout para usar cuando aparezca la lista de opciones
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// applica el adapter a un spainner
		s.setAdapter(adapter);
		// The spinner position becomes Unidad directly, so arrayUnidades must list the imperial
		// unit first and the metric unit second.
		s.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		// Only update mode fills the form from the stored row "1". New mode starts blank.
		if (modo.equals("update")) {		
			
			DatabaseHelper usuarios = new DatabaseHelper(this);
			SQLiteDatabase dbu = usuarios.getReadableDatabase();
			
			String[] campos1 = new String[] { "id", "user", "peso", "estatura", "dia", "mes", "ani", "sexo", "unidad", "status" };
			String[] args1 = new String[] {"1"};
		
			Cursor cu = dbu.query("usuariosIMC", campos1, "id=?", args1, null, null, null);

			if (cu.moveToFirst()) {
				do {
					String usuario = cu.getString(1);
					String estatura = cu.getString(3);
					String aniU = cu.getString(6);
					String sexoU = cu.getString(7);
					String unidad = cu.getString(8);
					
					if(sexoU.equals("0")){
						radioH.setChecked(true);
					}
					if(sexoU.equals("1")){
						radioM.setChecked(true);
					}

					if (unidad.equals("0")) {
						// Imperial height is stored in total inches and shown as feet plus inches,
						// e.g. 70 becomes 5 and 10. It is rounded to a whole number first.
						s.setSelection(0);
						double estaturaF = Double.parseDouble(estatura);
						estaturaRedondeada = df.format(estaturaF);
				        int pie = Integer.parseInt(estaturaRedondeada)/12;
				        double pulg = Integer.parseInt(estaturaRedondeada)%12;
				        txtEstatura.setText("" + df.format(pie));
				        txtEstatura2.setText("" + df.format(pulg));
					}
					if (unidad.equals("1")) {
						s.setSelection(1);
						// Metric height is stored in meters and shown in centimeters, e.g. 1.75
						// becomes 175.
						double estaturaF = (Double.parseDouble(estatura)*100);
						estaturaRedondeada = ""+df.format(estaturaF);
			           	txtEstatura.setText("" + estaturaRedondeada);
					}

					txtNombre.setText(usuario);
					txtAnio.setText(aniU);
					
				} while (cu.moveToNext());
			}
			cu.close();
			dbu.close();	
		}
		
		txtAnio.setHint("19XX");
		
		//Valida mostrar o no la unidad	con respeto a la opción seleccionada		
		ValidaUnidad();
       	    
	    
	}  
	
	/**
	 * Shows the second height box for inches only in imperial mode. arrayAltura holds the imperial
	 * label at index 0 and the metric label at index 1.
	 */
	private void ValidaUnidad(){
		
		Resources res = getResources(); 
		String[] arrayEstatura=res.getStringArray(R.array.arrayAltura);
			
		//Mostramos etiqueta, unidades y vector
		String EstaturaPulgadas = res.getString(R.string.unidadEstatura2);
		
		TextView txtUnidadEstatura = (TextView) findViewById(R.id.idUniEstatura);
        TextView txtUnidadEstatura2 = (TextView) findViewById(R.id.idUniEstatura2);
       
        if (Unidad == 0) {
	           
	          //Mostrar etiquetas
	          txtUnidadEstatura2.setVisibility(View.VISIBLE);	               
	          //Mostrar valores en cuadro de texto
	          txtEstatura2.setVisibility(View.VISIBLE);	               
	          //mostrar unidades
	          txtUnidadEstatura.setText("" + arrayEstatura[0]);
	          txtUnidadEstatura2.setText(EstaturaPulgadas);
         }
         if (Unidad == 1) {	               
	          //Mostrar unidades
	          txtUnidadEstatura.setText("" + arrayEstatura[1]);
	          txtUnidadEstatura2.setText("");
	          //Ocultar etiquetas
	          txtUnidadEstatura2.setVisibility(View.GONE);
	          //Ocultar valores en cuadros de texto
	          txtEstatura2.setVisibility(View.GONE);
        }  	
				
	}
	
	/**
	 * Name, height and birth year must be filled, and imperial mode also needs inches. Otherwise a
	 * warning is shown and nothing is saved.
	 */
	public void onCalcular(View botton) {
		double AlturaValida = 0;// pulgadas (imperial) o metros (metrico)
		double pulgadas=0;
		
		Resources res1 = getResources();
		String peligro = res1.getString(R.string.peligro);
		
        if( txtNombre.getText().toString().equals("") || txtEstatura.getText().toString().equals("") || txtAnio.getText().toString().equals("")  ){
        	Toast toast = Toast.makeText(this, peligro, Toast.LENGTH_SHORT);
    		toast.show();
        }		
	    else{	    	
	    	
		    //Si se eligio expresar la altura en pies pero no se tiene el 2° valor en pulgadas
		    if(Unidad == 0 && txtEstatura2.getText().toString().equals("") ){
		    	Toast toast = Toast.makeText(this, peligro, Toast.LENGTH_SHORT);
				toast.show();
		    }
		    else{
		    	RadioButton radioH = (RadioButton)findViewById(R.id.radioHombre);
				
				//Validar si radioButton esta seleccionado o no
				if(radioH.isChecked()){
					sexo = "0";
				}
				else{sexo = "1";}			    	
		    	
		    	String UnidadS = "" + Unidad; //Para guardar en la BD no podemos simplemente pasar la variable como String es texto celda dinamica		    	
		    	
		    	nombre = txtNombre.getText().toString();
                String estatura = txtEstatura.getText().toString();
                String estatura2 = txtEstatura2.getText().toString(); 
                
                if (Unidad == 0) {
                       double pies = Double.parseDouble(estatura);
                       pulgadas = Double.parseDouble(estatura2);
                       // Height in inches, e.g. 5 ft 10 in gives 70.
                       AlturaValida =  pies * 12 + pulgadas;//SOLO SI LA UNIDAD ELEGIDA ES POR FORMATO EN PULGADAS.                                       
                }
                if (Unidad == 1) {
            	          // Centimeters to meters, e.g. 175 gives 1.75.
            	          AlturaValida = Double.parseDouble(estatura)/100; //SOLO SI LA UNIDAD ELEGIDA ES POR FORMATO METRICO.
                }
                              
                String diaS= "";
                String mesS= "";
                String aniS = txtAnio.getText().toString();
                
                // pulgadas is set only in imperial mode, so metric input always passes this check.
                if(pulgadas>11){
                	Toast toast = Toast.makeText(this, "Invalid value in inches 1-11", Toast.LENGTH_SHORT);
    				toast.show();
                }
                else{
	                //ACTUALIZAR INFORMACIÓN DEL USUARIO
					updateUsuario(idUser, nombre, "0", AlturaValida + "", diaS, mesS, aniS, sexo, UnidadS , "1");
					
                	Intent intent = new Intent();
		            intent.setComponent(new ComponentName(this, DatosC.class));	
		            startActivity(intent);	
		            finish();
				}
	            
		    }	           	    	
	    }				
	}
	
	/**
	 * The row is matched on the field idUser, not on the id parameter.
	 */
	private void updateUsuario(String id, String user, String peso, String estatura, String dia, String mes, String ani, String sexo, String unidad, String status) {
		DatabaseHelper GDH = new DatabaseHelper(this);
		SQLiteDatabase db = GDH.getWritableDatabase();	
		
		String[] args = new String[] {this.idUser};
		
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("user", user);		
		cv.put("peso", peso);
		cv.put("estatura", estatura);
		cv.put("dia", dia);
		cv.put("mes", mes);
		cv.put("ani", ani);
		cv.put("sexo", sexo);
		cv.put("unidad", unidad);
		cv.put("status", status);
		
		// SQLite matches table names regardless of case, so this is the same table that is read as
		// usuariosIMC.
		db.update("UsuariosIMC", cv, "id=?", args);
		db.close();
	}
	
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			
			// Position 0 means imperial and 1 means metric, matching the checks in ValidaUnidad
			// and onCalcular.
			Unidad = parent.getSelectedItemPosition();
			ValidaUnidad();			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
	
	@Override
	protected void onDestroy(){	
		 super.onDestroy();
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();             
    }   
}
