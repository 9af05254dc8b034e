/*
 * Turns a list of ItemApuracaoValoresCooperados into rows for a nine-column grid laid out by
 * ApuracaoValoresCooperadoColumnModel. Each call to getValueAt fetches the row object and derives
 * the cell from it. It pads the client code, labels the charge type from the sign of the value,
 * names the balance kind, and reports the generated-title and flag states. Every cell is
 * read-only.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import com.touchcomp.basementor.constants.ConstantsTipoCobrancaApuracao;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoValoresCooperadoTableModel extends StandardTableModel {

    /**
     * The list is handed unchanged to the parent model, which getObject reads by row index.
     */
    public ApuracaoValoresCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell returns false, so the grid shows the settlement but never changes it.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 7 and 8 report Boolean and column 4 reports Double, which lets JTable pick its
        // standard checkbox and number renderers for them.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // This must stay equal to the column count in ApuracaoValoresCooperadoColumnModel and to
        // the cases handled below.
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every element of the list is an ItemApuracaoValoresCooperados.
        ItemApuracaoValoresCooperados vo = (ItemApuracaoValoresCooperados) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                // If there is no client or no client code, the cell shows an empty string.
                if ((vo.getCliente() != null)
                        && (vo.getCliente().getCodigoCliente() != null)) {
                    return acrescentarZeroAEsquerda(vo.getCliente().getCodigoCliente());
                } else {
                    return "";
                }
            case 2:
                return vo.getPessoa().getNome().toUpperCase();
            case 3:
                // A value of zero or below takes this branch, so a zero balance is labelled from
                // its configured charge type. A type that is null or not one of the four checked
                // constants gives an empty label.
                if (vo.getValor() <= 0.0) {
                    if ((vo.getTipoCobrancaApuracao() != null)
                            && (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.NAO_GERAR_TITULO))) {
                        return "Não gerar título";
                    } else if ((vo.getTipoCobrancaApuracao() != null)
                            && (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO))) {
                        return "Gerar título/boleto";
                    } else if ((vo.getTipoCobrancaApuracao() != null)
                            && (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_DEBITO_CONTA))) {
                        return "Gerar título/debito conta";
                    } else if ((vo.getTipoCobrancaApuracao() != null)
                            && (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_SOMENTE_TITULO))) {
                        return "Gerar título";
                    }
                    return "";
                } else {
                    // A positive value is labelled either as a creditor title or, for any other
                    // type including null, as an X8 file.
                    if ((vo.getTipoCobrancaApuracao() != null)
                            && (vo.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_CREDOR))) {
                        return "Gerar título credor";
                    } else {
                        return "Gerar arquivo X8";
                    }
                }
            case 4:
                return vo.getValor();
            case 5:
                // Zero falls into the creditor label here, even though column 3 treats zero on the
                // debtor branch.
                if (vo.getValor() < 0.0) {
                    return "Saldo Devedor";
                } else {
                    return "Saldo Credor";
                }
            case 6:
                if (vo.getTituloMesSeguinte() != null) {
                    return vo.getTituloMesSeguinte().getIdentificador();
                } else {
                    // When no next-month title exists, 0L is shown, which keeps the cell a Long as
                    // getColumnClass declares.
                    return 0l;
                }

            case 7:
                // True only when the flag equals the short value 1, so any other value reads as
                // not generated.
                return vo.getBoletoGerado().equals((short) 1);
            case 8:
                return vo.getDebitoContaGerado().equals((short) 1);
            default:
                return Object.class;
        }
    }

    /**
     * Left-pads the code to six characters by its trimmed length. For example, "123" has length 3
     * and becomes "000123". Lengths of 1 or of 6 and more are returned unchanged. The zeros are
     * prepended to the original string, not the trimmed one.
     */
    private Object acrescentarZeroAEsquerda(String codigoCliente) {
        if (codigoCliente.trim().length() == 2) {
            return "0000" + codigoCliente;
        } else if (codigoCliente.trim().length() == 3) {
            return "000" + codigoCliente;
        } else if (codigoCliente.trim().length() == 4) {
            return "00" + codigoCliente;
        } else if (codigoCliente.trim().length() == 5) {
            return "0" + codigoCliente;
        } else {
            return codigoCliente;
        }    
    }
}
