/*
 * Swing sub-panel for editing the items of a stock-room order one at a time. The items live in the
 * list handed over through setList, and tblItens mirrors that list. Picking a row, while the
 * toolbar state is 0, loads the item onto the form. Picking a product fills tblGrade with one
 * zero-quantity row per colour grade, and each cell edit recomputes the total field. On save,
 * screenToCurrentObject builds a fresh item from the form, keeping only grade rows above zero, and
 * isValidBeforeSave checks it. newAction uses the cost centre and operation nature set beforehand
 * by the owning screen.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipoitemsped.ServiceTipoItemSpedImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.GradeItemPedAlmoxTableModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.GradeItemPedAmoxColunmModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.ItemPedAlmoxColumnModel;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.model.ItemPedAmoxTableModel;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as its own Confirm handler, as the sub-resource controller driven by the toolbar, and as
 * the change listener for the product search panel, so all three flows end in the methods below.
 */
public class ItemPedidoAlmoxarifadoFrame extends BasePanel implements Confirm, ContatoControllerSubResourceInterface, EntityChangedListener {

    private TLogger logger = TLogger.get(getClass());

    /**
     * Default cost centre given by the owning screen through setCentroCusto; newAction copies it
     * into the cost-centre panel of every new item, and it is not read back from the form.
     */
    private CentroCusto centroCusto;

    /**
     * Set through setNaturezaOperacao and used only in newAction to look up the item type that
     * restricts the product search.
     */
    private NaturezaOperacao naturezaOperacao;
    private ContatoConfirmButton btnConfirmItem;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel35;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificadorItem;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlDados;
    private SearchEntityFrame pnlItemAtendimento;
    private ContatoPanel pnlObservacao;
    private ProdutoSearchFrame pnlProduto;
    private ProdutoSearchFrame pnlProdutoSubstituto;
    private ContatoTable tblGrade;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtIdentificadorItem;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtQuantidadeItens;

    /**
     * Order matters: initComponents creates the widgets, the two table set-ups then swap out the
     * placeholder models it assigned, and initFields wires behaviour onto the finished components.
     */
    public ItemPedidoAlmoxarifadoFrame() {
        initComponents();
        initializeTableItens();
        initializeTable();
        initFields();
    }

    private void initFields() {
        // Links the toolbar back to this panel so its new, edit, confirm and delete buttons call
        // the overridden actions of this class.
        toolbarItensBasicButtons1.setBasePanel(this);
        txtQuantidadeItens.setReadOnly();
        pnlItemAtendimento.setReadOnly();
        // The attendance field is display-only and gets its DAO here, so it can show the
        // attendance record linked to an item in currentObjectToScreen.
        pnlItemAtendimento.setBaseDAO(DAOFactory.getInstance().getDAOAtendimentoPedidoAlmoxarifado());
        // After the grade quantities, focus jumps straight to the toolbar confirm button, so
        // keyboard entry can go from grades to confirming the item.
        tblGrade.setNextFocusableComponent(toolbarItensBasicButtons1.getBtnConfirm());
        // Registers this panel so objectFindChanged runs whenever a product is found or cleared,
        // which is what rebuilds the grade rows.
        pnlProduto.addEntityChangedListener(this);
    }

    private void initializeTableItens() {
        // Replaces the placeholder model set in initComponents with the item model, starting from
        // an empty list that updateTable later fills from getList().
        tblItens.setDontController();
        tblItens.setModel(new ItemPedAmoxTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPedAlmoxColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Row clicks only load an item when the toolbar state is 0; in any other state the
                // form keeps what the user is typing and selection changes are ignored.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // The selected item becomes currentObject and is shown, and currentIndex
                        // keeps its row so later toolbar actions work on this entry of the list.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
        btnConfirmItem.setFocusable(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new ContatoPanel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        jLabel35 = new ContatoLabel();
        lblIdentificadorItem = new ContatoLabel();
        txtIdentificadorItem = new ContatoTextField();
        txtQuantidadeItens = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblGrade = new ContatoTable();
        pnlItemAtendimento = new SearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlProdutoSubstituto = new ProdutoSearchFrame();
        contatoPanel1 = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        btnConfirmItem = new ContatoConfirmButton();
        pnlObservacao = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder("Itens do Pedido"));
        jPanel1.setPreferredSize(new Dimension(500, 300));

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);

        jLabel35.setText("Quantidade total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(jLabel35, gridBagConstraints);

        lblIdentificadorItem.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblIdentificadorItem, gridBagConstraints);

        txtIdentificadorItem.setToolTipText("Identificador do Item do Pedido");
        txtIdentificadorItem.setMinimumSize(new Dimension(70, 18));
        txtIdentificadorItem.setPreferredSize(new Dimension(70, 18));
        txtIdentificadorItem.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtIdentificadorItem, gridBagConstraints);

