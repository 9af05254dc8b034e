/*
 * Backs the editable table of stock accuracy items, one ItemApuracidadeEstoque per row, using the
 * ten columns laid out by ItemApuracidadeEstoqueColumnModel. getValueAt reads grade colour, lote
 * data, quantities, average prices, accuracy and natureza from the item, and setValueAt writes
 * edits straight back into that same item. Editing the final quantity recomputes and stores the
 * accuracy. Typing a lote code resolves it to an existing or newly created LoteFabricacao for the
 * grade's product. Lote columns 1 to 3 can be edited only until the lote has an identifier.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ItemApuracidadeEstoqueTableModel extends StandardTableModel {

    /**
     * Base editability by column index: only final quantity (5), final average price (7) and
     * natureza (9) are editable. The array length also sets the column count of 10, and
     * isCellEditable widens editability for columns 1 to 3.
     */
    private static Boolean[] editable = new Boolean[]{false, false, false, false, false, true, false, true, false, true};

    public ItemApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(rowIndex);
        // Lote and its dates stay editable while the lote has not been persisted
        if ((columnIndex == 1 || columnIndex == 2 || columnIndex == 3)
                && (item.getLoteFabricacao() == null || item.getLoteFabricacao().getIdentificador() == null)) {
            return true;
        }
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Date.class;
            }
            case 3: {
                return Date.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
            case 8: {
                return String.class;
            }
            case 9: {
                return String.class;
            }
        }

        // Unknown indices fall back to Class.class.
        return Class.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // The grade column shows the colour name; a missing GradeCor or colour leaves the
                // cell empty.
                if (item.getGradeCor() != null && item.getGradeCor().getCor() != null) {
                    return item.getGradeCor().getCor().getNome();
                }
                return null;
            }
            case 1: {
                // Columns 1 to 3 all read from the lote, so with no lote all three are empty.
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            }
            case 2: {
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            }
            case 3: {
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataValidade();
                }
                return null;
            }
            case 4: {
                return item.getQuantidadeInicial();
            }
            case 5: {
                return item.getQuantidadeFinal();
            }
            case 6: {
                return item.getPrecoMedioInicial();
            }
            case 7: {
                return item.getPrecoMedioFinal();
            }
            case 8: {
                // A stored accuracy wins. Otherwise it is computed on the fly from the quantities,
                // and without both quantities the cell reads 0%. Double.toString turns 80.0 into
                // the text 80.0%.
                if (item.getApuracidadeItem() != null) {
                    return item.getApuracidadeItem().toString() + "%";
                }
                Double apuracidade = calculateApuracidade(item);
                if (apuracidade != null) {
                    return apuracidade.toString() + "%";
                }
                return "0%";
            }
            case 9: {
                return item.getNaturezaRequisicao();
            }
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(row);
        switch (column) {
            case 1: {
                // The lote cell editor may deliver either a LoteFabricacao or typed text. Text is
                // resolved to a lote for the item's product, so the item's GradeCor must reach a
                // ProdutoGrade that has a Produto.
                if (aValue instanceof LoteFabricacao) {
                    item.setLoteFabricacao((LoteFabricacao) aValue);
                } else {
                    item.setLoteFabricacao(buildLoteFabricacao((String) aValue, item.getGradeCor()));
                }
                break;
            }
            case 2: {
                if (item.getLoteFabricacao() != null) {
                    // Dates arrive as dd/MM/yyyy text. If the item has no lote yet, the value is
                    // dropped, so the lote column must be set first.
                    item.getLoteFabricacao().setDataFabricacao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            }
            case 3: {
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataValidade(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            }
            case 5: {
                item.setQuantidadeFinal((Double) aValue);
                // Storing the recomputed accuracy keeps column 8 in step with the new final
                // quantity; for example, initial 50 and final 40 stores 80.0.
                item.setApuracidadeItem(calculateApuracidade(item));
                break;
            }
            case 7: {
                item.setPrecoMedioFinal((Double) aValue);
                break;
            }
            case 9: {
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            }
        }
    }

    /**
     * Accuracy is the smaller quantity over the larger, in percent, rounded to 2 places; e.g.
     * initial 80, final 100 gives 80.0. When the smaller quantity is zero or negative the result
     * is 100, so 0 against 0 also reads 100. Without both quantities there is no accuracy (null).
     */
    private Double calculateApuracidade(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        Double apuracidade;
        Double qtdInicial = itemApuracidadeEstoque.getQuantidadeInicial();
        Double qtdFinal = itemApuracidadeEstoque.getQuantidadeFinal();
        if (qtdInicial == null || qtdFinal == null) {
            return null;
        }
        // Equal quantities take the else branch: 50 against 50 gives 50/50*100 = 100.
        if (qtdInicial < qtdFinal) {
            apuracidade = (qtdInicial > 0 ? qtdInicial / qtdFinal : 1) * 100;
        } else {
            apuracidade = (qtdFinal > 0 ? qtdFinal / qtdInicial : 1) * 100;
        }
        // For example, 1 against 3 gives 33.333..., which is stored as 33.33.
        return ContatoFormatUtil.arrredondarNumero(apuracidade, 2);
    }

    /**
     * Looks up the lote by code and product. When the result carries no code, which includes the
     * blank lote returned after a failed lookup, it is filled in as a new lote with the typed
     * code, no dates, unico set to 0 and the grade's product.
     */
    private LoteFabricacao buildLoteFabricacao(String loteFabricacao, GradeCor gradeCor) {
        LoteFabricacao lote = findLoteFabricacao(loteFabricacao, gradeCor.getProdutoGrade().getProduto());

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
     * Returns the existing lote for the code and product, or else the lote from
     * LoteFabricacaoUtilities.createLoteProduto for the product. If either call throws
     * ExceptionService or NotFoundLotesException, a new empty LoteFabricacao is returned instead,
     * and buildLoteFabricacao then fills it in.
     */
    private LoteFabricacao findLoteFabricacao(String loteFabricacao, Produto produto) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao, produto);

            if (l == null) {
                l = LoteFabricacaoUtilities.createLoteProduto(produto);

            }
            return l;
        } catch (ExceptionService ex) {
        } catch (NotFoundLotesException ex) {
        }
        return new LoteFabricacao();
    }

}
