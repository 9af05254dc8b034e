/*
 * Table model over ItemTerminoTrabalhadorSemVinculo rows that shows each event's code,
 * description, reference, value, inform-value checkbox and provento or desconto type. getValueAt
 * reads through the row's EventoColaborador and TipoCalculoEvento. setValueAt writes the
 * reference, the value and the short informarValor flag back into the row. isCellEditable opens
 * the value column only while that flag is exactly 1.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosTerminoTSVTableModel extends StandardTableModel {

	public EventosTerminoTSVTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		ItemTerminoTrabalhadorSemVinculo vo = (ItemTerminoTrabalhadorSemVinculo) getObject(rowIndex);

		switch (columnIndex) {
		case 0: {
			return false;
		}
		case 1: {
			return false;
		}
		case 2: {
			return true;
		}
		case 3: {
			// A null flag keeps the value locked. Example: informarValor 1 gives true; 0 or null
			// gives false.
			if ((vo.getInformarValor() != null) && (vo.getInformarValor().equals((short) 1)))
				return true;
			else
				return false;
		}
		case 4: {
			return true;
		}
		case 5: {
			return false;
		}
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		// getColumnClass and getValueAt have cases only for 0 to 5, so indexes 6 to 9 get
		// Object.class and null.
		return 10;
	}

	@Override
	public Class getColumnClass(int columnIndex) {

		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return Double.class;
		case 3:
			return Double.class;
		case 4:
			return Boolean.class;
		case 5:
			return String.class;
		default:
			return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ItemTerminoTrabalhadorSemVinculo vo = (ItemTerminoTrabalhadorSemVinculo) getObject(rowIndex);

		switch (columnIndex) {
		case 0: {
			return (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
		}
		case 1: {
			return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
		}
		case 2: {
			// A null reference shows as 0.0, so the Double column is never blank.
			if (vo.getReferencia() == null)
				return 0.0d;
			return vo.getReferencia();
		}
		case 3: {
			// A null valor shows as 0.0.
			if (vo.getValor() == null)
				return 0.0d;
			return vo.getValor();
		}
		case 4: {
			// Any non-zero flag shows as ticked, though only 1 unlocks column 3.
			if ((vo.getInformarValor() != null) && (!vo.getInformarValor().equals((short) 0)))
				return true;
			else
				return false;
		}
		case 5: {
			// Type 0 reads Provento and any other value reads Desconto; the type must be non-null.
			if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
				return "Provento";
			else
				return "Desconto";
		}
		default:
			return null;

		}

	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		ItemTerminoTrabalhadorSemVinculo vo = (ItemTerminoTrabalhadorSemVinculo) getObjects().get(row);
		switch (column) {
		case 2:
			vo.setReferencia((Double) aValue);
			break;
		case 3:
			vo.setValor((Double) aValue);
			break;
		case 4: {
			// Unboxing needs a non-null Boolean. true stores 1 and false stores 0, which also
			// decides whether column 3 can be edited.
			Boolean marcar = (Boolean) aValue;
			if (marcar)
				vo.setInformarValor((short) 1);
			else
				vo.setInformarValor((short) 0);
			break;
		}
		// Writes to columns 0, 1 and 5 are ignored, in line with the cells isCellEditable keeps
		// locked.
		default:
		}
	}

}
