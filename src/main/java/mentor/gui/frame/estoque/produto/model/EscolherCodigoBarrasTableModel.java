/*
 * A read-only table model over CodigoBarras rows. It shows the barcode text and three yes/no
 * fields as booleans, so the table can render them as check boxes. The column count, the
 * editability array and the types array all describe the same four columns.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EscolherCodigoBarrasTableModel extends StandardTableModel {

	public EscolherCodigoBarrasTableModel(List objects) {
		super(objects);
	}

	/**
	 * Indexed by column number. All four entries are false, so no cell can be edited.
	 */
	boolean[] canEdit = new boolean[] { false, false, false, false };
	Class[] types = new Class[] { String.class, Boolean.class, Boolean.class, Boolean.class };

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
		CodigoBarras vo = (CodigoBarras) getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				// A null barcode is shown as an empty string, so the String column never receives
				// null.
				return vo.getCodigoBarras() != null ? vo.getCodigoBarras() : "";
			case 1:
				// Shows true only when the stored value equals the SIM constant. A null value or
				// any other value shows false.
				return vo.getUsarComoCodigoPrinc() != null && ToolMethods.isEquals(vo.getUsarComoCodigoPrinc(), EnumConstantsMentorSimNao.SIM.getValue());
			case 2:
				return vo.getUsarComoCodPrincTrib() != null && ToolMethods.isEquals(vo.getUsarComoCodPrincTrib(), EnumConstantsMentorSimNao.SIM.getValue());
			case 3:
				return ToolMethods.isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue());
		}
		return null;
	}

}
