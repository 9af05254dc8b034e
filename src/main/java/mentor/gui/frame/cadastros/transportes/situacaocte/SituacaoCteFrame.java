/*
 * Swing editing panel for SituacaoCte records, plugged into BasePanel through its overridden
 * hooks. currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject
 * builds a fresh record from them, always setting the logged company. isValidBeforeSave reads
 * currentObject, so it only sees what the user typed once screenToCurrentObject has run.
 * confirmAction turns a unique-constraint failure on the description into a readable message. The
 * update timestamp has no widget and travels between the two copy methods in a field.
 */
package mentor.gui.frame.cadastros.transportes.situacaocte;

import com.touchcomp.basementor.model.vo.SituacaoCte;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class SituacaoCteFrame extends BasePanel{
	
	/**
	 * Update timestamp of the loaded record, kept so screenToCurrentObject can put it back on the
	 * rebuilt object; clearScreen sets it to null so a new record does not inherit it.
	 */
	private Timestamp dataAtualizacao;
	
	private ContatoLabel lblDescricao;
	private ContatoLabel lblIdentificador;
	private ContatoDateTextField txtDataCadastro;
	private ContatoTextField txtDescricao;
	private ContatoTextField txtEmpresa;
	private ContatoLongTextField txtIdentificador;
	
	public SituacaoCteFrame(){
		initComponents();
	}
	
	@Override
	public void confirmAction() throws ExceptionService {
		try {
			super.confirmAction();
		} catch (ExceptionService ex) {
			// Only the failure that names the UNQ1_SITUACAO_CTE constraint is replaced by a
			// friendly message; every other ExceptionService is rethrown unchanged.
			if (ExceptionUtilities.findMessage(ex, "UNQ1_SITUACAO_CTE")){
				throw new ExceptionService("Só pode haver uma Situação CTe cadastrado com a mesma Descrição!");
			}
			throw ex;
		}
	}
	
	private void initComponents() {
		lblIdentificador = new ContatoLabel();
		txtIdentificador = new ContatoLongTextField();
		txtDataCadastro = new ContatoDateTextField();
		txtEmpresa = new ContatoTextField();
		lblDescricao = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		setLayout(new GridBagLayout());
		
		lblIdentificador.setText("Identificador");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// 18 is the value of GridBagConstraints.NORTHWEST, so each component sits in the top-left
		// corner of its cell.
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(lblIdentificador, gridBagConstraints);
		txtIdentificador.setReadOnly();
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtIdentificador, gridBagConstraints);
		txtDataCadastro.setReadOnly();
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		// The 105-pixel left inset pushes the date field away from the identifier field in the
		// same row.
		gridBagConstraints.insets = new Insets(0, 105, 0, 0);
		add(txtDataCadastro, gridBagConstraints);
		txtEmpresa.setReadOnly();
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtEmpresa, gridBagConstraints);
		lblDescricao.setText("Descrição");
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(lblDescricao, gridBagConstraints);
		
		txtDescricao.putClientProperty("ACCESS", 1);
		txtDescricao.setDocument(new FixedLengthDocument(60));
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = 18;
		// Only this last row gets nonzero weights, so it takes all spare space and the other rows
		// stay packed at the top-left.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDescricao, gridBagConstraints);
	}
	
	@Override
	public void currentObjectToScreen() {
		SituacaoCte vo = (SituacaoCte) currentObject;
		if(vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtDataCadastro.setCurrentDate(vo.getDataCadastro());
			// Assumes the record has an empresa with a pessoa; a null anywhere in that chain
			// throws NullPointerException.
			txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
			dataAtualizacao = vo.getDataAtualizacao();
			txtDescricao.setText(vo.getDescricao());
		}
	}
	
	@Override
	public void screenToCurrentObject() {
		// A new object is built instead of changing the loaded one; its identity comes only from
		// the identifier field.
		SituacaoCte vo = new SituacaoCte();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setDataCadastro(txtDataCadastro.getCurrentDate());
		// The company is always the logged one, not the one stored on a record that was loaded.
		vo.setEmpresa(StaticObjects.getLogedEmpresa());
		vo.setDataAtualizacao(dataAtualizacao);
		vo.setDescricao(txtDescricao.getText().toUpperCase());
		currentObject = vo;
	}
	
	@Override
	public void clearScreen() {
		// The read-only date and company fields are filled after the base clear, so a new record
		// shows today and the logged company.
		super.clearScreen();
		dataAtualizacao = null;
		txtDataCadastro.setCurrentDate(new Date());
		txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
	}
	
	@Override
	public BaseDAO getDAO() {
		return DAOFactory.getInstance().getSituacaoCteDAO();
	}
	
	@Override
	public void print() throws ExceptionService {}
	
	@Override
	public void getFirstFocus() {
		txtDescricao.requestFocus();
	}
	
	@Override
	public boolean isValidBeforeSave() {
		boolean retValue = true;
		SituacaoCte vo = (SituacaoCte) currentObject;
		// With no current object, the save is refused without showing any dialog.
		if(vo == null)
			return false;
		retValue = TextValidation.validateRequired(vo.getDescricao());
		if (!retValue) {
			DialogsHelper.showError("Descrição é Obrigatório!");
			txtDescricao.requestFocus();
			return false;
		}
		return retValue;
	}
	
}
