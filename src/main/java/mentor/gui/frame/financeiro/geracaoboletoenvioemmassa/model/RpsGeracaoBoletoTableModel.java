/*
 * Read-only table model that renders a list of Rps objects in six columns, reaching the customer
 * name and the service group through chained getters.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RpsGeracaoBoletoTableModel extends StandardTableModel {

    public RpsGeracaoBoletoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };

    /**
     * Declared class per column; unlike the NotaFiscalPropria model, column 1 is declared Long
     * here.
     */
    Class[] types = new Class[]{
        Long.class, Long.class, String.class, Double.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be Rps instances, otherwise this cast throws ClassCastException.
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                // Three getters deep to the name; a null link raises NullPointerException while
                // the table paints the cell.
                return vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome();
            case 3:
                return vo.getValorServico();
            case 4:
                return vo.getDataEmissao();
            case 5:
                // The same holds for the service group path: an Rps with no servicoRPS or no group
                // fails here.
                return vo.getServicoRPS().getGrupoServicoRPS().getDescricao();
            default:
                return null;
        }
    }

}
