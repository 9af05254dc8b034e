package mentor.gui.frame.cnabnovo.custodiadecheque.model;

import com.touchcomp.basementor.model.vo.RemessaCnabCustodiaCheque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemessaCnabCustodiaChequeTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Integer.class, String.class};

    public RemessaCnabCustodiaChequeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RemessaCnabCustodiaCheque vo = (RemessaCnabCustodiaCheque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getInstituicaoValores();
        }
        return null;
    }
}
