/*
 * Builds and edits a GeracaoDiariasCte record, which collects ClienteTomDiariasCte entries and
 * their ItemClienteTomDiariasCte items for a date range, an emission date and a set of operation
 * types. Before any search, isValidContinue checks the dates and that at least one operation type
 * is listed. The user then either asks the service to build entries for every matching client at
 * once, or picks one active client and asks for that client's single entry. Selecting a client row
 * loads its items into the lower table, and right-clicking an item opens related records in modal
 * dialogs. screenToCurrentObject rebuilds the record from the fields and relinks children to
 * parents, and the link hands the listed records to LoteFaturamentoCTeFrame.
 */
package mentor.gui.frame.transportador.geracaodiariascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.GeracaoDiariasCte;
import com.touchcomp.basementor.model.vo.ItemClienteTomDiariasCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model.TipoOperacaoCollumnModel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model.TipoOperacaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.diariascte.DiariasCteFrame;
import mentor.gui.frame.transportador.geracaodiariascte.model.ClienteTomDiariasCteColumnModel;
import mentor.gui.frame.transportador.geracaodiariascte.model.ClienteTomDiariasCteTableModel;
import mentor.gui.frame.transportador.geracaodiariascte.model.CteDiariasCteCollumnModel;
import mentor.gui.frame.transportador.geracaodiariascte.model.CteDiariasCteTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Screen panel for GeracaoDiariasCte records; implementing LinkedClass lets it offer the link
 * declared in getLinks and handle it in processLink.
 */
public class GeracaoDiariasCteFrame extends BasePanel implements LinkedClass {

    private static TLogger logger = TLogger.get(GeracaoDiariasCteFrame.class);
    /**
     * Update timestamp of the record last shown. It is kept here because screenToCurrentObject
     * builds a brand-new object and must copy this value into it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first because it creates the tables and buttons.
     * initTableComponenteFrete then swaps the placeholder table models for the real ones and
     * installs the listeners.
     */
    public GeracaoDiariasCteFrame() {
        initComponents();
        initTableComponenteFrete();
        btnRemoverCliente.setReadWriteDontUpdate();
        tblClientes.setDontController();
    }

