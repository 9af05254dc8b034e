/*
 * Read-only table model that lists Cte objects, one per row, in four columns: number, series,
 * issue date and client name.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PesquisaCteNumeroNotaTableModel extends StandardTableModel {

	public PesquisaCteNumeroNotaTableModel(List objects) {

		super(objects);
	}
	/**
	 * No column can be edited; getColumnClass reads the types array by the same column index.
	 */
	boolean[] canEdit = new boolean[]{false, false, false, false};
	Class[] types = new Class[]{
		Long.class, java.lang.String.class, Date.class, java.lang.String.class};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {

		return 4;
	}

	@Override
	public Class getColumnClass(int columnIndex) {

		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Cte vo = (Cte) getObjects().get(rowIndex);

		switch (columnIndex) {
			case 0:
				return vo.getNumero();
			case 1:
				return vo.getSerie();
			case 2:
				return vo.getDataEmissao();
			case 3:
				// The name is reached through the chain tomador, cliente, pessoa, so each link
				// must be set for the row to show.
				return vo.getClienteTomador().getCliente().getPessoa().getNome();
		}

		return null;
	}
}
