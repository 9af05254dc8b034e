/*
 * Provides a Swing sub-panel for editing the items of a stock transfer between an origin and a
 * destination stock center. A product can be picked by typing its identifier and leaving the
 * field, by the search button, or by barcode. The product's grades are then looked up for the
 * selected origin center and loaded into the editable grade table, where each cell edit recomputes
 * the read-only total quantity. screenToCurrentObject builds a fresh item from the screen and
 * keeps only grades with positive quantity, which isValidBeforeSave then checks field by field.
 * The owner supplies default origin and destination through setOrigem and setDestino, and
 * newAction reapplies them; any change of the origin panel rebuilds the grade table's column model
 * for that center.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.transferenciacentroestoque.HelperItemTransferenciaCentroEstoque;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstTableModel;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own focus listener for the product identifier field, as action listener for the
 * product search button, and as entity-changed listener for the origin center panel; the other
 * interfaces are framework hooks for new, before-edit and sub-resource handling.
 */
public class ItemTransferenciaEstoqueFrame extends BasePanel implements FocusListener, ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeEdit, ContatoNew, EntityChangedListener {

    /**
     * Every caught lookup and validation exception in this panel is logged here, keyed by the
     * exception class or message.
     */
    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * Product being edited. processProduto sets it, clearProduto nulls it, currentObjectToScreen
     * copies it from the shown item, and screenToCurrentObject copies it back into the new item.
     */
    private Produto produto = null;
    /**
     * Only stored and forwarded to the grade table model by setCentroEstoque; nothing else in this
     * panel reads it.
     */
    private CentroEstoque centroEstoque;
    /**
     * Passed to the grade table model when that model is created inside the constructor.
     */
    private Date datamovimento;
    /**
     * Default origin kept by this panel: newAction shows it again, and setaOrigem stamps it onto
     * looked-up grades, independent of what the origin panel currently shows.
     */
    private CentroEstoque origem;
    /**
     * Default destination; newAction restores the center panels only when this is non-null.
     */
    private CentroEstoque destino;
    private ContatoConfirmButton btnConfirmarItem;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoSearchButton btnProduto;
    private ContatoSearchButton btnSearchGrades;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblProduto;
    private ContatoLabel lblQtdTotal2;
    private ContatoLabel lblUnMedida;
    protected SearchEntityFrame pnlCentroDestino;
    protected SearchEntityFrame pnlCentroOrigem;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlValoresItem;
    protected ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtDescricaoProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIdentificadorProduto;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoTextField txtUnidadeProduto;

    /**
     * Creates new form ItemTransferenciaEstoqueFrame
     */
    public ItemTransferenciaEstoqueFrame() {
        // Widgets must exist first: every later step, including initTableGradeItem reading the
        // origin panel, works on components created here.
        initComponents();
        // Binds the toolbar to this panel so its state and confirm/new actions drive this panel's
        // lifecycle methods.
        toolbarItensBasicButtons1.setBasePanel(this);
        initializeTableItens();
        initEvents();
        initTableGradeItem();
        initFields();
        // Sends keyboard focus from the item list straight to the confirm button.
        tblItens.setDontController();
        tblItens.setNextFocusableComponent(btnConfirmarItem);
        btnConfirmarItem.setFocusable(true);
    }

