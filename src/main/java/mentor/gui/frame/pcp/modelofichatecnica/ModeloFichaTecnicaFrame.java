/*
 * Edits a technical sheet model as a BasePanel: the header fields and an item table are mapped
 * onto the model object by currentObjectToScreen and screenToCurrentObject. The suggested, minimum
 * and maximum values of one item at a time sit in a side panel bound to itemSelecionado.
 * valoresToItem copies that panel back whenever the selection changes, an item is added or the
 * screen is saved; this order must hold or typed values are lost. Sequence numbers are rewritten
 * from table order after each add, remove and save. isValidBeforeSave checks the object built by
 * screenToCurrentObject.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaColumnModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Technical sheet model (ModeloFichaTecnica): a description and the items a sheet of this model
 * asks for, in sequence, each required or not, with a suggested value and the accepted range.
 */
public class ModeloFichaTecnicaFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoTable tblItens;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoTextField txtValorSugerido;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorMaximo;
    /**
     * The item whose values the side panel shows. It is null when no item is selected, and then
     * valoresToItem writes nothing.
     */
    private ItemModeloFichaTecnica itemSelecionado;

    public ModeloFichaTecnicaFrame() {
        initComponents();
        btnAdicionar.addActionListener(e -> adicionarItem());
        // Deleting rows shifts later items up, so numbering is redone. For example, with items 1,
        // 2 and 3, removing item 2 renumbers the old item 3 as 2.
        btnRemover.addActionListener(e -> {
            tblItens.deleteSelectedRowsFromStandardTableModel();
            numerarItens();
        });
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            // Acts once per finished selection change. The old item's values are saved before
            // itemSelecionado moves to the new row, and the fields are cleared when no row is
            // selected.
            if (!e.getValueIsAdjusting()) {
                valoresToItem();
                itemSelecionado = (ItemModeloFichaTecnica) tblItens.getSelectedObject();
                txtValorSugerido.setText(itemSelecionado != null ? itemSelecionado.getValorSugerido() : null);
                txtValorMinimo.setDouble(itemSelecionado != null ? itemSelecionado.getValorMinimo() : null);
                txtValorMaximo.setDouble(itemSelecionado != null ? itemSelecionado.getValorMaximo() : null);
            }
        });
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        tblItens = new ContatoTable();
        tblItens.setModel(new ItensTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemFichaTecnicaColumnModel());
        btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        txtValorSugerido = new ContatoTextField();
        txtValorMinimo = new ContatoDoubleTextField();
        txtValorMaximo = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        // Labels go in row 0 and fields in row 1, because addField puts each field one row below
        // its label. The buttons, table and value panel follow in rows 2 to 4.
        addField(this, "Identificador", txtIdentificador, 0, 0, 100);
        addField(this, "Descrição", txtDescricao, 1, 0, 350);
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnlBotoes, c);
        // Spans both columns and takes all extra space, so the item table is what grows when the
        // panel is resized.
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setPreferredSize(new Dimension(550, 300));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
        ContatoPanel pnlValores = new ContatoPanel();
        pnlValores.setLayout(new GridBagLayout());
        pnlValores.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores do item selecionado"));
        // The value panel has its own grid, so its columns 0 to 2 are independent of the main
        // layout.
        addField(pnlValores, "Valor Sugerido", txtValorSugerido, 0, 0, 100);
        addField(pnlValores, "Valor Mínimo", txtValorMinimo, 1, 0, 100);
        addField(pnlValores, "Valor Máximo", txtValorMaximo, 2, 0, 100);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValores, c);
    }

    /**
     * Places the label at (x, y) and the field at (x, y + 1) in the panel's GridBagLayout. The
     * width is set as both minimum and preferred size so the layout does not shrink the field
     * below it.
     */
    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(lbl, c);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        panel.add(field, c);
    }

    private void adicionarItem() {
        // Stores the side-panel values into the current item before the table changes.
        valoresToItem();
        ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
        // New items start as not required. The table shows only "1" as checked; any other value
        // shows as unchecked.
        item.setCampoObrigatorio("0");
        List rows = new ArrayList();
        rows.add(item);
        tblItens.addRows(rows, true);
        // A new item is numbered by its place in the table; for example, the fourth row gets 4.
        numerarItens();
    }

    private void numerarItens() {
        int i = 1;
        // Numbers follow table order from 1 with no gaps, whatever numbers the items held before.
        for (Object o : tblItens.getObjects()) {
            ((ItemModeloFichaTecnica) o).setNrSequencial(i++);
        }
        // Repaints because the numbers change on the row objects without any model event.
        tblItens.repaint();
    }

    private void valoresToItem() {
        // With no selected item, the side-panel text is not stored anywhere.
        if (itemSelecionado != null) {
            itemSelecionado.setValorSugerido(txtValorSugerido.getText());
            itemSelecionado.setValorMinimo(txtValorMinimo.getDouble());
            itemSelecionado.setValorMaximo(txtValorMaximo.getDouble());
        }
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // Cleared before the rows are loaded, so a selection event during loading cannot copy
            // the previous screen's field values into an item of this model.
            itemSelecionado = null;
            tblItens.addRows(vo.getItensModeloFichaTecnica(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Stores pending side-panel edits first; without this, the last edited item would keep its
        // old values.
        valoresToItem();
        // Updates the loaded model in place, or builds a new one when the screen holds none.
        ModeloFichaTecnica vo = currentObject instanceof ModeloFichaTecnica ? (ModeloFichaTecnica) currentObject : new ModeloFichaTecnica();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Renumbers before copying so that the saved sequence matches table order.
        numerarItens();
        // A fresh list of the same item objects is set on the model. Later additions or removals
        // in the table therefore do not change the list already given to it.
        List<ItemModeloFichaTecnica> itens = new ArrayList<>();
        for (Object o : tblItens.getObjects()) {
            itens.add((ItemModeloFichaTecnica) o);
        }
        vo.setItensModeloFichaTecnica(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ModeloFichaTecnica.class);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides clearing the base fields, empties the item table and forgets the selected item,
        // so stale values are not written into a later item.
        super.clearScreen();
        tblItens.clear();
        itemSelecionado = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first. With no current object it returns
        // false without showing any message.
        ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getItensModeloFichaTecnica().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Item!");
            tblItens.requestFocus();
            return false;
        }
        // Stops at the first failing item and names it by its sequence number.
        for (ItemModeloFichaTecnica i : vo.getItensModeloFichaTecnica()) {
            if (!TextValidation.validateRequired(i.getDescricao())) {
                DialogsHelper.showError("Informe a Descrição do Item " + i.getNrSequencial() + "!");
                tblItens.requestFocus();
                return false;
            }
            // Checked only when both limits are set. For example, minimum 5 and maximum 3 on item
            // 2 fails and names item 2, while minimum 5 with no maximum passes.
            if (i.getValorMinimo() != null && i.getValorMaximo() != null && i.getValorMinimo() > i.getValorMaximo()) {
                DialogsHelper.showError("O Valor Mínimo do Item " + i.getNrSequencial() + " é maior que o Valor Máximo!");
                tblItens.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Three columns over the item rows: the sequence number, which is read-only, then the editable
     * description and required flag. The flag is stored as the text "1" or "0" and shown as a
     * Boolean check box.
     */
    private class ItensTableModel extends StandardTableModel {

        ItensTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return Integer.class;
                case 2:
                    return Boolean.class;
                default:
                    return String.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex > 0;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return i.getNrSequencial();
                case 1:
                    return i.getDescricao();
                case 2:
                    return "1".equals(i.getCampoObrigatorio());
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) getObject(rowIndex);
            if (columnIndex == 1) {
                i.setDescricao((String) aValue);
            } else if (columnIndex == 2) {
                // Any value other than Boolean.TRUE, including null, stores "0".
                i.setCampoObrigatorio(Boolean.TRUE.equals(aValue) ? "1" : "0");
            }
        }
    }
}
