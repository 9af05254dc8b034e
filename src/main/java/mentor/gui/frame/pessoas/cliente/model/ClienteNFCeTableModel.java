/*
 * Adapts a list of ClienteNFCe rows to a three-column Swing table: a read-only company label, an
 * editable billing-type label and an editable active checkbox. Reads turn the short codes on each
 * row into text or Boolean. Writes turn the edited text or Boolean back into short codes on the
 * same row object, so edits change the listed objects directly.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteNFCe;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteNFCeTableModel extends StandardTableModel {

    public ClienteNFCeTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the billing-type and active columns accept edits; the company column and any index past
     * 2 are read-only.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return false;
        }

    }

    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteNFCe vo = (ClienteNFCe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNomeEmpresa(vo);
            case 1:
                // Maps tipoFaturamento codes 0 to 3 to labels, and any other code shows an empty
                // string. If that empty string is written back, setValueAt ignores it.
                if (vo.getTipoFaturamento().equals((short) 0)){
                    return "0-NFC-e";
                } else if (vo.getTipoFaturamento().equals((short) 1)){
                    return "1-NF-e";
                } else if (vo.getTipoFaturamento().equals((short) 2)){
                    return "2-Ambos (permitir informar)";
                } else if (vo.getTipoFaturamento().equals((short) 3)){
                    return "3-NF-e Transferência";
                } else {
                    return "";
                }
            case 2:
                return vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        ClienteNFCe vo = (ClienteNFCe) getObjects().get(row);
        switch (column) {
            case 1:
                if (aValue != null) {
                    if (!((String) aValue).isEmpty()){
                        String tipo = (String) aValue;
                        // Only the first character is read as the code, so "3-NF-e Transferência"
                        // stores 3. Null or empty text leaves the row unchanged.
                        Short tipoFat = new Short(tipo.substring(0, 1));
                        vo.setTipoFaturamento(tipoFat);
                    }
                }
                break;
            case 2:
                Boolean ativo = ((Boolean) aValue);
                // Checked stores 1 and unchecked stores 0, the same rule getValueAt uses when it
                // compares ativo with 1.
                if (ativo) {
                    vo.setAtivo((short) 1);
                } else {
                    vo.setAtivo((short) 0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds "identificador - name", preferring the company person's trade name and falling back
     * to the legal name when it is null. For example, id 5 with no trade name gives "5 - "
     * followed by the legal name.
     */
    private String getNomeEmpresa(ClienteNFCe vo) {
        StringBuilder sb = new StringBuilder();
        sb.append(vo.getEmpresa().getIdentificador());
        sb.append(" - ");
        if (vo.getEmpresa().getPessoa().getNomeFantasia() != null){
            sb.append(vo.getEmpresa().getPessoa().getNomeFantasia());
        } else {
            sb.append(vo.getEmpresa().getPessoa().getNome());
        }
        return sb.toString();
    }
}
