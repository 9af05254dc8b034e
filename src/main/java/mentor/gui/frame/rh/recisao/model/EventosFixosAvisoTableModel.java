/*
 * Table model over ItemMovimentoRescisao rows that shows each event's code, description,
 * reference, value and tax and average flags, and lets the user change a few of them. getValueAt
 * reads through the row's EventoColaborador and TipoCalculoEvento to build labels. setValueAt
 * writes the reference, the value and two short flags straight into the row object. isCellEditable
 * ties the value column to both permitirAlterarValor and the current informarValor, so ticking
 * column 4 unlocks column 3.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosFixosAvisoTableModel extends StandardTableModel {

	public EventosFixosAvisoTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The row is fetched before the switch, so every column needs a valid rowIndex, even those
		// that always return false.
		ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);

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
			// permitirAlterarValor must be non-null, and a 0 there locks the value whatever
			// informarValor holds. Example: permitirAlterarValor 1 with informarValor 1 gives
			// true; informarValor 0 or null gives false.
			if (vo.getPermitirAlterarValor().equals((short) 0))
				return false;
			if ((vo.getInformarValor() != null) && (vo.getInformarValor().equals((short) 1)))
				return true;
			else
				return false;
		}
		case 4: {
			// The checkbox depends only on permitirAlterarValor, so once that is non-zero the user
			// can tick it and so unlock column 3.
			if (vo.getPermitirAlterarValor().equals((short) 0))
				return false;
			else
				return true;
		}
		case 5: {
			return false;
		}
		case 6: {
			return true;
		}
		case 7: {
			return false;
		}
		case 8: {
			return false;
		}
		case 9: {
			return false;
		}
		case 10: {
			return false;
		}
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		// Column 10 has a case in getValueAt and getColumnClass, so indexes 0 to 10 fall
		// below this count.
		return 11;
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
		case 6:
			return Boolean.class;
		case 7:
			return String.class;
		case 8:
			return String.class;
		case 9:
			return String.class;
		case 10:
			return String.class;
		default:
			return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);

		switch (columnIndex) {
		case 0: {
			return (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
		}
		case 1: {
			return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
		}
		case 2: {
			// A null reference is shown as 0.0, so the Double column is never blank.
			if (vo.getReferencia() == null)
				return 0.0d;
			return vo.getReferencia();
		}
		case 3: {
			// The value column is also shown as 0.0 when valor is null.
			if (vo.getValor() == null)
				return 0.0d;
			return vo.getValor();
		}
		case 4: {
			// Any non-zero informarValor shows as ticked, but isCellEditable opens column 3 only
			// for exactly 1.
			if ((vo.getInformarValor() != null) && (!vo.getInformarValor().equals((short) 0)))
				return true;
			else
				return false;
		}
		case 5: {
			if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
				;
			// The label comes from the eSocial rubric code: "2" gives Desconto, "1" gives
			// Provento, and any other code gives Informativa. The rubric and its code must be
			// non-null.
			if (vo.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {

				return "Desconto";

			} else if (vo.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")) {

				return "Provento";

			} else {

				return "Informativa";

			}
		}
		case 6: {
			if ((vo.getCompoeMediaRescisao() != null) && (!vo.getCompoeMediaRescisao().equals((short) 0)))
				return true;
			else
				return false;
		}
		case 7: {
			// The salary GRRF flag wins when both flags are 1. The 13th flag is checked only when
			// the first is not 1. Each flag that is reached must be non-null.
			if (vo.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF().equals((short) 1))
				return "Grrf Salario";
			else if (vo.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF13().equals((short) 1))
				return "Grrf Indenizado";
			else
				return "Não";
		}
		case 8: {
			// Only exactly 1 reads as Sim; 0 or any other value reads as Não.
			if (vo.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
				return "Sim";
			else
				return "Não";
		}
		case 9: {
			if (vo.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
				return "Sim";
			else
				return "Não";
		}
		case 10: {
			return vo.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getDescricao().toUpperCase();
		}

		default:
			return null;

		}

	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		// Changes the row object in place, so an edit shows up wherever that object is used.
		ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObjects().get(row);
		switch (column) {
		case 2:
			vo.setReferencia((Double) aValue);
			break;
		case 3:
			vo.setValor((Double) aValue);
			break;
		case 4: {
			// Unboxing needs a non-null Boolean. true stores 1 and false stores 0, and this also
			// decides whether column 3 can be edited.
			Boolean marcar = (Boolean) aValue;
			if (marcar)
				vo.setInformarValor((short) 1);
			else
				vo.setInformarValor((short) 0);
			break;
		}
		case 6: {
			Boolean marcar = (Boolean) aValue;
			if (marcar)
				vo.setCompoeMediaRescisao((short) 1);
			else
				vo.setCompoeMediaRescisao((short) 0);
			break;
		}
		// Writes to any column other than 2, 3, 4 and 6 are ignored, which matches the cells
		// isCellEditable can open.
		default:
		}
	}

}
