package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the third-party stock items found for a partner: each row is a map whose
 * "grade" entry is a GradeItemNotaFiscalPropria or a GradeItemNotaTerceiros, and whose "saldo"
 * entry is the quantity still held. Column indexes line up with EscolherItemTercColumnModel.
 */
public class EscolherItemTercTableModel extends StandardTableModel {

    /**
     * The partner and stock type are those the rows were searched with.
     */
    public EscolherItemTercTableModel(List objects, Pessoa pessoa, int tipoEstoque) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        Object grade = vo.get("grade");
        switch (columnIndex) {
            case 0:
                if (grade instanceof GradeItemNotaFiscalPropria) {
                    return ((GradeItemNotaFiscalPropria) grade).getItemNotaFiscalPropria().getIdentificador();
                }
                return ((GradeItemNotaTerceiros) grade).getItemNotaTerceiros().getIdentificador();
            case 1:
                if (grade instanceof GradeItemNotaFiscalPropria) {
                    return ((GradeItemNotaFiscalPropria) grade).getItemNotaFiscalPropria().getProduto();
                }
                return ((GradeItemNotaTerceiros) grade).getItemNotaTerceiros().getProduto();
            case 2:
                if (grade instanceof GradeItemNotaFiscalPropria) {
                    return ((GradeItemNotaFiscalPropria) grade).getGradeCor().getCor();
                }
                return ((GradeItemNotaTerceiros) grade).getGradeCor().getCor();
            case 3:
                return vo.get("saldo");
        }
        return null;
    }
}
