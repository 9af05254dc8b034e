/*
 * Exposes a list of EsocCondAmbTrabEquipIn objects as a read-only eleven-column table. Each row
 * fetches its object by index from the list given to the constructor. It then follows that
 * object's linked EPI record for ids and the product name, and turns seven short flags into
 * booleans. The canEdit and types arrays and getColumnCount must all agree on eleven columns.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabEquipIn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocCondAmbTrabEquipInTableModel extends StandardTableModel {

    public EsocCondAmbTrabEquipInTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; all eleven entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false, false
    };
    /**
     * Column 3 is String and columns 4 to 10 are Boolean, matching what getValueAt returns, so a
     * JTable choosing its renderer by column class shows those flags as checkboxes.
     */
    Class[] types = new Class[]{
        Long.class, Long.class, Long.class, String.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocCondAmbTrabEquipIn vo = (EsocCondAmbTrabEquipIn) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 to 10 expect the linked EPI record to be set, and columns 2 and 3
                // expect its product to be set as well.
                return vo.getEsocCadastroEquipamentoIndividualEpi().getIdentificador();
            case 2:
                return vo.getEsocCadastroEquipamentoIndividualEpi().getProduto().getIdentificador();
            case 3:
                return vo.getEsocCadastroEquipamentoIndividualEpi().getProduto().getNome();
            case 4:
                // A flag of 1 gives true and any other value gives false; for example, 0 gives
                // false. equals is called on the flag itself, so the flag must not be null.
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getEpiEficazNeutrRiscoTrab().equals((short) 1)) {
                    return true;
                }
                return false;
            case 5:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getImplemMedidasProtecaoCol().equals((short) 1)) {
                    return true;
                }
                return false;
            case 6:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservCondFuncionamentoEpi().equals((short) 1)) {
                    return true;
                }
                return false;
            case 7:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservUsoIninterruptoEpi().equals((short) 1)) {
                    return true;
                }
                return false;
            case 8:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservPrazoValidadeCertApro().equals((short) 1)) {
                    return true;
                }
                return false;
            case 9:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservPeriodicidadeTroca().equals((short) 1)) {
                    return true;
                }
                return false;
            case 10:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservHigienizacao().equals((short) 1)) {
                    return true;
                }
                return false;
        }
        // Reached only for a column index outside 0 to 10.
        return null;
    }

}
