/*
 * Read-only table model listing nota items, where each row is an ItemNotaFiscalPropria or an
 * ItemNotaTerceiros, showing product identifier, auxiliary code, name and total quantity. Both
 * types are read the same way, and a null row, a missing product or an unknown column yields null.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEstnotaTableModel extends StandardTableModel {

	public ItemEstnotaTableModel(List objects) {
		super(objects);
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
			return Double.class;
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object vo = getObject(rowIndex);
		if (vo != null) {
			if (vo instanceof ItemNotaFiscalPropria) {
				ItemNotaFiscalPropria itemNP = (ItemNotaFiscalPropria) vo;
				switch (columnIndex) {
				case 0:
					if (itemNP.getProduto() != null){
						return itemNP.getProduto().getIdentificador();
					} else {
						return null;
					}
				case 1:
					if (itemNP.getProduto() != null){
						return itemNP.getProduto().getCodigoAuxiliar();
					} else {
						return null;
					}
				case 2:
					if (itemNP.getProduto() != null){
						return itemNP.getProduto().getNome();
					} else {
						return null;
					}
				case 3:
					return itemNP.getQuantidadeTotal();
				default:
					return null;
				}
			} else if (vo instanceof ItemNotaTerceiros) {
				ItemNotaTerceiros itemNT = (ItemNotaTerceiros) vo;
				switch (columnIndex) {
				case 0:
					if (itemNT.getProduto() != null){
						return itemNT.getProduto().getIdentificador();
					} else {
						return null;
					}
				case 1:
					if (itemNT.getProduto() != null){
						return itemNT.getProduto().getCodigoAuxiliar();
					} else {
						return null;
					}
				case 2:
					if (itemNT.getProduto() != null){
						return itemNT.getProduto().getNome();
					} else {
						return null;
					}
				case 3:
					return itemNT.getQuantidadeTotal();
				default:
					return null;
				}
			}
		}
		return null;
	}

}
