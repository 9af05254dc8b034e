/*
 * Column model that pairs a note's unit of measure with a CTe unit, chosen from a combo listing
 * every CTe unit, and a numeric conversion factor field.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class UnidMedImpXmlCTeColumnModel extends StandardColumnModel {

	private static final TLogger logger = TLogger.get(UnidMedImpXmlCTeColumnModel.class);

	public UnidMedImpXmlCTeColumnModel() {
		addColumn(criaColuna(0, 10, true, "Unid. Medida Nota"));
		addColumn(getUnidMedidaCTe());
		addColumn(criaColuna(2, 10, true, "Fator Conversão", new ContatoDoubleTextField(6)));
	}

	private TableColumn getUnidMedidaCTe() {
		ContatoTableColumn column = new ContatoTableColumn();
		column.setModelIndex(1);
		column.setMinWidth(120);
		column.setPreferredWidth(120);
		column.setHeaderValue("Unid. Medida CTe");
		ContatoComboBox combo = new ContatoComboBox();
		// Items are loaded once, at construction; an empty list leaves the combo with no choices.
		List items = populaJcombo();
		for (Object o : items) {
			combo.addItem(o);
		}
		column.setCellEditor(new DefaultCellEditor(combo));
		return column;
	}

	private List populaJcombo() {
		try {
			List unidades = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
			return unidades;
		} catch (ExceptionService ex) {
			// A service failure is only logged, with no dialog, and returns an empty list so the
			// column is still built.
			logger.error(ex.getMessage(), ex);
			return new ArrayList();
		}
	}
}
