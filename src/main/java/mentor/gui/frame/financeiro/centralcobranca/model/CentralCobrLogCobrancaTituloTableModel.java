/*
 * Backs the collection-log table with a list of LogCobrancaTitulos rows, showing the collection
 * date, the observation and the name of the user who logged it. Only the observation can be
 * edited, and only on rows whose user equals the one from StaticObjects.getUsuario(). setValueAt
 * writes the new text into the same object held in the list.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class CentralCobrLogCobrancaTituloTableModel extends StandardTableModel {

	public CentralCobrLogCobrancaTituloTableModel(List objects) {
		super(objects);
	}
	/**
	 * Column classes by index, read by getColumnClass; the array must stay as long as the count of
	 * 3 from getColumnCount.
	 */
	Class[] types = new Class[]{
		java.util.Date.class, java.lang.String.class, java.lang.String.class
	};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		LogCobrancaTitulos vo = (LogCobrancaTitulos) this.getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return false;
			case 1:
				// ToolMethods.isEquals compares the row's user to the user from StaticObjects, so
				// an entry logged by someone else stays read-only.
				if (ToolMethods.isEquals(vo.getUsuario(), StaticObjects.getUsuario())) {
					return true;
				} else {
					return false;
				}
			case 2:
				return false;
			default:
				return false;
		}
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		LogCobrancaTitulos vo = (LogCobrancaTitulos) this.getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getDataCobranca();
			case 1:
				return vo.getObservacao();
			case 2:
				// A row without a user falls through to default and shows null instead of a name.
				if (vo.getUsuario() != null) {
					return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
				}
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Object obj = getObjects().get(row);
		LogCobrancaTitulos vo = (LogCobrancaTitulos) obj;
		switch (column) {
			case 1:
				// A null value is ignored, so the stored observation is kept.
				if (aValue != null) {
					vo.setObservacao((String) aValue);
				}
				break;
		}
	}
}
