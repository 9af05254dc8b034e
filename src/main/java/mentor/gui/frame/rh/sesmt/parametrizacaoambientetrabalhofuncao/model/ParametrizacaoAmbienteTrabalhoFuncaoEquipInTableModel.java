/*
 * Presents ParametrizacaoAmbienteTrabalhoFuncaoEquipIn rows as an eleven-column read-only grid.
 * The first four columns come from the linked EPI registration and its product. The remaining
 * seven columns turn that registration's short-coded flags into booleans. The canEdit and types
 * arrays, getColumnCount and the switch cases all have to agree on the column count.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoEquipIn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoEquipInTableModel extends StandardTableModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoEquipInTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false, false, false, false, false, false
    };
    /**
     * Columns 4 to 10 are typed Boolean to match the true/false values that getValueAt returns for
     * them.
     */
    Class[] types = new Class[] {
        Long    .class, Long    .class, Long    .class, String    .class, Boolean    .class, Boolean    .class, Boolean    .class, Boolean    .class, Boolean    .class, Boolean    .class, Boolean    .class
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
        return types [columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The constructor's list must contain only EquipIn objects, or the cast fails here.
        ParametrizacaoAmbienteTrabalhoFuncaoEquipIn vo = (ParametrizacaoAmbienteTrabalhoFuncaoEquipIn) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEsocCadastroEquipamentoIndividualEpi().getIdentificador();
            case 2:
                return vo.getEsocCadastroEquipamentoIndividualEpi().getProduto().getIdentificador();
            case 3:
                return vo.getEsocCadastroEquipamentoIndividualEpi().getProduto().getNome();
            case 4:
                // The flag is compared with a boxed short 1, so only that value gives true; 0, 2
                // or any other value gives false. If the getter returns null, calling equals on it
                // throws a NullPointerException. Cases 5 to 10 follow the same rule, each for its
                // own flag.
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getEpiEficazNeutrRiscoTrab().equals((short) 1)) return true; else return false;
            case 5:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getImplemMedidasProtecaoCol().equals((short) 1)) return true; else return false;
            case 6:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservCondFuncionamentoEpi().equals((short) 1)) return true; else return false;
            case 7:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservUsoIninterruptoEpi().equals((short) 1)) return true; else return false;
            case 8:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservPrazoValidadeCertApro().equals((short) 1)) return true; else return false;
            case 9:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservPeriodicidadeTroca().equals((short) 1)) return true; else return false;
            case 10:
                if (vo.getEsocCadastroEquipamentoIndividualEpi().getObservHigienizacao().equals((short) 1)) return true; else return false;
            default:
                return null;
        }
    }

}
