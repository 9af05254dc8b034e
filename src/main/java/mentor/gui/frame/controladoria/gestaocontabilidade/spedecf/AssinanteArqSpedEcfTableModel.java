package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.FormatUtil;

/**
 * Table model for signer rows, each a SecfAssinanteArq, with seven columns that line up with
 * AssinanteArqSpedEcfColumnModel. getValueAt reads fields straight from the row object, and
 * setValueAt writes edits back onto it. The role column displays a description but receives a
 * FuncaoAssinanteSped from the combo editor, and CPF edits are validated and formatted before
 * being stored.
 */
public class AssinanteArqSpedEcfTableModel extends StandardTableModel {

    public AssinanteArqSpedEcfTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // columnIndex must lie in 0..6 because it indexes canEdit directly.
        return canEdit[columnIndex];
    }
    /**
     * Holds one flag per column, in getColumnClass order; only the identifier column is read-only.
     */
    boolean[] canEdit = {
        false, true, true, true, true, true, true
    };

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoComboBox.class;
            case 6:
                return String.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfAssinanteArq vo = (SecfAssinanteArq) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getCpf();
            case 3:
                return vo.getTelefone();
            case 4:
                return vo.getEmail();
            case 5:
                // Returns the description text for display, while edits deliver the whole
                // FuncaoAssinanteSped object to setValueAt.
                if (vo.getFuncaoAssinanteSpedEcf() != null) {
                    return vo.getFuncaoAssinanteSpedEcf().getDescricao();
                }
                return null;
            case 6:
                return vo.getCrc();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        Object obj = getObjects().get(row);

        SecfAssinanteArq vo = (SecfAssinanteArq) obj;
        // Column 0, the identifier, is never written, which matches its read-only flag.
        switch (column) {
            case 1:
                vo.setNome((String) aValue);
                break;
            case 2:
                String cpf = (String) aValue;
                // A null CPF is stored as null. An invalid CPF shows an error dialog and is not
                // kept as typed. A valid CPF is stored in the form returned by
                // FormatUtil.formatCNPJCPF.
                if (cpf != null) {
                    if (!ValidadeCPFCNPJ.isValid(cpf)) {
                        DialogsHelper.showError("CPF inválido!");
                        cpf = null;
                    }
                    cpf = FormatUtil.formatCNPJCPF(cpf);
                }
                vo.setCpf(cpf);
                break;
            case 3:
                vo.setTelefone((String) aValue);
                break;
            case 4:
                vo.setEmail((String) aValue);
                break;
            case 5:
                // This cast relies on the combo editor from AssinanteArqSpedEcfColumnModel, whose
                // items are FuncaoAssinanteSped objects.
                vo.setFuncaoAssinanteSpedEcf((FuncaoAssinanteSped) aValue);
                break;
            case 6:
                vo.setCrc((String) aValue);
                break;
        }
    }

}
