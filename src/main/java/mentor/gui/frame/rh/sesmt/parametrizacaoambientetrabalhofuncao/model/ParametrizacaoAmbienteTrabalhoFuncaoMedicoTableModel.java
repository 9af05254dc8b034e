/*
 * Turns ParametrizacaoAmbienteTrabalhoFuncaoMedico rows into an eight-column read-only grid. Apart
 * from the row's own identifier, every cell is read from the linked responsible-physician
 * registration. That includes the physician's person, the professional body and the body's state.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoMedico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoMedicoTableModel extends StandardTableModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoMedicoTableModel(List objects) {
        super(objects);
    }

    /**
     * These flags are indexed by column and all are false, so no cell is editable. This array and
     * types must keep eight entries to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{
            Long.class, Long.class, String.class, String.class, String.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The list given to the constructor must contain only
        // ParametrizacaoAmbienteTrabalhoFuncaoMedico objects, or this cast fails.
        ParametrizacaoAmbienteTrabalhoFuncaoMedico vo = (ParametrizacaoAmbienteTrabalhoFuncaoMedico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEsocCadastroMedicoResponsavel().getIdentificador();
            case 2:
                return vo.getEsocCadastroMedicoResponsavel().getPessoa().getNome();
            case 3:
                return vo.getEsocCadastroMedicoResponsavel().getNumeroPis();
            case 4:
                return vo.getEsocCadastroMedicoResponsavel().getEsocOrgaoClasse().getDescricao();
            case 5:
                return vo.getEsocCadastroMedicoResponsavel().getNumeroOrgaoClasse();
            case 6:
                // The state cell reads through getUfOrgaoClasse() with no guard. A physician with
                // no state set throws a NullPointerException when this cell is drawn.
                return vo.getEsocCadastroMedicoResponsavel().getUfOrgaoClasse().getSigla();
            case 7:
                return vo.getEsocCadastroMedicoResponsavel().getDescricaoOrgaoClasse();
            default:
                return null;
        }
    }

}
