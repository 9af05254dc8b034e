package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import com.touchcomp.basementor.model.vo.LancamentoFluxoCaixa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FluxoCaixaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public FluxoCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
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
        LancamentoFluxoCaixa vo = (LancamentoFluxoCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataEmissao();
        }
        return null;
    }
}
