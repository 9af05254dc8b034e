/*
 * Shows read-only rows built from HashMaps. Each map pairs an NFCePreAbastecimento under
 * "preAbastecimento" with an optional NFCe under "nfce". The pre-abastecimento columns read
 * directly from the entity, with the product name reached through the bico's grade chain. When no
 * note is present, the NFC-e columns fall back to an empty series, number 0L and the text "Sem
 * NFCe". The status text comes from getStatus, which maps the note's status code through
 * EnumConstNFeStatus.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCePreAbastecimento;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NFCePreAbastecimentoTableModel extends StandardTableModel {

    /**
     * Column positions, kept equal to the constants in NFCePreAbastecimentoColumnModel;
     * getColumnClass and getValueAt both switch on them.
     */
    final private int ID_PREABASTECIMENTO = 0;
    final private int NOME_PRODUTO = 1;
    final private int NUMERO_BICO = 2;
    final private int QUANTIDADE = 3;
    final private int VALOR_ENCERRAMNTE = 4;
    final private int INDICE_ABASTECIMENTO = 5;
    final private int DATA_ABASTECIMENTO = 6;
    final private int SERIE_NFCe = 7;
    final private int NUMERO_NFCe = 8;
    final private int STATUS = 9;
    /**
     * Ten columns, one for each position constant above.
     */
    final private int COLUMN_COUNT = 10;

    public NFCePreAbastecimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case ID_PREABASTECIMENTO:
                return Long.class;
            case NOME_PRODUTO:
                return String.class;
            case NUMERO_BICO:
                return Integer.class;
            case QUANTIDADE:
                return Double.class;
            case VALOR_ENCERRAMNTE:
                return Double.class;
            case INDICE_ABASTECIMENTO:
                return Integer.class;
            case DATA_ABASTECIMENTO:
                return Date.class;
            case SERIE_NFCe:
                return String.class;
            case NUMERO_NFCe:
                return Long.class;
            case STATUS:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Both keys are read for every cell. The pre-abastecimento is dereferenced for columns 0
        // to 6 and so cannot be null there, while nfce may be null.
        NFCePreAbastecimento vo = (NFCePreAbastecimento) h.get("preAbastecimento");
        NFCe nfce = (NFCe) h.get("nfce");
        switch (columnIndex) {
            case ID_PREABASTECIMENTO:
                return vo.getIdentificador();
            case NOME_PRODUTO:
                // Walks from the bico through the grade, the product grade and the product to the
                // name; a null link anywhere in that chain throws NullPointerException.
                return vo.getBico().getGradeCor().getProdutoGrade().getProduto().getNome();
            case NUMERO_BICO:
                return vo.getBico().getNumeroSequencial();
            case QUANTIDADE:
                return vo.getQuantidade();
            case VALOR_ENCERRAMNTE:
                return vo.getValorEncerrante();
            case INDICE_ABASTECIMENTO:
                return vo.getIndiceAbastecimento();
            case DATA_ABASTECIMENTO:
                return vo.getDataAbastecimento();
            case SERIE_NFCe:
                // Without a note, the series is an empty string, which matches the String column
                // class.
                if (nfce != null) {
                    return nfce.getSerie();
                } else {
                    return "";
                }
            case NUMERO_NFCe:
                // Without a note, the number is 0L, so the Long column still gets a number.
                if (nfce != null) {
                    return nfce.getNumero();
                } else {
                    return 0L;
                }
            case STATUS:
                // The null-note case is handled inside getStatus, not here.
                return getStatus(nfce);
        }
        return null;
    }

    /**
     * Turns the note's status into text. No note gives "Sem NFCe", a code known to
     * EnumConstNFeStatus gives its description, and any other code gives the fixed support
     * message.
     */
    private String getStatus(NFCe nfce) {
        if (nfce != null) {
            // getByCodigo is called twice, once to test and once to read; a code for which it
            // returns null takes the else branch.
            if (EnumConstNFeStatus.getByCodigo(nfce.getStatus()) != null) {
                return EnumConstNFeStatus.getByCodigo(nfce.getStatus()).getDescricao();
            } else {
                return "Rejeição/Inconsitência ainda não tratada pelo sistema. Contate o suporte tecnico";
            }
        } else {
            return "Sem NFCe";
        }
    }

}
