/*
 * A Swing screen for editing a checklist model. It has header fields, a table of items on the left
 * of a split pane and, on the right, a table of the options that belong to the selected item.
 * BasePanel drives the record through the overridden hooks: currentObjectToScreen fills the
 * widgets from currentObject, screenToCurrentObject builds a new ModeloCheckList from them, and
 * isValidBeforeSave checks that object. The button handlers add, remove and reorder the objects
 * held by the item table, and getItens passes those objects to the model when it is rebuilt.
 * Options are edited through each item's own getOpcoes list, which the options table displays.
 */
package mentor.gui.frame.cadastros.checklist;

import com.touchcomp.basementor.model.vo.CheckListOpcao;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloCheckListItem;
import com.touchcomp.basementor.model.vo.ModeloCheckListItemOpcao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.checklist.model.ModCheckListItemColumnModel;
import mentor.gui.frame.cadastros.checklist.model.ModCheckListItemOpColumnModel;
import mentor.gui.frame.cadastros.checklist.model.ModCheckListItemOpTableModel;
import mentor.gui.frame.cadastros.checklist.model.ModCheckListItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registered as the ActionListener of all six buttons in initFields, so actionPerformed must tell
 * them apart by event source.
 */
public class ModeloCheckListFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded model. It is kept here because screenToCurrentObject builds a
     * new ModeloCheckList instead of editing the loaded one, and without this field the rebuilt
     * object would carry no update timestamp. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    public ModeloCheckListFrame() {
        // initComponents must run first, because initFields installs models and listeners on the
        // tables and buttons that it creates.
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and lays it out on a GridBagLayout. The header fields fill rows 0 to 5,
     * the Ativo check box sits beside the identifier in row 1, and the split pane spans four
     * columns from row 6. Only layout happens here; table models and listeners come from
     * initFields.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        btnItemParaCima = new ContatoButton();
        btnItemParaBaixo = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        pnlOpcoes = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarOpcoes = new ContatoButton();
        btnRemoverOpcoes = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOpcoes = new ContatoTable();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // The item panel starts 400 pixels wide on the left side of the split pane.
        contatoSplitPane1.setDividerLocation(400);

        btnAdicionarItem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarItem.setText("Adicionar");
        btnAdicionarItem.setMaximumSize(null);
        btnAdicionarItem.setMinimumSize(new Dimension(120, 20));
        btnAdicionarItem.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnAdicionarItem, new GridBagConstraints());

        btnRemoverItem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItem.setText("Remover");
        btnRemoverItem.setMaximumSize(null);
        btnRemoverItem.setMinimumSize(new Dimension(120, 20));
        btnRemoverItem.setPreferredSize(new Dimension(120, 20));
        contatoPanel5.add(btnRemoverItem, new GridBagConstraints());

        btnItemParaCima.setIcon(new ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnItemParaCima.setMinimumSize(new Dimension(35, 20));
        btnItemParaCima.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnItemParaCima, gridBagConstraints);

        btnItemParaBaixo.setIcon(new ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnItemParaBaixo.setMinimumSize(new Dimension(35, 20));
        btnItemParaBaixo.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnItemParaBaixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        // Placeholder four-column model; initFields replaces it with ModCheckListItemTableModel.
        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        btnAdicionarOpcoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarOpcoes.setText("Adicionar");
        btnAdicionarOpcoes.setMaximumSize(null);
        btnAdicionarOpcoes.setMinimumSize(new Dimension(120, 20));
        btnAdicionarOpcoes.setPreferredSize(new Dimension(120, 20));
        contatoPanel3.add(btnAdicionarOpcoes, new GridBagConstraints());

        btnRemoverOpcoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverOpcoes.setText("Remover");
        btnRemoverOpcoes.setMaximumSize(null);
        btnRemoverOpcoes.setMinimumSize(new Dimension(120, 20));
        btnRemoverOpcoes.setPreferredSize(new Dimension(120, 20));
        contatoPanel3.add(btnRemoverOpcoes, new GridBagConstraints());

        pnlOpcoes.add(contatoPanel3, new GridBagConstraints());

        // Placeholder four-column model; initFields replaces it with ModCheckListItemOpTableModel.
        tblOpcoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblOpcoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOpcoes.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlOpcoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcAtivo, gridBagConstraints);
    }

    /**
     * Installs the real table models and column models, links item selection to the options table,
     * and registers this panel on every button.
     */
    private void initFields() {
        txtDescricao.setColuns(300);
        txtObservacao.setColuns(1000);

        tblItens.setModel(new ModCheckListItemTableModel(null));
        tblItens.setColumnModel(new ModCheckListItemColumnModel());
        tblItens.setReadWrite();
        // Each change in item selection passes the selected item's own option list to the options
        // table, so options added afterwards go into that item. When the selection becomes empty,
        // nothing is passed and the options table keeps its previous rows.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ModeloCheckListItem item = (ModeloCheckListItem) tblItens.getSelectedObject();
                if (item != null) {
                    tblOpcoes.addRows(item.getOpcoes(), false);
                }
            }
        });

        tblOpcoes.setModel(new ModCheckListItemOpTableModel(null));
        tblOpcoes.setColumnModel(new ModCheckListItemOpColumnModel());
        tblOpcoes.setReadWrite();

        btnAdicionarItem.addActionListener(this);
        btnAdicionarOpcoes.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnRemoverOpcoes.addActionListener(this);
        btnItemParaCima.addActionListener(this);
        btnItemParaBaixo.addActionListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject may be null; in that case no widget is touched.
        ModeloCheckList vo = (ModeloCheckList) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Items are sorted by their stored index before they are shown, so the screen order
            // matches the numbering that reordenarIndices wrote.
            tblItens.addRows(ordenarListaItens(vo.getItensCheckList()), false);
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also drops the kept timestamp, so a cleared screen does not pass the previous record's
        // update timestamp into the next save.
        dataAtualizacao = null;
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so every value the screen holds must be copied onto
        // it below, including the kept update timestamp.
        ModeloCheckList vo = new ModeloCheckList();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setObservacao(txtObservacao.getText());
        // getItens first points every item back to this new object, then supplies the item table's
        // objects as its item list.
        vo.setItensCheckList(getItens(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloCheckList();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Dispatches by event source. Both move buttons renumber every item afterwards, even when the
     * move changed nothing because the selection was empty or already at an edge.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItens();
        } else if (e.getSource().equals(btnAdicionarOpcoes)) {
            adicionarOpcoes();
        } else if (e.getSource().equals(btnRemoverOpcoes)) {
            removerOpcoes();
        } else if (e.getSource().equals(btnItemParaCima)) {
            itemParaCima();
            reordenarIndices();
        } else if (e.getSource().equals(btnItemParaBaixo)) {
            itemParaBaixo();
            reordenarIndices();
        }
    }

    /**
     * No index is assigned here; the new item gets one only when a move button runs
     * reordenarIndices.
     */
    private void adicionarItem() {
        ModeloCheckListItem ch = new ModeloCheckListItem();
        tblItens.addRow(ch);
    }

    /**
     * Lets the user pick options through finderLista and attaches each picked CheckListOpcao to
     * the selected item, skipping options that are already listed. Without a selected item it does
     * nothing.
     */
    private void adicionarOpcoes() {
        ModeloCheckListItem sel = (ModeloCheckListItem) tblItens.getSelectedObject();
        if (sel == null) {
            return;
        }

        List<CheckListOpcao> found = finderLista(CoreDAOFactory.getInstance().getDAOCheckListOpcao());
        for (CheckListOpcao f : found) {
            List<ModeloCheckListItemOpcao> itens = tblOpcoes.getObjects();
            // The duplicate test compares the picked option by equals against the options shown in
            // the table, which the selection listener filled from this item. Example: the item
            // already has A and the user picks A and B; A matches and is skipped, and B is wrapped
            // and added.
            boolean aux = itens.stream().anyMatch((item) -> (item.getOpcaoCheckList().equals(f)));
            if (!aux) {
                ModeloCheckListItemOpcao m = new ModeloCheckListItemOpcao();
                m.setOpcaoCheckList(f);
                m.setItemCheckList(sel);
                // New options go into the item's own list, not straight into the table; the table
                // is given that list again after the loop.
                sel.getOpcoes().add(m);
            }
        }
        tblOpcoes.addRows(sel.getOpcoes(), false);
    }

    /**
     * Only unsaved items may be removed. An identifier that is non-null and greater than zero
     * marks a stored item, and the user is told to inactivate it instead; a null or 0 identifier
     * passes.
     */
    private void removerItens() {
        ModeloCheckListItem item = (ModeloCheckListItem) tblItens.getSelectedObject();
        if (item == null) {
            return;
        }
        if (item.getIdentificador() != null && item.getIdentificador() > 0) {
            DialogsHelper.showInfo("Não é possível remover um item que já foi salvo. Inative-o.");
            return;
        }
        // Removes the item from the table's object list, which getItens later supplies to the
        // model, then repaints so the row disappears.
        tblItens.getObjects().remove(item);
        tblItens.repaint();
    }

    private void removerOpcoes() {
        tblOpcoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sets each item's back-reference to the model being built before the table's objects are
     * returned as its item list.
     */
    private List<ModeloCheckListItem> getItens(final ModeloCheckList vo) {
        for (Object ob : tblItens.getObjects()) {
            ((ModeloCheckListItem) ob).setModeloCheckList(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Checks run in this order and stop at the first failure with a message: the description is
     * present, there is at least one item, and each item has a description and at least one
     * option. A new model, with identifier null or 0, then needs confirmation because saved models
     * can only be inactivated, and only a dialog result of 0 lets the save go on. Otherwise
     * retValue is true at the end.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        // Validates currentObject, which screenToCurrentObject sets from the screen.
        ModeloCheckList vo = (ModeloCheckList) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = vo.getItensCheckList().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um item.");
            return false;
        }

        // The loop stops at the first bad item, so only that item's problem is reported.
        for (ModeloCheckListItem item : vo.getItensCheckList()) {
            retValue = TextValidation.validateRequired(item.getDescricao());
            if (!retValue) {
                DialogsHelper.showInfo("Informe a descrição para todos os itens.");
                return false;
            }
            retValue = item.getOpcoes().size() > 0;
            if (!retValue) {
                DialogsHelper.showInfo("Informe ao menos uma opção para o item " + item.getDescricao());
                return false;
            }
        }

        if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
            int op = DialogsHelper.showQuestion("Ao salvar, você não poderá excluí-lo depois, apenas inativar. Continuar?");
            return op == 0;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New models start active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is always refused; a model is retired by clearing Ativo instead.
        throw new ExceptionService("Não é possível remover um modelo que já foi salvo. Inative-o.");
    }

    /**
     * Moves the selected item up by removing it and inserting it one position earlier. Example:
     * with rows 0 to 4 and row 2 selected, the item lands at 1 and the selection follows it to 1.
     * Row 0 and no selection (-1) both fail row > 0, so nothing changes.
     */
    private void itemParaCima() {
        int row = tblItens.getSelectedRow();
        StandardTableModel m = (StandardTableModel) tblItens.getModel();
        if (row > 0) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row - 1, o);
            m.refresh();
            setSelectionInTableItens(row - 1);
        }
    }

    /**
     * Numbers the items from 1 in their current list order; for example, three rows get 1, 2 and
     * 3. ordenarListaItens sorts by this index when the model is loaded again.
     */
    private void reordenarIndices() {
        List linhas = tblItens.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            ModeloCheckListItem l = (ModeloCheckListItem) linhas.get(i);
            l.setIndice(i + 1);
        }
        tblItens.repaint();
    }

    /**
     * Selects exactly row i. DefaultListSelectionModel reports the change to the item selection
     * listener, so the options table follows the moved item.
     */
    private void setSelectionInTableItens(final int i) {
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) tblItens.getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        tblItens.setSelectionModel(selectionModel);
    }

    /**
     * Works like itemParaCima in the other direction, but it converts the view row to a model row
     * first. With 5 rows, row 3 moves to 4; row 4 is already last and fails row < 4, so nothing
     * changes.
     */
    private void itemParaBaixo() {
        int row = tblItens.convertRowIndexToModel(tblItens.getSelectedRow());
        StandardTableModel m = (StandardTableModel) tblItens.getModel();
        // row is -1 when nothing is selected
        if (row >= 0 && row < m.getRowCount() - 1) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row + 1, o);
            m.refresh();
            setSelectionInTableItens(row + 1);
        }
    }

    /**
     * Sorts the given list in place by ascending index and returns that same list. Every item must
     * have a non-null index, because n1.compareTo(n2) is called on it. Items with equal indices
     * keep their order, since Collections.sort is stable.
     */
    private List ordenarListaItens(final List<ModeloCheckListItem> itens) {
        Collections.sort(itens, new Comparator<ModeloCheckListItem>() {
            @Override
            public int compare(ModeloCheckListItem o1, ModeloCheckListItem o2) {
                Integer n1 = o1.getIndice();
                Integer n2 = o2.getIndice();
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnAdicionarOpcoes;
    private ContatoButton btnItemParaBaixo;
    private ContatoButton btnItemParaCima;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnRemoverOpcoes;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlOpcoes;
    /**
     * Rows are ModeloCheckListItem objects; on save, getItens supplies them as the model's item
     * list.
     */
    private ContatoTable tblItens;
    /**
     * Shows the option list of the item most recently selected in tblItens, or of the item that
     * last received options.
     */
    private ContatoTable tblOpcoes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
}
