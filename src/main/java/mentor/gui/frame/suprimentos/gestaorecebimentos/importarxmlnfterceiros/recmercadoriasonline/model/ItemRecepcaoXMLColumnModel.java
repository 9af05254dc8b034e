/*
 * Column layout for XML item rows: nine columns whose model indexes come from the constants 0 to
 * 8, added in that order. Code, product, unit, quantity and Fechado use criaColuna. O.C. and Cod.
 * Barras are plain columns with set widths and no editor here. The nature column gets a combo
 * filled once from NaturezaOperacaoUtilities.procurarNatOpEntAtiva for the logged company, and the
 * fiscal model column gets a ComboModeloFiscalItemRecepEditor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalItemRecepEditor;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemRecepcaoXMLColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ItemRecepcaoXMLColumnModel.class);

    /**
     * Model index of each column; changing a constant changes which table model value that column
     * shows.
     */
    final int CODIGO = 0;
    final int PRODUTO = 1;
    final int UNIDADE_MEDIDA = 2;
    final int QUANTIDADE = 3;
    final int ORDER_COMPRA = 4;
    final int CODIGO_BARRAS = 5;
    final int NATUREZA_OPERACAO = 6;
    final int MODELO_FISCAL = 7;
    final int FECHADO = 8;

    public ItemRecepcaoXMLColumnModel() {
        addColumn(criaColuna(CODIGO, 50, false, "Código"));
        addColumn(criaColuna(PRODUTO, 120, false, "Produto"));
        addColumn(criaColuna(UNIDADE_MEDIDA, 20, false, "Unid. Med."));
        addColumn(criaColuna(QUANTIDADE, 50, false, "Qtde"));
        addColumn(getOrdemCompraColumn(ORDER_COMPRA));
        addColumn(getOrdemCompraColumnByCodBarras(CODIGO_BARRAS));
        // The nature lookup runs here, in the constructor, so each new column model queries the
        // service once.
        addColumn(getNaturezOperacaoColumn(NATUREZA_OPERACAO));
        addColumn(getModeloFiscalColumn(MODELO_FISCAL));
        addColumn(criaColuna(FECHADO, 50, false, "Fechado"));
    }

    private TableColumn getModeloFiscalColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        // Swing's TableColumn keeps the preferred width between the minimum and maximum, so the
        // 120 set next is raised to the minimum of 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalItemRecepEditor(cb));
        return t;
    }

    private TableColumn getOrdemCompraColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(60);
        t.setPreferredWidth(80);
        t.setHeaderValue("O.C.");
        return t;
    }

    private TableColumn getOrdemCompraColumnByCodBarras(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(60);
        t.setPreferredWidth(80);
        t.setHeaderValue("Cod. Barras");
        return t;
    }

    private TableColumn getNaturezOperacaoColumn(int coluna) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(coluna);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");

        ContatoComboBox cb = new ContatoComboBox();
        // Stays null when the lookup fails, leaving the combo empty but still installed as the
        // editor.
        List natOp = null;
        try {
            // Entries are fetched once; later changes do not show until a new column model is
            // created.
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }

        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }

        // One fixed list is shared by every row, unlike the per-row model built by
        // ComboUndConversaoEditor.
        t.setCellEditor(new DefaultCellEditor(cb));

        return t;
    }

}
