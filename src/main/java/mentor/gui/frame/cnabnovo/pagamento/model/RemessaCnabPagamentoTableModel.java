/*
 * Presents ItemRemessaCnabPagamento rows as a read-only twelve-column table. Most values come
 * through the chain itemBordero, itemLiberacao, titulo, which supplies number, dates, amounts,
 * person and CNAB configuration. Payment date, paid amount, service type and payment form come
 * from itemBordero alone. Each branch null-checks vo and itemBordero, most also itemLiberacao, and
 * otherwise returns a fallback of the column's declared class: 0L, 0.0, an empty string, or null
 * for dates. getValueAt and getColumnClass must therefore be kept in step whenever a column
 * changes.
 */
package mentor.gui.frame.cnabnovo.pagamento.model;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemessaCnabPagamentoTableModel extends StandardTableModel {

    public RemessaCnabPagamentoTableModel(List objects) {
        super(objects);
    }
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, and this class does not override setValueAt.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A null row object is tolerated here: every branch below then returns its fallback.
        ItemRemessaCnabPagamento vo = (ItemRemessaCnabPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getIdentificador();
                }
                // 0L rather than null keeps the value a Long, as getColumnClass declares for
                // column 0.
                return 0L;
            case 1:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getDataEmissao();
                }
                // Null dates are returned as null, so the cell is left empty.
                return null;
            case 2:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getDataVencimento();
                }
                return null;
            case 3:
                // The payment date belongs to the bordero item itself, so itemLiberacao is not
                // required for this column.
                if (vo != null && vo.getItemBordero() != null) {
                    return vo.getItemBordero().getDataPagamento();
                }
                return null;
            case 4:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getValor();
                }
                return 0.0;
            case 5:
                // Unlike columns 4 and 6, this checks valorPago itself, so an item without a paid
                // amount shows 0.0.
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getValorPago() != null) {
                    return vo.getItemBordero().getValorPago();
                }
                return 0.0;
            case 6:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getValorSaldo();
                }
                // The fallback 0.0 matches the Double type declared for this column.
                return 0.0;
            case 7:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getPessoa().getNome();
                }
                return "";
            case 8:
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null) {
                    // The tipoPessoa of the person's complement is mapped through
                    // EnumConstTipoPessoaComplementar.get. FISICA and JURIDICA get their own
                    // labels, and every other constant returned is shown as CEI.
                    switch (EnumConstTipoPessoaComplementar.get(vo.getItemBordero().getItemLiberacao().getTitulo().getPessoa().getComplemento().getTipoPessoa())) {
                        case FISICA:
                            return "Física";
                        case JURIDICA:
                            return "Jurídica";
                        default:
                            return "CEI";
                    }
                }
                return "";
            case 9:
                if (vo != null && vo.getItemBordero() != null) {
                    // Service type and payment form both come from the bordero item's
                    // formaLancamento and are shown through toString.
                    return vo.getItemBordero().getFormaLancamento().getTipoServico().toString();
                }
                return "";
            case 10:
                if (vo != null && vo.getItemBordero() != null) {
                    return vo.getItemBordero().getFormaLancamento().toString();
                }
                return "";
            case 11:
                // A title may have no CNAB configuration, so this branch also checks it and shows
                // an empty string in that case.
                if (vo != null && vo.getItemBordero() != null && vo.getItemBordero().getItemLiberacao() != null &&
                        vo.getItemBordero().getItemLiberacao().getTitulo().getConfiguracaoCnab() != null) {
                    return vo.getItemBordero().getItemLiberacao().getTitulo().getConfiguracaoCnab().toString();
                }
                return "";
        }

        // Reached only for a column index outside 0 to 11.
        return null;
    }
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes must match what getValueAt returns: Long for the number, Date for the
        // three dates, Double for the three amounts and String for the rest.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return  String.class;
        }
        // An index outside 0 to 11 has no class, in step with the null that getValueAt returns for
        // it.
        return null;
    }
}
