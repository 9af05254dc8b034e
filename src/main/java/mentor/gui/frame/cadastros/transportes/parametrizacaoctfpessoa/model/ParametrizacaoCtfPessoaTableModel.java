/*
 * Shows person parametrization records as a read-only table, one row per list element. Each row
 * reads the linked person's identifier and name, plus the CNPJ and state registration held in that
 * person's complement.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoCtfPessoaTableModel extends StandardTableModel {

    public ParametrizacaoCtfPessoaTableModel(List objects) {
        super(objects);
    }
    /**
     * All four entries are false, so every cell stays read-only. Its length matches
     * getColumnCount, so an index above 3 throws.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false
    };

    Class[] types = new Class[]{
            Long.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be a ParametrizacaoNaturezaRequisicaoPessoa with a person set.
        ParametrizacaoNaturezaRequisicaoPessoa vo = (ParametrizacaoNaturezaRequisicaoPessoa) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                // Columns 2 and 3 also require the person's complement to be present.
                return vo.getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getPessoa().getComplemento().getInscEst();
        }
        // Returned only for an index outside 0 to 3.
        return null;
    }
}
