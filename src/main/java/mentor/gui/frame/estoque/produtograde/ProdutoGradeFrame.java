/*
 * Swing panel for editing one product's colour grid (a ProdutoGrade and its GradeCor rows) inside
 * the application's standard record screen. A product is picked by typed code or by search, and
 * colours are chosen through a finder and wrapped as new GradeCor rows in the table. Rows can be
 * reordered and unsaved rows removed. On save, screenToCurrentObject rebuilds a fresh ProdutoGrade
 * from the screen, and isValidBeforeSave checks it in a fixed order. confirmAction turns known
 * database constraint names into readable messages, while single and multiple deletion are
 * refused. An extra menu option asks a service to create a single-colour grid for the logged
 * company.
 */
package mentor.gui.frame.estoque.produtograde;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.produtograde.ServiceProdutoGradeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.produtograde.grademodel.GradeCorColumnModel;
import mentor.gui.frame.estoque.produtograde.grademodel.GradeCorTableModel;
import mentor.gui.frame.estoque.produtograde.relatorios.ListagemProdutoGradeFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * AfterShow supplies the billing-options dependency check, AddObjectsToTableKeyEvent lets the
 * table call addObjects from its key handling, and OptionMenuClass contributes the extra "Criar
 * Grade Única" menu entry.
 */
public class ProdutoGradeFrame extends BasePanel implements AfterShow, ContatoTable.AddObjectsToTableKeyEvent, OptionMenuClass {

