/*
 * Table model over ItemRecisaoComplementarPeriodo rows. It shows each event's code, description,
 * event value, reference, value, a type label and an inform-value checkbox. setValueAt writes the
 * reference, the value and the informarValor flag back into the row. Ticking column 6 stores 1,
 * and isCellEditable checks for that before it opens column 4.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemRecisaoComplementarPeriodo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosRecComplementarTablemodel extends StandardTableModel {
	
	public EventosRecComplementarTablemodel(List objects) {
		super(objects);
	}

	/**
	 * Seven types for columns 0 to 6. getColumnClass indexes this array directly, so
	 * getColumnCount must not go past its length.
	 */
	Class[] types = new Class[] { String.class, String.class, Double.class, Double.class, Double.class, String.class, Boolean.class };

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		ItemRecisaoComplementarPeriodo vo = ((ItemRecisaoComplementarPeriodo) getObjects().get(rowIndex));
		
		switch (columnIndex) {
		case 0: {
			return false;
		}
		case 1: {
			return false;
		}
		case 2: {
			return false;
		}
		case 3: {
			return false;
		}
		case 4: {
			// informarValor must be non-null, and only exactly 1 unlocks the value cell.
			if(vo.getInformarValor().equals((short) 1)) {
			    return true;
			}
			return false;
		}
		case 5: {
			return false;
		}
		case 6: {
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		ItemRecisaoComplementarPeriodo vo = ((ItemRecisaoComplementarPeriodo) getObjects().get(rowIndex));

		switch (columnIndex) {
		case 0: {
			return vo.getTipoCalculoEvento().getEvento().getCodigo().toString();
		}
		case 1: {
			return vo.getTipoCalculoEvento().getEvento().getDescricao();
		}
		case 2: {
			return vo.getValorEvento();
		}
		case 3: {
			return vo.getReferencia();
		}
		case 4: {
			return vo.getValor();
		}
		case 5: {
			// Rubric codes "1" and "2" defer to the event's own type: provento or desconto gives
			// that label, and any other type gives null. Code "3" gives Informativa, and any other
			// code gives Inf. Dedutora. Example: rubric "2" with a provento event shows Provento.
			if(vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1") || vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
                if(vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())){
                    return "Provento";
                }
                if(vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())){
                    return "Desconto";
                }
                return null;
			}else if(vo.getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("3")) {
				return "Informativa";
			}else {
				return "Inf. Dedutora";
			}
		}
		case 6: {
			if(vo.getInformarValor().equals((short) 1)) {
			    return true;
			}
			return false;
		}
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		ItemRecisaoComplementarPeriodo vo = ((ItemRecisaoComplementarPeriodo) getObjects().get(row));
		switch (column) {
		// isCellEditable keeps column 3 locked, so table editing never reaches this branch; only a
		// direct call stores the reference.
		case 3: {
			vo.setReferencia((Double) aValue);
			break;
		}
		case 4: {
			vo.setValor((Double) aValue);
			break;
		}
		case 6: {
			// Unboxing needs a non-null Boolean. true stores 1 and false stores 0, which opens or
			// closes column 4.
			boolean retValue = (Boolean) aValue;
			if(retValue) {
				vo.setInformarValor((short) 1);
			}else {
				vo.setInformarValor((short) 0);
			}
			break;
		}
		default:
		}
	}

}
