/*
 * Read-only date field whose clear resets it to the current date and time instead of leaving it
 * empty.
 */
package mentor.gui.components.swing;

import contato.swing.ContatoDateTextField;

import java.util.Date;

public class DataCadastroTextField extends ContatoDateTextField{

	@Override
	public void clear(){
		super.setCurrentDate(new Date());
	}

	public DataCadastroTextField(){
		setReadOnly();
	}

}