    /**
     * Selected product, set by findProduto and currentObjectToScreen, cleared by clearProduto, and
     * copied into the rebuilt object by screenToCurrentObject; produtoToScreen reads it both
     * directly and through getProduto.
     */
    private Produto produto;
    /**
     * Kept aside because screenToCurrentObject builds a brand-new ProdutoGrade, so the loaded
     * update timestamp would otherwise be lost; clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarCores;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnPesquisarProduto;
    private ContatoButton btnRemoverCores;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblProduto;
    private ContatoLabel lblUnidade;
    private ContatoTable tblGradesCores;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoProduto;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoProduto;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtUnMedidaProduto;

    /**
     * Compares each chosen Cor with the Cor of every GradeCor already in the model using equals,
     * and wraps only the unmatched ones in new GradeCor rows. Example: table holds red, finder
     * returns red and blue, so only blue is added and one info message is shown.
     */
    private void addCoresToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblGradesCores.getModel();
        boolean achou = false;
        // achou marks a match for the current colour only, while flag remembers that at least one
        // match happened anywhere, so the message is shown once after the loop rather than per
        // colour.
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                GradeCor gc = (GradeCor) o;
                if (gc.getCor().equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                GradeCor vo = new GradeCor();
                vo.setCor((Cor) obj);
                lista.add(vo);
            }
            // Reset so the next incoming colour starts unmatched; without it every colour after
            // the first duplicate would be skipped.
            achou = false;
        }
        // New rows are appended in one call after the scan, so the duplicate check above only ever
        // sees rows that were in the table before this call.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Algumas cores não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void btnParaBaixoActionPerformed() {
        tblGradesCores.moveDownSelectedRow();
    }

    private void btnParaCimaActionPerformed() {
        tblGradesCores.moveUpSelectedRow();
    }

    /**
     * Prepares the table's own row objects for saving in place and returns that same list, so the
     * saved grid and the table share the objects. Blank barcodes become null, each row gets the
     * grid as its parent, and indices follow table order. Example: three rows give indices 0, 1,
     * 2, so moving a row up or down changes its saved index. A null list is returned as null.
     */
    private List<GradeCor> getGradesCores(List objects, ProdutoGrade vo) {
        int indice = 0;
        if (objects != null) {
            for (Object o : objects) {
                GradeCor gc = (GradeCor) o;
                // A barcode of only spaces is stored as null rather than as blank text; a null
                // barcode is left alone.
                if ((gc.getCodigoBarras() != null) && (gc.getCodigoBarras().trim().length() == 0)) {
                    gc.setCodigoBarras(null);
                }
                gc.setProdutoGrade(vo);

                gc.setIndice(indice);
                indice++;
            }
        }
        return objects;
    }

    /**
     * Builds the GridBagLayout of header fields, product fields, the table panel with its four
     * buttons and three hint labels; the table model set here is a placeholder that initTable
     * replaces.
     */
    private void initComponents() {
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblProduto = new ContatoLabel();
        txtDescricaoProduto = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtUnMedidaProduto = new ContatoTextField();
        lblUnidade = new ContatoLabel();
        btnPesquisarProduto = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGradesCores = new ContatoTable();
        btnRemoverCores = new ContatoButton();
        btnAdicionarCores = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnParaCima = new ContatoButton();
        txtCodigoProduto = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 62, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        lblProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(lblProduto, gridBagConstraints);

        txtDescricaoProduto.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        add(txtDescricaoProduto, gridBagConstraints);

        lblDescricao.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        add(lblDescricao, gridBagConstraints);

        txtUnMedidaProduto.setMinimumSize(new Dimension(50, 18));
        txtUnMedidaProduto.setPreferredSize(new Dimension(50, 18));
        txtUnMedidaProduto.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtUnMedidaProduto, gridBagConstraints);

        lblUnidade.setText("Unidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(lblUnidade, gridBagConstraints);

        // Search button uses the find icon and goes through the event-less handler, like the other
        // buttons below.
        btnPesquisarProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarProduto.setText("Pesquisar");
        btnPesquisarProduto.setMinimumSize(new Dimension(120, 20));
        btnPesquisarProduto.setPreferredSize(new Dimension(120, 20));
        btnPesquisarProduto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnPesquisarProduto, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(900, 300));
        contatoPanel1.setPreferredSize(new Dimension(900, 300));
        jScrollPane1.setMinimumSize(new Dimension(700, 375));
        jScrollPane1.setPreferredSize(new Dimension(700, 375));
        // Placeholder model of four empty rows and no columns; the constructor swaps it for
        // GradeCorTableModel in initTable right after this method returns.
        tblGradesCores.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{

                }
        ));
        // Marks the table editable so the GradeCor column model can take in-grid edits such as the
        // rateio quantity and the principal/preferential flags.
        tblGradesCores.setReadWrite();
        jScrollPane1.setViewportView(tblGradesCores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        btnRemoverCores.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCores.setText("Remover Grades");
        btnRemoverCores.setMinimumSize(new Dimension(150, 20));
        btnRemoverCores.setPreferredSize(new Dimension(150, 20));
        btnRemoverCores.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(btnRemoverCores, gridBagConstraints);

        btnAdicionarCores.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarCores.setText("Adicionar Grades");
        btnAdicionarCores.setMinimumSize(new Dimension(150, 20));
        btnAdicionarCores.setPreferredSize(new Dimension(150, 20));
        btnAdicionarCores.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarCoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(btnAdicionarCores, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(150, 20));
        btnParaBaixo.setPreferredSize(new Dimension(150, 20));
        btnParaBaixo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new Dimension(150, 20));
        btnParaCima.setPreferredSize(new Dimension(150, 20));
        btnParaCima.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        add(contatoPanel1, gridBagConstraints);

        txtCodigoProduto.setMinimumSize(new Dimension(100, 18));
        txtCodigoProduto.setPreferredSize(new Dimension(100, 18));
        // Leaving the product code field triggers the lookup or clearing in
        // txtCodigoProdutoFocusLost.
        txtCodigoProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 2);
        add(txtCodigoProduto, gridBagConstraints);

        // The three hint labels explain the rateio quantity and the principal and preferential
        // flags checked in isValidBeforeSave.
        contatoLabel1.setText("Informe a quantidade de referencia, para rateio automatico no mobile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Marque grade preferencial se usa mais de uma grade, e no mobile, ao informar para rateio automatico, esta tenha preferencia.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Marque grade principal somente se, usar mais de uma grade nas vendas,  porém fatura apenas em uma grade, usando as outras como referencia, por exemplo de cores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    /**
     * Thin adapters from the listeners' event objects to the event-less handlers, which addObjects
     * also reuses.
     */
    private void btnRemoverCoresActionPerformed(ActionEvent evt) {
        btnRemoverCoresActionPerformed();
    }

    private void btnPesquisarProdutoActionPerformed(ActionEvent evt) {
        btnPesquisarProdutoActionPerformed();
    }

    private void btnAdicionarCoresActionPerformed(ActionEvent evt) {
        btnAdicionarCoresActionPerformed();
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        btnParaCimaActionPerformed();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        btnParaBaixoActionPerformed();
    }

    private void txtCodigoProdutoFocusLost(FocusEvent evt) {
        txtCodigoProdutoFocusLost();
    }

    /**
     * Shared logger for the lookup, validation and query failures caught below.
     */
    private static final TLogger logger = TLogger.get(ProdutoGradeFrame.class);

    /**
     * Initializes the grid through its own DAO and then each GradeCor row through the same DAO, so
     * currentObjectToScreen can read the rows; a null object is ignored.
     */
    @Override
    public void initializeObject(Object o) {
        if (o != null) {
            initializeObject(getDAO(), o, 1);
            ProdutoGrade p = (ProdutoGrade) o;
            for (Object ob : p.getGradesCores()) {
                GradeCor g = (GradeCor) ob;
                initializeObject(getDAO(), g, 1);
            }
        }
    }

    /**
     * initTable must run after initComponents because it replaces the placeholder table model
     * created there.
     */
    public ProdutoGradeFrame() {
        initComponents();
        initTable();
        txtCodigoProduto.setReadWriteDontUpdate();
        btnPesquisarProduto.setReadWriteDontUpdate();
    }

    /**
     * Blocks the screen until billing options exist, since produtoToScreen reads
     * StaticObjects.getOpcoesFaturamento without a null check; the exception links the user to
     * OpcoesFaturamentoFrame.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class)
                    .setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
    }

    /**
     * Fills the fields from the loaded grid and appends its rows to the table model, keeps the
     * update timestamp in dataAtualizacao, then stores the product and shows it. The company and
     * its person are read without null checks, so a loaded grid is expected to have both.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ProdutoGrade vo = (ProdutoGrade) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            StandardTableModel model = (StandardTableModel) tblGradesCores.getModel();
            model.addRows(vo.getGradesCores());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            setProduto(vo.getProduto());
            produtoToScreen();
        }
    }

    /**
     * Creates a new ProdutoGrade on every call instead of editing currentObject. Example: code
     * field "42" gives identifier 42 and keeps the company of the previous currentObject, which
     * must then be a ProdutoGrade. An empty code means a new record, owned by the logged company.
     */
    @Override
    public void screenToCurrentObject() {
        ProdutoGrade vo = new ProdutoGrade();

        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((ProdutoGrade) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setProduto(getProduto());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // Table rows are linked to the new grid and indexed by getGradesCores before being
        // attached.
        vo.setGradesCores(getGradesCores(((StandardTableModel) tblGradesCores.getModel()).getObjects(), vo));
        vo.setDataAtualizacao(dataAtualizacao);
        // Last-modification date is set to now on each rebuild, while the update timestamp is
        // carried over unchanged.
        vo.setDataUltModificacao(new Date());
        currentObject = vo;
    }

    /**
     * After the base clear, a new record defaults to today's date, the logged company's name and
     * an empty row table.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        StandardTableModel model = (StandardTableModel) tblGradesCores.getModel();
        model.clear();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getProdutoGradeDAO();
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false:
     * product present, at least one row, at most one principal row, no other grid for the same
     * product, rateio sum not above 100, principal count again, and at most one preferential row.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ProdutoGrade vo = (ProdutoGrade) currentObject;
        if (vo == null) {

            return false;

        }

        // An empty product sends focus back to the product code field so the user can type it.
        retValue = TextValidation.validateRequired(vo.getProduto());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é Obrigatório!");

            txtCodigoProduto.requestFocus();

            return false;

        }

        retValue = validarCores(vo);

        if (!retValue) {
            ContatoDialogsHelper.showError("Deve ser especificado ao menos uma cor!");

            return false;

        }

        retValue = validarGradePrincipal(vo);

        if (!retValue) {

            ContatoDialogsHelper.showError("Deve no máximo uma grade principal!");

            return false;

        }

        // Inverted sense: validarProdutoGrade returns true when another grid already exists for
        // this product, which is the failing case.
        retValue = validarProdutoGrade(vo.getProduto(), vo.getIdentificador());

        if (retValue) {

            DialogsHelper.showError("Já existe uma grade para este produto.");

            return false;

        }

        retValue = true;

        double perc = 0d;

        // Sums the rateio quantities of all rows as percentages.
        for (GradeCor gc : vo.getGradesCores()) {

            perc += (double) gc.getQtdGradeRateio();

        }

        // Rounded to two decimals before comparing. Example: 60 + 40.004 = 100.004 rounds to
        // 100.00 and passes, while 60 + 40.01 = 100.01 fails.
        perc = ContatoFormatUtil.arrredondarNumero(perc, 2);

        if (perc > 100d) {

            DialogsHelper.showError("Soma do percentual de rateio das grades não pode ser maior que 100%.");

            return false;

        }

        int count = 0;

        for (GradeCor gc : vo.getGradesCores()) {
            // Counts rows whose principal flag is 1.
            if (gc.getGradePrincipal().shortValue() == 1) {

                count++;

            }

        }

        if (count > 1) {

            DialogsHelper.showError("Só pode haver uma grade principal.");

            return false;

        }

        // Counter reused for the preferential flag; it must be reset or principal rows would be
        // counted again.
        count = 0;

        for (GradeCor gc : vo.getGradesCores()) {
            if (gc.getGradePreferencial().shortValue() == 1) {

                count++;

            }

        }

        if (count > 1) {

            DialogsHelper.showError("Só pode haver uma grade referencial.");

            return false;

        }

        return retValue;

    }

    /**
     * Primary key of the current grid; null for a grid not yet saved.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((ProdutoGrade) currentObject).getIdentificador();
    }

    /**
     * Delegates saving to the base class and, on failure, looks for known constraint names in the
     * exception: duplicate barcode, duplicate grid per product, or a grid with stock movements.
     * Each match becomes a readable ExceptionService; any other failure is rethrown as it came.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        try {
            super.confirmAction();
        } catch (ExceptionService ex) {

            if (ExceptionUtilities.findMessage(ex, "UNQ1_GRADE_COR")) {
                throw new ExceptionService("Já existe uma Grade que possui o código de barras informado!");
            }

            if (ExceptionUtilities.findMessage(ex, "UNQ1_PRODUTO_GRADE")) {
                throw new ExceptionService("Já foi definida a grade para o Produto informado!");
            }

            if (ExceptionUtilities.findMessage(ex, "FK_SALDO_EST_PROPRIO_1")) {
                throw new ExceptionService("Não é possivel remover uma grade que possua movimentações!");
            }

            throw ex;
        }
    }

    /**
     * Passes a null id, so ProdutoUtilities.findProduto gets no typed code.
     */
    private void btnPesquisarProdutoActionPerformed() {
        findProduto(null);
    }

    /**
     * Runs only when the body panel state is not 0. On success it stores and shows the product;
     * not found, inactive or a service error each log the exception, show a specific message and
     * clear the product fields.
     */
    private void findProduto(String id) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            try {
                setProduto(ProdutoUtilities.findProduto(id));
                produtoToScreen();
            } catch (ProdutoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Produto não encontrado.");
                clearProduto();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o produto.");
                clearProduto();
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Produto inativo.");
                clearProduto();
            }
        }
    }

    /**
     * A non-blank code triggers a lookup; a blank or null code clears the product instead.
     */
    private void txtCodigoProdutoFocusLost() {
        if ((txtCodigoProduto.getText() != null) && (txtCodigoProduto.getText().trim().length() > 0)) {
            findProduto(txtCodigoProduto.getText());
        } else {
            clearProduto();
        }

    }

    /**
     * Focus starts on the table because the header fields are display-only here.
     */
    @Override
    public void getFirstFocus() {
        tblGradesCores.requestFocus();
    }

    /**
     * Installs the GradeCor table and column models; the auto key listener together with
     * setAddObjectsToTable(this) lets the table call addObjects.
     */
    private void initTable() {
        tblGradesCores.setModel(new GradeCorTableModel(new ArrayList()));
        tblGradesCores.setColumnModel(new GradeCorColumnModel());
        tblGradesCores.setAutoKeyEventListener(true);
        tblGradesCores.setAddObjectsToTable(this);
    }

    /**
     * False only for an empty list; a null list passes.
     */
    private boolean validarCores(ProdutoGrade vo) {
        return (vo.getGradesCores() == null) || !vo.getGradesCores().isEmpty();
    }

    /**
     * Shows the auxiliary code when usarCodigoAuxProduto is 1 and the identifier otherwise, then
     * the name. The unit of measure is initialized through its own DAO before its symbol is read.
     * Does nothing when no product is set.
     */
    public void produtoToScreen() {
        if (getProduto() != null) {
            if ((StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null)
                    && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == 1)) {
                txtCodigoProduto.setText(produto.getCodigoAuxiliar());
            } else {
                txtCodigoProduto.setText(produto.getIdentificador().toString());
            }
            txtDescricaoProduto.setText(getProduto().getNome());
            initializeObject(DAOFactory.getInstance().getUnidadeMedidaDAO(), getProduto().getUnidadeMedida(), 1);
            txtUnMedidaProduto.setText(getProduto().getUnidadeMedida().getSigla());
        }
    }

    /**
     * Resets the product and all three product fields together, so screen and field never disagree
     * after a failed lookup.
     */
    private void clearProduto() {
        setProduto(null);
        txtDescricaoProduto.setText(Constants.EMPTY);
        txtUnMedidaProduto.setText(Constants.EMPTY);
        txtCodigoProduto.clear();
    }

    /**
     * Runs only when the body panel state is not 0; a null finder result adds nothing.
     */
    private void btnAdicionarCoresActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(DAOFactory.getInstance().getCorDAO());
            if (list != null) {
                addCoresToTable(list);
            }
        }
    }

    /**
     * Deleting several grids at once is always refused.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Among the selected rows, only those without an identifier are removed; saved rows stay in
     * the table with no message. Example: selecting one saved and one new row removes only the new
     * one.
     */
    private void btnRemoverCoresActionPerformed() {
        List<GradeCor> emails = tblGradesCores.getSelectedObjects();
        List<GradeCor> toRemove = new LinkedList<>();
        // only grades not yet persisted can be removed
        for (GradeCor em : emails) {
            if (em.getIdentificador() == null) {
                toRemove.add(em);
            }
        }
        // Removes directly from the table's object list rather than through model row methods, so
        // the repaint is needed for the view to show the change.
        tblGradesCores.getObjects().removeAll(toRemove);
        tblGradesCores.repaint();
    }

    /**
     * Opens the shared report window with an individual report and a grid listing.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemProdutoGradeFrame());
        relatorio.setVisible(true);
    }

    /**
     * Called by the table through AddObjectsToTableKeyEvent; behaves exactly like the add button.
     */
    @Override
    public void addObjects() {
        btnAdicionarCoresActionPerformed();
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Counts rows whose principal flag is 1, skipping null flags, and returns false as soon as a
     * second one is found.
     */
    private boolean validarGradePrincipal(ProdutoGrade vo) {

        int count = 0;

        for (Object o : vo.getGradesCores()) {

            GradeCor g = (GradeCor) o;

            if ((g.getGradePrincipal() != null)
                    && (g.getGradePrincipal().shortValue() == 1)) {

                count++;

            }

            if (count > 1) {
                return false;
            }

        }

        return true;
    }

    /**
     * Returns true when another grid exists for the same product. When editing, the grid's own id
     * is excluded, so grid 42 of a product only conflicts with a grid of that product whose id is
     * not 42. A query error is logged and shown, then false is returned, which lets validation go
     * on.
     */
    private boolean validarProdutoGrade(Produto produto, Long id) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getProdutoGradeDAO().getVOClass());
            b.and().equal("produto", produto);
            if (id != null) {
                b.and().notEqual("identificador", id);
            }
            Object found = Service.executeSearchUniqueResult(b);
            return found != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar as grades para este produto.");
            return false;
        }
    }

    /**
     * One extra menu entry, id 0, matched in processOption.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setTexto("Criar Grade Única").setIdOption(0));
        return l;
    }

    /**
     * Any other option id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            criarGradeUnica();
        }
    }

    /**
     * Asks for one colour; with none chosen it shows an error and stops. Otherwise the service
     * creates the grids for the logged company, and the success message appears only after the
     * service call returns without throwing.
     */
    private void criarGradeUnica() {
        Cor cor = (Cor) FinderFrame.findOne(DAOFactory.getInstance().getCorDAO());
        if (cor == null) {
            DialogsHelper.showError("Informe a grade cor que será gerado as grades dos produtos");
            return;
        }
        ServiceProdutoGradeImpl service = ConfApplicationContext.getBean(ServiceProdutoGradeImpl.class);
        service.criarGradeUnicaProduto(StaticObjects.getLogedEmpresa(), cor);
        DialogsHelper.showInfo("Grades geradas com sucesso!");
    }

    /**
     * Deleting a single grid is always refused, with a message pointing to NFCe.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }

}
