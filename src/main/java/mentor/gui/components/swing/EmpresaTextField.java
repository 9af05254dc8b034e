/*
 * Read-only field that holds an Empresa and shows its person's name; clear resets it to the
 * logged-in company.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoTextField;

import mentor.service.StaticObjects;

public class EmpresaTextField extends ContatoTextField{

	private Empresa empresa;

	public void setEmpresa(Empresa empresa){
		this.empresa = empresa;
		// With null the stored company becomes null but the text already shown stays on screen.
		if (empresa != null)
			setText(empresa.getPessoa().getNome());
	}

	public Empresa getEmpresa(){
		return empresa;
	}

	@Override
	public void clear(){
		this.setEmpresa(StaticObjects.getLogedEmpresa());
	}

	public EmpresaTextField(){
		super();
		setReadOnly();
	}

}
