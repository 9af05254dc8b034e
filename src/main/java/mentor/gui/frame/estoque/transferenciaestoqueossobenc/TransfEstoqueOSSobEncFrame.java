/*
 * Swing form for a record that moves stock for open sub-service-orders (SubOS) from an origin
 * stock centre to a destination stock centre. The user picks both centres, adds open SubOS rows,
 * then presses "Processar OS", which runs a background service call that returns a generated
 * transfer. The transfer's items fill the items table, and the selected item's grades (lots) fill
 * the grades table. On save, screenToCurrentObject builds a fresh record from the widgets, links
 * the SubOS rows and transfer items back to it and recomputes each item's total from its grades.
 * isValidBeforeSave then rejects the record until the SubOS have been processed into a transfer.
 */
package mentor.gui.frame.estoque.transferenciaestoqueossobenc;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEncOS;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoqueossobenc.model.ItemTransfEstOSEncColumnModel;
import mentor.gui.frame.estoque.transferenciaestoqueossobenc.model.ItemTransfEstOSEncTableModel;
import mentor.gui.frame.estoque.transferenciaestoqueossobenc.relatorios.IndividualTransfEstoqueSobEnc;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own listener for every button it registers. Its EntityChangedListener callbacks
 * are left empty, so picking an entity in a search field triggers nothing here.
 */
public class TransfEstoqueOSSobEncFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Shared by the background processing task and the lot lookup to log service failures before
     * an error dialog is shown.
     */
    private static TLogger logger = TLogger.get(TransfEstoqueOSSobEncFrame.class);

    private ContatoButton btnAdicionarGrade;
    private ContatoSearchButton btnPesquisarOS;
    private ContatoConfirmButton btnProcessarOS;
    private ContatoDeleteButton btnRemoverGrade;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoDeleteButton btnRemoverSubOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlCentroEstoqueDestino;
    private SearchEntityFrame pnlCentroEstoqueOrigem;
    /**
     * Read-only. It is filled only by processHash after processing, or by currentObjectToScreen
     * when a saved record is loaded.
     */
    private SearchEntityFrame pnlTransferencia;
    private ContatoTable tblGrades;
    private ContatoTable tblItensTransf;
    /**
     * Holds TransfEstoqueOSEncOS rows, one per chosen SubOS. Both processing and saving read the
     * rows from here.
     */
    private ContatoTable tblSubOS;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Shows the observation text returned by the processing service. It is read-only, so the user
     * cannot edit it.
     */
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because initFields attaches DAOs, listeners and models to the
     * widgets it creates. While those fields are still null, initFields would fail.
     */
    public TransfEstoqueOSSobEncFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the layout: a header row with the identifier, date and company, then a tabbed pane
     * with the parameters, transfer and observation tabs. The DefaultTableModel placeholders set
     * here are replaced in initFields.
     */
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlCentroEstoqueOrigem = new SearchEntityFrame();
        pnlCentroEstoqueDestino = new SearchEntityFrame();
        pnlTransferencia = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarOS = new ContatoSearchButton();
        btnRemoverSubOS = new ContatoDeleteButton();
        btnProcessarOS = new ContatoConfirmButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensTransf = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarGrade = new ContatoButton();
        btnRemoverGrade = new ContatoDeleteButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblGrades = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblSubOS = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnRemoverProduto = new ContatoDeleteButton();
        contatoPanel9 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 17, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtDescricao, gridBagConstraints);

        pnlCentroEstoqueOrigem.setBorder(BorderFactory.createTitledBorder("Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(pnlCentroEstoqueOrigem, gridBagConstraints);

        pnlCentroEstoqueDestino.setBorder(BorderFactory.createTitledBorder("Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(pnlCentroEstoqueDestino, gridBagConstraints);

        pnlTransferencia.setBorder(BorderFactory.createTitledBorder("Transferencia"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(pnlTransferencia, gridBagConstraints);

        // First tab: description plus the origin, destination and generated-transfer search
        // fields.
        contatoTabbedPane1.addTab("Parâmetros", contatoPanel7);

        contatoPanel1.add(btnPesquisarOS, new GridBagConstraints());

        contatoPanel1.add(btnRemoverSubOS, new GridBagConstraints());

        btnProcessarOS.setText("Processar OS");
        btnProcessarOS.setMinimumSize(new Dimension(180, 20));
        btnProcessarOS.setPreferredSize(new Dimension(180, 20));
        contatoPanel1.add(btnProcessarOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Four-row placeholder. initFields swaps it for ItemTransfEstTableModel and its column
        // model.
        tblItensTransf.setModel(new DefaultTableModel(
                new Object [][] {
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null }
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensTransf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // The add-grade button reuses the shared "find" image from the media provider as its icon.
        btnAdicionarGrade.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMinimumSize(new Dimension(129, 20));
        btnAdicionarGrade.setPreferredSize(new Dimension(129, 20));
        contatoPanel3.add(btnAdicionarGrade, new GridBagConstraints());

        contatoPanel3.add(btnRemoverGrade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 0, 3, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        tblGrades.setModel(new DefaultTableModel(
                new Object [][] {
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null }
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblGrades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Fixes the SubOS list at 450x80 so it keeps its size beside the items and grades panel,
        // which has the fill weights.
        jScrollPane4.setMinimumSize(new Dimension(450, 80));
        jScrollPane4.setPreferredSize(new Dimension(450, 80));

        tblSubOS.setModel(new DefaultTableModel(
                new Object [][] {
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null }
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblSubOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        contatoPanel10.add(btnRemoverProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        // Second tab: the SubOS list on the left and, on the right, the processing buttons, the
        // items table and the grades table.
        contatoTabbedPane1.addTab("Transferência", contatoPanel2);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane2, gridBagConstraints);

        // Third tab: the read-only observation area.
        contatoTabbedPane1.addTab("Observação", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tabbed pane spans 27 header columns and takes all extra space through its weights,
        // so resizing grows the tabs rather than the header fields.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Copies a loaded record into the widgets. The items table reads from the record's
        // transfer, so a record shown here is expected to already hold a generated transfer.
        TransfEstoqueOSEnc vo = (TransfEstoqueOSEnc) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Each search field needs setCurrentObject followed by currentObjectToScreen, or it
            // keeps displaying the previous entity.
            pnlCentroEstoqueOrigem.setCurrentObject(vo.getCentroEstoqueOrigem());
            pnlCentroEstoqueOrigem.currentObjectToScreen();
            pnlCentroEstoqueDestino.setCurrentObject(vo.getCentroEstoqueDestino());
            pnlCentroEstoqueDestino.currentObjectToScreen();
            pnlTransferencia.setCurrentObject(vo.getTransferenciaCentroEst());
            pnlTransferencia.currentObjectToScreen();
            tblItensTransf.addRows(vo.getTransferenciaCentroEst().getItemTransfCentroEstoque(), false);
            tblSubOS.addRows(vo.getTransfEstoqueOSEncOS(), false);
            txtObservacao.setText(vo.getObservacaoSistema());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a brand-new record on each call instead of editing currentObject. The date is set
        // before getTransferencia because that method copies vo.getDataCadastro() into every
        // grade's transfer date.
        TransfEstoqueOSEnc vo = new TransfEstoqueOSEnc();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCentroEstoqueOrigem((CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());
        vo.setCentroEstoqueDestino((CentroEstoque) pnlCentroEstoqueDestino.getCurrentObject());
        vo.setTransferenciaCentroEst(getTransferencia(vo));
        // getSubOS gives each SubOS row a back-reference to this new record before the list is
        // stored on it.
        vo.setTransfEstoqueOSEncOS(getSubOS(vo));
        vo.setObservacaoSistema(txtObservacao.getText());
        // Replacing currentObject is how the built record reaches the base panel's validation and
        // save.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses to load and persist TransfEstoqueOSEnc records.
        return CoreDAOFactory.getInstance().getDAOTransfEstoqueOSEnc();

    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source. Only the six buttons registered in initFields reach this
        // method. The search button leads to adicionarSubOS, which opens a finder and appends
        // SubOS rows.
        if (e.getSource().equals(btnProcessarOS)) {
            processarOS();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnRemoverGrade)) {
            removerGrade();
        } else if (e.getSource().equals(btnAdicionarGrade)) {
            adicionarGrade();
        } else if (e.getSource().equals(btnPesquisarOS)) {
            adicionarSubOS();
        } else if (e.getSource().equals(btnRemoverSubOS)) {
            removerSubOS();
        }
    }

    private void initFields() {
        // Both centre fields search through the same stock-centre DAO. The transfer field uses the
        // transfer DAO but is read-only, so it cannot be chosen by hand.
        pnlCentroEstoqueDestino.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlTransferencia.setBaseDAO(DAOFactory.getInstance().getDAOTransferenciaEstoque());
        pnlTransferencia.setReadOnly();
        pnlCentroEstoqueDestino.setReadWriteDontUpdate();
        pnlCentroEstoqueOrigem.setReadWriteDontUpdate();

        // Every button reports to actionPerformed, which routes by source.
        btnRemoverGrade.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnProcessarOS.addActionListener(this);
        btnPesquisarOS.addActionListener(this);
        btnRemoverSubOS.addActionListener(this);

        // The real models replace the placeholders from initComponents. The grades model starts
        // with no stock centre and the current date. The centre is supplied when an item is
        // selected, and the date is reset by processHash.
        tblItensTransf.setModel(new ItemTransfEstTableModel(null));
        tblItensTransf.setColumnModel(new ItemTransfEstColumnModel());
        tblItensTransf.setReadWrite();
        tblGrades.setReadWrite();
        tblGrades.setModel(new GradeItemTransfEstTableModel(null, new Date()));
        tblGrades.setColumnModel(new GradeItemTransfEstColumnModel(null));
        // When an item row is selected, the grades model receives the current origin centre and
        // the grades table shows that item's grade list. When the selection becomes empty the
        // grades table keeps whatever it last showed.
        tblItensTransf.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) tblItensTransf.getSelectedObject();
                if (item != null) {
                    ((GradeItemTransfEstTableModel) tblGrades.getModel()).setCentroEstoque((CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());
                    tblGrades.addRows(item.getGradeItemTransCentroEst(), false);
                }
            }
        });
        // Fixes the panel at 1024x800.
        setSize(new Dimension(1024, 800));
        setPreferredSize(new Dimension(1024, 800));
        tblSubOS.setModel(new ItemTransfEstOSEncTableModel(null));
        tblSubOS.setColumnModel(new ItemTransfEstOSEncColumnModel());
        tblSubOS.setReadWrite();

        // Read-only observation. btnRemoverProduto stays usable in the read-write modes set by
        // setReadWriteDontUpdate.
        txtObservacao.setReadOnly();
        btnRemoverProduto.setReadWriteDontUpdate();
    }

    private void processarOS() {
        // Work runs as a MentorRunnable registered with the main frame under the label "Calculando
        // Necessidades". The early returns just end the task without changing the screen.
        MentorRunnable mr = new MentorRunnable(TransfEstoqueOSSobEncFrame.this.getClass().getCanonicalName(), "Calculando Necessidades") {

            @Override
            public void run() {
                try {
                    if (!validarCentroEstoque()) {
                        return;
                    }
                    // The service needs at least one SubOS. With none, the user is told and
                    // nothing is sent.
                    if (tblSubOS.getObjects().isEmpty()) {
                        DialogsHelper.showInfo("Informe ao menos uma SubOS.");
                        return;
                    }
                    // The inputs travel as named request attributes: both centres, the SubOS rows,
                    // the logged company and the current transfer (null on the first run).
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("centroEstoqueDestino", pnlCentroEstoqueDestino.getCurrentObject());
                    cq.setAttribute("subOS", tblSubOS.getObjects());
                    cq.setAttribute("centroEstoqueOrigem", pnlCentroEstoqueOrigem.getCurrentObject());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cq.setAttribute("transferencia", pnlTransferencia.getCurrentObject());
                    // The service method "gerarTransfCentEstOSEnc" is cast to a HashMap.
                    // processHash reads its "transferencia" and "observacao" entries.
                    HashMap h = (HashMap) CoreServiceFactory.getServiceTransfCentroEstoque().execute(cq, "gerarTransfCentEstOSEnc");
                    processHash(h);
                    // After a successful run, SubOS rows can no longer be removed through the
                    // button. On an ExceptionService this line and processHash are skipped, so the
                    // screen stays as it was.
                    btnRemoverSubOS.setEnabled(false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Both centres are required and must share the same own/third-party type. For example, an
     * origin of own stock with a third-party destination shows the type message and returns false.
     * Each failure shows one message and stops at the first problem.
     */
    private boolean validarCentroEstoque() {
        CentroEstoque o = (CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject();
        CentroEstoque d = (CentroEstoque) pnlCentroEstoqueDestino.getCurrentObject();
        if (o == null) {
            DialogsHelper.showInfo("Informe o centro de estoque de origem.");
            return false;
        }
        if (d == null) {
            DialogsHelper.showInfo("Informe o centro de estoque de destino.");
            return false;
        }
        if (!o.getTipoEstProprioTerceiros().equals(d.getTipoEstProprioTerceiros())) {
            DialogsHelper.showInfo("O centro de estoque de origem e destino "
                    + "devem ser do mesmo tipo(propri/terceiros).");
            return false;
        }
        return true;
    }

    /**
     * Removes the selected transfer items from the items table only. Their grades leave with them
     * because grades are reached through the item.
     */
    private void removerProduto() {
        tblItensTransf.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerGrade() {
        tblGrades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Needs a selected transfer item. It looks up the grades available for that item's product at
     * the item's origin centre and appends them to the grades table. When no lot is found, the
     * utility throws NotFoundLotesException, which gets its own message. Other service errors get
     * the generic lot-search message.
     */
    private void adicionarGrade() {
        ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) tblItensTransf.getSelectedObject();
        if (item == null) {
            DialogsHelper.showInfo("Selecione um item de transferencia.");
            return;
        }
        try {
            List grades = GradeItemTransfEstSaldoUtilities.findGradesItemTransfEstoque(item.getProduto(), item.getOrigem());
            grades = setaOrigem(grades);
            tblGrades.addRows(grades, true);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
        }
    }

    /**
     * Returns a new list holding the same grade objects, each given a fresh empty
     * ItemTransfCentroEstoque. getTransferencia later points every grade held in an item's grade
     * list at that owning item.
     */
    private List setaOrigem(List grades) {
        List l = new ArrayList<>();
        for (Object o : grades) {
            GradeItemTransfCentroEstoque i = (GradeItemTransfCentroEstoque) o;
            i.setItemTransfCentroEst(new ItemTransfCentroEstoque());

            i.getItemTransfCentroEst();
            l.add(i);
        }
        return l;
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlCentroEstoqueOrigem.setReadWriteDontUpdate();
        pnlCentroEstoqueOrigem.manageStateComponents();
        pnlCentroEstoqueDestino.setReadWriteDontUpdate();
        pnlCentroEstoqueDestino.manageStateComponents();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TransfEstoqueOSEnc vo = (TransfEstoqueOSEnc) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroEstoqueOrigem());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o centro de estoque de origem.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroEstoqueDestino());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o centro de estoque de destino.");
            return false;
        }
        // A null or empty SubOS list both fail this check.
        retValue = vo.getTransfEstoqueOSEncOS() != null && vo.getTransfEstoqueOSEncOS().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos uma OS/SUBOS.");
            return false;
        }
        // The transfer exists only after "Processar OS" or when loading a saved record, so an
        // unprocessed form stops here.
        retValue = TextValidation.validateRequired(vo.getTransferenciaCentroEst());
        if (!retValue) {
            DialogsHelper.showInfo("Processe as OS/SUBOS para que seja gerada a transferência.");
            return false;
        }

        // The totals come from getTransferencia, which sums the item's grade quantities. Grades of
        // 2.5 and 1.5 give 4.0 and pass, while an item with no grades gets 0.0 and blocks the
        // save. With no items the loop never runs and the true from the previous check is
        // returned.
        for (ItemTransfCentroEstoque item : vo.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
            retValue = item.getQuantidadeTotal() != null && item.getQuantidadeTotal() > 0D;
            if (!retValue) {
                DialogsHelper.showInfo("Informe a quantidade dos itens a transferir.");
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the "Individual" report panel for this record type.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualTransfEstoqueSobEnc());
        relatorio.setVisible(true);
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {

    }

    /**
     * Sets every SubOS row's owner to the record being built, then returns whatever
     * tblSubOS.getObjects() gives, so the record holds those same row objects.
     */
    private List<TransfEstoqueOSEncOS> getSubOS(TransfEstoqueOSEnc vo) {
        for (Object o : tblSubOS.getObjects()) {
            TransfEstoqueOSEncOS item = (TransfEstoqueOSEncOS) o;
            item.setTransfEstoqueOSSobEnc(vo);
        }
        return tblSubOS.getObjects();
    }

    /**
     * Applies the service result. The transfer's items go to the items table, the grades model's
     * movement date becomes now, and the observation is shown. The transfer is displayed in its
     * field, and both centre fields are locked read-only; newAction is what unlocks them again.
     */
    private void processHash(HashMap h) {
        TransferenciaCentroEstoque transf = (TransferenciaCentroEstoque) h.get("transferencia");
        String str = (String) h.get("observacao");
        tblItensTransf.addRows(transf.getItemTransfCentroEstoque(), false);
        ((GradeItemTransfEstTableModel) tblGrades.getModel()).setDataMovimentacao(new Date());
        txtObservacao.setText(str);
        // A null or whitespace-only observation such as "  " trims to empty and raises no alert.
        // Any other text triggers one info dialog.
        if (str != null && str.trim().length() > 0) {
            DialogsHelper.showInfo("Existem observações a serem lidas.");
        }
        pnlTransferencia.setCurrentObject(transf);
        pnlTransferencia.currentObjectToScreen();
        pnlCentroEstoqueOrigem.setReadOnly();
        pnlCentroEstoqueOrigem.manageStateComponents();
        pnlCentroEstoqueDestino.setReadOnly();
        pnlCentroEstoqueDestino.manageStateComponents();
    }

    /**
     * Opens a finder over SubOS entities and handles each chosen one. A SubOS already present (by
     * equals) is skipped silently, and one with no closing date is wrapped in a new
     * TransfEstoqueOSEncOS row. A closed one shows one dialog per SubOS naming its order code and
     * number.
     */
    private void adicionarSubOS() {
        List<SubdivisaoOSProdSobEnc> subOS = finderLista(DAOFactory.getInstance().getSubDivisaoOsProdSobEncDAO());
        for (SubdivisaoOSProdSobEnc s : subOS) {
            boolean achou = false;
            for (Object o : tblSubOS.getObjects()) {
                TransfEstoqueOSEncOS t = (TransfEstoqueOSEncOS) o;
                if (t.getSubOS().equals(s)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                if (s.getDataFechamento() == null) {
                    TransfEstoqueOSEncOS t = new TransfEstoqueOSEncOS();
                    t.setSubOS(s);
                    tblSubOS.addRow(t);
                } else {
                    DialogsHelper.showInfo("SubOS " + s.getOrdemServicoProdSobEnc().getCodigo() + "/" + s.getNrOrdem() + " fechada.");
                }
            }
        }
    }

    /**
     * Only removes rows from the table. A transfer already generated from them is not
     * recalculated.
     */
    private void removerSubOS() {
        tblSubOS.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Takes the transfer from the read-only field and stores it on the record even when it is
     * null. For each item, it stamps every grade with the record's date and owning item, and sums
     * the grade quantities into the item's total. For example, grades of 3.0 and 2.0 give a total
     * of 5.0. Each item is then linked to its parent transfer.
     */
    private TransferenciaCentroEstoque getTransferencia(TransfEstoqueOSEnc tr) {
        TransferenciaCentroEstoque transf = (TransferenciaCentroEstoque) pnlTransferencia.getCurrentObject();
        tr.setTransferenciaCentroEst(transf);
        // Not processed yet: left for the save validation to report
        if (transf == null) {
            return null;
        }
        for (ItemTransfCentroEstoque item : tr.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
            // The total restarts at zero for each item, so it is recomputed from the current
            // grades on every save rather than accumulated across calls.
            double qtd = 0.0;
            for (GradeItemTransfCentroEstoque gr : item.getGradeItemTransCentroEst()) {
                gr.setDataTransferencia(tr.getDataCadastro());
                gr.setItemTransfCentroEst(item);
                qtd += gr.getQuantidade();
            }
            item.setQuantidadeTotal(qtd);
            item.setTransfCentroEstoque(tr.getTransferenciaCentroEst());
        }
        return tr.getTransferenciaCentroEst();
    }
}
