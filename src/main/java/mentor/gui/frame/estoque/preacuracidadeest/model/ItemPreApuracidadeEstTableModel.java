/*
 * Table model over a list of PreAcuracidadeEstItem rows with ten columns: color, lot code,
 * manufacture and expiry dates, three dimensions, quantity, reference quantity and a Converter
 * button. A typed lot code goes through buildLoteFabricacao and findLoteFabricacao. They look the
 * code up for the row's product and, when nothing matches, fall back to a created or blank lot. If
 * the lookup fails with ExceptionService, the row keeps its previous lot. The button column, wired
 * through ContatoButtonColumnListener, recomputes the quantity with the product's dynamic
 * expression converter or a dialog.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ItemPreApuracidadeEstTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Lot code and both dates (columns 1 to 3) can be edited only while the row has no lot, or has
     * a lot whose identifier is null. A lot with an identifier locks them. Columns 4 to 9 are
     * always editable, and column 0 never is.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0: //Grade Cor
                return false;
            case 1: //Lote
                if ((item.getLoteFabricacao() == null) || (item.getLoteFabricacao().getIdentificador() == null)) {
                    return true;
                } else {
                    return false;
                }
            case 2: //Data Fabricacao
                if ((item.getLoteFabricacao() == null) || (item.getLoteFabricacao().getIdentificador() == null)) {
                    return true;
                } else {
                    return false;
                }
            case 3: //Data Validade
                if ((item.getLoteFabricacao() == null) || (item.getLoteFabricacao().getIdentificador() == null)) {
                    return true;
                } else {
                    return false;
                }

            case 4: //Largura
                return true;
            case 5: //Altura
                return true;
            case 6: //Comprimento
                return true;
            case 7: //Quantidade
                return true;
            case 8: //QtdRef
                return true;
            // Column 9 is the Converter button handled by action.
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: //Grade Cor
                return String.class;
            case 1: //Lote
                return String.class;
            case 2: //Data Fabricação
                return Date.class;
            case 3: //Data Validade
                return Date.class;
            case 4: //Largura
                return Double.class;
            case 5: //Altura
                return Double.class;
            case 6: //Comprimento
                return Double.class;
            case 7: //Quantidade
                return Double.class;
            case 8: //Quantidade Referencia
                return Double.class;
            // Column 9 has no case here and falls to Class.class.
            default:
                return Class.class;

        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Shows the name of the grade's color, or null when either the grade or its color
                // is missing.
                if ((item.getGradeCor() == null) || (item.getGradeCor().getCor() == null)) {
                    return null;
                } else {
                    return item.getGradeCor().getCor().getNome();
                }
            case 1:
                // Columns 1 to 3 read from the attached lot and are empty when the row has none.
                if (item.getLoteFabricacao() == null) {
                    return null;
                }
                return item.getLoteFabricacao().getLoteFabricacao();
            case 2:
                if (item.getLoteFabricacao() == null) {
                    return null;
                }
                return item.getLoteFabricacao().getDataFabricacao();
            case 3:
                if (item.getLoteFabricacao() == null) {
                    return null;
                }
                return item.getLoteFabricacao().getDataValidade();
            case 4:
                return item.getLargura();
            case 5:
                return item.getAltura();
            case 6:
                return item.getComprimento();
            case 7:
                return item.getQuantidade();
            case 8:
                return item.getQuantidadeRef();
            default:
                return null;
        }
    }

    /**
     * Writes an edit back into the row's item. Column 1 takes either a LoteFabricacao object or a
     * typed String that is resolved into a lot. Dates arrive as strings, and numeric columns
     * expect Double values. Columns 0 and 9 are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(row);
        switch (column) {
            case 1:
                if (aValue instanceof LoteFabricacao) {
                    item.setLoteFabricacao((LoteFabricacao) aValue);
                } else {
                    // A typed code such as "L123" is resolved against the product of the row's
                    // grade. A null result, which only comes from an ExceptionService, leaves the
                    // current lot in place.
                    LoteFabricacao lote = buildLoteFabricacao((String) aValue, item.getGradeCor());
                    if (lote != null) {
                        item.setLoteFabricacao(lote);
                    }
                }
                break;
            case 2:
                if (item.getLoteFabricacao() != null) {
                    // Dates are kept only when a lot is attached; otherwise the edit is dropped.
                    // The text is parsed as day/month/year with the pattern dd/MM/yyyy.
                    item.getLoteFabricacao().setDataFabricacao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 3:
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataValidade(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 4:
                // Casts straight to Double, matching the Double class that getColumnClass reports
                // for columns 4 to 8.
                item.setLargura((Double) aValue);
                break;
            case 5:
                item.setAltura((Double) aValue);
                break;
            case 6:
                item.setComprimento((Double) aValue);
                break;
            case 7:
                item.setQuantidade((Double) aValue);
                break;
            case 8:
                item.setQuantidadeRef((Double) aValue);
                break;
        }

    }

    /**
     * Resolves a typed code into a lot for the product of the row's grade. It returns null only
     * when findLoteFabricacao does.
     */
    private LoteFabricacao buildLoteFabricacao(String loteFabricacao, GradeCor gradeCor) {
        LoteFabricacao lote = findLoteFabricacao(loteFabricacao, gradeCor.getProdutoGrade().getProduto());
        if (lote == null) {
            return null;
        }
        // A lot with no code, such as the empty object returned when no lot is found, is turned into
        // a new non-unique lot with the typed code and no dates.
        if ((lote.getLoteFabricacao() == null) || lote.getLoteFabricacao().isEmpty()) {
            lote.setLoteFabricacao(loteFabricacao);
            lote.setDataFabricacao(null);
            lote.setDataValidade(null);
            lote.setUnico((short) 0);
            lote.setProduto(gradeCor.getProdutoGrade().getProduto());
        }
        return lote;
    }

    /**
     * A matching lot is returned as found. When the lookup returns null, createLoteProduto
     * supplies a lot for the product. When NotFoundLotesException is thrown, an empty
     * LoteFabricacao comes back, which buildLoteFabricacao fills with the typed code. An
     * ExceptionService shows its message in an error dialog and yields null.
     */
    private LoteFabricacao findLoteFabricacao(String loteFabricacao, Produto produto) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao,
                    produto);
            if (l == null) {
                l = LoteFabricacaoUtilities.createLoteProduto(produto);
            }
            return l;
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            return null;
        } catch (NotFoundLotesException ex) {
            return new LoteFabricacao();
        }
    }

    /**
     * Handles a click on the Converter column. If the product has a dynamic expression converter,
     * the value is computed from the item with it; otherwise showDialog is used. The result
     * replaces the item's quantity, and fireTableDataChanged refreshes the whole table.
     */
    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        PreAcuracidadeEstItem item = (PreAcuracidadeEstItem) getObjects().get(rowIndex);
        // Skips the click when the list holds null at that row.
        if (item == null) {
            return;
        }
        Double valor = 0D;
        if (item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(item, item.getGradeCor().getProdutoGrade().getProduto().
                    getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(item);
        }
        item.setQuantidade(valor);
        this.fireTableDataChanged();
    }

}
