/*
 * Read-only table model of the companies linked to a cost centre, one CentroCustoEmpresa per row,
 * showing the company's identifier and the company.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import com.touchcomp.basementor.model.vo.CentroCustoEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over CentroCustoEmpresa rows. Column indexes line up with CentroCustoEmpCollumnModel.
 */
public class CentroCustoEmpTableModel extends StandardTableModel {

    public CentroCustoEmpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CentroCustoEmpresa vo = (CentroCustoEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a company shows null in both columns; the identifier column is
                // typed Long to match the identifier.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
        }
        return null;
    }
}
