/*
 * Adapts a list of NotaFiscalTerceiros to a ten-column table that cannot be edited and whose
 * layout matches NotasTerceirosNaoLiberadasColumnModel. Each row is one invoice. The first six
 * columns are read straight off the invoice and its supplier and value objects. The last four turn
 * the invoice's release record into yes/no flags for the stock, fiscal, financial and quality
 * checks.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.table.model.ContatoTableModel;

import java.util.Date;
import java.util.List;

public class NotasTerceirosNaoLiberadasTableModel extends ContatoTableModel {

    public NotasTerceirosNaoLiberadasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the column count of NotasTerceirosNaoLiberadasColumnModel; any index past 9
        // gets Object as its class and null as its value.
        return 10;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        // Declaring columns 6 to 9 as Boolean lets a Swing table draw them as check boxes; any
        // index outside 0 to 9 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class; // Id Nota terceiros
            case 1:
                return Integer.class; // Nr Nota terceiros
            case 2:
                return Date.class; // Data Emissão
            case 3:
                return Date.class; // Data Entrada
            case 4:
                return String.class; // Fornecedor
            case 5:
                return Double.class; // Valor Total
            case 6:
                return Boolean.class; // Lib. Estoque
            case 7:
                return Boolean.class; // Lib. Fiscal
            case 8:
                return Boolean.class; // Lib. Financeira
            case 9:
                return Boolean.class; // Lib. Qualidade
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataEntrada();
            case 4:
                // Walks from supplier unit to supplier to person to show the name, so a null at
                // any link in that chain throws.
                return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 5:
                return vo.getValoresNfTerceiros().getValorTotal();
            case 6:
                // A flag is true only when the release record exists, that area's release exists
                // and its conferida value equals 1. Example: a fiscal release with conferida 0
                // gives false. If the invoice has no release record, none of cases 6 to 9 returns;
                // control runs through the later cases and the cell gets null instead of false.
                if (vo != null) {
                    if (vo.getLiberacaoNFTerceiros() != null) {
                        return (vo.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null && vo.getLiberacaoNFTerceiros().getLiberacaoEstoque().getConferida().equals((short) 1));
                    }
                }
            case 7:
                if (vo != null) {
                    if (vo.getLiberacaoNFTerceiros() != null) {
                        return (vo.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFiscal().getConferida().equals((short) 1));
                    }
                }
            case 8:
                if (vo != null) {
                    if (vo.getLiberacaoNFTerceiros() != null) {
                        return (vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira().getConferida().equals((short) 1));
                    }
                }
            case 9:
                if (vo != null) {
                    if (vo.getLiberacaoNFTerceiros() != null) {
                        return (vo.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null && vo.getLiberacaoNFTerceiros().getLiberacaoQualidade().getConferida().equals((short) 1));
                    }
                }
        }

        // Reached for unknown column indexes, and for the flag columns when there is no release
        // record.
        return null;
    }
}
