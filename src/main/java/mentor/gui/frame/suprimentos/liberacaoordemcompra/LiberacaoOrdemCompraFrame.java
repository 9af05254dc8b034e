/*
 * Swing panel where the logged user reviews purchase-order release items waiting for their
 * approval, marks the ones to release, saves them as one group and can then print the affected
 * orders. newAction loads candidate items on a wait thread into tblItensLiberacoes. Editing a row
 * recomputes the selected-total field and turns the flag back off when the user already released
 * the same order through another item. Selecting a row fills the observation text, the product
 * table, the user/score table and the totals panel from that row's order. screenToCurrentObject
 * builds a new group from the rows flagged 1, isValidBeforeSave rejects an empty group, and
 * confirmAction saves it and offers to print. Edit, delete and clone always throw.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra;

import com.google.common.base.Objects;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GrupoLiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.liberacaoordemcompra.ServiceGrupoLiberacaoOrdemCompraItemImpl;
import com.touchcomp.basementorservice.service.impl.liberacaoordemcompra.ServiceLiberacaoOrdemCompraItem;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.LiberacaoOCItemColumnModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.LiberacaoOCItemTableModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.MostrarProdutoOrdemCompraColunaModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.MostrarProdutoOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.UsuarioPontuacaoOrdemCompraColunaModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel.UsuarioPontuacaoOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualCompletoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualOrdemCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is registered as its own MouseListener on the release table, so the five MouseListener
 * methods at the end of the class must stay, even the empty ones. mouseClicked filters events by
 * source and button before acting.
 */
