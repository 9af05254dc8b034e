/*
 * Builds the ten-column layout for a field grid, where column 1 is edited with a combo box listing
 * field-type records queried from the database while the column model is constructed. The indices
 * match FieldTableModel, which returns and accepts a DocRelFieldsType at column 1, so reordering
 * one without the other mismatches cells.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class FieldColumnModel extends StandardColumnModel {

	private final TLogger logger = TLogger.get(FieldColumnModel.class);

	public FieldColumnModel() {
		addColumn(criaColuna(0, 5, true, "Identificador"));
		addColumn(getFieldTipo());
		addColumn(criaColuna(2, 5, true, "Seq"));
		addColumn(criaColuna(3, 5, true, "Chave Seq"));
		addColumn(criaColuna(4, 10, true, "Chave"));
		addColumn(criaColuna(5, 10, true, "Chave/Texto"));
		addColumn(criaColuna(6, 20, true, "Descricao"));
		addColumn(criaColuna(7, 10, true, "Field"));
		addColumn(criaColuna(8, 10, true, "Classe"));
		addColumn(criaColuna(9, 10, true, "Path"));
	}

	/**
	 * Queries the field-type DAO and offers the results as the Tipo column's choices; a failed
	 * query is logged and the combo is left with no entries, so construction still completes.
	 */
	private TableColumn getFieldTipo() {
		TableColumn t = criaColuna(1, 10, true, "Tipo");
		ContatoComboBox cb = new ContatoComboBox();
		// Starts as an empty list so that toArray below still works when the query throws.
		List data = new LinkedList();
		try {
			data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODocRelFieldsType(), "identificador");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
		}
		DefaultComboBoxModel m = new DefaultComboBoxModel(data.toArray());
		cb.setModel(m);
		t.setCellEditor(new DefaultCellEditor(cb));
		return t;
	}
}