    private void initializeTableItens() {
        tblItens.setDontController();
        tblItens.setModel(new ItemTransfEstTableModel(new ArrayList<>()));
        tblItens.setColumnModel(new ItemTransfEstColumnModel());
        // Selection in the item list loads that row into the editor, but only while the toolbar
        // reports state 0; in any other state the selection is ignored so an edit in progress is
        // not overwritten.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        // currentObject must be set before currentObjectToScreen, which reads it;
                        // currentIndex is updated after the screen is filled.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlItemEstoque = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        txtQuantidade = new ContatoDoubleTextField(4);
        lblQtdTotal2 = new ContatoLabel();
        btnConfirmarItem = new ContatoConfirmButton();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable(false, null);
        pnlProduto = new ContatoPanel();
        btnProduto = new ContatoSearchButton();
        txtDescricaoProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeProduto = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtIdentificadorProduto = new ContatoTextField();
        btnPesqCodBarras = new ContatoSearchButton();
        contatoPanel7 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel2 = new ContatoPanel();
        pnlCentroDestino = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        pnlCentroOrigem = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 150));
        jScrollPane2.setPreferredSize(new Dimension(452, 150));

        // Design-time placeholder model; initializeTableItens replaces it with the item model
        // right after construction.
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
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        txtQuantidade.setToolTipText("Quantidade total dos itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints);

        lblQtdTotal2.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(lblQtdTotal2, gridBagConstraints);

        btnConfirmarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(btnConfirmarItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItemEstoque.add(pnlValoresItem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 200));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));

        // Design-time placeholder model; initTableGradeItem replaces it with the grade model.
        tblGradeItem.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlItemEstoque.add(jScrollPane1, gridBagConstraints);

        btnProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(btnProduto, gridBagConstraints);

        txtDescricaoProduto.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeProduto.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeProduto.setMinimumSize(new Dimension(60, 18));
        txtUnidadeProduto.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeProduto, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtIdentificadorProduto.setMinimumSize(new Dimension(100, 18));
        txtIdentificadorProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 2);
        pnlProduto.add(txtIdentificadorProduto, gridBagConstraints);

        btnPesqCodBarras.setText("Cód. Barras");
        btnPesqCodBarras.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqCodBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItemEstoque.add(pnlProduto, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel7.add(btnDeleteGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        pnlItemEstoque.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.01;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(pnlItemEstoque, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Design-time text; currentObjectToScreen replaces it with the item identifier via
        // setLong.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Centro de estoque Destino"));
        contatoPanel2.add(pnlCentroDestino, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Centro de estoque Origem"));
        contatoPanel3.add(pnlCentroOrigem, new GridBagConstraints());

        // The origin panel sits at grid row 6 and the destination at row 7, so origin is shown
        // above destination even though it is added later.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqCodBarrasActionPerformed
        btnPesqCodBarrasActionPerformed();
    }//GEN-LAST:event_btnPesqCodBarrasActionPerformed

    private void btnSearchGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSearchGradesActionPerformed
        // The grade search button loads lot grades through btnAddGradesActionPerformed.
        btnAddGradesActionPerformed();
    }//GEN-LAST:event_btnSearchGradesActionPerformed

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteGradesActionPerformed
        btnDeleteGradesActionPerformed();
    }//GEN-LAST:event_btnDeleteGradesActionPerformed

    private void btnConfirmarItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarItemActionPerformed
        // A new item is started only when confirmation succeeds, so a failed validation leaves the
        // entered data on screen for correction.
        if (toolbarItensBasicButtons1.confirmAction()) {
            toolbarItensBasicButtons1.newAction();
        }
    }//GEN-LAST:event_btnConfirmarItemActionPerformed

    /**
     * Walks the item's grade collection and reads each grade's identifier before the item is used
     * on screen; the values read are discarded.
     */
    @Override
    public void initializeObject(Object o) {
        ItemTransfCentroEstoque vo = ((ItemTransfCentroEstoque) o);

        for (GradeItemTransfCentroEstoque grade : vo.getGradeItemTransCentroEst()) {
            grade.getIdentificador();
        }
    }

    /**
     * Does nothing when there is no current object. Product fields are filled only for a non-null
     * product, and the product's unit of measure is expected to be present. setProduto runs either
     * way, so an item without a product clears the held product. The total is recomputed from the
     * grade rows just loaded.
     */
    @Override
    public void currentObjectToScreen() {
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) currentObject;
        if (vo != null) {
            getTxtIdItemNota().setLong(vo.getIdentificador());
            if (vo.getProduto() != null) {
                getTxtIdProduto().setText(vo.getProduto().getIdentificador().toString());
                getTxtDescricaoProduto().setText(vo.getProduto().getNome());
                getTxtUnidadeProduto().setText(vo.getProduto().getUnidadeMedida().getSigla());
            }
            setProduto(vo.getProduto());
            getTblGradeItem().addRows(vo.getGradeItemTransCentroEst(), false);
            pnlCentroDestino.setAndShowCurrentObject(vo.getDestino());
            pnlCentroOrigem.setAndShowCurrentObject(vo.getOrigem());
            calcularQuantidadeTotal();
        }
    }

    /**
     * Always builds a new item instead of changing the shown one; identity is carried by the
     * identifier read from the screen field.
     */
    @Override
    public void screenToCurrentObject() {
        ItemTransfCentroEstoque vo = new ItemTransfCentroEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setProduto(getProduto());
        vo.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());
        // Origin and destination must be set on the item before getGradesProduto runs, because
        // that method copies them from the item onto every grade.
        vo.setOrigem((CentroEstoque) pnlCentroOrigem.getCurrentObject());
        vo.setGradeItemTransCentroEst(getGradesProduto(tblGradeItem.getObjects(), vo));
        this.currentObject = vo;
    }

    /**
     * Links every grade to the item and to its origin and destination, but returns only grades
     * with quantity above zero and stores their sum as the item's total. Example: quantities 5, 0
     * and 3 give a list of two grades and quantidadeTotal 8.0. A zero-quantity grade is still
     * linked but dropped from the list.
     */
    public List<GradeItemTransfCentroEstoque> getGradesProduto(List grades, ItemTransfCentroEstoque vo) {
        List dados = new ArrayList();
        Double valor = 0.0;
        for (Object o : grades) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            if (g.getQuantidade() > 0) {
                dados.add(g);
                valor += g.getQuantidade();
            }
            g.setOrigem(vo.getOrigem());
            g.setDestino(vo.getDestino());
            g.setItemTransfCentroEst(vo);
        }
        vo.setQuantidadeTotal(valor);
        return dados;
    }

    /**
     * Checks run in a fixed order: origin, destination, distinct centers, matching stock type,
     * matching partner for third-party stock, product, at least one grade, then lots. The first
     * failure shows a message, may focus the offending field, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) currentObject;

        GradeItemTransfCentroEstoque g = null;
        if(!vo.getGradeItemTransCentroEst().isEmpty()){
            g = vo.getGradeItemTransCentroEst().get(0);
        }

        retValue = vo.getOrigem() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Estoque Origem é Obrigatório.");
            pnlCentroOrigem.requestFocus();
            return false;
        }

        retValue = vo.getDestino() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Estoque Destino é Obrigatório.");
            pnlCentroDestino.requestFocus();
            return false;
        }

        // Uses equals, so two center objects that compare equal count as the same center even when
        // they are separate instances.
        retValue = !vo.getDestino().equals(vo.getOrigem());
        if (!retValue) {
            DialogsHelper.showError("Centro de estoque de destino deve ser diferente do centro de estoque de origem.");
            pnlCentroDestino.requestFocus();
            return false;
        }
        
        // Compares the numeric short values rather than the wrapper objects, so two Short
        // instances holding the same type count as equal.
        if (vo.getOrigem().getTipoEstProprioTerceiros().shortValue() != vo.getDestino().getTipoEstProprioTerceiros().shortValue()) {
            DialogsHelper.showInfo("O tipo de estoque dos centros de estocagem devem ser iguais.");
            return false;
        }
        
        // Only for third-party stock centers must both centers belong to the same partner;
        // own-stock centers skip this check.
        if(isEquals(vo.getOrigem().getTipoEstProprioTerceiros(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue())
                && !vo.getOrigem().getParceiro().equals(vo.getDestino().getParceiro())){
            DialogsHelper.showInfo("Os parceiros dos centros de estocagem devem ser iguais.");
            return false;
        }

        retValue = vo.getProduto() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é Obrigatório.");
            getTxtIdProduto().requestFocus();
            return false;
        }

        // Because getGradesProduto drops zero quantities, an item whose grades are all zero fails
        // here.
        retValue = vo.getGradeItemTransCentroEst() != null && vo.getGradeItemTransCentroEst().size() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe quantidade dos Itens.");
            return false;
        }
        
        // validarLoteFabricacao already shows a message naming the grade, so a missing lot
        // produces that message followed by this general one.
        retValue = validarLoteFabricacao(vo.getGradeItemTransCentroEst());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
            return false;
        }
        return retValue;

    }

    /**
     * No work on delete; the interface requires the method.
     */
    @Override
    public void deleteAction() throws ExceptionService {

    }

    /**
     * No work on confirm; the interface requires the method.
     */
    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void clearScreen() {
        // After the inherited clear, the item list is refilled from the panel's list so it keeps
        // showing the items already added.
        super.clearScreen();
        updateTable();
    }

    /**
     * The grade model overrides setValueAt so every cell edit recalculates the total field. The
     * column model is built for whatever the origin panel holds now, which is nothing during
     * construction; objectChanged and newAction rebuild it once an origin is chosen.
     */
    private void initTableGradeItem() {
        getTblGradeItem().setReadWrite();
        getTblGradeItem().setModel(new GradeItemTransfEstTableModel(null, getDatamovimento()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }

        });
        // Tabbing out of the grade table lands on the toolbar's confirm button.
        tblGradeItem.setNextFocusableComponent(toolbarItensBasicButtons1.getBtnConfirm());
        getTblGradeItem().setColumnModel(new GradeItemTransfEstColumnModel((CentroEstoque) pnlCentroOrigem.getCurrentObject()));
    }

    /**
     * Sums the quantity of every grade row, zero rows included, and shows the sum in the read-only
     * total field. Example: rows 5, 0 and 3 show 8.0. A negative row lowers this sum even though
     * getGradesProduto would leave it out of the saved item.
     */
    private void calcularQuantidadeTotal() {
        double valor = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            valor += g.getQuantidade();
        }

        txtQuantidade.setDouble(valor);
    }

    private List lookupGradeProduto(Produto p) throws ProdutoSemGradesException, ExceptionService, NotFoundLotesException {
        // Grades are always looked up against the center currently selected in the origin panel,
        // not against the stored origin field.
        return GradeItemTransfEstSaldoUtilities.findGradesImpTransfEst(p, true, (CentroEstoque) pnlCentroOrigem.getCurrentObject());
    }

    /**
     * Fills the product fields, then links the looked-up grades through setaOrigem and appends
     * them to the grade table.
     */
    private void produtoToScreen(List grades) {

        // When the billing option for auxiliary codes equals 1, the auxiliary code is shown,
        // falling back to the identifier if that code is null or blank. Example: auxiliary code "
        // " with identifier 42 shows "42". Any other value, or null, shows the identifier.
        if ((StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null) && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1)) {
            txtIdentificadorProduto.setText(getProduto().getCodigoAuxiliar());
            if (getProduto().getCodigoAuxiliar() == null || getProduto().getCodigoAuxiliar().trim().length() == 0) {
                txtIdentificadorProduto.setText(getProduto().getIdentificador().toString());
            }
        } else {
            txtIdentificadorProduto.setText(getProduto().getIdentificador().toString());
        }

        txtDescricaoProduto.setText(getProduto().getNome());
        // Prepares the product's unit of measure through the inherited initializeObject before its
        // sigla is read on the next line.
        initializeObject(DAOFactory.getInstance().getUnidadeMedidaDAO(), getProduto().getUnidadeMedida(), 2);
        getTxtUnidadeProduto().setText(getProduto().getUnidadeMedida().getSigla());
        grades = setaOrigem(grades);
        tblGradeItem.addRows(grades, false);
    }

    /**
     * The product is stored before the grade lookup. A missing-lots error leaves it stored with no
     * grades loaded; a product-without-grades error or a service error clears the product and the
     * grade table.
     */
    protected void processProduto(Produto p) {
        try {
            setProduto(p);
            produtoToScreen(lookupGradeProduto(getProduto()));
        } catch (NotFoundLotesException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            logger.error(ex.getClass(), ex);
        } catch (ProdutoSemGradesException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Errors move focus differently: not-found and service errors focus the search button, while
     * an inactive product returns focus to the identifier field. Each of these clears the product.
     */
    private void findProduto(String identificador) {
        try {
            // busca o produto
            Produto p = ProdutoUtilities.findProduto(identificador);
            processProduto(p);

        } catch (ProdutoNotFoundException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
            btnProduto.requestFocus();
        } catch (ProdutoNotActiveException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            logger.error(ex.getClass(), ex);
            txtIdentificadorProduto.requestFocus();
            clearProduto();
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
            logger.error(ex.getClass(), ex);
            btnProduto.requestFocus();
        }

    }

    /**
     * Resets the identifier, description and unit fields, drops the held product and empties the
     * grade table, so no grade stays on screen without its product.
     */
    public void clearProduto() {
        getTxtIdProduto().clear();
        getTxtDescricaoProduto().setText(Constants.EMPTY);
        getTxtUnidadeProduto().setText(Constants.EMPTY);
        setProduto(null);
        tblGradeItem.clearTable();
    }

    public ContatoTextField getTxtDescricaoProduto() {
        return txtDescricaoProduto;
    }

    public void setTxtDescricaoProduto(ContatoTextField txtDescricaoProduto) {
        this.txtDescricaoProduto = txtDescricaoProduto;
    }

    /**
     * Returns the item identifier field under its ContatoLongTextField type.
     */
    public ContatoLongTextField getTxtIdItemNota() {
        return txtIdentificador;
    }

    public void setTxtIdItemNota(IdentificadorTextField txtIdItemNota) {
        this.txtIdentificador = txtIdItemNota;
    }

    public ContatoTextField getTxtIdProduto() {
        return txtIdentificadorProduto;
    }

    public void setTxtIdProduto(ContatoTextField txtIdProduto) {
        this.txtIdentificadorProduto = txtIdProduto;
    }

    public ContatoTable getTblGradeItem() {
        return tblGradeItem;
    }

    public void setTblGradeItem(ContatoTable tblGradeItem) {
        this.tblGradeItem = tblGradeItem;
    }

    /**
     * Refills the item list from the panel's list; clearScreen, addCurrentObjectToList and setList
     * rely on it to keep that table in step with the list.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    public ContatoToolbarItens getToolbar() {
        return toolbarItensBasicButtons1;
    }

    @Override
    public void addCurrentObjectToList() {
        // The inherited method updates the list, and the table is refreshed afterwards so it shows
        // the added item.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the product identifier unless the toolbar is in state 1.
        if (toolbarItensBasicButtons1.getState() != 1) {
            txtIdentificadorProduto.requestFocus();
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemComunicadoProducaoDAO();
    }

    public ContatoTextField getTxtUnidadeProduto() {
        return txtUnidadeProduto;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Reacts only to the product identifier field, and only when isAllowAction permits.
        // Non-blank text is looked up as typed, without trimming; blank or null text clears the
        // product.
        if (e.getSource().equals(txtIdentificadorProduto)
                && this.isAllowAction()) {
            if (txtIdentificadorProduto.getText() != null && txtIdentificadorProduto.getText().trim().length() > 0) {
                findProduto(txtIdentificadorProduto.getText());
            } else {
                clearProduto();
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null identifier is passed, so ProdutoUtilities.findProduto receives no code from this
        // button.
        if (e.getSource().equals(btnProduto)) {
            findProduto(null);
        }
    }

    /**
     * Wires the identifier focus, the search button and origin changes to this panel; the barcode,
     * grade and confirm buttons are wired in initComponents instead.
     */
    private void initEvents() {
        txtIdentificadorProduto.addFocusListener(this);
        btnProduto.addActionListener(this);
        pnlCentroOrigem.addEntityChangedListener(this);
    }

    @Override
    public void beforeEdit() throws ExceptionService {

    }

    @Override
    public void setList(List list) {
        // Besides storing the list, shows it immediately in the item table.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * Total, item identifier, description and unit are read-only; only the grade table stays
     * editable. Both center panels search through the stock-center DAO and start in state 2.
     */
    private void initFields() {
        txtQuantidade.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDescricaoProduto.setReadOnly();
        txtUnidadeProduto.setReadOnly();
        tblGradeItem.setReadWrite();
        pnlCentroDestino.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroDestino.setCurrentState(2);
        pnlCentroOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroOrigem.setCurrentState(2);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults are restored only when a destination was given; the origin is then shown too,
        // even if it is null, and the grade columns are rebuilt for it.
        if (getDestino() != null) {
            pnlCentroDestino.setAndShowCurrentObject(getDestino());
            pnlCentroOrigem.setAndShowCurrentObject(getOrigem());
            getTblGradeItem().setColumnModel(new GradeItemTransfEstColumnModel((CentroEstoque) pnlCentroOrigem.getCurrentObject()));
        }
    }

    /**
     * Looks the product up by barcode and reuses processProduto for grades; failures clear the
     * product before the error is shown.
     */
    private void btnPesqCodBarrasActionPerformed() {
        try {
            Produto p = ProdutoUtilities.findProdutoPorCodigoBarras();
            processProduto(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Returns false at the first grade whose lot is missing, has a null lot code or a blank one,
     * after naming that grade's color in an error. An empty list returns true.
     */
    private boolean validarLoteFabricacao(List<GradeItemTransfCentroEstoque> grade){
        
        for (Object o : grade) {
            
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            
            if(g.getLoteFabricacao() == null || g.getLoteFabricacao().getLoteFabricacao() == null ||g.getLoteFabricacao().getLoteFabricacao().trim().length() == 0){
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: "+ g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a product; without one it only shows an error. Otherwise it loads lot grades for
     * the product and the logged company through the helper and adds them with the flag true. Any
     * exception is logged and reported.
     */
    private void btnAddGradesActionPerformed() {
        if (!ToolMethods.isNull(getProduto())) {
            try {
                List<GradeItemTransfCentroEstoque> grades = Context.get(HelperItemTransferenciaCentroEstoque.class).findGradesItemTransferenciaCentroEstoqueProduto(this.getProduto(), StaticObjects.getLogedEmpresa());
                tblGradeItem.addRows(grades, true);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    private void btnDeleteGradesActionPerformed() {
        // Removes the rows selected in the grade table.
        tblGradeItem.deleteSelectedRowsFromStandardTableModel();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * Also pushes the center into the grade table model, which therefore must be a
     * GradeItemTransfEstTableModel.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        ((GradeItemTransfEstTableModel) tblGradeItem.getModel()).setCentroEstoque(centroEstoque);
    }

    public Date getDatamovimento() {
        return datamovimento;
    }

    public void setDatamovimento(Date datamovimento) {
        this.datamovimento = datamovimento;
    }

    /**
     * Gives each grade a fresh item and a fresh transfer whose origin is the stored origin field,
     * plus the logged company, replacing any item link it had. Returns a new list with the same
     * grade objects in the same order.
     */
    private List setaOrigem(List grades) {
        List l = new ArrayList();
        for (Object o : grades) {
            GradeItemTransfCentroEstoque i = (GradeItemTransfCentroEstoque) o;
            i.setItemTransfCentroEst(new ItemTransfCentroEstoque());
            i.getItemTransfCentroEst().setTransfCentroEstoque(new TransferenciaCentroEstoque());
            i.getItemTransfCentroEst().getTransfCentroEstoque().setOrigem(getOrigem());
            i.setEmpresa(StaticObjects.getLogedEmpresa());
            l.add(i);
        }
        return l;
    }

    /**
     * Stores the default and shows it in the origin panel at once.
     */
    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
        pnlCentroOrigem.setAndShowCurrentObject(origem);
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    /**
     * Stores the default and shows it in the destination panel at once.
     */
    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
        pnlCentroDestino.setAndShowCurrentObject(destino);
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only origin changes matter, and only once the grade model has been installed. The model
        // receives the new center and the column model is rebuilt for the origin panel's current
        // object.
        if (source.equals(pnlCentroOrigem) && tblGradeItem.getModel() instanceof GradeItemTransfEstTableModel) {
            ((GradeItemTransfEstTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) change);
            getTblGradeItem().setColumnModel(new GradeItemTransfEstColumnModel((CentroEstoque) pnlCentroOrigem.getCurrentObject()));
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // When a new origin is found while a product is held, the grade lookup runs again for that
        // origin; any failure is logged and shown.
        if (source.equals(pnlCentroOrigem) && getProduto() != null) {
            try {
                lookupGradeProduto(getProduto());
            } catch (ProdutoSemGradesException | ExceptionService | NotFoundLotesException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // An item with a non-zero identifier gets setReadWriteDontUpdate on both center panels,
        // while a new item with a null or zero identifier gets setReadWrite. manageStateComponents
        // then applies the chosen state in both cases.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() != 0) {
            pnlCentroDestino.setReadWriteDontUpdate();
            pnlCentroOrigem.setReadWriteDontUpdate();
        } else {
            pnlCentroDestino.setReadWrite();
            pnlCentroOrigem.setReadWrite();
        }
        pnlCentroDestino.manageStateComponents();
        pnlCentroOrigem.manageStateComponents();
    }

    /**
     * Hides the product panel and the item list.
     */
    public void buildFieldsAtendAlmox() {
        pnlProduto.setVisible(false);
        jScrollPane2.setVisible(false);
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ContatoTable getTblItens() {
        return tblItens;
    }

    public void setTblItens(ContatoTable tblItens) {
        this.tblItens = tblItens;
    }

}
