/*
 * Shows LancamentosRegistrosEcfSecfTabelaDinamica rows as one read-only text column that joins the
 * code and description of the row's getSecfTabelaDinamica object with " - ".
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcfSecfTabelaDinamica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Modelo da tabela de lançamentos da Aba Partes B - ECF.
 */
public class ParteBLancTableModel extends StandardTableModel {

    public ParteBLancTableModel(List objects) {
        super(objects);
    }
    /**
     * One entry each, matching getColumnCount; the false entry keeps the column read-only.
     */
    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentosRegistrosEcfSecfTabelaDinamica vo = (LancamentosRegistrosEcfSecfTabelaDinamica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // For code 3 and description Adição the cell shows "3 - Adição"; unlike the other
                // lançamento models, this one reads getSecfTabelaDinamica rather than
                // getItemTabelaDinamica.
                return vo.getSecfTabelaDinamica().getCodigo() + " - " + vo.getSecfTabelaDinamica().getDescricao();
            default:
                return null;
        }
    }
}
