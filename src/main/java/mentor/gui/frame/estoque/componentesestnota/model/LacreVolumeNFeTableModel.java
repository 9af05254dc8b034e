/*
 * Table model for the seals of an NF-e volume, one LacreVolumeNFe per row, where only the seal
 * number can be edited and the identifier is read-only. Column classes are given for both columns,
 * and any other index yields null.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.LacreVolumeNFe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class LacreVolumeNFeTableModel extends StandardTableModel {
	
	public LacreVolumeNFeTableModel(List objects) {
		super(objects);
	}
		
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		default:
			return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return false;
		}
		return true;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		LacreVolumeNFe vo = (LacreVolumeNFe) getObject(rowIndex);
		
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getLacre();
		default:
			return null;
		}			
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		LacreVolumeNFe vo = (LacreVolumeNFe) getObject(row);
		
		switch (column) {
		case 1:			
			String lacre = (String) aValue;
			if(lacre == null || lacre.trim().length() > 60){
				DialogsHelper.showInfo("O número do Lacre deve ter no máximo 60 caracteres!");
			} else {
				vo.setLacre(lacre);
			}			
			break;
		default:
			break;
		}
	}	
}
