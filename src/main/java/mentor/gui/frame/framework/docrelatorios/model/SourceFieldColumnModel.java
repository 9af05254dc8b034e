/*
 * Builds the seven-column layout for a source-field grid, where column 4 is edited with a combo
 * box listing the records returned by the group-field-type DAO at construction time. Column 4
 * lines up with SourceFieldTableModel, which returns and accepts a DocRelGroupFieldsType at that
 * index.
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

public class SourceFieldColumnModel extends StandardColumnModel {

	private final TLogger logger = TLogger.get(SourceFieldColumnModel.class);

	public SourceFieldColumnModel() {
		addColumn(criaColuna(0, 20, true, "Identificador"));
		addColumn(criaColuna(1, 20, true, "Descricao"));
		addColumn(criaColuna(2, 20, true, "Classe"));
		addColumn(criaColuna(3, 20, true, "Metodo"));
		addColumn(getFieldTipo());
		addColumn(criaColuna(5, 20, true, "Nodo"));
		addColumn(criaColuna(6, 20, true, "Pesquisar"));
	}

	/**
	 * A failed query is logged and the combo simply has no entries, so the column model is still
	 * built.
	 */
	private TableColumn getFieldTipo() {
		TableColumn t = criaColuna(4, 10, true, "Tipo");
		ContatoComboBox cb = new ContatoComboBox();
		// Empty default keeps toArray below valid when the query throws.
		List data = new LinkedList();
		try {
			data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODocRelGroupFieldsType(), "identificador");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
		}
		DefaultComboBoxModel m = new DefaultComboBoxModel(data.toArray());
		cb.setModel(m);
		t.setCellEditor(new DefaultCellEditor(cb));
		return t;
	}
}
