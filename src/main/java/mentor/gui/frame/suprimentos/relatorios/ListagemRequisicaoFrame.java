/*
 * Builds the filter form for a requisition listing report and sends the chosen filters to the
 * requisition service when printing. The constructor lays out the widgets, wires listeners, sets
 * which fields accept input, links panels to their filter checkboxes, fills default product bounds
 * and registers itself with the print panel and a default navigation helper. Leaving an identifier
 * field or pressing a search button resolves a Produto, caches it in produtoInicial or
 * produtoFinal and shows its name; the detail buttons navigate to that cached product. Printing
 * reads the form directly: isValidBeforePrint checks the product and cost-centre inputs, and print
 * packs every filter into a CoreRequestContext for GERAR_LISTAGEM_REQUISICAO.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.requisicao.ServiceRequisicao;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as print listener for its own PrintReportPanel, action listener for the four product
 * buttons and focus listener for the two identifier fields, so each callback dispatches on the
 * event source.
 */
public class ListagemRequisicaoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by every catch block here to record the exception class and stack trace.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Product last resolved for the lower bound. It is cleared before each lookup and stays null
     * when the lookup fails or finds an inactive product. Only the detail button reads it;
     * printing uses the typed identifier.
     */
    private Produto produtoInicial;
    /**
     * Upper-bound counterpart of produtoInicial, with the same clearing rules.
     */
    private Produto produtoFinal;
    /**
     * Navigation helper used by the detail buttons; the constructor installs GoResourceDefaultImp
     * and setGoResource can replace it.
     */
    private GoResourceInterface goResource;
    private ContatoButton btnDetailedEntityProdutoFinal;
    private ContatoButton btnDetailedEntityProdutoInicial;
    private ContatoButton btnPesquisarProdutoFinal;
    private ContatoButton btnPesquisarProdutoInicial;
    /**
     * Lower and upper cost-centre pickers; print casts their current objects to CentroCusto only
     * while the cost-centre filter is checked.
     */
    private CentroCustoSearchFrame centroCustoSearchFrame1;
    private CentroCustoSearchFrame centroCustoSearchFrame2;
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarProduto;
    /**
     * Its result is sent as the fecho attribute of the report request.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDescricaoProdutoFinal;
    private ContatoLabel lblDescricaoProdutoInicial;
    private ContatoLabel lblIdentificadorProdutoFinal;
    private ContatoLabel lblIdentificadorProdutoInicial;
    private ContatoPanel pnlCentroCusto;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlProdutoFinal;
    private ContatoPanel pnlProdutoInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    private ContatoLongTextField txtIdentificadorProdutoFinal;
    private ContatoLongTextField txtIdentificadorProdutoInicial;

    /**
     * The steps run in this order because initEvent, initBloqueioCampo, initVisiblePanel and
     * initPreencherCampo all dereference widgets that initComponents creates; calling any of them
     * first would throw NullPointerException.
     */
    public ListagemRequisicaoFrame() {
        initComponents();
        initEvent();
        initBloqueioCampo();
        initVisiblePanel();
        initPreencherCampo();
        // Registers this panel so the print panel calls back isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        setGoResource(new GoResourceDefaultImp());
    }

    /**
     * Only the identifier fields get focus listeners and only the four product buttons get action
     * listeners; the cost-centre pickers and the date range are read directly at print time.
     */
    private void initEvent() {
        txtIdentificadorProdutoInicial.addFocusListener(this);
        txtIdentificadorProdutoFinal.addFocusListener(this);
        btnPesquisarProdutoInicial.addActionListener(this);
        btnPesquisarProdutoFinal.addActionListener(this);
        btnDetailedEntityProdutoInicial.addActionListener(this);
        btnDetailedEntityProdutoFinal.addActionListener(this);
    }

    /**
     * The description fields just echo the lookup result: the initial one is disabled and the
     * final one is read-only, which leaves the identifier fields as the product inputs.
     */
    private void initBloqueioCampo() {
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setEditable(false);
    }

    /**
     * Registers each filter panel with its checkbox for visibility control; print still reads
     * these inputs whatever their visibility.
     */
    private void initVisiblePanel() {
        chkFiltrarData.addComponentToControlVisibility(pnlData, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
    }

    /**
     * The defaults span identifiers 0 to 999999. These are the same bounds print uses for cost
     * centres when that filter is off, so a checked product filter left untouched covers that
     * whole range.
     */
    private void initPreencherCampo() {
        txtIdentificadorProdutoInicial.setLong(0L);
        txtIdentificadorProdutoFinal.setLong(999999L);
    }

    /**
     * Builds all widgets and places them in a single GridBagLayout column. Rows 0 to 3 hold the
     * date and product filters, rows 8 and 9 the cost-centre filter, row 10 the closing text and
     * row 11 the print panel. The unused row numbers in between take no space.
     */
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        chkFiltrarProduto = new ContatoCheckBox();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new ContatoPanel();
        centroCustoSearchFrame1 = new CentroCustoSearchFrame();
        centroCustoSearchFrame2 = new CentroCustoSearchFrame();
        pnlProduto = new ContatoPanel();
        pnlProdutoInicial = new ContatoPanel();
        txtIdentificadorProdutoInicial = new ContatoLongTextField();
        txtDescricaoProdutoInicial = new ContatoTextField();
        btnPesquisarProdutoInicial = new ContatoButton();
        lblIdentificadorProdutoInicial = new ContatoLabel();
        lblDescricaoProdutoInicial = new ContatoLabel();
        btnDetailedEntityProdutoInicial = new ContatoButton();
        pnlProdutoFinal = new ContatoPanel();
        lblIdentificadorProdutoFinal = new ContatoLabel();
        lblDescricaoProdutoFinal = new ContatoLabel();
        txtIdentificadorProdutoFinal = new ContatoLongTextField();
        txtDescricaoProdutoFinal = new ContatoTextField();
        btnPesquisarProdutoFinal = new ContatoButton();
        btnDetailedEntityProdutoFinal = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has vertical weight, so extra height goes to the last row and, with
        // NORTH anchors, the filters stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        chkFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chkFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarProduto, gridBagConstraints);

        chkFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarCentroCusto, gridBagConstraints);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        // Both filter panels share a fixed 652 by 125 size, which fits two stacked 60-pixel
        // sub-panels (120) plus the border.
        pnlCentroCusto.setMinimumSize(new Dimension(652, 125));
        pnlCentroCusto.setPreferredSize(new Dimension(652, 125));

        centroCustoSearchFrame1.setBorder(BorderFactory.createTitledBorder("Inicial"));
        // The initial picker is added first with default constraints and lands in the first cell;
        // the final one is placed in row 1 below it.
        pnlCentroCusto.add(centroCustoSearchFrame1, new GridBagConstraints());

        centroCustoSearchFrame2.setBorder(BorderFactory.createTitledBorder("Final"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCentroCusto.add(centroCustoSearchFrame2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCentroCusto, gridBagConstraints);

        pnlProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlProduto.setMinimumSize(new Dimension(652, 125));
        pnlProduto.setPreferredSize(new Dimension(652, 125));

        pnlProdutoInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
        pnlProdutoInicial.setMinimumSize(new Dimension(648, 60));
        pnlProdutoInicial.setPreferredSize(new Dimension(648, 60));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(txtIdentificadorProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoInicial.setMinimumSize(new Dimension(380, 18));
        txtDescricaoProdutoInicial.setPreferredSize(new Dimension(380, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(txtDescricaoProdutoInicial, gridBagConstraints);

        btnPesquisarProdutoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarProdutoInicial.setText("Pesquisar");
        btnPesquisarProdutoInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarProdutoInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(btnPesquisarProdutoInicial, gridBagConstraints);

        lblIdentificadorProdutoInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(lblIdentificadorProdutoInicial, gridBagConstraints);

        lblDescricaoProdutoInicial.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(lblDescricaoProdutoInicial, gridBagConstraints);

        btnDetailedEntityProdutoInicial.setIcon(new ImageIcon(getClass().getResource("/images/atention.png")));
        btnDetailedEntityProdutoInicial.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntityProdutoInicial.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntityProdutoInicial.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Horizontal weight on this last column absorbs spare width, so the identifier,
        // description and search button stay to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(btnDetailedEntityProdutoInicial, gridBagConstraints);

        // The initial sub-panel takes the first cell of pnlProduto and the final one is put in row
        // 1 below it.
        pnlProduto.add(pnlProdutoInicial, new GridBagConstraints());

        pnlProdutoFinal.setBorder(BorderFactory.createTitledBorder("Final"));
        pnlProdutoFinal.setMinimumSize(new Dimension(648, 60));
        pnlProdutoFinal.setPreferredSize(new Dimension(648, 60));

        lblIdentificadorProdutoFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(lblIdentificadorProdutoFinal, gridBagConstraints);

        lblDescricaoProdutoFinal.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(lblDescricaoProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(txtIdentificadorProdutoFinal, gridBagConstraints);

        txtDescricaoProdutoFinal.setMinimumSize(new Dimension(380, 18));
        txtDescricaoProdutoFinal.setPreferredSize(new Dimension(380, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnPesquisarProdutoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarProdutoFinal.setText("Pesquisar");
        btnPesquisarProdutoFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarProdutoFinal.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(btnPesquisarProdutoFinal, gridBagConstraints);

        btnDetailedEntityProdutoFinal.setIcon(new ImageIcon(getClass().getResource("/images/atention.png")));
        btnDetailedEntityProdutoFinal.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntityProdutoFinal.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntityProdutoFinal.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(btnDetailedEntityProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProduto.add(pnlProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlProduto, gridBagConstraints);

    }

    /**
     * Every filter value is sent whether or not its checkbox is ticked, together with the filtrar
     * flags. Product bounds come from the identifier fields, not from the cached Produto objects,
     * so a typed identifier is sent even if its lookup failed.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("filtrarData", chkFiltrarData.isSelectedFlag());
            request.setAttribute("dataInicial", pnlData.getDataInicial());
            request.setAttribute("dataFinal", pnlData.getDataFinal());

            request.setAttribute("filtrarProduto", chkFiltrarProduto.isSelectedFlag());
            request.setAttribute("produtoInicial", txtIdentificadorProdutoInicial.getLong());
            request.setAttribute("produtoFinal", txtIdentificadorProdutoFinal.getLong());

            request.setAttribute("filtrarCentroCusto", chkFiltrarCentroCusto.isSelectedFlag());
            // The casts depend on isValidBeforePrint having rejected empty pickers while this
            // filter is checked. When it is unchecked, the bounds fall back to 0 and 999999,
            // matching the product defaults.
            request.setAttribute("centroCustoInicial", ((chkFiltrarCentroCusto.isSelected()) ? ((CentroCusto) centroCustoSearchFrame1.getCurrentObject()).getIdentificador().longValue() : 0L));
            request.setAttribute("centroCustoFinal", ((chkFiltrarCentroCusto.isSelected()) ? ((CentroCusto) centroCustoSearchFrame2.getCurrentObject()).getIdentificador().longValue() : 999999L));
            request.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            // op is forwarded exactly as received from the print callback.
            request.setAttribute("op", op);

            // Any ExceptionService from the service aborts this print and is logged and shown as a
            // generic error; print changes no panel state either way.
            ServiceFactory.getRequisicaoService().execute(request, ServiceRequisicao.GERAR_LISTAGEM_REQUISICAO);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The product range and, when filtered, the cost-centre selections are validated before
     * printing; the date filter passes through unchecked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // valid is never reassigned, so reaching the end means every enabled check passed.
        Boolean valid = true;

        if (chkFiltrarProduto.isSelected()) {
            // Both null checks must precede the comparison below, which unboxes the two Long
            // values and would throw NullPointerException on an empty field.
            if (txtIdentificadorProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Inicial!");
                txtIdentificadorProdutoInicial.requestFocus();
                return false;
            }

            if (txtIdentificadorProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Final!");
                txtIdentificadorProdutoFinal.requestFocus();
                return false;
            }

            // Equal bounds pass. For example, initial 500 with final 100 fails here and focus
            // returns to the initial field, while 100 to 100 selects a single product.
            if (txtIdentificadorProdutoFinal.getLong() < txtIdentificadorProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto Final não pode ser menor que Produto Inicial.");
                txtIdentificadorProdutoInicial.requestFocus();
                return false;
            }
        }

        // Only presence is checked for cost centres; unlike the product range, no order between
        // initial and final is enforced.
        if (chkFiltrarCentroCusto.isSelected()
                && (centroCustoSearchFrame1.getCurrentObject() == null || centroCustoSearchFrame2.getCurrentObject() == null)) {
            DialogsHelper.showError("Informe o Centro de Custo Inicial e Final!");
            return false;
        }

        return valid;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Clearing the cached product first means a failed search leaves it null, so a detail
        // button cannot navigate to a stale product.
        if (e.getSource().equals(btnPesquisarProdutoInicial)) {
            produtoInicial = null;
            // The null argument hands the choice of product to ProdutoUtilities instead of using
            // the typed identifier.
            findProdutoInicial(null);
        } else if (e.getSource().equals(btnPesquisarProdutoFinal)) {
            produtoFinal = null;
            findProdutoFinal(null);
        } else if (e.getSource().equals(btnDetailedEntityProdutoInicial)) {
            // The detail buttons navigate with whatever product is cached, which is null if no
            // lookup has succeeded.
            goToEntityProdutoInicial();
        } else if (e.getSource().equals(btnDetailedEntityProdutoFinal)) {
            goToEntityProdutoFinal();
        }

    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Every focus loss re-runs the lookup, even when the identifier did not change; a cleared
        // field passes null, just as the search buttons do.
        if (e.getSource().equals(txtIdentificadorProdutoInicial)) {
            produtoInicial = null;
            findProdutoInicial(txtIdentificadorProdutoInicial.getLong());
        } else if (e.getSource().equals(txtIdentificadorProdutoFinal)) {
            produtoFinal = null;
            findProdutoFinal(txtIdentificadorProdutoFinal.getLong());
        }

    }

    private void findProdutoInicial(Long identificador) {
        try {
            // On success the identifier field is rewritten with the product's own identifier,
            // which keeps the field and produtoInicial in step.
            produtoInicial = ProdutoUtilities.findProdutoPorIdentificador(identificador);

            if (produtoInicial != null) {
                txtDescricaoProdutoInicial.setText(produtoInicial.getNome());
                txtIdentificadorProdutoInicial.setLong(produtoInicial.getIdentificador());
            } else {
                txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inicial inativo.");
        }
    }

    /**
     * Mirrors findProdutoInicial for the upper bound: it writes to produtoFinal and the final
     * fields and produces the same outcome for each exception.
     */
    private void findProdutoFinal(Long identificador) {
        try {
            produtoFinal = ProdutoUtilities.findProdutoPorIdentificador(identificador);

            if (produtoFinal != null) {
                txtDescricaoProdutoFinal.setText(produtoFinal.getNome());
                txtIdentificadorProdutoFinal.setLong(produtoFinal.getIdentificador());
            } else {
                txtDescricaoProdutoFinal.setText("Produto final inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoFinal.setText("Produto final inexistente.");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoFinal.setText("Produto final inexistente.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoFinal.setText("Produto final inativo.");
        }
    }

    /**
     * Passes the product DAO and the cached lower-bound product to the navigation helper; an
     * ExceptionService is logged and its own message is shown.
     */
    private void goToEntityProdutoInicial() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getProdutoDAO(), produtoInicial);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same as goToEntityProdutoInicial, but for the cached upper-bound product.
     */
    private void goToEntityProdutoFinal() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getProdutoDAO(), produtoFinal);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    /**
     * Replaces the navigation helper installed by the constructor; the new one serves both detail
     * buttons from then on.
     */
    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

}
