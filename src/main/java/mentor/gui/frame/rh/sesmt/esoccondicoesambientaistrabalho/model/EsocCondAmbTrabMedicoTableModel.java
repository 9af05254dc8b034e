/*
 * Shows a list of EsocCondAmbTrabMedico objects as an eight-column read-only table. For each row
 * the object is fetched by index, and columns 1 to 7 read its linked responsible-physician record.
 * That record supplies the person's name, the PIS number and the class body details.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabMedico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocCondAmbTrabMedicoTableModel extends StandardTableModel {

    public EsocCondAmbTrabMedicoTableModel(List objects) {
        super(objects);
    }

    /**
     * All eight entries are false, so isCellEditable refuses every cell.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };
    /**
     * Columns 0 and 1 are Long and columns 2 to 7 are String; getColumnCount returns the same
     * count of eight.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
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
        EsocCondAmbTrabMedico vo = (EsocCondAmbTrabMedico) getObject(rowIndex);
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
                // Columns 4 and 6 also need the class body and the state linked to the physician
                // record, reading the body's description and the state's sigla.
                return vo.getEsocCadastroMedicoResponsavel().getEsocOrgaoClasse().getDescricao();
            case 5:
                return vo.getEsocCadastroMedicoResponsavel().getNumeroOrgaoClasse();
            case 6:
                return vo.getEsocCadastroMedicoResponsavel().getUfOrgaoClasse().getSigla();
            case 7:
                return vo.getEsocCadastroMedicoResponsavel().getDescricaoOrgaoClasse();
        }
        // Returned for any column index outside 0 to 7.
        return null;
    }

}
