/*
 * Adapts a list of Cte objects to a five-column read-only table. Each row reads one CTe's
 * identifier, series and number, plus the descriptions of the sender and recipient people reached
 * through its sender/recipient link.
 */
package mentor.gui.frame.transportador.controleentrega.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CteControleEntregaTableModel extends StandardTableModel {

	public CteControleEntregaTableModel(List objects) {
		super(objects);
	}

	/**
	 * No column is editable, and a column index above 4 throws ArrayIndexOutOfBoundsException here
	 * and in getColumnClass.
	 */
	private boolean[] editable = new boolean[] { false, false, false, false, false };

	Class[] types = new Class[] { Long.class, String.class, Integer.class, String.class, String.class, };

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return editable[columnIndex];
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows map one-to-one onto the list's elements, and any element that is not a Cte fails
		// with ClassCastException.
		final Cte vo = (Cte) getObjects().get(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getSerie();
		case 2:
			return vo.getNumero();
		case 3:
			return vo.getRemetenteDestinatario().getPessoaRemetente().getDescricao();
				case 4:
					return vo.getRemetenteDestinatario().getPessoaDestinatario().getDescricao();
		default:
			return null;
		}
	}

}
