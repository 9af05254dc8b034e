/*
 * Builds the eight columns of the title maintenance table: six plain columns from the inherited
 * criaColuna helper, then two columns whose cells are edited through combo boxes filled from
 * stored records. The model indices 0 to 7 follow the column order that
 * ManutencaoTitulosTableModel uses in getValueAt. Both combo lists are loaded once, inside the
 * constructor, so opening the table runs these queries and later changes to the records are not
 * seen until a new column model is built.
 */
package mentor.gui.frame.financeiro.manutencaotitulo.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ManutencaoTitulosColumnModel
extends StandardColumnModel
{
	/**
	 * Shared by every instance; used only to record a failed situation lookup.
	 */
	private static final TLogger logger = TLogger.get(ManutencaoTitulosColumnModel.class);

	public ManutencaoTitulosColumnModel() {
	    addColumn(criaColuna(0, 10, true,"N. Título"));
	    addColumn(criaColuna(1, 50, true,"Pessoa"));
	    addColumn(criaColuna(2, 15, true,"Data Vencimento"));
	    addColumn(criaColuna(3, 15, true,"Data Competência"));
	    addColumn(criaColuna(4, 15, true,"Valor"));
	    addColumn(criaColuna(5, 20, true,"Obs"));
	    // The two combo columns are added last so that their model indices 6 and 7 follow the five
	    // to zero indices above.
	    addColumn(getColumnTipoDocAtual());
	    addColumn(getColumnSituacaoTitulo());
	}

	/**
	 * Builds column 6 with an editor listing the active document types at the moment the column is
	 * created.
	 */
	private TableColumn getColumnTipoDocAtual(){
		TableColumn column = new TableColumn(6);
		column.setHeaderValue("Tipo doc. Financeiro");
		// This call has no try block, so a failure here escapes the constructor and no column
		// model is built.
		List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
		// toArray copies the list into a new array, so the combo keeps that snapshot; an empty
		// result gives an empty combo.
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(tipoDoc.toArray());       
		ContatoComboBox comboBox = new ContatoComboBox();
		comboBox.setModel(comboModel);
		DefaultCellEditor editor = new DefaultCellEditor(comboBox);
		column.setCellEditor(editor);
		return column;
	}

	/**
	 * Builds column 7, whose combo holds the SituacaoTitulo records that the table model's
	 * setValueAt casts back when a cell is edited.
	 */
	private TableColumn getColumnSituacaoTitulo(){
		TableColumn column = new TableColumn(7);
		column.setHeaderValue("Situacao Titulo");
		try {
			List tipoDoc = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoTitulo());
			DefaultComboBoxModel comboModel = new DefaultComboBoxModel(tipoDoc.toArray());       
			ContatoComboBox comboBox = new ContatoComboBox();
			comboBox.setModel(comboModel);
			DefaultCellEditor editor = new DefaultCellEditor(comboBox);
			column.setCellEditor(editor);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao pesquisar Situacao Titulo.");
		}
		return column;
	}
}