        txtQuantidadeItens.setEditable(false);
        // The field is built again here with 3 as its constructor argument; this second instance
        // is the one added to the layout and made read-only in initFields.
        txtQuantidadeItens = new ContatoDoubleTextField(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlDados.add(txtQuantidadeItens, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 250));
        jScrollPane1.setPreferredSize(new Dimension(300, 250));

        // Placeholder model only; initializeTableItens replaces it right after initComponents
        // returns.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDados.add(jScrollPane1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(453, 200));
        jScrollPane3.setName(""); // NOI18N
        jScrollPane3.setPreferredSize(new Dimension(453, 200));

        // Placeholder model only; initializeTable installs the grade model and column model right
        // after initComponents returns.
        tblGrade.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblGrade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlDados.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDados.add(pnlItemAtendimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlCentroCusto, gridBagConstraints);

        // Shown only when the item records an original product, see currentObjectToScreen and
        // newAction.
        pnlProdutoSubstituto.setBorder(BorderFactory.createTitledBorder("Produto Substituído"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlDados.add(pnlProdutoSubstituto, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Produto Solicitado"));

        pnlProduto.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(contatoPanel1, gridBagConstraints);

        btnConfirmItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlDados.add(btnConfirmItem, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", pnlDados);

        jScrollPane2.setMinimumSize(new Dimension(700, 200));
        jScrollPane2.setPreferredSize(new Dimension(700, 200));

        txtObservacao.setReadWrite();
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(2000));
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacao.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnConfirmItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmItemActionPerformed
        // When the toolbar confirm succeeds, a new item is started at once so the next one can be
        // typed; after a failed confirm the form is left as it was for correction.
        if (toolbarItensBasicButtons1.confirmAction()) {
            toolbarItensBasicButtons1.newAction();
        }
    }//GEN-LAST:event_btnConfirmItemActionPerformed

    /**
     * Rebuilds the grade table from scratch for the chosen product: one row per colour grade
     * found, each with quantity 0, so the user only types quantities. A product with no grades
     * leaves the table empty, and isValidBeforeSave will then refuse the item. On a lookup error
     * the table stays cleared and an error dialog is shown.
     */
    private void lookupGradeProduto(Produto produto) {
        try {
            tblGrade.clear();
            List<GradeCor> grades = GradeCorUtilities.findGradeCor(produto);
            for (GradeCor obj : grades) {
                GradeItemPedidoAlmoxarifado gip = new GradeItemPedidoAlmoxarifado();
                gip.setGradeCor(obj);
                // Starting at 0 instead of null keeps the total and the later quantity check in
                // getGradesItemEstNota on numeric values.
                gip.setQuantidade(0d);
                tblGrade.addRow(gip);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // currentObject here is the item freshly built by screenToCurrentObject, so its grade list
        // already holds only rows with quantity above 0.
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) currentObject;

        boolean retValue = false;
        // The duplicate-product question comes first, so a user who declines is never shown the
        // later error messages.
        if (!verificarSeProdutoExisteNoPedido(vo)) {
            return false;
        }
        retValue = vo.getProduto() != null;

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Produto!");
            pnlProduto.requestFocus();
            return false;
        }

        // An empty list here also covers grades that exist but were all left at 0, since those
        // rows were filtered out; for example quantities 0, 0 and 0 give an empty list and the
        // item is refused.
        retValue = !vo.getGradesItensAlmoxarifado().isEmpty();

        if (!retValue) {
            ContatoDialogsHelper.showError("O item deve possuir ao menos uma grade, com quantidade maior que 0!");
            tblGrade.requestFocus();
            return false;
        }
        // Unlike the checks above, this one warns without moving focus.
        if (vo.getCentroCusto() == null) {
            DialogsHelper.showWarning("Favor informar o Centro de Custo!");
            return false;
        }
        return super.isValidBeforeSave();
    }

    @Override
    public void currentObjectToScreen() {
        // Fills the form from the item; nothing happens on null, so the previous screen content
        // stays.
        ItemPedidoAlmoxarifado vo = (ItemPedidoAlmoxarifado) currentObject;

        if (vo != null) {
            // A null identifier leaves the field untouched instead of clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificadorItem.setText(vo.getIdentificador().toString());
            }
            // The total is computed from the item's stored grades, not from the table, so it is
            // right even before the grade rows are added below.
            calcularQuantidadeTotal(vo.getGradesItensAlmoxarifado());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            pnlProdutoSubstituto.setAndShowCurrentObject(vo.getProdutoOriginal());
            // The replaced-product panel is visible only for items that keep an original product,
            // so ordinary items hide it.
            if (vo.getProdutoOriginal() != null) {
                pnlProdutoSubstituto.setVisible(true);
            }else{
                pnlProdutoSubstituto.setVisible(false);
            }
            tblGrade.addRows(vo.getGradesItensAlmoxarifado(), false);
            pnlItemAtendimento.setCurrentObject(vo.getAtendPedidoAlmoxItem());
            pnlItemAtendimento.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
        }
    }

    /**
     * Wraps the grade model so every cell edit runs the base update first and then recomputes the
     * total from all rows now in the table, keeping the total field in step with what is typed.
     */
    public void initializeTable() {
        tblGrade.setModel(new GradeItemPedAlmoxTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal(tblGrade.getObjects());
            }
        });
        tblGrade.setColumnModel(new GradeItemPedAmoxColunmModel());
        tblGrade.setReadWrite();
    }

    /**
     * Sums the grade quantities into the read-only total field, counting a null row or a null
     * quantity as 0; for example quantities 2.5, null and 1 give 3.5. An empty list gives 0.
     */
    private void calcularQuantidadeTotal(List<GradeItemPedidoAlmoxarifado> gradesItemPedidoAlmoxarifado) {
        Double valorTotal = 0D;
        for (GradeItemPedidoAlmoxarifado gradeItemPedidoAlmoxarifado : gradesItemPedidoAlmoxarifado) {
            valorTotal += ((gradeItemPedidoAlmoxarifado != null) && (gradeItemPedidoAlmoxarifado.getQuantidade() != null) ? gradeItemPedidoAlmoxarifado.getQuantidade() : 0);
        }
        txtQuantidadeItens.setValue(valorTotal);
    }

    @Override
    public void screenToCurrentObject() {
        // A new item is built on every call, so nothing from the previously shown item carries
        // over unless it is on the form.
        ItemPedidoAlmoxarifado vo = new ItemPedidoAlmoxarifado();

        if ((txtIdentificadorItem.getText() != null) && (txtIdentificadorItem.getText().trim().length() > 0)) {
            // Blank text leaves the identifier null; text that is not a whole number makes new
            // Long throw NumberFormatException.
            vo.setIdentificador(new Long(txtIdentificadorItem.getText()));
        }

        // Grades are collected first and linked back to the new item inside getGradesItemEstNota.
        vo.setGradesItensAlmoxarifado(getGradesItemEstNota(vo));
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setProdutoOriginal((Produto) pnlProdutoSubstituto.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setAtendPedidoAlmoxItem((AtendPedidoAlmoxItem) pnlItemAtendimento.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // The panel has no DAO of its own; its items are kept in the list given by setList and
        // shown in tblItens.
        return null;
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Points every grade row in the table at the given item, then returns only rows with quantity
     * above 0; for example rows with 2, 0 and 3 give a list of two rows. Zero rows stay in the
     * table but are not kept on the item.
     */
    private List getGradesItemEstNota(ItemPedidoAlmoxarifado item) {
        List aux = new ArrayList();
        for (Object obj : tblGrade.getObjects()) {
            ((GradeItemPedidoAlmoxarifado) obj).setItemPedidoAlmoxarifado(item);
            // Compares the unboxed quantity, which is numeric for rows created by
            // lookupGradeProduto because they start at 0.
            if (((GradeItemPedidoAlmoxarifado) obj).getQuantidade() > 0d) {
                aux.add(obj);
            }
        }
        return aux;
    }

    @Override
    public void clearScreen() {
        // After the base clear, the items table is reloaded from getList() so it keeps showing the
        // current list.
        super.clearScreen();
        updateTable();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the product search, the first field the user must fill.
        pnlProduto.requestFocus();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list is passed to the base class, but the items table is then left as it was.
        if (list != null) {
            updateTable();
        }
    }

    /**
     * Rebuilds the items table from getList() each time, so it always shows exactly what the list
     * holds.
     */
    public void updateTable() {
        tblItens.clearTable();
        tblItens.addRows(getList(), false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only refreshes the items table from getList(); the list itself is not changed in this
        // method.
        updateTable();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The table is refreshed before the check, so it is refreshed even when the delete is
        // refused below.
        updateTable();
        ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) this.currentObject;
        // Items linked to an attendance record are locked: a non-null attendance item aborts the
        // delete with this exception.
        if (i.getAtendPedidoAlmoxItem() != null) {
            throw new ExceptionService("Item já atendido, não é possivel alterar.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        ItemPedidoAlmoxarifado i = (ItemPedidoAlmoxarifado) this.currentObject;
        // Same lock as for delete: once an attendance item is linked, editing is refused before
        // the form is unlocked.
        if (i.getAtendPedidoAlmoxItem() != null) {
            throw new ExceptionService("Item já atendido, não é possivel alterar.");
        }
    }

    /**
     * @return the centroCusto
     */
    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    /**
     * @param centroCusto the centroCusto to set
     */
    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The base class starts the new item first; the defaults below are applied on top of that.
        super.newAction();

        // Each new item starts with the cost centre given by the owning screen, which the user can
        // still change.
        pnlCentroCusto.setAndShowCurrentObject(getCentroCusto());
        // A new item has no original product, so the replaced-product panel is hidden.
        pnlProdutoSubstituto.setVisible(false);

        ServiceTipoItemSpedImpl service = getBean(ServiceTipoItemSpedImpl.class);
        // Finds the item type tied to the current operation nature; when one is found, the product
        // search is limited to products of that type.
        TipoItemSped tipoItem = service.get(naturezaOperacao);
        // When no type is found, the product search keeps whatever DAO and filters it had before.
        if (tipoItem != null) {
            pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto(), Arrays.asList(new BaseFilter("tipoIemSped", EnumConstantsCriteria.EQUAL, tipoItem)));
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Package-private and meant to be called by the owning screen before newAction, which reads
     * this value.
     */
    void setNaturezaOperacao(NaturezaOperacao nat) {
        naturezaOperacao = nat;
    }

    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    /**
     * Only product search changes reach this method, since it is the only panel registered in
     * initFields. A found product rebuilds the grade rows with quantity 0, and clearing the
     * product empties the grade table, so quantities typed for the previous product are lost.
     */
    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        Produto prod = (Produto) changeObject;
        if (prod != null) {
            lookupGradeProduto(prod);
        } else {
            tblGrade.clear();
        }
    }

    /**
     * Returns true when the save may go on and false when the user chose to stop because the
     * product is already in the order.
     */
    private Boolean verificarSeProdutoExisteNoPedido(ItemPedidoAlmoxarifado vo) {
        // Every item already in the list is compared with the one being saved. When a match is
        // found, the user is asked once and the loop stops at that first match. An answer of 1
        // aborts the save, and any other answer lets it continue. During an edit the list still
        // holds the item being edited, still selected in the table, so that item is skipped.
        List<ItemPedidoAlmoxarifado> itens = (List<ItemPedidoAlmoxarifado>) getList();
        Object editado = tblItens.getSelectedObject();
        for (ItemPedidoAlmoxarifado m : itens) {
            if (m != editado && isEquals(vo.getProduto(), m.getProduto())) {
                int continuar = DialogsHelper.showQuestion("Já existe um item digitado com este produto, continuar?");
                if (isEquals(continuar, 1)) {
                    return false;
                }
                break;
            }
        }
        return true;
    }
}
