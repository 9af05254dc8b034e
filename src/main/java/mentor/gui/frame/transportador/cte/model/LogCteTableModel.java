/*
 * Read-only table model that shows one LogCte per row across seven columns, reading each log's
 * responsible person, event timestamp and CTe status.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.LogCte;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogCteTableModel extends StandardTableModel {

	public LogCteTableModel(List objects) {
		super(objects);
	}

	/**
	 * All seven cells are read-only; isCellEditable reads this array by column index.
	 */
	boolean[] canEdit = new boolean[]{false,
		false, false, false, false, false, false};
	Class[] types = new Class[]{
		Long.class, Long.class, java.lang.String.class, Timestamp.class, java.lang.String.class, java.lang.String.class, java.lang.String.class};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		LogCte vo = (LogCte) getObjects().get(rowIndex);

		switch (columnIndex) {
			case 0:
				return vo.getIdentificador();
			case 1:
				return vo.getPessoaResp().getIdentificador();
			case 2:
				return vo.getPessoaResp().getNome();
			case 3:
				return vo.getDataEvento();
			case 4:
				// Timestamp.toString uses the form yyyy-mm-dd hh:mm:ss.f, so characters 11 to 18
				// give only the time, hh:mm:ss, while column 3 keeps the full timestamp.
				return vo.getDataEvento().toString().substring(11, 19);
			case 5:
				return vo.getSituacaoCte().getDescricao();
			case 6:
				return vo.getDescricaoComp();
		}
		return null;
	}
}
