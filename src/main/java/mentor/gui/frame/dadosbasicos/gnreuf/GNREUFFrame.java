/*
 * Swing form for editing a GNREUF record: a description, a set of UFs picked from all registered
 * UFs, a table of ModeloGNREUF rows with percentages, and a table of products. afterShow loads the
 * full UF list once into the ufs cache and stops the form from opening when there are none.
 * clearScreen and newAction rebuild the two UF lists from that cache, and currentObjectToScreen
 * fills the widgets and passes the record's own UFs to the list pair. screenToCurrentObject builds
 * a fresh GNREUF from the widgets and links each model row back to it. isValidBeforeSave then
 * checks the required parts and the percentage sums, and the table buttons reach their handlers
 * through a single actionPerformed.
 */
package mentor.gui.frame.dadosbasicos.gnreuf;

import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.aliquotast.model.AliqSTModeloGNREColumnModel;
import mentor.gui.frame.dadosbasicos.aliquotast.model.AliqSTModeloGNRETableModel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.ProdutoGNREUFColumnModel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.ProdutoGNREUFTableModel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class GNREUFFrame extends BasePanel implements New, ActionListener {

    /**
     * Ties listaUf (UFs still available) to listaUfAtuacao (UFs chosen for the record); the add
     * and remove buttons move the selected entries between the two.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Cache of every registered UF. It is filled by getListUnidadeFederativas and reused by each
     * list rebuild, so it must be loaded (afterShow) before constructLists or
     * currentObjectToScreen run.
     */
    private List ufs;
    /**
     * No widget shows this value, so it is held here between currentObjectToScreen and
     * screenToCurrentObject to keep the record's update timestamp across an edit.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(GNREUFFrame.class);
    private ContatoButton btnAddUf1;
    private ContatoSearchButton btnPesquisar;
    private ContatoSearchButton btnPesquisarProd;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverProd;
    private ContatoButton btnRemoverUf1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoList listaUf;
    private ContatoList listaUfAtuacao;
    private ContatoPanel pnlModeloGNRE;
    private ContatoPanel pnlModeloGNRE1;
    private ContatoTable tblModelosGNRE;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdenficador;

    public GNREUFFrame() {
        initComponents();
        // Must come after initComponents, because the behavior needs the two list instances
        // created there, and before initFields.
        contatoListBehavior = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);
        initFields();
    }

    @SuppressWarnings("deprecation")
    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUf1 = new ContatoButton();
        btnRemoverUf1 = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane3 = new JScrollPane();
        listaUfAtuacao = new ContatoList();
        contatoLabel1 = new ContatoLabel();
        txtIdenficador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlModeloGNRE = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblModelosGNRE = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        pnlModeloGNRE1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarProd = new ContatoSearchButton();
        btnRemoverProd = new ContatoButton();

        setLayout(new GridBagLayout());

        jPanel5.setBorder(BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new Dimension(430, 230));
        jPanel5.setPreferredSize(new Dimension(430, 230));
        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new Dimension(100, 20));
        btnAddUf1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        // Column 15 sits between the available list (columns 0 to 14) and the chosen list (from
        // column 18), so the add and remove buttons appear between the two lists.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));
        jScrollPane2.setViewportView(listaUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The wide and tall spans let the scroll pane take rows 1 to 20 of the UF panel, which
        // keeps the buttons stacked beside it in rows 1 and 2.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(200, 200));
        jScrollPane3.setPreferredSize(new Dimension(200, 200));
        jScrollPane3.setViewportView(listaUfAtuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel5, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        contatoPanel1.add(txtIdenficador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 100, 2, 3);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Placeholder text only; currentObjectToScreen overwrites it with the record's
        // description.
        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoTabbedPane1.addTab("Estados", contatoPanel1);

        // Placeholder model with four empty rows; initFields replaces it with the ModeloGNRE table
        // model and column model.
        tblModelosGNRE.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblModelosGNRE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlModeloGNRE.add(jScrollPane1, gridBagConstraints);

        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        contatoPanel3.add(btnPesquisar, new GridBagConstraints());

        // Uses the shared delete image from the media provider so this button matches the other
        // remove actions.
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlModeloGNRE.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("GNRE", pnlModeloGNRE);

        // Placeholder model; initFields swaps in the product table model and its column model.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlModeloGNRE1.add(jScrollPane4, gridBagConstraints);

        btnPesquisarProd.setMinimumSize(new Dimension(110, 20));
        btnPesquisarProd.setPreferredSize(new Dimension(110, 20));
        contatoPanel4.add(btnPesquisarProd, new GridBagConstraints());

        btnRemoverProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProd.setText("Remover");
        btnRemoverProd.setMinimumSize(new Dimension(110, 20));
        btnRemoverProd.setPreferredSize(new Dimension(110, 20));
        contatoPanel4.add(btnRemoverProd, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlModeloGNRE1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlModeloGNRE1, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnAddUf1ActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUf1ActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void constructLists() {
        // Passes the whole cached UF list, so after this call every UF sits in the available list.
        // A null cache (before afterShow) is handed on as is.
        contatoListBehavior.constructLists(getUnidadeFederativas(), 1);
    }

    @SuppressWarnings("unchecked")
    public List getUnidadeFederativas() {
        return ufs;
    }

    public void eventoBtnAddUnidadeFederativa() {
        contatoListBehavior.transferSelectItensList1ToList2();
    }

    public void eventoBtnRemoverUnidadeFederativa() {
        contatoListBehavior.transferSelectItensList2ToList1();
    }

    @Override
    public void clearScreen() {
        // The parent clears first, then the UF lists are rebuilt from the cache and the stored
        // timestamp is dropped, so a new record does not inherit the previous record's update
        // time.
        super.clearScreen();
        constructLists();
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs after the frame is shown. With no UFs registered it throws a
        // FrameDependenceException that links to UnidadeFederativaFrame with this text, sending
        // the user to register UFs first.
        String message = "Primeiro, cadastre as UF's!";
        try {
            super.afterShow();
            ufs = getListUnidadeFederativas();
            if ((ufs == null) || (ufs.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(UnidadeFederativaFrame.class)
                        .setTexto(message));
            }
        } catch (ExceptionService ex) {
            // A service failure while loading UFs is logged and turned into a
            // FrameDependenceException, so the caller handles both failure modes as one exception
            // type.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!");
        }
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads currentObject as filled by screenToCurrentObject. Checks run in order and the
        // first failure shows its message and returns false. Only the description check moves
        // focus to a field.
        GNREUF vo = (GNREUF) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // A null or empty list fails each of these three checks, so a record needs at least one
        // UF, one model row and one product.
        if (vo.getUfs() == null || vo.getUfs().isEmpty()) {
            DialogsHelper.showError("Informe as UF's.");
            return false;
        }

        if (vo.getModelosGNRE() == null || vo.getModelosGNRE().isEmpty()) {
            DialogsHelper.showError("Informe as Modelos GNRE.");
            return false;
        }

        if (vo.getProdutos() == null || vo.getProdutos().isEmpty()) {
            DialogsHelper.showError("Informe os Produtos.");
            return false;
        }

        // Highlighted and non-highlighted active models are checked separately, and each group
        // must sum to exactly 100. For example, highlighted 60 + 40 and non-highlighted 100
        // passes, while highlighted 60 + 30 fails here.
        retValue = this.validarModelosDestacados(vo);
        if (!retValue) {
            DialogsHelper.showError("A somatória do percentual dos Modelos Destacados está menor que 100% e os percentuais dos modelos ativos devem ser maior que 0.");
            return false;
        }

        retValue = this.validarModelosNaoDestacados(vo);
        if (!retValue) {
            DialogsHelper.showError("A somatória do percentual dos Modelos Não Destacados está menor que 100% e os percentuais dos modelos ativos devem ser maior que 0.");
            return false;
        }

        return retValue;

    }

    @SuppressWarnings("deprecation")
    private List getListUnidadeFederativas() throws ExceptionService {
        if (getUnidadeFederativas() == null) {
            ufs = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is. The stored timestamp is kept in
        // dataAtualizacao so screenToCurrentObject can copy it back.
        GNREUF vo = (GNREUF) currentObject;
        if (vo != null) {
            txtIdenficador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            tblModelosGNRE.addRows(vo.getModelosGNRE(), false);

            txtDescricao.setText(vo.getDescricao());
            // Hands both the full cached UF list and the record's UFs to the list pair, which lays
            // out the available and chosen lists for this record.
            contatoListBehavior.constructLists(
                    this.ufs, vo.getUfs(), true, 2);

            tblProdutos.addRows(vo.getProdutos(), false);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new GNREUF each time rather than editing the loaded one, so the record holds
        // only what is copied here. The chosen UFs are read straight from the model of
        // listaUfAtuacao.
        GNREUF vo = new GNREUF();
        vo.setIdentificador(txtIdenficador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUfs(((ContatoListModel) listaUfAtuacao.getModel()).getObjects());
        // Called after the other setters so each model row can be pointed at this new vo before
        // the list is stored on it.
        vo.setModelosGNRE(this.getModelosGNRE(vo));
        vo.setProdutos(tblProdutos.getObjects());
        currentObject = vo;
    }

    /**
     * Sets the back-reference gnreUF on every row of the model table to the record being built,
     * then returns the table's objects.
     */
    private List getModelosGNRE(GNREUF vo) {
        for (Object o : tblModelosGNRE.getObjects()) {
            ModeloGNREUF v = (ModeloGNREUF) o;
            v.setGnreUF(vo);
        }
        return tblModelosGNRE.getObjects();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGNREUFDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the list of available UFs.
        listaUf.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with every cached UF in the available list and none chosen.
        constructLists();
    }

    private void initFields() {
        // Replaces the placeholder models from initComponents. Both tables are made read-write so
        // values such as percentages can be edited in the cells.
        tblModelosGNRE.setModel(new AliqSTModeloGNRETableModel(null));
        tblModelosGNRE.setColumnModel(new AliqSTModeloGNREColumnModel());

        tblProdutos.setModel(new ProdutoGNREUFTableModel(null));
        tblProdutos.setColumnModel(new ProdutoGNREUFColumnModel());
        tblProdutos.setReadWrite();

        // The frame itself listens to all four table buttons, and actionPerformed tells them apart
        // by event source.
        btnPesquisar.addActionListener(this);
        tblModelosGNRE.setReadWrite();
        txtDescricao.setColuns(50);
        btnRemover.addActionListener(this);

        btnPesquisarProd.addActionListener(this);
        btnRemoverProd.addActionListener(this);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source. An event from any other component is ignored.
        if (e.getSource().equals(btnPesquisar)) {
            adicionarModelos();
        } else if (e.getSource().equals(btnRemover)) {
            removerModelos();
        } else if (e.getSource().equals(btnPesquisarProd)) {
            adicionarProdutos();
        } else if (e.getSource().equals(btnRemoverProd)) {
            removerProdutos();
        }

    }

    private void removerModelos() {
        // Deletes the rows selected in the model table.
        tblModelosGNRE.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarModelos() {
        // finderLista returns the models the user picked, or null when nothing is returned, in
        // which case the table is left unchanged.
        List modelos = this.finderLista(DAOFactory.getInstance().getModeloGNREDAO());
        if (modelos != null) {
            List nova = new ArrayList();
            for (Object o : modelos) {
                ModeloGNRE vo = (ModeloGNRE) o;
                ModeloGNREUF modeloGNREUF = new ModeloGNREUF();
                // Each picked model is wrapped in a new ModeloGNREUF that is active and has
                // percentual 0.0. The percentage is then edited in the table, because a zero value
                // fails validation unless the highlighted row has a non-zero fundoPobrezaST.
                modeloGNREUF.setAtivo((short) 1);
                modeloGNREUF.setModeloGNRE(vo);
                modeloGNREUF.setPercentual(0.0);
                nova.add(modeloGNREUF);
            }
            // The rows are added without comparing them to rows already in the table, so picking a
            // model twice gives two rows.
            tblModelosGNRE.addRows(nova, true);
        }
    }

    /**
     * Counts only rows with ativo 1 and naoDestacado 0; inactive rows are skipped entirely. A
     * counted row at or below zero fails only when its fundoPobrezaST is 0, so a fund row may hold
     * 0. Example: 60, 40 and a fund row at 0 sum to 100 and pass.
     */
    private boolean validarModelosDestacados(GNREUF vo) {
        if (vo.getModelosGNRE() != null) {
            BigDecimal valor = BigDecimal.ZERO;
            Boolean destacado = false;
            for (Object o : vo.getModelosGNRE()) {
                ModeloGNREUF v = (ModeloGNREUF) o;
                if (v.getAtivo() != null && v.getAtivo() == 1 && v.getNaoDestacado() == 0) {
                    // BigDecimal.valueOf(double) goes through the double's shortest decimal
                    // string, so 33.3 is added as exactly 33.3 rather than its binary
                    // approximation.
                    valor = valor.add(BigDecimal.valueOf(v.getPercentual()));
                    destacado = true;
                    // Returns at the first non-positive row without a fund flag, before the sum is
                    // checked.
                    if (v.getPercentual() <= 0.0 && v.getFundoPobrezaST().equals((short) 0)) {
                        return false;
                    }
                }
            }

            // The percentages are summed as decimals and must come to exactly 100. For example,
            // 33.3 + 33.3 + 33.4 passes. The check applies
            // only when at least one active highlighted model exists, so a list with none passes.
            if (valor.compareTo(BigDecimal.valueOf(100)) != 0 && destacado) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same scheme for active rows with naoDestacado 1, but here any row at or below zero fails
     * whatever its fund flag. Example: 50 + 50 passes, 50 + 49.9 fails, and 100 + 0 fails on the
     * zero row.
     */
    private boolean validarModelosNaoDestacados(GNREUF vo) {
        if (vo.getModelosGNRE() != null) {
            BigDecimal valor = BigDecimal.ZERO;
            Boolean naoDestacado = false;
            for (Object o : vo.getModelosGNRE()) {
                ModeloGNREUF v = (ModeloGNREUF) o;
                if (v.getAtivo() != null && v.getAtivo() == 1 && v.getNaoDestacado() == 1) {
                    valor = valor.add(BigDecimal.valueOf(v.getPercentual()));
                    naoDestacado = true;
                    if (v.getPercentual() <= 0.0) {
                        return false;
                    }
                }
            }

            // compareTo ignores scale, so a sum of 100.0 matches 100. When no active
            // non-highlighted row exists, the sum is not checked.
            if (valor.compareTo(BigDecimal.valueOf(100)) != 0 && naoDestacado) {
                return false;
            }
        }
        return true;
    }

    private void removerProdutos() {
        // Deletes the rows selected in the product table.
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarProdutos() {
        // A null result from the finder means nothing was picked, and the method stops without
        // touching the table.
        List prod = this.finderLista(DAOFactory.getInstance().getProdutoDAO());
        if (prod == null) {
            return;
        }
        List novos = new ArrayList();
        boolean existente = false;
        for (Object o : prod) {
            Produto p = (Produto) o;
            // Skips any product already in the table, using contains and therefore Produto.equals.
            // Products in the same pick are not compared with each other. Example: picking A and B
            // with B already listed adds only A.
            if (!tblProdutos.getObjects().contains(p)) {
                novos.add(p);
            } else {
                existente = true;
            }
        }
        // The new products are added first and the warning follows, so a partly duplicate pick
        // still adds the products that were not yet listed.
        tblProdutos.addRows(novos, true);
        if (existente) {
            DialogsHelper.showError("Alguns produtos não puderam ser adicionados, pois já foram adicionados a tabela.");
        }
    }
}
