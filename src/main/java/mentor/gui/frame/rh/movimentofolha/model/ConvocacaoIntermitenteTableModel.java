/*
 * Read-only table model that shows one ItemIntegracaoContratoIntermitente per row and reads every
 * cell through that row's convocation. Its five columns line up by index with
 * ConvocacaoIntermitenteColumnModel. getColumnClass reports String for the name, Long for the code
 * and Date for the three dates, so the table can render each cell by type.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemIntegracaoContratoIntermitente;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConvocacaoIntermitenteTableModel extends StandardTableModel {

    public ConvocacaoIntermitenteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemIntegracaoContratoIntermitente vo = (ItemIntegracaoContratoIntermitente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Uses the convocation's own person when it has one and otherwise falls back to
                // the company's person; either name is shown upper-cased.
                if (vo.getConvocacao().getPessoa() != null) {
                    return vo.getConvocacao().getPessoa().getNome().toUpperCase();
                }
                return vo.getConvocacao().getEmpresa().getPessoa().getNome().toUpperCase();
            case 1:
                return vo.getConvocacao().getIdentificador();
            case 2:
                return vo.getConvocacao().getDataInicio();
            case 3:
                return vo.getConvocacao().getDataFinal();
            case 4:
                return vo.getConvocacao().getDataPagamento();
        }
        // Column indices outside 0 to 4 yield an empty cell.
        return null;
    }
}
