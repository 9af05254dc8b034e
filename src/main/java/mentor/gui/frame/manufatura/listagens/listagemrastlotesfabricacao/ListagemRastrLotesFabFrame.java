/*
 * Builds a Swing filter panel for a manufacturing-lot traceability listing and checks and gathers
 * its values when printing is requested. The constructor lays out the widgets, sets default values
 * and hides the product range until the "Filtrar por Produto" box is ticked. A lot can only be
 * picked through a finder dialog, while product codes are either typed (looked up on focus loss)
 * or searched, and each lookup writes the product id and name back to the screen. Through the
 * PrintReportListener callbacks, isValidBeforePrint rejects missing or inverted dates and product
 * ranges, and print collects dates, lot, stock type, product range and report closing into a
 * CoreRequestContext.
 */
package mentor.gui.frame.manufatura.listagens.listagemrastlotesfabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as both the print panel's listener and the ActionListener for the product-filter check box;
 * all state lives in its widget fields.
 */
public class ListagemRastrLotesFabFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initComponents must run first because every later init step touches
     * fields it creates, and initPanels hides the product panel to match the check box, which
     * starts unticked.
     */
    public ListagemRastrLotesFabFrame() {
        initComponents();
        initFieldsproduct();
        initPropriets();
        initRadio();
        initPanels();
        addEvent();
    }

    /**
     * Lays out the outer grid from top to bottom by gridy: dates (0), report type (1), filter
     * check box (2), product range (3), lot (4), report closing (5) and the print panel (6).
     */
    private void initComponents() {

        groupListagemRastLote = new contato.swing.ContatoButtonGroup();
        pnlLote = new contato.swing.ContatoPanel();
        txtLoteFabricacao = new contato.swing.ContatoTextField();
        btnPesqLoteFab = new contato.swing.ContatoSearchButton();
        txtIdLoteFabricacao = new contato.swing.ContatoLongTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        pnlData = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlTipoRelatorio = new contato.swing.ContatoPanel();
        rdbEntradas = new contato.swing.ContatoRadioButton();
        rdbSaidas = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();
        pnlProduto = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtProdutoInicial = new contato.swing.ContatoLongTextField();
        txtProdutoFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoProdutoInicial = new contato.swing.ContatoTextField();
        txtDescricaoProdutoFinal = new contato.swing.ContatoTextField();
        btnProdutoInicial = new contato.swing.ContatoButton();
        btnProdutoFinal = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        pnlLote.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Lote de Fabricação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlLote.setMinimumSize(new java.awt.Dimension(470, 60));
        pnlLote.setPreferredSize(new java.awt.Dimension(470, 60));

        // The lot code and id fields are not editable, so the only way to fill them is the search
        // button and loteFabricacaoToScreen.
        txtLoteFabricacao.setEditable(false);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlLote.add(txtLoteFabricacao, gridBagConstraints);

        btnPesqLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlLote.add(btnPesqLoteFab, gridBagConstraints);

        // The id column sits at gridx 0, left of the lot code (1–2) and the search button (3).
        txtIdLoteFabricacao.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLote.add(txtIdLoteFabricacao, gridBagConstraints);

        contatoLabel3.setText("Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlLote.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLote.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlLote, gridBagConstraints);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Ent/Sai", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(230, 60));

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnlData, gridBagConstraints);

        // weighty 1.0 with a NORTH anchor gives the print panel all leftover vertical space while
        // keeping it at the top of its cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(230, 60));

        // All three radio buttons share one group, so selecting one clears the others;
        // getTipoEstoque relies on this to map the selection to a single code.
        groupListagemRastLote.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        pnlTipoRelatorio.add(rdbEntradas, new java.awt.GridBagConstraints());

        groupListagemRastLote.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        pnlTipoRelatorio.add(rdbSaidas, new java.awt.GridBagConstraints());

        groupListagemRastLote.add(rdbTodos);
        rdbTodos.setText("Todos");
        pnlTipoRelatorio.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        // The empty title still draws a border around the check box, matching the titled panels
        // above and below it.
        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(230, 30));

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        // pnlProduto uses three columns (code, description, search button) and alternating label
        // and field rows: rows 0–1 for the initial product and rows 2–3 for the final one.
        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(470, 120));
        pnlProduto.setPreferredSize(new java.awt.Dimension(470, 120));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel6, gridBagConstraints);

        // Leaving either code field triggers a lookup of the typed id, so the description follows
        // whatever the user typed.
        txtProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        txtProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // Description fields are read-only; only the lookups in produtoInicialToScreen,
        // produtoFinalToScreen and the not-found handlers write them.
        txtDescricaoProdutoInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnProdutoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large weights let this last cell take the panel's spare space, which keeps the other
        // product widgets packed at the top-left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        // Added with default RELATIVE constraints, so its cell comes from the order of the add
        // calls rather than explicit coordinates.
        contatoLabel7.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);
    }

    /**
     * Delegates to the no-argument overload, which does the actual search and screen update.
     */
    private void btnPesqLoteFabActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesqLoteFabActionPerformed();
    }

    /**
     * getLong may return null for an empty field; the null is passed through to the product lookup
     * unchanged.
     */
    private void txtProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }

    private void txtProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }

    /**
     * The search button passes null instead of the typed code, so only whatever product the lookup
     * returns reaches the screen; if it returns null, nothing on screen changes.
     */
    private void btnProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {
        preencherIdProdutoInicial(null);
    }

    private void btnProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {
        preencherIdProdutoFinal(null);
    }

    /**
     * Opens a finder over the manufacturing-lot DAO and shows the result; a null result clears
     * both lot fields.
     */
    private void btnPesqLoteFabActionPerformed() {
        LoteFabricacao l = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
        this.loteFabricacaoToScreen(l);
    }

    /**
     * Clearing on null means a previously chosen lot does not stay on screen after a search yields
     * nothing, so isValidBeforePrint will then require a lot again.
     */
    private void loteFabricacaoToScreen(LoteFabricacao l) {

        if (l != null) {
            this.txtIdLoteFabricacao.setLong(l.getIdentificador());
            this.txtLoteFabricacao.setText(l.getLoteFabricacao());
        } else {
            clearLoteFabricacao();
        }
    }

    /**
     * Clears both lot fields together so the id and code never show different lots.
     */
    private void clearLoteFabricacao() {
        this.txtIdLoteFabricacao.clear();
        this.txtLoteFabricacao.clear();

    }

    /**
     * Collects every filter into a CoreRequestContext under fixed attribute names; any exception
     * along the way is logged with its stack trace and reported to the user as a generic report
     * error.
     */
    @Override
    public void print(String reportName, int dynamicReport) {

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            r.setAttribute("ID_LOTE_FABRICACAO", txtIdLoteFabricacao.getLong());
            // TIPO_ESTOQUE is sent as a Short: 0, 1 or 2 from getTipoEstoque.
            r.setAttribute("TIPO_ESTOQUE", this.getTipoEstoque().shortValue());
            // The check box state goes as an int flag, while the two product ids below are set
            // only when it is ticked and are null otherwise, so values left in hidden fields do
            // not reach the report.
            r.setAttribute("FILTRAR_PRODUTO", this.chkProduto.isSelectedFlag().intValue());
            // Ids are narrowed from Long to Integer with intValue; a ticked box with both codes
            // present is what isValidBeforePrint guarantees before this point.
            r.setAttribute("ID_PRODUTO_INICIAL", this.chkProduto.isSelected() ? txtProdutoInicial.getLong().intValue() : null);
            r.setAttribute("ID_PRODUTO_FINAL", this.chkProduto.isSelected() ? txtProdutoFinal.getLong().intValue() : null);
            // FECHO holds the closing-text choice from the embedded CompletaFechoRelatorioFrame,
            // and OPCAO passes through the dynamicReport argument unchanged.
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("OPCAO", dynamicReport);
            // Default report parameters are built for the logged-in company, passing null as the
            // argument of getDefaultParams.
            r.setAttribute("defaultParameters", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatorio");
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a message and usually
     * focusing the offending field; the lot is required even though the report type and product
     * filter are optional.
     */
    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Both null checks must come before the comparison below, since before() on a null date
        // would throw.
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass; for example an initial date of the 10th and a
        // final date of the 5th is rejected, while the 10th to the 10th is accepted.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser menor que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The id field can only be filled by the finder, so the focus request here does not let
        // the user type a lot.
        if (txtIdLoteFabricacao.getLong() == null) {
            DialogsHelper.showError("Informe o Lote de Fabricação.");
            txtIdLoteFabricacao.requestFocus();
            return false;
        }

        // The product range is checked only when the filter is ticked; when it is unticked, print
        // sends null ids and no range is required.
        if (chkProduto.isSelected()){
            if (txtProdutoInicial.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Inicial é obrigatório!");
                txtProdutoInicial.requestFocus();
                return false;
            }
            if (txtProdutoFinal.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Final é obrigatório!");
                txtProdutoFinal.requestFocus();
                return false;
            }
            // Both Longs are unboxed for the comparison, which is safe here because the two null
            // checks above already returned; equal ids pass, for example 50 to 50, while 60 to 50
            // fails.
            if (txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                DialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }


        return true;

    }

    /**
     * Registers this panel with the print panel as its PrintReportListener, which is how
     * isValidBeforePrint and print are reached.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Makes Entradas the default, so getTipoEstoque returns 0 until the user picks another option.
     */
    private void initRadio() {
        rdbEntradas.setSelected(true);
    }

    /**
     * Leaves the initial code empty and preloads the final code with 9999999 as a wide upper
     * bound, so ticking the filter needs only an initial product to pass the range check.
     */
    private void initFieldsproduct() {
        txtProdutoFinal.setLong(9999999L);
        txtDescricaoProdutoInicial.setText("Produto inexistente");
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setText("Produto inexistente");
        txtDescricaoProdutoFinal.setEnabled(false);
    }

    /**
     * Only visibility changes; the code fields keep their values while hidden, and print ignores
     * them while the box is unticked.
     */
    private void habilitarPaineisProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Hidden at start-up to match the check box, which begins unticked.
     */
    private void initPanels() {
        pnlProduto.setVisible(false);
    }

    /**
     * Looks a product up by id and, when one is returned, writes its id and name to the initial
     * fields; a null result leaves the screen unchanged.
     */
    public void preencherIdProdutoInicial(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            if (produto != null) {
                produtoInicialToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            this.txtDescricaoProdutoInicial.setText("Produto inicial inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Mirrors preencherIdProdutoInicial for the final product fields, with its own not-found text;
     * the other outcomes behave the same way.
     */
    public void preencherIdProdutoFinal(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            if (produto != null) {
                produtoFinalToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            this.txtDescricaoProdutoFinal.setText("Produto final inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * On a non-null product it sets the id and name and returns early; only a null argument
     * reaches the clearing path.
     */
    private void produtoFinalToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoFinal.setLong(produto.getIdentificador());
            txtDescricaoProdutoFinal.setText(produto.getNome());
            return;
        }
        this.clearProdutoFinal();
    }

    /**
     * Clears the code and description together so a stale name never sits next to an empty code.
     */
    private void clearProdutoFinal() {
        this.txtProdutoFinal.clear();
        this.txtDescricaoProdutoFinal.clear();
    }

    /**
     * Same early-return pattern as produtoFinalToScreen, applied to the initial product fields.
     */
    private void produtoInicialToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoInicial.setLong(produto.getIdentificador());
            txtDescricaoProdutoInicial.setText(produto.getNome());
            return;
        }
        this.clearProdutoInicial();
    }

    private void clearProdutoInicial() {
        this.txtProdutoInicial.clear();
        this.txtDescricaoProdutoInicial.clear();
    }

    /**
     * Only chkProduto is registered with this listener; the other buttons use their own anonymous
     * listeners from initComponents.
     */
    private void addEvent() {
        chkProduto.addActionListener(this);
    }

    /**
     * The source check keeps the panel toggle tied to the check box even if more components are
     * later registered on this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkProduto)) {
            habilitarPaineisProduto();
        }
    }

    // 0 = entradas, 1 = saidas, 2 = todos
    private Integer getTipoEstoque(){
        // Any state with neither Entradas nor Saídas selected, including one with no button
        // selected, falls through to 2.
        if (rdbEntradas.isSelected()) {
            return 0;
        }else if (rdbSaidas.isSelected()) {
            return 1;
        }else{
            return 2;
        }
    }
    /**
     * *****************************************************
     * Variaveis do UI
     * ******************************************************
     */
    private contato.swing.ContatoSearchButton btnPesqLoteFab;
    private contato.swing.ContatoButton btnProdutoFinal;
    private contato.swing.ContatoButton btnProdutoInicial;
    private contato.swing.ContatoCheckBox chkProduto;
    /**
     * The embedded closing-text frame whose getResult() print sends as FECHO.
     */
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    /**
     * Groups rdbEntradas, rdbSaidas and rdbTodos so that at most one is selected.
     */
    private contato.swing.ContatoButtonGroup groupListagemRastLote;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlLote;
    private contato.swing.ContatoPanel pnlProduto;
    private contato.swing.ContatoPanel pnlTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbEntradas;
    private contato.swing.ContatoRadioButton rdbSaidas;
    private contato.swing.ContatoRadioButton rdbTodos;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoProdutoFinal;
    private contato.swing.ContatoTextField txtDescricaoProdutoInicial;
    /**
     * Holds the chosen lot's identifier; print sends it as ID_LOTE_FABRICACAO and
     * isValidBeforePrint requires it to be non-null.
     */
    private contato.swing.ContatoLongTextField txtIdLoteFabricacao;
    private contato.swing.ContatoTextField txtLoteFabricacao;
    /**
     * Starts at 9999999 (set in initFieldsproduct) and serves as the upper bound of the product
     * range.
     */
    private contato.swing.ContatoLongTextField txtProdutoFinal;
    private contato.swing.ContatoLongTextField txtProdutoInicial;
}