public class LiberacaoOrdemCompraFrame
        extends BasePanel
        implements MouseListener {

    private ContatoSearchButton btnPesquisarLiberacoes;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel14;
    protected ContatoLabel contatoLabel17;
    protected ContatoLabel contatoLabel19;
    protected ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel5;
    protected ContatoLabel contatoLabel6;
    protected ContatoLabel contatoLabel7;
    protected ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected ContatoLabel lblBcIcms;
    protected ContatoLabel lblBcIcmsst;
    protected ContatoLabel lblIpiIndustria;
    protected ContatoLabel lblIpiIsento;
    protected ContatoLabel lblIpiOutros;
    protected ContatoLabel lblValorFunrural;
    protected ContatoLabel lblValorIcms;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    protected ContatoLabel lblValorIcmsst;
    protected ContatoLabel lblValorIpiObs;
    protected ContatoLabel lblValorLei10833;
    protected ContatoLabel lblValorOutros;
    /**
     * Label for txtValorTotalOrdensSelecionadas, placed in pnlValues together with it.
     */
    private ContatoLabel lblValorTotalOrdensSelecionadas;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlOrdensCompra;
    /**
     * Titled "Totalizadores" panel holding every tax and value field. initProperties makes the
     * whole panel read-only, so its fields change only through exibirTotalizadores.
     */
    private ContatoPanel pnlTotalizadores;
    private ContatoPanel pnlValues;
    private ContatoPanel pnlinformacoesOrdemCompra;
    private JScrollPane scrollItensOrdemCompra;
    private JScrollPane scrollOrdensCompra1;
    /**
     * Main editable table of LiberacaoOrdemCompraItem rows. Its row edits drive the selected
     * total, its selection drives the detail widgets, and its rows flagged 1 become the saved
     * group.
     */
    private ContatoTable tblItensLiberacoes;
    /**
     * Shows the items of the order behind the selected release row. It is refilled on each
     * selection change.
     */
    private ContatoTable tblMostrarProduto;
    /**
     * Shows the release items of the selected order's own release, listing which user released it
     * with what score.
     */
    private ContatoTable tblUsuarioPontuacao;
    protected ContatoDoubleTextField txtBCICMS;
    protected ContatoDoubleTextField txtBCIPI;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    protected ContatoDoubleTextField txtIpiIndustria;
    protected ContatoDoubleTextField txtIpiIsento;
    protected ContatoDoubleTextField txtIpiOutros;
    /**
     * Read-only text showing the observation of the selected row's order.
     */
    private ContatoTextArea txtObservacao;
    protected ContatoDoubleTextField txtValorBcIcmst;
    protected ContatoDoubleTextField txtValorDesconto;
    protected ContatoDoubleTextField txtValorDespAcessorias;
    protected ContatoDoubleTextField txtValorFrete;
    protected ContatoDoubleTextField txtValorFunrural;
    protected ContatoDoubleTextField txtValorICMS;
    protected ContatoDoubleTextField txtValorICMSST;
    protected ContatoDoubleTextField txtValorINSS;
    protected ContatoDoubleTextField txtValorIRRF;
    protected ContatoDoubleTextField txtValorISS;
    protected ContatoDoubleTextField txtValorIcmsIsento;
    protected ContatoDoubleTextField txtValorIcmsOutros;
    protected ContatoDoubleTextField txtValorIpiObs;
    protected ContatoDoubleTextField txtValorLei10833;
    protected ContatoDoubleTextField txtValorOutros;
    protected ContatoDoubleTextField txtValorSeguro;
    protected ContatoDoubleTextField txtValorServico;
    protected ContatoDoubleTextField txtValorTotal;
    /**
     * Sum of valorTotal over the orders whose rows are flagged 1. The overridden setValueAt in
     * initTables rewrites it after every cell edit.
     */
    private ContatoDoubleTextField txtValorTotalOrdensSelecionadas;
    protected ContatoDoubleTextField txtValorlProduto;

    /**
     * The order of the init calls matters. initComponents creates every widget the other steps
     * use. initListeners attaches the mouse listener to the table built there. initTables runs
     * last so its real table and column models replace the placeholder DefaultTableModels that
     * initComponents installs.
     */
    public LiberacaoOrdemCompraFrame() {
        initComponents();
        initListeners();
        initFields();
        initProperties();
        initTables();
    }

    // <editor-fold defaultstate="collapsed" desc="Inicio Componentes">
    private void initComponents() {

        pnlValues = new ContatoPanel();
        lblValorTotalOrdensSelecionadas = new ContatoLabel();
        txtValorTotalOrdensSelecionadas = new ContatoDoubleTextField();
        contatoSplitPane2 = new ContatoSplitPane();
        pnlOrdensCompra = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        scrollOrdensCompra1 = new JScrollPane();
        tblItensLiberacoes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarLiberacoes = new ContatoSearchButton();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlObservacao = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblUsuarioPontuacao = new ContatoTable();
        pnlinformacoesOrdemCompra = new ContatoPanel();
        scrollItensOrdemCompra = new JScrollPane();
        tblMostrarProduto = new ContatoTable();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        lblValorIcmsst = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtValorlProduto = new ContatoDoubleTextField();
        txtValorServico = new ContatoDoubleTextField();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        txtValorFrete = new ContatoDoubleTextField();
        txtValorSeguro = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtBCICMS = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        txtValorIcmsIsento = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        txtValorIcmsOutros = new ContatoDoubleTextField();
        txtValorICMSST = new ContatoDoubleTextField();
        txtBCIPI = new ContatoDoubleTextField();
        txtValorIpiObs = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        lblBcIcmsst = new ContatoLabel();
        txtValorBcIcmst = new ContatoDoubleTextField();
        lblIpiIsento = new ContatoLabel();
        txtIpiIsento = new ContatoDoubleTextField();
        lblIpiOutros = new ContatoLabel();
        txtIpiOutros = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        txtIpiIndustria = new ContatoDoubleTextField();
        lblValorFunrural = new ContatoLabel();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblValorOutros = new ContatoLabel();
        txtValorFunrural = new ContatoDoubleTextField();
        txtValorOutros = new ContatoDoubleTextField();
        lblValorIpiObs = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();

        // The panel has three stacked areas: a header with identifier, date and company; pnlValues
        // at gridy 2; and the main split at gridy 3, which takes all spare space through weight
        // 1.0.
        setLayout(new GridBagLayout());

        // pnlValues has a label on the first row and the selected-total field under it at gridy 1.
        lblValorTotalOrdensSelecionadas.setText("Valor Total Ordens Selecionadas");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValues.add(lblValorTotalOrdensSelecionadas, gridBagConstraints);

        // Equal minimum, preferred and maximum sizes pin the total field to 230 by 18 pixels, so
        // the layout does not stretch it.
        txtValorTotalOrdensSelecionadas.setMaximumSize(new Dimension(230, 18));
        txtValorTotalOrdensSelecionadas.setMinimumSize(new Dimension(230, 18));
        txtValorTotalOrdensSelecionadas.setPreferredSize(new Dimension(230, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlValues.add(txtValorTotalOrdensSelecionadas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlValues, gridBagConstraints);

        // The outer split puts the orders and details column on the left and the items and totals
        // column on the right, with the divider starting 700 pixels from the left.
        contatoSplitPane2.setDividerLocation(700);

        // The inner split is vertical: the release table sits on top and the observation and
        // user/score tabs sit below, with the divider starting at 500 pixels.
        contatoSplitPane1.setDividerLocation(500);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        scrollOrdensCompra1.setMinimumSize(new Dimension(100, 250));
        scrollOrdensCompra1.setPreferredSize(new Dimension(650, 250));

        // Placeholder two-column model that is only visible until initTables swaps in
        // LiberacaoOCItemTableModel.
        tblItensLiberacoes.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null}
                },
                new String[]{
                        "Title 1", "Title 2"
                }
        ));
        // The release table is wrapped in a scroll pane at gridy 6 of contatoPanel1 with BOTH
        // fill, so it grows with the upper half of the inner split.
        scrollOrdensCompra1.setViewportView(tblItensLiberacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scrollOrdensCompra1, gridBagConstraints);

        // The search button adds releases the user already made, found through the finder, on top
        // of the rows loaded by newAction. See pesquisarLiberacoes.
        btnPesquisarLiberacoes.setText("Pesquisar Liberações");
        btnPesquisarLiberacoes.setMinimumSize(new Dimension(200, 30));
        btnPesquisarLiberacoes.setPreferredSize(new Dimension(200, 30));
        // The anonymous listener only forwards to btnPesquisarLiberacoesActionPerformed, which in
        // turn calls pesquisarLiberacoes.
        btnPesquisarLiberacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarLiberacoesActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnPesquisarLiberacoes, new GridBagConstraints());

        // contatoPanel3 is added with default constraints, so GridBagLayout places it relative to
        // the table scroll pane rather than at a fixed cell.
        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // Line wrapping with 20 columns and 5 rows sets the text area's preferred size. The black
        // disabled text colour keeps the observation readable once initFields makes it read-only.
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setDisabledTextColor(new Color(0, 0, 0));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacao.add(jScrollPane1, gridBagConstraints);

        // Two tabs share the lower half of the inner split: the observation text and the
        // user/score table.
        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        // Placeholder four-column model that initTables replaces with
        // UsuarioPontuacaoOrdemCompraTableModel.
        tblUsuarioPontuacao.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblUsuarioPontuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuário / Pontuação", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOrdensCompra.add(contatoSplitPane1, gridBagConstraints);

        // pnlOrdensCompra, holding the whole inner split, becomes the left side of the outer
        // split.
        contatoSplitPane2.setLeftComponent(pnlOrdensCompra);

        // The item table scroll pane is fixed at 500 by 402 for both minimum and preferred size,
        // so the totals panel below it keeps a stable position.
        scrollItensOrdemCompra.setMinimumSize(new Dimension(500, 402));
        scrollItensOrdemCompra.setPreferredSize(new Dimension(500, 402));

        // Placeholder model that initTables replaces with MostrarProdutoOrdemCompraTableModel.
        tblMostrarProduto.setModel(new DefaultTableModel(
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
        scrollItensOrdemCompra.setViewportView(tblMostrarProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlinformacoesOrdemCompra.add(scrollItensOrdemCompra, gridBagConstraints);

        // The totals grid uses four columns, 0 to 3. Each label sits on an even row and its field
        // sits on the odd row directly below, for example label at row 2 and field at row 3.
        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));

        // The first label rows are laid out in this order: row 0 holds discount, freight,
        // insurance and accessory expenses; row 2 holds product, service and total; row 4 holds
        // the ICMS values.
        contatoLabel2.setText("Valor Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);

        lblValorIcmsIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel5.setText("BC IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Vr. Desp. Aces.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel8, gridBagConstraints);

        lblValorLei10833.setText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorLei10833, gridBagConstraints);

        contatoLabel10.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel10, gridBagConstraints);

        lblBcIcms.setText("BC ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblBcIcms, gridBagConstraints);

        lblValorIcmsOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorIcmsOutros, gridBagConstraints);

        contatoLabel14.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel14, gridBagConstraints);

        lblValorIcms.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorIcms, gridBagConstraints);

        lblValorIcmsst.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorIcmsst, gridBagConstraints);

        contatoLabel17.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel17, gridBagConstraints);

        contatoLabel19.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoLabel20, gridBagConstraints);

        // Every totals field repeats the same pattern: black disabled text, so values stay legible
        // while read-only, and a fixed 110 by 18 size, so the grid columns line up.
        txtValorlProduto.setToolTipText("Valor Total dos produtos dos itens");
        txtValorlProduto.setDisabledTextColor(new Color(0, 0, 0));
        txtValorlProduto.setMaximumSize(new Dimension(110, 18));
        txtValorlProduto.setMinimumSize(new Dimension(110, 18));
        txtValorlProduto.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorlProduto, gridBagConstraints);

        txtValorServico.setToolTipText("Valor total dos serviços dos itens");
        txtValorServico.setDisabledTextColor(new Color(0, 0, 0));
        txtValorServico.setMaximumSize(new Dimension(110, 18));
        txtValorServico.setMinimumSize(new Dimension(110, 18));
        txtValorServico.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorServico, gridBagConstraints);

        txtValorDespAcessorias.setToolTipText("Valor total das despesas acessórias dos itens");
        txtValorDespAcessorias.setDisabledTextColor(new Color(0, 0, 0));
        txtValorDespAcessorias.setMaximumSize(new Dimension(110, 18));
        txtValorDespAcessorias.setMinimumSize(new Dimension(110, 18));
        txtValorDespAcessorias.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorDespAcessorias, gridBagConstraints);

        txtValorFrete.setToolTipText("Valor total dos fretes dos itens");
        txtValorFrete.setDisabledTextColor(new Color(0, 0, 0));
        txtValorFrete.setMaximumSize(new Dimension(110, 18));
        txtValorFrete.setMinimumSize(new Dimension(110, 18));
        txtValorFrete.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorFrete, gridBagConstraints);

        txtValorSeguro.setToolTipText("Valor total de seguro dos itens");
        txtValorSeguro.setDisabledTextColor(new Color(0, 0, 0));
        txtValorSeguro.setMaximumSize(new Dimension(110, 18));
        txtValorSeguro.setMinimumSize(new Dimension(110, 18));
        txtValorSeguro.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorSeguro, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor total de desconto dos itens");
        txtValorDesconto.setDisabledTextColor(new Color(0, 0, 0));
        txtValorDesconto.setMaximumSize(new Dimension(110, 18));
        txtValorDesconto.setMinimumSize(new Dimension(110, 18));
        txtValorDesconto.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorDesconto, gridBagConstraints);

        txtBCICMS.setToolTipText("Valor total da base de cálculo ICMS dos itens");
        txtBCICMS.setDisabledTextColor(new Color(0, 0, 0));
        txtBCICMS.setMaximumSize(new Dimension(110, 18));
        txtBCICMS.setMinimumSize(new Dimension(110, 18));
        txtBCICMS.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtBCICMS, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor total do ICMS dos itens");
        txtValorICMS.setDisabledTextColor(new Color(0, 0, 0));
        txtValorICMS.setMaximumSize(new Dimension(110, 18));
        txtValorICMS.setMinimumSize(new Dimension(110, 18));
        txtValorICMS.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorICMS, gridBagConstraints);

        txtValorIcmsIsento.setToolTipText("Valor total da base de cálculo do ISS dos itens");
        txtValorIcmsIsento.setDisabledTextColor(new Color(0, 0, 0));
        txtValorIcmsIsento.setMaximumSize(new Dimension(110, 18));
        txtValorIcmsIsento.setMinimumSize(new Dimension(110, 18));
        txtValorIcmsIsento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorIcmsIsento, gridBagConstraints);

        txtValorISS.setToolTipText("Valor total do ISS dos itens");
        txtValorISS.setDisabledTextColor(new Color(0, 0, 0));
        txtValorISS.setMaximumSize(new Dimension(110, 18));
        txtValorISS.setMinimumSize(new Dimension(110, 18));
        txtValorISS.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorISS, gridBagConstraints);

        txtValorIcmsOutros.setToolTipText("Valor total da base de cálculo de ICMSST dos itens");
        txtValorIcmsOutros.setDisabledTextColor(new Color(0, 0, 0));
        txtValorIcmsOutros.setMaximumSize(new Dimension(110, 18));
        txtValorIcmsOutros.setMinimumSize(new Dimension(110, 18));
        txtValorIcmsOutros.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorIcmsOutros, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor total de ICMSST dos itens");
        txtValorICMSST.setDisabledTextColor(new Color(0, 0, 0));
        txtValorICMSST.setMaximumSize(new Dimension(110, 18));
        txtValorICMSST.setMinimumSize(new Dimension(110, 18));
        txtValorICMSST.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorICMSST, gridBagConstraints);

        txtBCIPI.setToolTipText("Valor total  da base de cálculo do IPI dos itens");
        txtBCIPI.setDisabledTextColor(new Color(0, 0, 0));
        txtBCIPI.setMaximumSize(new Dimension(110, 18));
        txtBCIPI.setMinimumSize(new Dimension(110, 18));
        txtBCIPI.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtBCIPI, gridBagConstraints);

        txtValorIpiObs.setToolTipText("Valor total do IPI dos itens");
        txtValorIpiObs.setDisabledTextColor(new Color(0, 0, 0));
        txtValorIpiObs.setMaximumSize(new Dimension(110, 18));
        txtValorIpiObs.setMinimumSize(new Dimension(110, 18));
        txtValorIpiObs.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Only this field and txtValorOutros set an internal pad, of 1 pixel wide and 1 pixel high
        // respectively. All the others rely on their fixed sizes alone.
        pnlTotalizadores.add(txtValorIpiObs, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor total do IRRF dos itens");
        txtValorIRRF.setDisabledTextColor(new Color(0, 0, 0));
        txtValorIRRF.setMaximumSize(new Dimension(110, 18));
        txtValorIRRF.setMinimumSize(new Dimension(110, 18));
        txtValorIRRF.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorIRRF, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor total do INSS dos itens");
        txtValorINSS.setDisabledTextColor(new Color(0, 0, 0));
        txtValorINSS.setMaximumSize(new Dimension(110, 18));
        txtValorINSS.setMinimumSize(new Dimension(110, 18));
        txtValorINSS.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorINSS, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor total dos Itens");
        txtValorTotal.setDisabledTextColor(new Color(0, 0, 0));
        txtValorTotal.setMaximumSize(new Dimension(110, 18));
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorTotal, gridBagConstraints);

        lblBcIcmsst.setText("BC ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblBcIcmsst, gridBagConstraints);

        txtValorBcIcmst.setToolTipText("Valor total do ISS dos itens");
        txtValorBcIcmst.setDisabledTextColor(new Color(0, 0, 0));
        txtValorBcIcmst.setMaximumSize(new Dimension(110, 18));
        txtValorBcIcmst.setMinimumSize(new Dimension(110, 18));
        txtValorBcIcmst.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorBcIcmst, gridBagConstraints);

        lblIpiIsento.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblIpiIsento, gridBagConstraints);

        txtIpiIsento.setToolTipText("Valor total do IPI dos itens");
        txtIpiIsento.setDisabledTextColor(new Color(0, 0, 0));
        txtIpiIsento.setMaximumSize(new Dimension(110, 18));
        txtIpiIsento.setMinimumSize(new Dimension(110, 18));
        txtIpiIsento.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtIpiIsento, gridBagConstraints);

        lblIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblIpiOutros, gridBagConstraints);

        txtIpiOutros.setToolTipText("Valor total do IPI dos itens");
        txtIpiOutros.setDisabledTextColor(new Color(0, 0, 0));
        txtIpiOutros.setMaximumSize(new Dimension(110, 18));
        txtIpiOutros.setMinimumSize(new Dimension(110, 18));
        txtIpiOutros.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtIpiOutros, gridBagConstraints);

        lblIpiIndustria.setText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblIpiIndustria, gridBagConstraints);

        txtIpiIndustria.setToolTipText("Valor total do IPI dos itens");
        txtIpiIndustria.setDisabledTextColor(new Color(0, 0, 0));
        txtIpiIndustria.setMaximumSize(new Dimension(110, 18));
        txtIpiIndustria.setMinimumSize(new Dimension(110, 18));
        txtIpiIndustria.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtIpiIndustria, gridBagConstraints);

        lblValorFunrural.setText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorFunrural, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor total do IPI dos itens");
        txtValorLei10833.setDisabledTextColor(new Color(0, 0, 0));
        txtValorLei10833.setMaximumSize(new Dimension(110, 18));
        txtValorLei10833.setMinimumSize(new Dimension(110, 18));
        txtValorLei10833.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorLei10833, gridBagConstraints);

        lblValorOutros.setText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorOutros, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor total do IPI dos itens");
        txtValorFunrural.setDisabledTextColor(new Color(0, 0, 0));
        txtValorFunrural.setMaximumSize(new Dimension(110, 18));
        txtValorFunrural.setMinimumSize(new Dimension(110, 18));
        txtValorFunrural.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorFunrural, gridBagConstraints);

        txtValorOutros.setToolTipText("Valor total do IPI dos itens");
        txtValorOutros.setDisabledTextColor(new Color(0, 0, 0));
        txtValorOutros.setMaximumSize(new Dimension(110, 18));
        txtValorOutros.setMinimumSize(new Dimension(110, 18));
        txtValorOutros.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtValorOutros, gridBagConstraints);

        lblValorIpiObs.setText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblValorIpiObs, gridBagConstraints);

        // pnlTotalizadores sits under the item table at gridy 1 and fills horizontally only, so it
        // keeps its natural height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlinformacoesOrdemCompra.add(pnlTotalizadores, gridBagConstraints);

        contatoSplitPane2.setRightComponent(pnlinformacoesOrdemCompra);

        // The outer split gets all spare space of the main panel. The 3 and 4 pixel insets offset
        // it slightly from the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoSplitPane2, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        // Initial text from the form builder. currentObjectToScreen overwrites it with setLong
        // when a saved group is shown.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel4.add(txtDataCadastro, gridBagConstraints);

        // Initial text from the form builder. currentObjectToScreen replaces it through
        // setEmpresa.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel4.add(txtEmpresa, gridBagConstraints);

        // contatoPanel4 is added last, with default relative grid position, and carries
        // identifier, registration date and company in a single row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

    }// </editor-fold>

    /**
     * Handler bound to the search button in initComponents. It ignores the event and only runs
     * pesquisarLiberacoes.
     */
    private void btnPesquisarLiberacoesActionPerformed(ActionEvent evt) {
        pesquisarLiberacoes();
    }

    /**
     * Public way to set the selected-total field from outside. Inside the panel the overridden
     * setValueAt computes and writes the same field directly.
     */
    public void setValorTotalOrdensSelecionadas(Double valor) {
        txtValorTotalOrdensSelecionadas.setDouble(valor);
    }

    /**
     * Only the release table gets the mouse listener. mouseClicked still checks the event source
     * before opening the popup.
     */
    private void initListeners() {
        tblItensLiberacoes.addMouseListener(this);
    }

    /**
     * Single selection matters because the selection listener and showOrdemCompra both read only
     * getSelectedObject, so the detail widgets always describe exactly one row.
     */
    private void initFields() {
        tblItensLiberacoes.setReadWrite();
        tblMostrarProduto.setReadWrite();
        txtValorTotalOrdensSelecionadas.setReadOnly();
        txtObservacao.setReadOnly();
        tblItensLiberacoes.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Setting the container read-only covers every totals field at once, so no field in it can be
     * typed into.
     */
    private void initProperties() {
        pnlTotalizadores.setReadOnly();
    }

    /**
     * Installs the real models. The release table model is subclassed inline so that each cell
     * edit also updates the total and applies the one-release-per-user rule.
     */
    private void initTables() {
        tblMostrarProduto.setModel(new MostrarProdutoOrdemCompraTableModel(new ArrayList<>()));
        tblMostrarProduto.setColumnModel(new MostrarProdutoOrdemCompraColunaModel());
        tblMostrarProduto.setReadWrite();

        // The anonymous subclass keeps the base model's behaviour and adds two side effects to
        // each edit: recomputing the selected total and checking for a duplicate release.
        tblItensLiberacoes.setModel(new LiberacaoOCItemTableModel(new ArrayList<LiberacaoOrdemCompraItem>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The base setValueAt runs first so the recomputation below already sees the new
                // cell value.
                super.setValueAt(aValue, row, column);
                // Recomputation happens on an edit to any column, not only the flag column, so the
                // total is rewritten on every change.
                setarValorTotalOrdensSelecionadas();
                // Only edits to the column at index 8 trigger the duplicate-release check. When
                // the check fails, the row's liberado flag is set back to 0.
                if (column == 8) {
                    // The row index comes from the table model, so it indexes this model's own
                    // object list directly.
                    LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) getObjects().get(row);

                    // When another item of the same release already belongs to the logged user
                    // with SIM, this row is forced back to 0 and an error is shown, so one user
                    // cannot approve the same order twice in a session.
                    if (verificarExisteLiberacaoUsuarioLiberado(vo)) {
                        vo.setLiberado((short) 0);
                        DialogsHelper.showError("Usuário já realizou a liberção para esta Ordem de compra!");
                    }
                }
            }

            // Walks all rows and adds up the order totals of those flagged 1. Example: rows with
            // liberado 1 and order total 100.0, liberado 0 and 50.0, and liberado 1 and 25.5 give
            // 125.5.
            private void setarValorTotalOrdensSelecionadas() {
                Double valorTotal = 0.0;
                // Reads the rows through the outer table's getObjects, not through this model
                // instance, which is the same table's data.
                for (Object ob : tblItensLiberacoes.getObjects()) {
                    LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) ob;
                    // Only the exact value 1 counts. A null or 0 flag leaves the row out of the
                    // sum.
                    if (isEquals(vo.getLiberado(), (short) 1)) {
                        // The amount added is the order's full valorTotal, reached through release
                        // and order, not any per-item value.
                        valorTotal += vo.getLiberacaoOrdemCompra().getOrdemCompra().getValorTotal();
                    }
                }

                // The sum is written even when it is 0.0, so clearing every flag shows zero rather
                // than an old total.
                txtValorTotalOrdensSelecionadas.setDouble(valorTotal);
            }
        });

        // The column model is set after the table model so the columns match
        // LiberacaoOCItemTableModel.
        tblItensLiberacoes.setColumnModel(new LiberacaoOCItemColumnModel());
        tblItensLiberacoes.setReadWrite();
        // Every selection change refreshes the observation, the product table, the user/score
        // table and the totals panel from the newly selected row's order.
        tblItensLiberacoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) tblItensLiberacoes.getSelectedObject();
                // A null selection, for example after the rows are cleared, leaves the detail
                // widgets as they were instead of clearing them.
                if (vo != null) {
                    txtObservacao.setText(vo.getLiberacaoOrdemCompra().getOrdemCompra().getObservacao());
                    // Product rows come from the order's item list, reached as row to release to
                    // order.
                    tblMostrarProduto.addRows(vo.getLiberacaoOrdemCompra().getOrdemCompra().getItemOrdemCompra(), false);
                    // The user/score rows come from the release attached to the order, not from
                    // the row's own release object, so they list every user item recorded on that
                    // order's release.
                    tblUsuarioPontuacao.addRows(vo.getLiberacaoOrdemCompra().getOrdemCompra().getLiberacaoOrdemCompra().getItens(), false);
                    // Totals are copied from the same order whose items and observation were just
                    // shown.
                    exibirTotalizadores(vo.getLiberacaoOrdemCompra().getOrdemCompra());
                }
            }
        });

        // The user/score table starts empty and is filled only by selection changes on the release
        // table.
        tblUsuarioPontuacao.setModel(new UsuarioPontuacaoOrdemCompraTableModel(new ArrayList<LiberacaoOrdemCompraItem>()));
        tblUsuarioPontuacao.setColumnModel(new UsuarioPontuacaoOrdemCompraColunaModel());
        tblUsuarioPontuacao.setReadWrite();
    }

    /**
     * Looks at the other items of the same release. It returns true as soon as one of them
     * belongs to the logged user and is flagged SIM.
     */
    private boolean verificarExisteLiberacaoUsuarioLiberado(LiberacaoOrdemCompraItem vo) {
        // Iteration covers every item of the release that owns vo, including vo itself.
        for (LiberacaoOrdemCompraItem item : vo.getLiberacaoOrdemCompra().getItens()) {
            // The reference check item != vo skips the row being edited, so only another item
            // already flagged SIM for the logged user counts. Users and flags are compared with
            // isEquals, not by reference.
            if (item != vo && isEquals(item.getUsuario(), StaticObjects.getUsuario()) && isEquals(item.getLiberado(), EnumConstantsMentorSimNao.SIM.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static lookup. It gets the service bean from the Spring context and asks for the items the
     * logged user may release in the logged company. The raw List is returned as a typed list
     * without a check.
     */
    public static List<LiberacaoOrdemCompraItem> findOrdemComprasBloqueadas() throws ExceptionService, ExceptionInvalidData {
        ServiceLiberacaoOrdemCompraItem service = ConfApplicationContext.getBean(ServiceLiberacaoOrdemCompraItem.class);
        List aux = service.getOrdensCompraPassiveisLib(StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
        return aux;
    }

    /**
     * Runs the lookup through ThreadExecuteWithWait with a wait display. Every exception is caught
     * and shown inside execute, so the declared ExceptionService is not thrown by the search
     * itself.
     */
    private void searchOrdensCompra()
            throws ExceptionService {
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {
                    // Loaded rows go straight into the release table. Afterwards the table's list
                    // is checked and, if it is empty, a warning is shown instead of an error.
                    tblItensLiberacoes.addRows(findOrdemComprasBloqueadas(), false);
                    if (tblItensLiberacoes.getObjects().isEmpty()) {
                        DialogsHelper.showWarning("Nenhuma Ordem de Compra bloqueada passível de liberação pelo usuário logado encontrada!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as ordens de compra bloqueadas!\n" + ex.getMessage());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    /**
     * x and y are the click coordinates inside the table. The popup opens there only when a row is
     * selected and that row's release has an order, otherwise nothing happens.
     */
    private void showOrdemCompra(Integer x, Integer y) {
        LiberacaoOrdemCompraItem h = (LiberacaoOrdemCompraItem) tblItensLiberacoes.getSelectedObject();
        if (h != null) {
            OrdemCompra oc = h.getLiberacaoOrdemCompra().getOrdemCompra();
            if (oc != null) {
                new LiberacaoOrdemCompraPopup(tblItensLiberacoes).show(tblItensLiberacoes, x, y);
            }
        }
    }

    /**
     * Collects the distinct orders whose parent release flag, not the item's own flag, equals 1,
     * keeping first-seen order. Example: three items whose releases are flagged 1, 1 and 0, with
     * the first two pointing to the same order, yield a list with one order.
     */
    private List getOrdensCompra(GrupoLiberacaoOrdemCompraItem vo) {
        List<OrdemCompra> ordens = new LinkedList<OrdemCompra>();
        for (LiberacaoOrdemCompraItem item : vo.getItens()) {
            LiberacaoOrdemCompra liberacaoOrdemCompra = item.getLiberacaoOrdemCompra();
            // Guava Objects.equal handles a null flag without throwing and treats it as not
            // released. contains relies on OrdemCompra equality to drop duplicates.
            if (Objects.equal(liberacaoOrdemCompra.getLiberado(), (short) 1)
                    && !(ordens.contains(liberacaoOrdemCompra.getOrdemCompra()))) {
                ordens.add(liberacaoOrdemCompra.getOrdemCompra());
            }
        }
        return ordens;
    }

    /**
     * Opens the report frame with two report panels. Each panel receives its own list, built by a
     * separate call to getOrdensCompra over the same group.
     */
    private void imprimirOrdemCompra(GrupoLiberacaoOrdemCompraItem vo) {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual Completo", new RelatorioIndividualCompletoOrdemCompraFrame(getOrdensCompra(vo)));
        relatorio.putPanel("Individual Simples", new RelatorioIndividualOrdemCompraFrame(getOrdensCompra(vo)));
        relatorio.setVisible(true);
    }

    /**
     * Copies the given order's totals one by one into the read-only fields of pnlTotalizadores.
     * Each field shows the value that setDouble receives from the order.
     */
    private void exibirTotalizadores(OrdemCompra oc) {
        txtValorlProduto.setDouble(oc.getValorProduto());
        txtValorServico.setDouble(oc.getValorServico());
        txtValorFrete.setDouble(oc.getValorFrete());
        txtValorSeguro.setDouble(oc.getValorSeguro());
        txtValorDesconto.setDouble(oc.getValorDesconto());
        txtValorDespAcessorias.setDouble(oc.getValorDespAcess());
        txtBCICMS.setDouble(oc.getValorIcmsTributado());
        txtValorICMS.setDouble(oc.getValorIcms());
        txtValorIcmsIsento.setDouble(oc.getValorIcmsIsento());
        txtValorISS.setDouble(oc.getValorIss());
        txtValorIcmsOutros.setDouble(oc.getValorIcmsOutros());
        txtValorICMSST.setDouble(oc.getValorIcmsSt());
        txtBCIPI.setDouble(oc.getValorIpiTributado());
        txtValorIpiObs.setDouble(oc.getValorIpiObservacao());
        txtValorIRRF.setDouble(oc.getValorIrrf());
        txtValorINSS.setDouble(oc.getValorInss());
        txtValorTotal.setDouble(oc.getValorTotal());
        txtIpiIndustria.setDouble(oc.getValorIpiIndustria());
        txtIpiIsento.setDouble(oc.getValorIpiIsento());
        txtIpiOutros.setDouble(oc.getValorIpiOutros());
        txtValorBcIcmst.setDouble(oc.getBcIcmsSt());
        txtValorIcmsIsento.setDouble(oc.getValorIcmsIsento());
        txtValorIcmsOutros.setDouble(oc.getValorIcmsOutros());
        txtValorFunrural.setDouble(oc.getValorFunrural());
        txtValorOutros.setDouble(oc.getValorOutros());
        txtValorLei10833.setDouble(oc.getValorLei10833());
    }

    /**
     * Fills the header from a saved group and loads its items into the release table. When
     * currentObject is null the screen is left unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoLiberacaoOrdemCompraItem g = (GrupoLiberacaoOrdemCompraItem) currentObject;
        if (g != null) {
            txtDataCadastro.setCurrentDate(g.getDataCadastro());
            txtEmpresa.setEmpresa(g.getEmpresa());
            txtIdentificador.setLong(g.getIdentificador());
            tblItensLiberacoes.addRows(g.getItens(), false);
        }
    }

    /**
     * Always builds a new group rather than updating the current one. The date is the current
     * time, the user is the logged user, and the items are only the rows flagged 1, via
     * getItensLiberados.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoLiberacaoOrdemCompraItem g = new GrupoLiberacaoOrdemCompraItem();
        g.setDataCadastro(new Date());
        g.setEmpresa(txtEmpresa.getEmpresa());
        g.setIdentificador(txtIdentificador.getIdentificador());
        g.setUsuario(StaticObjects.getUsuario());
        g.setItens(getItensLiberados());
        currentObject = g;
    }

    /**
     * The persistence object used by BasePanel for this panel's groups.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoLiberacaoORdemCompraItem();
    }

    /**
     * Focus goes to the release table because that is where the user marks items.
     */
    @Override
    public void getFirstFocus() {
        tblItensLiberacoes.requestFocus();
    }

    /**
     * Depends on screenToCurrentObject having just stored a group in currentObject. A group whose
     * filtered item list is empty is refused with an error, so at least one row must be flagged 1.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoLiberacaoOrdemCompraItem g = (GrupoLiberacaoOrdemCompraItem) currentObject;
        if (g.getItens().isEmpty()) {
            DialogsHelper.showError("Libere ao menos um item.");
            return false;
        }
        return true;
    }

    /**
     * A new record starts by loading the releasable items, so the table is filled before the user
     * marks anything.
     */
    @Override
    public void newAction() throws ExceptionService {
        searchOrdensCompra();
    }

    /**
     * Saved groups are never edited through this panel. The action always throws.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Deletion is always refused here. The message directs the user to cancel a release from the
     * purchase order instead.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Caso deseje cancelar uma Liberação, realize diretamente pela Ordem de Compra.");
    }

    /**
     * Cloning always throws, so a group can be created only through newAction and confirmAction.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Não é permitido clonar esse registro!");
    }

    /**
     * Saves through the service bean and keeps the returned instance as currentObject. Printing
     * runs only when showQuestion returns 0, and it uses that saved instance.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoLiberacaoOrdemCompraItem vo = (GrupoLiberacaoOrdemCompraItem) currentObject;
        ServiceGrupoLiberacaoOrdemCompraItemImpl service = getBean(ServiceGrupoLiberacaoOrdemCompraItemImpl.class);
        currentObject = vo = service.saveOrUpdate(vo);
        String message = "Deseja imprimir as ordens de compras liberadas?";
        if (DialogsHelper.showQuestion(message) == 0) {
            imprimirOrdemCompra(vo);
        }
    }

    /**
     * Only button 3 clicks on the release table open the order popup. Other buttons and sources
     * are ignored.
     */
    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getSource().equals(tblItensLiberacoes) && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            showOrdemCompra(mouseEvent.getX(), mouseEvent.getY());
        }
    }

    /**
     * Empty because only clicks are handled. The method exists to satisfy MouseListener.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Shows a notice first, then lets the user pick items in the finder. Only picks that are not
     * already in the table and that belong to the logged user are appended to the list returned by
     * getObjects, and then the table is repainted.
     */
    private void pesquisarLiberacoes() {
        DialogsHelper.showInfo("Só é possível carregar liberações vinculadas/liberadas pelo seu usuário.");
        List<LiberacaoOrdemCompraItem> itens = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLiberacaoOrdemCompraItem());
        List<LiberacaoOrdemCompraItem> added = tblItensLiberacoes.getObjects();
        for (LiberacaoOrdemCompraItem item : itens) {
            // The duplicate check uses contains, and therefore item equality. The user check uses
            // Guava Objects.equal, so an item with a null user is skipped unless the logged user
            // is also null.
            if (!added.contains(item) && Objects.equal(item.getUsuario(), StaticObjects.getUsuario())) {
                added.add(item);
            }
        }
        tblItensLiberacoes.repaint();
    }

    /**
     * Filters the release table to rows whose own liberado flag equals 1. Example: table rows
     * flagged 1, 0, null and 1 give a list of the first and last rows, in table order.
     */
    private List<LiberacaoOrdemCompraItem> getItensLiberados() {
        List<LiberacaoOrdemCompraItem> aux = new LinkedList<LiberacaoOrdemCompraItem>();
        List<LiberacaoOrdemCompraItem> table = tblItensLiberacoes.getObjects();
        for (LiberacaoOrdemCompraItem item : table) {
            if (Objects.equal(item.getLiberado(), (short) 1)) {
                aux.add(item);
            }
        }
        return aux;
    }

    /**
     * Printing needs a current group. With none it returns silently. Otherwise it opens the same
     * two reports that confirmAction offers after saving.
     */
    @Override
    public void print() throws ExceptionService {
        GrupoLiberacaoOrdemCompraItem vo = (GrupoLiberacaoOrdemCompraItem) currentObject;
        if (vo == null) {
            return;
        }
        imprimirOrdemCompra(vo);
    }
}
