/*
 * Shows received titles from a list of HashMap rows, with every cell read-only. Unlike the
 * open-titles model, fine and interest come straight from the VR_MULTA and VR_JUROS entries, and
 * the received amount from VR_OPERACAO. BigDecimal entries become doubles, and missing ones become
 * zeros or an empty string. The due date passes through unchanged, null included.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrTitulosRecebidosTableModel extends StandardTableModel {

	public CentralCobrTitulosRecebidosTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return Date.class;
			case 2:
				return Double.class;
			case 3:
				return Double.class;
			case 4:
				return Double.class;
			case 5:
				return Double.class;
			case 6:
				return Double.class;
			case 7:
				return String.class;
			default:
				return Object.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public int getColumnCount() {
		// Always eight, counting the person column at index 7 that the column model adds only when
		// requested.
		return 8;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Monetary entries in each HashMap row are cast to BigDecimal before conversion to double.
		HashMap h = (HashMap) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				if (h.get("ID_TITULO") != null) {
					return h.get("ID_TITULO");
				} else {
					return 0L;
				}
			case 1:
				return h.get("DATA_VENCIMENTO");
			case 2:
				if (h.get("VALOR_TITULO") != null) {
					return ((BigDecimal) h.get("VALOR_TITULO")).doubleValue();
				} else {
					return 0L;
				}
			case 3:
				if (h.get("VR_MULTA") != null) {
					return ((BigDecimal) h.get("VR_MULTA")).doubleValue();
				} else {
					return 0.0;
				}
			case 4:
				if (h.get("VR_JUROS") != null) {
					return ((BigDecimal) h.get("VR_JUROS")).doubleValue();
				} else {
					return 0.0;
				}
			case 5:
				if (h.get("VR_DESCONTO") != null) {
					return ((BigDecimal) h.get("VR_DESCONTO")).doubleValue();
				} else {
					return 0.0;
				}
			case 6:
				if (h.get("VR_OPERACAO") != null) {
					return ((BigDecimal) h.get("VR_OPERACAO")).doubleValue();
				} else {
					return 0.0;
				}
			case 7:
				// Both id and name must be present; the cell then reads id, a hyphen and name,
				// otherwise it is empty.
				if (h.get("ID_PESSOA") != null && h.get("NOME") != null) {
					return h.get("ID_PESSOA") + "-" + h.get("NOME");
				} else {
					return "";
				}
			default:
				return null;
		}
	}
}
