/*
 * Read-only table model that lists TipoCalculoEvento rows by event code, description, a Provento
 * or Desconto label and the kind of notice the event applies to. Editability and column types come
 * from fixed per-column arrays, and every cell stays locked.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosRecisaoTableModel extends StandardTableModel {

	public EventosRecisaoTableModel(List objects) {
		super(objects);
	}

	/**
	 * Four entries each, matching getColumnCount; a larger index overflows both arrays.
	 */
	boolean[] canEdit = new boolean[] { false, false, false, false};
	Class[] types = new Class[] { Long.class, String.class, String.class, String.class };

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

		TipoCalculoEvento vo = ((TipoCalculoEvento) getObject(rowIndex));

		switch (columnIndex) {
		case 0: {
			return vo.getEvento().getCodigo();
		}
		case 1: {
			return vo.getEvento().getDescricao();
		}
		case 2: {
			// Only a type equal to the EVENTO_DESCONTO value reads Desconto; any other type reads
			// Provento.
			if(vo.getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
				return "Desconto";
			}
			return "Provento";
		}
		case 3: {
			// Combines the indemnified and worked incidence flags. 1 and 1 gives both labels, 1
			// and 0 gives Indenizada, 0 and 1 gives Trabalhada, and any other pair, such as 0 and
			// 0 or a 2, gives the not-a-termination-event text. The indemnified flag must be
			// non-null.
			if((vo.getIncidenciaRecisaoIndenizado().equals((short) 1)) && (vo.getIncidenciaRecisaoTrabalhado().equals((short) 1))) {
				return "Indenizada/Trabalhada";
			}else if((vo.getIncidenciaRecisaoIndenizado().equals((short) 1)) && (vo.getIncidenciaRecisaoTrabalhado().equals((short) 0))) {
				return "Indenizada";
			}else if((vo.getIncidenciaRecisaoIndenizado().equals((short) 0)) && (vo.getIncidenciaRecisaoTrabalhado().equals((short) 1))) {
				return "Trabalhada";
			}else {
				return "Evento não é de Rescisão";
			}					
		}
		default:
			return null;

		}

	}

}
