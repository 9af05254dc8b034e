/*
 * Lists write-off groups read-only, showing each group's identifier and liquidation date.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 *
 * Classe de responsável por trabalhar com a Tabela e definir as regras de
 * vizualição.
 *
 */
public class GrBaixaTituloTableModel extends StandardTableModel {

    public GrBaixaTituloTableModel(List objects) {
        super(objects);
    }

    /**
     * Every flag is false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, Date.class, String.class, Double.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Two columns, matching the identifier and date columns of the group column model.
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a GrupoDeBaixa; any other element fails the cast.
        GrupoDeBaixa vo = (GrupoDeBaixa) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The Data da Baixa column takes the group's liquidation date.
                return vo.getDataLiquidacao();
            default:
                return null;
        }
    }
}
