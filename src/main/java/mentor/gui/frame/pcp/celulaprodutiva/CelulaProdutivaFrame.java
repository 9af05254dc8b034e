/*
 * Swing form for editing a productive cell: its description, cost centre, hourly cost and active
 * flag, plus two tables that link equipment and stock centres to it. A loaded record flows through
 * initializeObject and currentObjectToScreen into the fields and tables. screenToCurrentObject
 * goes the other way, building a fresh CelulaProdutiva from the screen and pointing every table
 * row back at it. isValidBeforeSave and confirmAction then check and store that object, and a
 * duplicate-description failure becomes a readable message. The two search buttons pull entities
 * through finderLista and add a row only for items not already listed. The update timestamp is
 * carried across the round trip in a field.
 */
package mentor.gui.frame.pcp.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorvalidator.entities.impl.celulaprodutiva.ValidCelulaProdutiva;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.centroestoque.model.CentroEstoqueColumnModel;
import mentor.gui.frame.estoque.centroestoque.model.CentroEstoqueTableModel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.celulaprodutiva.model.EquiCelProdutivaColumnModel;
import mentor.gui.frame.pcp.celulaprodutiva.model.EquiCelProdutivaTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CelulaProdutivaFrame extends BasePanel implements ActionListener, New {

    /**
     * Shared per-class logger.
     */
    private final static TLogger logger = TLogger.get(CelulaProdutivaFrame.class);
    /**
     * Holds the update timestamp of the record last shown, because screenToCurrentObject builds a
     * brand-new object and would otherwise lose this value when the record is saved again.
     */
    private Timestamp dataAtualizacao;

    /**
     * Builds the components first, because initEvents and initTables both use fields that
     * initComponents creates.
     */
    public CelulaProdutivaFrame() {
        initComponents();
        initEvents();
        initTables();

    }

    /**
     * Replaces the empty placeholder models that initComponents installs with typed models and
     * column models, so each table can hold entity rows and show their columns.
     */
    private void initTables() {

        tblAtivos.setModel(new EquiCelProdutivaTableModel(new ArrayList()));
        tblAtivos.setColumnModel(new EquiCelProdutivaColumnModel());
        // Makes the table editable, so its cells can be changed in place before the rows are read
        // back in screenToCurrentObject.
        tblAtivos.setReadWrite();

        tblCentroEstoque.setModel(new CentroEstoqueTableModel(new ArrayList()));
        tblCentroEstoque.setColumnModel(new CentroEstoqueColumnModel());
        tblCentroEstoque.setReadWrite();
    }

    /**
     * Only the two equipment buttons are sent to this class's actionPerformed; the two
     * stock-centre buttons get their own anonymous listeners in initComponents.
     */
    private void initEvents() {
        btnRemoverAtivos.addActionListener(this);
        btnPesquisarAtivos.addActionListener(this);
    }

    /**
     * Builds the form components and their layout.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTipoEquipamento = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblAtivos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarAtivos = new ContatoButton();
        btnRemoverAtivos = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblCentroEstoque = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarCentroEst = new ContatoButton();
        btnRemoverCentroEstoque = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        // Hourly cost entry; its value goes straight into valorCustoHora on save.
        txtValorCustoHora = new ContatoDoubleTextField(4);
        chcAtivo = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();

        setLayout(new java.awt.GridBagLayout());

        // The identifier, company and registration date are shown but not typed by the user; the
        // program fills them from the loaded record or from clearScreen.
        txtIdentificador.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        add(txtDataCadastro, gridBagConstraints);

        // The tab area gets the same minimum and preferred size, so the layout never shrinks it
        // below 800 by 600.
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 600));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 600));

        jScrollPane5.setMinimumSize(new java.awt.Dimension(500, 300));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(500, 300));

        // Empty placeholder model; initTables replaces it once the constructor has finished
        // building the components.
        tblAtivos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane5.setViewportView(tblAtivos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlTipoEquipamento.add(jScrollPane5, gridBagConstraints);

        // The search and remove buttons of both tabs share the same two icons from the image
        // provider.
        btnPesquisarAtivos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAtivos.setText("Pesquisar");
        btnPesquisarAtivos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarAtivos.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        contatoPanel5.add(btnPesquisarAtivos, gridBagConstraints);

        btnRemoverAtivos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAtivos.setText("Remover");
        btnRemoverAtivos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverAtivos.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(btnRemoverAtivos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlTipoEquipamento.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Ativos", pnlTipoEquipamento);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(500, 300));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(500, 300));

        tblCentroEstoque.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(tblCentroEstoque);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        btnPesquisarCentroEst.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCentroEst.setText("Pesquisar");
        btnPesquisarCentroEst.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarCentroEst.setPreferredSize(new java.awt.Dimension(110, 20));
        // The stock-centre buttons call their handlers directly, unlike the equipment buttons,
        // which pass through actionPerformed.
        btnPesquisarCentroEst.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCentroEstActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        contatoPanel4.add(btnPesquisarCentroEst, gridBagConstraints);

        btnRemoverCentroEstoque.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCentroEstoque.setText("Remover");
        btnRemoverCentroEstoque.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverCentroEstoque.setPreferredSize(new java.awt.Dimension(110, 20));
        btnRemoverCentroEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCentroEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Second tab, holding the suggested stock centres for this cell.
        contatoTabbedPane1.addTab("Sugestão Centros Estoque", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.ipady = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Valor Custo por Hora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorCustoHora, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);
    }

    /**
     * Removes the selected stock-centre rows from the table only; nothing is written until the
     * record is confirmed.
     */
    private void btnRemoverCentroEstoqueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverCentroEstoqueActionPerformed
        tblCentroEstoque.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverCentroEstoqueActionPerformed


    /**
     * Forwards the click to the private no-argument method that does the search and adds the rows.
     */
    private void btnPesquisarCentroEstActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarCentroEstActionPerformed
        btnPesquisarCentroEstActionPerformed();
    }//GEN-LAST:event_btnPesquisarCentroEstActionPerformed

    /**
     * Initializes the cell, then each of its stock-centre links and the stock centre each link
     * points to, all through the same DAO, before currentObjectToScreen reads them to fill the
     * table.
     */
    @Override
    public void initializeObject(Object o) {
        CelulaProdutiva vo = (CelulaProdutiva) o;
        initializeObject(DAOFactory.getInstance().getDAOCelulaProdutiva(), vo, 1);

        for (CelulaProdCentroEstoque c : vo.getCentroEstoque()) {
            initializeObject(DAOFactory.getInstance().getDAOCelulaProdutiva(), c, 1);
            initializeObject(DAOFactory.getInstance().getDAOCelulaProdutiva(), c.getCentroEstoque(), 1);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is current, leaving the screen as it is.
        if (currentObject != null) {
            CelulaProdutiva vo = (CelulaProdutiva) currentObject;
            // A record with no identifier yet leaves the identifier field untouched instead of
            // writing a null into it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            // Saved here so screenToCurrentObject can copy it back onto the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // The cost-centre finder gets its object first and then draws it, so both calls are
            // needed in this order.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            tblAtivos.addRows(vo.getEquipamentos(), false);
            txtValorCustoHora.setDouble(vo.getValorCustoHora());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            tblCentroEstoque.addRows(vo.getCentroEstoque(), false);
        }
    }

    /**
     * Always builds a new CelulaProdutiva rather than editing the loaded one, and replaces
     * currentObject with it. An identifier of null or 0 stays unset, so a screen showing 0 yields
     * an object with no identifier.
     */
    @Override
    public void screenToCurrentObject() {
        CelulaProdutiva vo = new CelulaProdutiva();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0l)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one, and the registration date is taken from the
        // screen, which holds the loaded date or today's date for a new record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The equipment and stock-centre rows are linked to this new object before it becomes
        // current, so each child points at the parent being saved.
        vo.setEquipamentos(getEquipamentos(vo));
        vo.setValorCustoHora(txtValorCustoHora.getDouble());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setCentroEstoque(getCentrosEstocagem(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The same cell DAO is used in initializeObject for the cell and its stock-centre links.
        return DAOFactory.getInstance().getDAOCelulaProdutiva();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Tells the two equipment buttons apart by comparing the event source with each button.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarAtivos)) {
            findAtivo();
        } else if (e.getSource().equals(btnRemoverAtivos)) {
            removerAtivo();
        }
    }

    /**
     * Reads every row of the equipment table, sets its back-reference to the given cell and
     * returns them in a new list. An empty table gives an empty list.
     */
    private List<CelulaProdutivaEquipamento> getEquipamentos(CelulaProdutiva vo) {
        List dados = new ArrayList<CelulaProdutivaEquipamento>();
        for (Object o : tblAtivos.getObjects()) {
            CelulaProdutivaEquipamento t = (CelulaProdutivaEquipamento) o;
            t.setCelulaProdutiva(vo);
            dados.add(t);
        }
        return dados;
    }

    /**
     * Validates currentObject, so it checks whatever screenToCurrentObject last built. Any errors
     * are shown in one info dialog as the validator's text, and false blocks the save.
     */
    @Override
    public boolean isValidBeforeSave() {

        CelulaProdutiva vo = (CelulaProdutiva) currentObject;

        ValidCelulaProdutiva val = new ValidCelulaProdutiva();
        val.isValidData(vo);
        if (val.hasErrors()) {
            DialogsHelper.showInfo(val.toString());
            return false;
        }
        return true;
    }

    /**
     * After the base class clears the form, the date field is set to today and the company field
     * to the logged company's name. A new record therefore carries today's date into
     * screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Opens the shared report frame with a panel named "Individual" for printing a single record.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();

        relatorio.putPanel("Individual", new RelatorioIndividualFrame());

        relatorio.setVisible(true);
    }

    /**
     * New records start with the active checkbox ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    /**
     * Runs the base save and looks inside any ExceptionService for the name of the unique
     * constraint on the description. For example, saving a second cell with the same description
     * moves focus to the description field and rethrows a message saying that the description
     * already exists. Any other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CELULA_PRODUTIVA_DESCRICAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma celula produtiva cadastrada com a mesma descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Lets the user pick stock centres and adds one new link row for each centre not yet in the
     * table. If A and B are picked and A is already listed, only B is added. A match clears the
     * add flag and later rows never set it back, so the scan keeps going to the end without
     * changing the result.
     */
    private void btnPesquisarCentroEstActionPerformed() {
        List centro = finderLista(DAOFactory.getInstance().getDAOCentroEstoque());
        for (Object o : centro) {
            CentroEstoque c = (CentroEstoque) o;
            boolean add = true;
            for (Object ob : tblCentroEstoque.getObjects()) {
                CelulaProdCentroEstoque c1 = (CelulaProdCentroEstoque) ob;
                if (c.equals(c1.getCentroEstoque())) {
                    add = false;
                }
            }
            if (add) {
                // The new link gets only its stock centre here; its back-reference to the cell is
                // set later by getCentrosEstocagem.
                CelulaProdCentroEstoque cel = new CelulaProdCentroEstoque();
                cel.setCentroEstoque(c);
                tblCentroEstoque.addRow(cel);
            }
        }
    }

    /**
     * Sets the cell back-reference on every stock-centre row, then returns the table's row objects
     * as the cell's stock-centre list.
     */
    private List<CelulaProdCentroEstoque> getCentrosEstocagem(CelulaProdutiva vo) {
        for (Object o : tblCentroEstoque.getObjects()) {
            CelulaProdCentroEstoque c = (CelulaProdCentroEstoque) o;
            c.setCelulaProdutiva(vo);

        }
        return tblCentroEstoque.getObjects();
    }

    /**
     * Lets the user pick equipment and adds one link row for each item not yet in the table,
     * stopping the inner scan at the first match. If X and Y are picked and Y is already listed,
     * only X gets a row.
     */
    private void findAtivo() {
        List l = finderLista(DAOFactory.getInstance().getEquipamentoDAO());
        for (Object o : l) {
            Equipamento e = (Equipamento) o;
            Boolean retValue = false;
            for (Object ob : tblAtivos.getObjects()) {
                CelulaProdutivaEquipamento c = (CelulaProdutivaEquipamento) ob;
                if (e.equals(c.getEquipamento())) {
                    retValue = true;
                    break;
                }
            }
            if (!retValue) {
                CelulaProdutivaEquipamento c = new CelulaProdutivaEquipamento();
                c.setEquipamento(e);
                // New equipment links start with ativo set to 1.
                c.setAtivo(new Short("1"));
                tblAtivos.addRow(c);
            }
        }
    }

    /**
     * Removes the selected equipment rows from the table only; nothing is written until the record
     * is confirmed.
     */
    private void removerAtivo() {
        tblAtivos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Always passes false to the base search.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores the useClassFilter argument it receives and always passes false to the base lookup,
     * keeping the given key.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnPesquisarAtivos;
    private ContatoButton btnPesquisarCentroEst;
    private ContatoButton btnRemoverAtivos;
    private ContatoButton btnRemoverCentroEstoque;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Cost-centre finder; its current object is read as a CentroCusto when the screen is saved.
     */
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlTipoEquipamento;
    /**
     * Rows are CelulaProdutivaEquipamento objects, each wrapping one Equipamento; no equipment
     * appears in more than one row.
     */
    private ContatoTable tblAtivos;
    /**
     * Rows are CelulaProdCentroEstoque objects, each wrapping one CentroEstoque; no stock centre
     * appears in more than one row.
     */
    private ContatoTable tblCentroEstoque;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorCustoHora;
    // End of variables declaration//GEN-END:variables
}
