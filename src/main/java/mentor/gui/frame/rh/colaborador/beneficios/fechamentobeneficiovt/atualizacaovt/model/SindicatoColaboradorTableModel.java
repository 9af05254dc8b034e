/*
 * Adapts a list of AtualizacaoVTSindicato rows to a read-only two-column table. Values are read
 * through each row's Sindicato and its Pessoa.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model;

import com.touchcomp.basementor.model.vo.AtualizacaoVTSindicato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SindicatoColaboradorTableModel extends StandardTableModel {

    public SindicatoColaboradorTableModel(List objects) {
        super(objects);
    }
    /**
     * Both flags are false, so the table never lets a cell be edited. Only indexes 0 and 1 are
     * valid here.
     */
    boolean[] canEdit = new boolean[]
    {
        false, false
    };
    Class[] types = new Class[]
    {
        Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to AtualizacaoVTSindicato, so the list must contain only that type.
        AtualizacaoVTSindicato vo = ((AtualizacaoVTSindicato) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getSindicato().getIdentificador();
            case 1:
                // Column 1 reads the name of the union's Pessoa. Any other index returns null.
                return vo.getSindicato().getPessoa().getNome();
        }
        return null;
    }
}
