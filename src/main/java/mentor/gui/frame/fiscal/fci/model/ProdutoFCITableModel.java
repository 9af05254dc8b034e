/*
 * Adapts a list of ProdutoFichaConteudoImportacao records to a nine-column Swing table, reading
 * product data through each record's product, its unit and its NCM. Only the sale value and
 * imported-portion columns can be edited. Each edit recomputes the import coefficient on the same
 * record, so column 7 changes whenever column 5 or 6 does.
 */
package mentor.gui.frame.fiscal.fci.model;

import com.touchcomp.basementor.model.vo.ProdutoFichaConteudoImportacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoFCITableModel extends StandardTableModel {

    public ProdutoFCITableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 5 and 6 are editable; every other index, including any beyond 8, is
        // read-only, so the coefficient in column 7 is never typed in directly.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return false;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The Double type on columns 5 to 7 makes the table render and edit those cells as
        // numbers, which is what lets setValueAt cast the edited value to Double.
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
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;

        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the nine columns built by ProdutoFCIColumnModel and with the
        // switch cases in this class.
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The product, its unit and the unit's sigla are read without null checks, while the FCI
        // unit and the NCM may be absent and then show as empty cells.
        ProdutoFichaConteudoImportacao vo = (ProdutoFichaConteudoImportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 3:
                if (vo.getProduto().getUnidadeMedida().getUnidadeMedidaFCI() != null) {
                    return vo.getProduto().getUnidadeMedida().getUnidadeMedidaFCI().getSigla();
                } else {
                    return null;
                }
            case 4:
                if (vo.getProduto().getNcm() != null) {
                    return vo.getProduto().getNcm().getCodigo();
                } else {
                    return null;
                }

            case 5:
                return vo.getValorSaidaMercadoria();
            case 6:
                return vo.getValorParcelaImportada();
            case 7:
                return vo.getCoeficienteImportacao();
            case 8:
                // A missing FCI code is shown as an empty string rather than null.
                if (vo.getCodigoFCI() != null) {
                    return vo.getCodigoFCI();
                } else {
                    return "";
                }

        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoFichaConteudoImportacao vo = (ProdutoFichaConteudoImportacao) getObject(row);
        switch (column) {
            case 5:
                vo.setValorSaidaMercadoria((Double) aValue);
                // The coefficient is the imported portion as a percentage of the sale value. For
                // example, a portion of 40.0 and a sale of 200.0 give 40 * 100 / 200 = 20.0. If
                // either value is zero or negative, the coefficient is reset to 0.00, which also
                // avoids dividing by zero.
                if ((vo.getValorParcelaImportada() > 0) && (vo.getValorSaidaMercadoria() > 0)) {
                    vo.setCoeficienteImportacao((vo.getValorParcelaImportada() * 100) / vo.getValorSaidaMercadoria());
                } else {
                    vo.setCoeficienteImportacao(0.00);
                }
                break;
            case 6:
                // Same recomputation as for column 5, using the new portion and the sale value
                // already on the record.
                vo.setValorParcelaImportada((Double) aValue);
                if ((vo.getValorParcelaImportada() > 0) && (vo.getValorSaidaMercadoria() > 0)) {
                    vo.setCoeficienteImportacao((vo.getValorParcelaImportada() * 100) / vo.getValorSaidaMercadoria());
                } else {
                    vo.setCoeficienteImportacao(0.00);
                }
                break;
        }
    }
}
