/*
 * Builds a stock transfer between two stock centres from a chosen set of production-line
 * service-order subdivisions (SubOS). The user picks origin and destination centres and fills the
 * SubOS table, either by typing an OS number and SubOS number or through a finder. "Processar OS"
 * then calls the transfer service operation gerarTransfCentEstOSLin, and processHash loads the
 * returned transfer's items, its observation text and the transfer itself, then locks both centre
 * pickers. Selecting an item row shows its grades, which can be added or removed. Saving goes
 * through screenToCurrentObject, which links children to parents and totals grade quantities, then
 * isValidBeforeSave, which rejects a record with no transfer, so processing has to come before
 * saving.
 */
package mentor.gui.frame.estoque.transferenciaestoqueoslinha;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLin;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLinOS;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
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
import mentor.gui.frame.estoque.transferenciaestoqueoslinha.model.ItemTransfEstOSColumnModel;
import mentor.gui.frame.estoque.transferenciaestoqueoslinha.model.ItemTransfEstOSTableModel;
import mentor.gui.frame.estoque.transferenciaestoqueoslinha.relatorios.IndividualTransfEstoqueOSLin;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Every button is wired to this panel, so actionPerformed is the single dispatch point for user
 * actions; the EntityChangedListener callbacks at the end are empty.
 */
public class TransfEstoqueOSLinFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * One logger shared by all instances, used for the service and search errors caught below.
     */
    private static TLogger logger = TLogger.get(TransfEstoqueOSLinFrame.class);
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnOk;
    private ContatoButton btnPesquisar;
    /**
     * Confirm-style button; what it does is in processarOS, reached through actionPerformed.
     */
    private ContatoConfirmButton btnProcessarOS;
    private ContatoButton btnRemover;
    private ContatoDeleteButton btnRemoverGrade;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoButton btnRemoverSubOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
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
    /**
     * Origin and destination pickers are editable until processHash locks them, and newAction
     * unlocks them again.
     */
    private SearchEntityFrame pnlCentroEstoqueDestino;
    private SearchEntityFrame pnlCentroEstoqueOrigem;
    /**
     * Read-only picker that is filled by processHash or currentObjectToScreen, not by the user;
     * getTransferencia reads the transfer back from here.
     */
    private SearchEntityFrame pnlTransferencia;
    /**
     * Shows the grades of whichever row is selected in tblItensTransf, through the selection
     * listener set up in initFields.
     */
    private ContatoTable tblGrades;
    private ContatoTable tblItensTransf;
    /**
     * Holds TransfEstoqueOSLinOS rows; adicionarSubOS adds to it, and getSubOS and processarOS
     * read it.
     */
    private ContatoTable tblSubOS;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * txtOS and txtSubOS are read together by findSubOS and cleared after each lookup.
     */
    private ContatoLongTextField txtOS;
    private ContatoTextArea txtObservacao;
    private ContatoShortTextField txtSubOS;

    /**
     * initComponents has to run first, because initFields swaps table models and attaches
     * listeners to components that it creates.
     */
    public TransfEstoqueOSLinFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out three tabs: parameters (description and pickers), transfer (SubOS controls and
     * tables) and observation. The DefaultTableModels set here are placeholders that initFields
     * replaces.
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
        contatoPanel11 = new ContatoPanel();
        txtOS = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtSubOS = new ContatoShortTextField();
        btnOk = new ContatoButton();
        btnRemover = new ContatoButton();
        btnRemoverSubOS = new ContatoButton();
        btnPesquisar = new ContatoButton();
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

        // The identifier, creation date and company fields sit in the top row, and the tabbed pane
        // fills the rest of the panel below them.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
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

        contatoTabbedPane1.addTab("Parâmetros", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtOS, gridBagConstraints);

        contatoLabel3.setText("OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtSubOS, gridBagConstraints);

        // Check-icon button beside the SubOS field; it runs findSubOS on the two numbers typed in.
        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setMinimumSize(new Dimension(25, 25));
        btnOk.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnOk, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(97, 20));
        btnRemover.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(btnRemover, gridBagConstraints);

        btnRemoverSubOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSubOS.setText("Remover SubOS");
        btnRemoverSubOS.setMinimumSize(new Dimension(150, 20));
        btnRemoverSubOS.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(btnRemoverSubOS, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnPesquisar, gridBagConstraints);

        btnProcessarOS.setText("Processar OS");
        btnProcessarOS.setMinimumSize(new Dimension(180, 20));
        btnProcessarOS.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(btnProcessarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Four-column placeholder model; initFields replaces it with ItemTransfEstTableModel and
        // its column model.
        tblItensTransf.setModel(new DefaultTableModel(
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

        btnAdicionarGrade.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMinimumSize(new Dimension(129, 20));
        btnAdicionarGrade.setPreferredSize(new Dimension(129, 20));
        // Add and remove grade buttons sit under the item table and act on the grade table below.
        contatoPanel3.add(btnAdicionarGrade, new GridBagConstraints());
        contatoPanel3.add(btnRemoverGrade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 0, 3, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        tblGrades.setModel(new DefaultTableModel(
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

        // Fixed 450x80 size for the SubOS table's scroll pane, so it does not stretch with the
        // panel the way the item and grade tables do.
        jScrollPane4.setMinimumSize(new Dimension(450, 80));
        jScrollPane4.setPreferredSize(new Dimension(450, 80));

        tblSubOS.setModel(new DefaultTableModel(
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

        // The product delete button removes selected rows from tblItensTransf, in removerProduto.
        contatoPanel10.add(btnRemoverProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        // Tab order: Parâmetros, Transferência, Observação.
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
        add(contatoTabbedPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is cast without a type check; when it is null, none of the fields are
        // touched.
        TransfEstoqueOSLin vo = (TransfEstoqueOSLin) currentObject;
        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlCentroEstoqueOrigem.setCurrentObject(vo.getCentroEstoqueOrigem());
            pnlCentroEstoqueOrigem.currentObjectToScreen();
            pnlCentroEstoqueDestino.setCurrentObject(vo.getCentroEstoqueDestino());
            pnlCentroEstoqueDestino.currentObjectToScreen();
            pnlTransferencia.setCurrentObject(vo.getTransferenciaCentroEst());
            pnlTransferencia.currentObjectToScreen();
            // Item rows come from the transfer linked to the record, which is the same list
            // getTransferencia totals when saving.
            tblItensTransf.addRows(vo.getTransferenciaCentroEst().getItemTransfCentroEstoque(), false);
            tblSubOS.addRows(vo.getTransfEstoqueOSLinOS(), false);
            // The observation goes into a read-only area, so the user never edits it; it is only
            // carried through to the record.
            txtObservacao.setText(vo.getObservacaoSistema());

        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new record is built on each call, so identity comes from the identifier field and not
        // from the object that was loaded before.
        TransfEstoqueOSLin vo = new TransfEstoqueOSLin();

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCentroEstoqueOrigem((CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());
        vo.setCentroEstoqueDestino((CentroEstoque) pnlCentroEstoqueDestino.getCurrentObject());

        // Runs after setDataCadastro because getTransferencia stamps the record's creation date
        // onto every grade; in the other order the grades would get a null date.
        vo.setTransferenciaCentroEst(getTransferencia(vo));
        // getSubOS also points each SubOS row back at this new record.
        vo.setTransfEstoqueOSLinOS(getSubOS(vo));

        // The limit 10000 is passed to ToolString.subString only when the text is longer than
        // that, so text of 10000 characters or fewer is stored unchanged.
        String observacao = txtObservacao.getText();
        if (observacao.length() > 10000) {
            observacao = ToolString.subString(observacao, 10000);
        }

        vo.setObservacaoSistema(observacao);

        currentObject = vo;
    }

    /**
     * Takes the transfer from pnlTransferencia and attaches it to tr. For each item it sums the
     * quantities of the item's grades, for example grades of 2.5 and 4.0 give quantidadeTotal 6.5,
     * and it sets the grade-to-item and item-to-transfer back-references along with each grade's
     * transfer date. Returns null when no transfer has been processed.
     */
    private TransferenciaCentroEstoque getTransferencia(TransfEstoqueOSLin tr) {
        TransferenciaCentroEstoque transf = (TransferenciaCentroEstoque) pnlTransferencia.getCurrentObject();
        tr.setTransferenciaCentroEst(transf);
        // With no transfer the loop is skipped; isValidBeforeSave later rejects the null transfer
        // with its own message.
        if (tr.getTransferenciaCentroEst() != null) {
            for (ItemTransfCentroEstoque item : tr.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
                // The total is rebuilt from zero each time, so editing grades and saving again
                // never adds onto an old total; an item with no grades ends with 0.0.
                double qtd = 0.0;
                for (GradeItemTransfCentroEstoque gr : item.getGradeItemTransCentroEst()) {
                    gr.setDataTransferencia(tr.getDataCadastro());
                    gr.setItemTransfCentroEst(item);
                    qtd += gr.getQuantidade();
                }
                // A total of 0.0 here makes isValidBeforeSave refuse the save.
                item.setQuantidadeTotal(qtd);
                item.setTransfCentroEstoque(tr.getTransferenciaCentroEst());
            }
        }
        return tr.getTransferenciaCentroEst();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransfEstoqueOSLin();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProcessarOS)) {
            processarOS();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnRemoverGrade)) {
            removerGrade();
        } else if (e.getSource().equals(btnAdicionarGrade)) {
            adicionarGrade();
        } else if (e.getSource().equals(btnRemoverSubOS)) {
            removerSubOS();
        } else if (e.getSource().equals(btnOk)) {
            findSubOS();
        } else if (e.getSource().equals(btnRemoverSubOS)) {
            removerSubOS();
        } else if (e.getSource().equals(btnPesquisar)) {
            // The search button opens the SubOS finder and passes whatever list it returns to
            // adicionarSubOS, which applies the same duplicate and closed checks as a typed
            // lookup.
            adicionarSubOS(finderFrameSub());
        }
    }

    /**
     * Looks up SubOS records whose nrOrdem equals the typed SubOS number and whose parent service
     * order code equals the typed OS number, then hands the matches to adicionarSubOS.
     */
    private void findSubOS() {
        try {
            Long codigo = txtOS.getLong();
            Short subOS = txtSubOS.getShort();
            BaseCriteria b = BaseCriteria.create(SubdivisaoOSProdLinhaProd.class);
            b.and().equal("nrOrdem", subOS);
            b.and().equal("ordemServicoProdLinhaProd.codigo", codigo);
            List<SubdivisaoOSProdLinhaProd> found = Service.executeSearch(b);

            // Focus moves back and both fields are cleared before the result is checked, so the
            // user can type the next OS/SubOS pair straight away, whether or not anything was
            // found.
            txtOS.requestFocus();
            txtOS.clear();
            txtSubOS.clear();
            // A null result shows "not found". An empty list goes on to adicionarSubOS, whose loop
            // then adds nothing.
            if (found == null) {
                DialogsHelper.showInfo("SubOS nao encontrada.");
                return;
            }
            adicionarSubOS(found);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a SubOS.\n" + ex.getMessage());
        }
    }

    /**
     * Gives each picker its DAO, sets the edit modes, registers this panel as listener on the
     * buttons, and installs the real table and column models in place of the placeholders from
     * initComponents.
     */
    private void initFields() {
        pnlCentroEstoqueDestino.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlTransferencia.setBaseDAO(DAOFactory.getInstance().getDAOTransferenciaEstoque());
        // The transfer picker is read-only because the transfer comes only from processing or from
        // a loaded record.
        pnlTransferencia.setReadOnly();
        pnlCentroEstoqueDestino.setReadWriteDontUpdate();
        pnlCentroEstoqueOrigem.setReadWriteDontUpdate();

        btnRemoverGrade.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnProcessarOS.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnOk.addActionListener(this);
        btnRemoverSubOS.addActionListener(this);

        // Models start with null data and are filled later through addRows.
        tblItensTransf.setModel(new ItemTransfEstTableModel(null));
        tblItensTransf.setColumnModel(new ItemTransfEstColumnModel());
        tblItensTransf.setReadWrite();

        tblGrades.setReadWrite();
        // The grade model starts with today's date; processHash resets it to the moment of
        // processing.
        tblGrades.setModel(new GradeItemTransfEstTableModel(null, new Date()));
        tblGrades.setColumnModel(new GradeItemTransfEstColumnModel(null));

        // On each selection change the grade model is first given the current origin centre and
        // then loaded with the selected item's grades. When nothing is selected (null), the grade
        // table keeps what it showed before.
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

        setSize(new Dimension(1024, 800));
        setPreferredSize(new Dimension(1024, 800));
        // The SubOS table gets its own OS-specific model, unlike the item and grade tables, which
        // reuse the generic transfer models.
        tblSubOS.setModel(new ItemTransfEstOSTableModel(null));
        tblSubOS.setColumnModel(new ItemTransfEstOSColumnModel());
        tblSubOS.setReadWrite();

        // Written only by processHash and currentObjectToScreen, never typed in.
        txtObservacao.setReadOnly();

        btnRemoverSubOS.setReadWriteDontUpdate();

    }

    /**
     * Builds a MentorRunnable labelled "Calculando Necessidades" and registers it with MainFrame.
     * All the checks, the service call and the screen update happen inside its run method, not in
     * the click handler itself.
     */
    private void processarOS() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando Necessidades") {
            @Override
            public void run() {
                try {
                    // Checks that both centres are set and of the same kind first, then that at
                    // least one SubOS is in the table, so each failure gets its own message and
                    // the service is never called.
                    if (!validarCentroEstoque()) {
                        return;
                    }
                    if (tblSubOS.getObjects().isEmpty()) {
                        DialogsHelper.showInfo("Informe ao menos uma SubOS.");
                        return;
                    }
                    // Passes both centres, the SubOS rows, the logged-in company and any transfer
                    // already shown. The attribute names are the keys the service operation reads.
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("centroEstoqueDestino", pnlCentroEstoqueDestino.getCurrentObject());
                    cq.setAttribute("subOS", tblSubOS.getObjects());
                    cq.setAttribute("centroEstoqueOrigem", pnlCentroEstoqueOrigem.getCurrentObject());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cq.setAttribute("transferencia", pnlTransferencia.getCurrentObject());

                    // The result is cast to a raw HashMap; processHash reads its "transferencia"
                    // and "observacao" entries.
                    HashMap h = (HashMap) CoreServiceFactory.getServiceTransfCentroEstoque().execute(cq, "gerarTransfCentEstOSLin");
                    processHash(h);
                    // The SubOS remove button is disabled only after a successful run; when the
                    // service throws, this line is skipped and the button keeps its state.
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
     * Returns false with a message when the origin is missing, then when the destination is
     * missing, then when their getTipoEstProprioTerceiros values differ; returns true only when
     * all three checks pass.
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

        // The origin's value is the receiver of equals, so the match is decided by that type's
        // equals method.
        if (!o.getTipoEstProprioTerceiros().equals(d.getTipoEstProprioTerceiros())) {
            DialogsHelper.showInfo("O centro de estoque de origem e destino devem ser do mesmo tipo(propri/terceiros).");
            return false;
        }

        return true;
    }

    /**
     * Removes only the selected item rows; the grades already shown for them stay in tblGrades
     * until another item is selected.
     */
    private void removerProduto() {
        tblItensTransf.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerGrade() {
        tblGrades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Needs a selected item. Loads the available grades for that item's product and origin through
     * GradeItemTransfEstSaldoUtilities, passes them through setaOrigem and appends them to the
     * grade table.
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
     * Returns a new list of the same grade objects, each now pointing at a fresh empty
     * ItemTransfCentroEstoque. getTransferencia later replaces that link for the grades it finds
     * in an item's grade list.
     */
    private List setaOrigem(List grades) {
        List l = new ArrayList();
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
        TransfEstoqueOSLin vo = (TransfEstoqueOSLin) currentObject;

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

        // Null and empty SubOS lists both fail here.
        retValue = vo.getTransfEstoqueOSLinOS() != null && vo.getTransfEstoqueOSLinOS().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos uma OS/SUBOS.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTransferenciaCentroEst());
        if (!retValue) {
            DialogsHelper.showInfo("Processe as OS/SUBOS para que seja gerada a transferência.");
            return false;
        }

        for (ItemTransfCentroEstoque item : vo.getTransferenciaCentroEst().getItemTransfCentroEstoque()) {
            // A null or zero total fails; for example, an item whose grades sum to 0.0 in
            // getTransferencia stops the save.
            retValue = (item.getQuantidadeTotal() != null) && (item.getQuantidadeTotal() > 0.0);
            if (!retValue) {
                DialogsHelper.showInfo("Informe a quantidade dos itens a transferir.");
                return false;
            }
        }

        // When the transfer has no items the loop does not run, and true from the transfer check
        // is returned.
        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualTransfEstoqueOSLin());
        relatorio.setVisible(true);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Points each row in the SubOS table back at vo and returns the table's own list, so the
     * record and the table hold the same row objects.
     */
    private List<TransfEstoqueOSLinOS> getSubOS(TransfEstoqueOSLin vo) {
        for (Object o : tblSubOS.getObjects()) {
            TransfEstoqueOSLinOS item = (TransfEstoqueOSLinOS) o;
            item.setTransfEstoqueOSLin(vo);
        }
        return tblSubOS.getObjects();
    }

    /**
     * Shows the item rows of the generated transfer, resets the grade model's movement date to the
     * current time, and shows the observation text, with a notice when it is not blank. It then
     * puts the transfer into its picker and locks both centre pickers so they cannot be changed
     * after processing.
     */
    private void processHash(HashMap h) {
        TransferenciaCentroEstoque transf = (TransferenciaCentroEstoque) h.get("transferencia");
        String str = (String) h.get("observacao");
        tblItensTransf.addRows(transf.getItemTransfCentroEstoque(), false);
        ((GradeItemTransfEstTableModel) tblGrades.getModel()).setDataMovimentacao(new Date());
        txtObservacao.setText(str);
        // A string of only spaces counts as empty and raises no notice.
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
     * Adds a row for each SubOS that is not already in the table, comparing with equals against
     * each row's getSubOS. Duplicates are skipped silently; for example, picking OS 120 SubOS 3
     * twice adds a single row.
     */
    private void adicionarSubOS(List<SubdivisaoOSProdLinhaProd> subOS) {
        for (SubdivisaoOSProdLinhaProd s : subOS) {
            boolean achou = false;
            for (Object o : tblSubOS.getObjects()) {
                TransfEstoqueOSLinOS t = (TransfEstoqueOSLinOS) o;
                if (t.getSubOS().equals(s)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                // Only SubOS with no closing date are added; a closed one shows "SubOS <OS
                // code>/<nrOrdem> fechada." and the loop goes on with the next one.
                if (s.getDataFechamento() == null) {
                    TransfEstoqueOSLinOS t = new TransfEstoqueOSLinOS();
                    t.setSubOS(s);
                    tblSubOS.addRow(t);
                } else {
                    DialogsHelper.showInfo("SubOS " + s.getOrdemServicoProdLinhaProd().getCodigo() + "/" + s.getNrOrdem() + " fechada.");
                }
            }
        }
    }

    /**
     * Removes the selected SubOS rows from the table model.
     */
    private void removerSubOS() {
        tblSubOS.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Opens the base-class list finder over SubOS records through the SubOS DAO and returns the
     * selected records, which adicionarSubOS then iterates.
     */
    private List<SubdivisaoOSProdLinhaProd> finderFrameSub() {
        return finderLista(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
    }

}
