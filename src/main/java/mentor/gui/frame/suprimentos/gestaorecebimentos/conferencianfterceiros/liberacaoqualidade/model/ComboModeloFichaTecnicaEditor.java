/*
 * A table cell editor whose combo box gets a fresh list, each time editing starts, of the
 * technical-sheet models set up for the product of the row being edited.
 * getTableCellEditorComponent reads the row's HashMap from the ContatoTable and takes its
 * "itemQualidade" entry. It then replaces the combo's model with one built from
 * findModeloFichaTecnicaByProduto. That method searches ConfModeloFichaTecnicaProduto records by
 * the product identifier, then walks their items and keeps each distinct model whose item lists
 * that product. On a service error it logs the exception, shows an error dialog and returns the
 * list gathered so far.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ComboModeloFichaTecnicaEditor extends DefaultCellEditor {

    private static TLogger logger = TLogger.get(ComboModeloFichaTecnicaEditor.class);

    public ComboModeloFichaTecnicaEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose row objects are HashMaps; the view row is
        // converted to a model row so a sorted or filtered view still reaches the right map.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        ItemLiberacaoNFTerceirosQualidade de = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
        // A new model is set on every edit, so rows for different products never share a stale
        // list of models.
        combo.setModel(getModelModelosFichatTecnica(de));
        return combo;
    }

    private ComboBoxModel getModelModelosFichatTecnica(ItemLiberacaoNFTerceirosQualidade de) {
        return new DefaultComboBoxModel(findModeloFichaTecnicaByProduto(de).toArray());
    }

    private List findModeloFichaTecnicaByProduto(ItemLiberacaoNFTerceirosQualidade de) {
        List aux = new ArrayList();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOConfModeloFichaTecnicaProduto().getVOClass());
            // The filter works at the configuration level: a configuration matches if any of its
            // items lists the product, but it may also hold items for other products, hence the
            // per-item check below.
            b.and().equal("itemConfModelo.produtos.produto.identificador", de.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
            List<ConfModeloFichaTecnicaProduto> list = Service.executeSearch(b);
            // A null or empty result leaves aux empty, so the combo opens with no choices.
            if (list != null && !list.isEmpty()) {
                for (ConfModeloFichaTecnicaProduto cf : list) {
                    for (ItemConfModeloFichaTecnicaProduto it : cf.getItemConfModelo()) {
                        // An item counts only if one of its product entries has a non-null product
                        // with the same identifier as the row's product.
                        boolean doProduto = it.getProdutos() != null && it.getProdutos().stream()
                                .anyMatch(p -> p.getProduto() != null && Objects.equals(p.getProduto().getIdentificador(),
                                        de.getGradeCor().getProdutoGrade().getProduto().getIdentificador()));
                        // contains relies on the model's equals, so a model reached through
                        // several configurations or items is listed once, in first-found order.
                        if (doProduto && !aux.contains(it.getModeloFichaTecnica())) {
                            aux.add(it.getModeloFichaTecnica());
                        }
                    }
                }
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar os modelos de ficha tecnicas!");
        }
        // Reached only after an ExceptionService, returning whatever was added before the failure.
        return aux;
    }
}
