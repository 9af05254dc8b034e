package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table over RelPessoaContatoVenda rows: related contact, service sale and total time.
 */
public class VendaRelPessTableModel extends StandardTableModel {

    /**
     * The total time is declared Double, so JTable applies its default number rendering to it.
     */
    private final Class[] types = new Class[]{String.class, String.class, Double.class};

    public VendaRelPessTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        RelPessoaContatoVenda vo = (RelPessoaContatoVenda) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRelPessoaContato();
            case 1:
                return vo.getVendaServicosTouch();
            case 2:
                return vo.getTempoTotal();
        }
        return null;
    }
}
