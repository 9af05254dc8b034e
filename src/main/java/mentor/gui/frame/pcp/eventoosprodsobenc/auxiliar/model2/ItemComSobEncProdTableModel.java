/*
 * Shows each row, an ItemEventoOsProdSobEnc, through its ItemComunicadoProducao: product id,
 * auxiliary code, name, unit symbol, a joined text of fabrication lots, and total and reference
 * quantities. Every value column returns null when the row has no ItemComunicadoProducao.
 * isCellEditable refuses every cell, so the table only displays data.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemComSobEncProdTableModel extends StandardTableModel {

	private static final TLogger logger = TLogger.get(ItemComSobEncProdTableModel.class);

	public ItemComSobEncProdTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Both branches return false, so no column is editable, including column 4.
		switch (columnIndex) {
		case 4:
			return false;
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		return 11;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return Double.class;
		case 6:
			return Double.class;
		default:
			return Object.class;
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// For column 4 the same CentroEstoque is written to the grade entry and to its parent
		// ItemComunicadoProducao, so both carry the same centre.
		GradeItemComunicadoProducao s = (GradeItemComunicadoProducao) this.getObject(rowIndex);
		switch (columnIndex) {
		case 4:
			s.getItemComunicadoProducao().setCentroEstoque((CentroEstoque) aValue);
			s.setCentroEstoque((CentroEstoque) aValue);
			break;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ItemEventoOsProdSobEnc it = (ItemEventoOsProdSobEnc) this.getObject(rowIndex);
		ItemComunicadoProducao s = it.getItemComunicadoProducao();
		switch (columnIndex) {
		case 0:
			if (s == null) {
				return null;
			}
			return s.getProduto().getIdentificador();
		case 1:
			if (s == null) {
				return null;
			}
			return s.getProduto().getCodigoAuxiliar();
		case 2:
			if (s == null) {
				return null;
			}
			return s.getProduto().getNome();
		case 3:
			if (s == null) {
				return null;
			}
			return s.getProduto().getUnidadeMedida().getSigla();
		case 4:
			if (s == null) {
				return null;
			}
			// Column 4 is text built from all of the item's grade entries, not a single lot.
			return this.getLotes(s);
		case 5:
			if (s == null) {
				return null;
			}
			return s.getQuantidadeTotal();
		case 6:
			if (s == null) {
				return null;
			}
			return s.getQuantidadeTotalRef();
		default:
			return null;
		}
	}

	/**
	 * Appends the lot number of each non-null grade entry followed by ". ", so lots "A1" and "B2"
	 * give "A1. B2. ". Null entries are skipped without leaving a gap.
	 */
	private Object getLotes(ItemComunicadoProducao s) {
		String st = "";
		for (GradeItemComunicadoProducao gr : s.getGradeItemComunicadoProducao()) {
			if (gr != null) {
				st += gr.getLoteFabricacao().getLoteFabricacao() + ". ";
			}
		}
		return st;
	}

}