    /**
     * Creates every widget and lays it out with GridBagLayout. The three tables get throwaway 4x4
     * DefaultTableModels here, which initTableComponenteFrete replaces later.
     */
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        btnRemoverTipoOperacao = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblTiposOperacao = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblDiarias = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarAutomaticamente = new ContatoButton();
        btnPesquisar = new ContatoButton();
        btnRemoverCliente = new ContatoButton();
        btnRemoverDiarias = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblClientes = new ContatoTable();
        txtDataEmissaoCte = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 3);
        add(txtDataInicial, gridBagConstraints);

        // Removes the selected rows of the operation-type table through the no-argument handler.
        btnRemoverTipoOperacao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTipoOperacao.setText("Remover");
        btnRemoverTipoOperacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTipoOperacao.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverTipoOperacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverTipoOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(btnRemoverTipoOperacao, gridBagConstraints);

        // Placeholder model only; initTableComponenteFrete replaces it with
        // TipoOperacaoTableModel.
        tblTiposOperacao.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblTiposOperacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Tipos de Operação", contatoPanel3);

        // Placeholder model only; initTableComponenteFrete replaces it with
        // CteDiariasCteTableModel.
        tblDiarias.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDiarias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // Starts the search that lets the service build entries for all matching clients.
        btnPesquisarAutomaticamente.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAutomaticamente.setText("Pesquisar Automaticamente");
        btnPesquisarAutomaticamente.setMinimumSize(new java.awt.Dimension(187, 20));
        btnPesquisarAutomaticamente.setPreferredSize(new java.awt.Dimension(187, 20));
        btnPesquisarAutomaticamente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarAutomaticamenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarAutomaticamente, gridBagConstraints);

        // Starts the single-client search, which first opens a finder restricted to active
        // clients.
        btnPesquisar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnRemoverCliente.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCliente.setText("Remover");
        btnRemoverCliente.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverCliente.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnRemoverCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        btnRemoverDiarias.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDiarias.setText("Remover");
        btnRemoverDiarias.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverDiarias.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverDiarias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverDiariasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel1.add(btnRemoverDiarias, gridBagConstraints);

        // Minimum size keeps the client table visible above the item table even when space is
        // tight.
        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 200));

        // Placeholder model only; initTableComponenteFrete replaces it with
        // ClienteTomDiariasCteTableModel.
        tblClientes.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblClientes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Clientes", contatoPanel1);

        // The tabbed pane sits below the date fields, spanning 17 columns and 11 rows. Its weights
        // let it take up the remaining space of the panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        add(txtDataEmissaoCte, gridBagConstraints);

        contatoLabel4.setText("Data Emissão CTe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(contatoLabel4, gridBagConstraints);
    }

    /**
     * Event wrappers from the layout code forward to the no-argument overloads, which hold the
     * actual behaviour.
     */
    private void btnRemoverClienteActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverClienteActionPerformed();
    }

    private void btnRemoverDiariasActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverDiariasActionPerformed();
    }

    private void btnRemoverTipoOperacaoActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverTipoOperacaoActionPerformed();
    }

    private void btnPesquisarAutomaticamenteActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarAutomaticamenteActionPerformed();
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Fills the fields and the operation-type and client tables from currentObject. When it is
     * null, nothing changes and the previous contents stay on screen. The item table is not filled
     * here; it fills when a client row is selected.
     */
    @Override
    public void currentObjectToScreen() {
        GeracaoDiariasCte vo = (GeracaoDiariasCte) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEmissaoCte.setCurrentDate(vo.getDataEmissaoCte());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            tblTiposOperacao.addRows(vo.getTipoOperacao(), false);
            tblClientes.addRows(vo.getClienteTomDiariasCte(), false);

            // Keeps the loaded timestamp so the next screenToCurrentObject can write it back.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Always builds a new GeracaoDiariasCte from the screen instead of changing currentObject. The
     * identifier and the stored timestamp are what tie it to the saved record.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoDiariasCte vo = new GeracaoDiariasCte();

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissaoCte(txtDataEmissaoCte.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoOperacao(tblTiposOperacao.getObjects());
        // The new vo is passed in so every client entry and item points back to this object and
        // not to an earlier instance.
        vo.setClienteTomDiariasCte(getItemGeracaoDiarias(vo));

        currentObject = vo;
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Initializes the record and then each of its client entries individually through this
     * screen's DAO, with the same argument 1 in every call. currentObjectToScreen and the
     * selection listener then read the client entries and their items.
     */
    @Override
    public void initializeObject(Object o) {
        GeracaoDiariasCte g = (GeracaoDiariasCte) o;
        initializeObject(getDAO(), g, 1);
        for (ClienteTomDiariasCte c : g.getClienteTomDiariasCte()) {
            initializeObject(getDAO(), c, 1);
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO used by the base panel for saving, searching and deleting these records, and by
        // initializeObject above.
        return DAOFactory.getInstance().getDAOGeracaoDiariasCte();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarAutomaticamente;
    private ContatoButton btnRemoverCliente;
    private ContatoButton btnRemoverDiarias;
    private ContatoButton btnRemoverTipoOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoTable tblClientes;
    private ContatoTable tblDiarias;
    private ContatoTable tblTiposOperacao;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataEmissaoCte;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    /**
     * Sets the parent links at both levels before saving: each client entry gets the record vo,
     * and each of its items gets that client entry. It then returns the table's object list as the
     * record's client entries. An empty table yields whatever getObjects returns for no rows, and
     * no links are set.
     */
    private List<ClienteTomDiariasCte> getItemGeracaoDiarias(GeracaoDiariasCte vo) {
        for (Object o : tblClientes.getObjects()) {
            ClienteTomDiariasCte c = (ClienteTomDiariasCte) o;
            c.setGeracaoDiariasCte(vo);
            for (ItemClienteTomDiariasCte i : c.getItemClienteTomDiariasCte()) {
                i.setClienteTomDiariasCte(c);
            }
        }
        return tblClientes.getObjects();
    }

    /**
     * Deletes the rows selected in the client table. The item table is not cleared, so items of a
     * removed client may stay on screen until another client is selected.
     */
    private void btnRemoverClienteActionPerformed() {
        tblClientes.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnRemoverDiariasActionPerformed() {
        tblDiarias.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnRemoverTipoOperacaoActionPerformed() {
        tblTiposOperacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Installs the real table and column models and the listeners. It is called once from the
     * constructor, after initComponents has created the tables.
     */
    private void initTableComponenteFrete() {
        tblClientes.setReadWrite();
        tblClientes.setModel(new ClienteTomDiariasCteTableModel(null));
        tblClientes.setColumnModel(new ClienteTomDiariasCteColumnModel());
        // On every selection change, the item table is loaded with the selected client's items.
        // When nothing is selected, getSelectedObject gives null and the item table keeps its
        // previous rows.
        tblClientes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ClienteTomDiariasCte c = (ClienteTomDiariasCte) tblClientes.getSelectedObject();
                if (c != null) {
                    tblDiarias.addRows(c.getItemClienteTomDiariasCte(), false);
                }
            }
        });

        tblDiarias.setReadWrite();
        tblDiarias.setModel(new CteDiariasCteTableModel(null));
        tblDiarias.setColumnModel(new CteDiariasCteCollumnModel());
        // Right click (BUTTON3) opens a popup only while an item row is selected. The actions use
        // the selected item, not the row under the pointer.
        tblDiarias.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3 && tblDiarias.getSelectedObject() != null) {
                    showPopup(e);
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu popupMenu = new JPopupMenu();
                // Opens the CTe reached through the item's DiariasCte.
                JMenuItem itemCteOrigem = new JMenuItem("Visualizar Cte Origem");
                itemCteOrigem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        showCteOriginal();
                    }
                });

                // Opens the CTe held by the item as its generated CTe.
                JMenuItem itemCteGerado = new JMenuItem("Visualizar Cte Gerado");
                itemCteGerado.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        showCteGerado();
                    }
                });

                // Opens the item's DiariasCte record.
                JMenuItem itemDiarias = new JMenuItem("Visualizar Diarias");
                itemDiarias.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        showDiarias();
                    }
                });

                popupMenu.add(itemCteOrigem);
                popupMenu.add(itemCteGerado);
                popupMenu.add(itemDiarias);
                // The popup is placed at the click position relative to the item table.
                popupMenu.show(tblDiarias, e.getX(), e.getY());
            }
        });

        tblTiposOperacao.setReadWrite();
        tblTiposOperacao.setModel(new TipoOperacaoTableModel(null));
        tblTiposOperacao.setColumnModel(new TipoOperacaoCollumnModel());
    }

    /**
     * Validates the screen, then sends the dates and the listed operation types to the service
     * operation gerarDiariasClienteAutomaticamente. Every client entry it returns is added to the
     * client table. No duplicate check is made here, unlike the single-client search.
     */
    private void btnPesquisarAutomaticamenteActionPerformed() {
        try {
            if (!isValidContinue()) {
                return;
            }
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            c.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            c.setAttribute("dataEmissao", txtDataEmissaoCte.getCurrentDate());
            c.setAttribute("tipoOperacao", tblTiposOperacao.getObjects());
            // The result is cast to a raw List and added as client rows, so the service is
            // expected to return ClienteTomDiariasCte objects.
            List cli = (List) ServiceFactory.getServiceGeracaoDiariasCte().execute(c, "gerarDiariasClienteAutomaticamente");
            tblClientes.addRows(cli, false);
            DialogsHelper.showInfo("Dados Processados com sucesso.");
        } catch (ExceptionService ex) {
            // A service failure is logged, and its message is shown after a fixed prefix. Rows
            // already in the table are left unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o cliente.\n" + ex.getMessage());
        }
    }

    /**
     * Validates first, so the finder only opens once the dates and operation types are complete.
     * The finder lists only clients whose ativo field equals the SIM value.
     */
    private void btnPesquisarActionPerformed() {
        try {
            if (!isValidContinue()) {
                return;
            }
            Cliente cl = (Cliente) FinderFrame.find(CoreDAOFactory.getInstance().getDAOCliente(),
                    Arrays.asList(new BaseFilter[]{
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)
                    }));
            // A closed or cancelled finder returns null, which is reported as a missing client.
            if (cl == null) {
                DialogsHelper.showError("Informe o cliente.");
                return;
            }
            // A client already present as a tomador in the table is skipped silently, so each
            // client appears at most once through this path.
            if (clienteJaAdicionado(cl)) {
                return;
            }
            CoreRequestContext c = new CoreRequestContext();

            c.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            c.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            c.setAttribute("dataEmissao", txtDataEmissaoCte.getCurrentDate());
            c.setAttribute("tipoOperacao", tblTiposOperacao.getObjects());
            // The chosen Cliente goes under the key clienteTomDiariasCte. The service operation
            // gerarDiariasCliente reads it from there and returns one ClienteTomDiariasCte, which
            // becomes a new row.
            c.setAttribute("clienteTomDiariasCte", cl);

            ClienteTomDiariasCte cli = (ClienteTomDiariasCte) ServiceFactory.getServiceGeracaoDiariasCte().execute(c, "gerarDiariasCliente");
            tblClientes.addRow(cli);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o cliente.\n" + ex.getMessage());
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a message and
     * focusing the relevant field. The range check uses strict after, so equal dates pass. For
     * example, initial 10 and final 5 fails and focuses the final date field. The null checks come
     * before the comparison so that after is never called with a null date.
     */
    private boolean isValidContinue() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial deve ser menor que Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataEmissaoCte.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de emissão do Cte.");
            txtDataEmissaoCte.requestFocus();
            return false;
        }
        // At least one operation type must stay in the table, because both searches send this list
        // to the service.
        if (tblTiposOperacao.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um tipo de Operação.");
            return false;
        }
        return true;
    }

    /**
     * Linear scan of the client table comparing each entry's tomador with cl through equals. The
     * result therefore depends on how Cliente defines equality.
     */
    private boolean clienteJaAdicionado(Cliente cl) {
        for (Object o : tblClientes.getObjects()) {
            ClienteTomDiariasCte c = (ClienteTomDiariasCte) o;
            if (c.getClienteTomador().equals(cl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the base class prepares a new record, the operation-type table is pre-filled so a
     * fresh record starts with every eligible type.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        findTipoOperacao();
    }

    /**
     * Loads the active operation types linked to the logged-in company through the
     * empresas.identificador path. Running the query can throw ExceptionService, which newAction
     * passes on.
     */
    private void findTipoOperacao() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
        b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
        List dados = Service.executeSearch(b);
        tblTiposOperacao.addRows(dados, false);
    }

    /**
     * Opens the selected item's DiariasCte in a DiariasCteFrame inside a modal dialog sized to the
     * largest area MainFrame allows. The frame is prepared in order: afterShow, set the object,
     * initialize it, then copy it to the screen. Because the dialog is modal, setVisible blocks
     * until it is closed. A FrameDependenceException while preparing the frame is logged and shown
     * instead of opening the dialog.
     */
    private void showDiarias() {
        try {
            ItemClienteTomDiariasCte i = (ItemClienteTomDiariasCte) tblDiarias.getSelectedObject();
            DiariasCteFrame c = new DiariasCteFrame();
            c.afterShow();
            c.setCurrentObject(i.getDiariasCte());
            c.initializeObject(i.getDiariasCte());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            // Called after the content pane is set and before the dialog is shown, with the same
            // arguments as in the other two viewers.
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same dialog sequence as showDiarias, but with a CteFrame showing the item's generated CTe.
     */
    private void showCteGerado() {
        try {
            ItemClienteTomDiariasCte i = (ItemClienteTomDiariasCte) tblDiarias.getSelectedObject();
            CteFrame c = new CteFrame();
            c.afterShow();
            c.setCurrentObject(i.getCteGerado());
            c.initializeObject(i.getCteGerado());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same dialog sequence, showing the CTe reached through getDiariasCte().getCteCtrc() of the
     * selected item.
     */
    private void showCteOriginal() {
        try {
            ItemClienteTomDiariasCte i = (ItemClienteTomDiariasCte) tblDiarias.getSelectedObject();
            CteFrame c = new CteFrame();
            c.afterShow();
            c.setCurrentObject(i.getDiariasCte().getCteCtrc());
            c.initializeObject(i.getDiariasCte().getCteCtrc());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Declares a single link with id 0 to LoteFaturamentoCTeFrame, labelled to emit CTe;
     * processLink reacts only to that id.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteFaturamentoCTeFrame.class).setTextoLink("Emitir CTe").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * For link id 0, walks every record in the current list, each client entry and each item. It
     * initializes the item, its generated CTe and that CTe's info through the CTe DAO, because the
     * status is read from that last object. The parent record is added once for every item that is
     * not skipped, so a record with three such items appears three times in the list.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            List notas = new ArrayList();
            for (Object o : getList()) {
                GeracaoDiariasCte nf = (GeracaoDiariasCte) o;
                for (ClienteTomDiariasCte c : nf.getClienteTomDiariasCte()) {
                    for (ItemClienteTomDiariasCte ct : c.getItemClienteTomDiariasCte()) {
                        initializeObject(DAOFactory.getInstance().getCteDAO(), ct, 0);
                        initializeObject(DAOFactory.getInstance().getCteDAO(), ct.getCteGerado(), 0);
                        initializeObject(DAOFactory.getInstance().getCteDAO(), ct.getCteGerado().getCteInfo(), 0);
                        Short status = ct.getCteGerado().getCteInfo().getStatus();
                        // Items whose generated CTe info status is 100, 101, 2 or 3 are skipped. A
                        // null status is not skipped, so that item's record is added.
                        if (status != null && (status == 100 || status == 101 || status == 2 || status == 3)) {
                            continue;
                        }
                        notas.add(nf);
                    }
                }
            }
            ((LoteFaturamentoCTeFrame) comp).exibirNotas(notas);
            clearScreen();
            currentObject = null;
            setList(new ArrayList());
        }
    }

}
