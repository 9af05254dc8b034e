/*
 * Lays out a seven-column variable grid whose last two columns, calculation and reset, are edited
 * with combo boxes filled from their own DAOs while the model is built. The choices come from one
 * query per column made in the constructor.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class VariableColumnModel extends StandardColumnModel {

	private static final TLogger logger = TLogger.get(VariableColumnModel.class);

	public VariableColumnModel() {
		addColumn(criaColuna(0, 20, true, "Identificador"));
		addColumn(criaColuna(1, 20, true, "Seq"));
		addColumn(criaColuna(2, 20, true, "Chave Seq"));
		addColumn(criaColuna(3, 20, true, "Chave Texto"));
		addColumn(criaColuna(4, 20, true, "Descricao"));
		// Added in index order so each column's position matches the model index passed to
		// criaColuna.
		addColumn(getCalculo());
		addColumn(getResetType());
	}

	/**
	 * A failed query leaves column 6 with no combo editor at all, since the editor is only set
	 * inside the try block; the column itself is still returned.
	 */
	private TableColumn getResetType() {
		TableColumn t = criaColuna(6, 20, true, "Reset/Reiniciar");
		try {
			List data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODocRelVariablesReset());
			DefaultComboBoxModel df = new DefaultComboBoxModel(data.toArray());
			ContatoComboBox cmb = new ContatoComboBox(df);
			t.setCellEditor(new DefaultCellEditor(cmb));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
		}
		return t;
	}

	/**
	 * Same pattern as getResetType, querying the calculation DAO for column 5; on failure only the
	 * error is logged and no editor is attached.
	 */
	private TableColumn getCalculo() {
		TableColumn t = criaColuna(5, 20, true, "Calculo");
		try {
			List data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODocRelVariablesCalculation());
			DefaultComboBoxModel df = new DefaultComboBoxModel(data.toArray());
			ContatoComboBox cmb = new ContatoComboBox(df);
			t.setCellEditor(new DefaultCellEditor(cmb));
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
		}
		return t;
	}
}
