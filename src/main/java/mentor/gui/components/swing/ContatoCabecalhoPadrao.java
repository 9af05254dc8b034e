/*
 * Header panel with a label and three read-only fields for identifier, registration date and
 * company. The fields share row 1 of a GridBagLayout in column order identifier, date, company,
 * even though they are added in a different order. The getters and setters pass straight through
 * to the fields, so the panel keeps no state of its own.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JPanel;

public class ContatoCabecalhoPadrao extends JPanel{

	public ContatoCabecalhoPadrao(){
		initComponents();
	}

	private void initComponents(){
		txtIdentificador = new IdentificadorTextField();
		txtEmpresa = new EmpresaTextField();
		txtDataCadastro = new DataCadastroTextField();
		lblIdentificador = new ContatoLabel();

		setLayout(new GridBagLayout());

		// Setting the minimum, preferred and maximum sizes to the same 100x18 keeps the identifier
		// field from growing or shrinking with the panel.
		txtIdentificador.setMaximumSize(new Dimension(100, 18));
		txtIdentificador.setMinimumSize(new Dimension(100, 18));
		txtIdentificador.setPreferredSize(new Dimension(100, 18));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(txtIdentificador, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// Only the company field has weights, so it takes all extra width and height and pushes
		// the other cells to the top left.
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		add(txtEmpresa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// The 100-pixel left inset separates the date field from the identifier field in column 0.
		gridBagConstraints.insets = new Insets(0, 100, 0, 0);
		add(txtDataCadastro, gridBagConstraints);

		lblIdentificador.setText("Identificador");

		gridBagConstraints = new GridBagConstraints();
		// The label gets default constraints, so GridBagLayout places it relative to the
		// components added before it rather than at a fixed cell.
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;


		add(lblIdentificador, gridBagConstraints);
	}

	/**
	 * Yields null when the field is empty or holds zero or a negative value, as handled by
	 * IdentificadorTextField.
	 */
	public Long getIdentificador(){
		return txtIdentificador.getIdentificador();
	}

	public Date getDataCadastro(){
		return txtDataCadastro.getCurrentDate();
	}

	public Empresa getEmpresa(){
		return txtEmpresa.getEmpresa();
	}

	public void setIdentificador(Long identificador){
		txtIdentificador.setLong(identificador);
	}

	public void setDataCadastro(Date dataCadastro){
		txtDataCadastro.setCurrentDate(dataCadastro);
	}

	public void setEmpresa(Empresa empresa){
		txtEmpresa.setEmpresa(empresa);
	}

	private ContatoLabel lblIdentificador;
	private DataCadastroTextField txtDataCadastro;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;

}
