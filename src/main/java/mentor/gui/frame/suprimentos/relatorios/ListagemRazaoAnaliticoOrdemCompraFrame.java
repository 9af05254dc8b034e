/*
 * A Swing panel that collects the filters for a report listing one product's purchase-order
 * ledger, and passes them as a parameter map to a compiled Jasper report. The constructor builds
 * the widgets first and then wires the print panel, the company range finder, the product lookup
 * and the date toggle. The panel listens to its own button, checkbox and code field. A product is
 * looked up either when the code field loses focus or from the search button, and both product
 * fields are cleared on any lookup failure. The date fields only count when the date checkbox is
 * selected; the company range only counts when the company checkbox is selected.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The panel registers itself as listener on its own widgets, so actionPerformed and focusLost must
 * tell sources apart by identity.
 */
public class ListagemRazaoAnaliticoOrdemCompraFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoCheckBox chcFiltrarPorEmpresa;
    private ContatoCheckBox chkFiltrarPorData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblProduto;
    private ContatoLabel lblProdutoInicial;
    private ContatoPanel pnlData;
    /**
     * Company code range; it is shown or hidden by chcFiltrarPorEmpresa.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private PrintReportPanel printReportPanel1;
    /**
     * The product code is the only filter that is always required; isValidBeforePrint rejects it
     * when null or zero.
     */
    private ContatoLongTextField txtCodigoProduto;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Display-only name of the looked-up product; it is disabled in initProduto and filled only by
     * preencherProduto.
     */
    private ContatoTextField txtDescricaoProduto;

    /**
     * The init calls run in this order because each later step dereferences fields that
     * initComponents creates; initData also hides the date panel only after it has been laid out.
     */
    public ListagemRazaoAnaliticoOrdemCompraFrame() {
        initComponents();
        initPropriets();
        initProduto();
        initData();
    }

    private void initComponents() {

        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        lblProdutoInicial = new ContatoLabel();
        txtCodigoProduto = new ContatoLongTextField();
        txtDescricaoProduto = new ContatoTextField();
        btnPesquisarProduto = new ContatoSearchButton();
        lblProduto = new ContatoLabel();
        completaFechoRelatorioFrame1 =  new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkFiltrarPorData = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarPorEmpresa = new ContatoCheckBox();

        // Top-level rows are set explicitly: dates at row 1, company toggle at 2, company range at
        // 3, product at 4, closing text at 5 and the print controls at 6.
        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new Dimension(190, 50));
        pnlData.setPreferredSize(new Dimension(190, 50));
        lblDataInicial.setText("Data Inicial");
        pnlData.add(lblDataInicial, new GridBagConstraints());
        lblDataFinal.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Within the date panel only the final-date field carries vertical weight.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlData, gridBagConstraints);
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel2.setMinimumSize(new Dimension(460, 50));
        contatoPanel2.setPreferredSize(new Dimension(460, 50));
        lblProdutoInicial.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblProdutoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtCodigoProduto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoProduto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisarProduto, gridBagConstraints);
        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblProduto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel takes all spare vertical space, so the rows anchored NORTH above it stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        chkFiltrarPorData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarPorData, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);
        chcFiltrarPorEmpresa.setText("Filtrar por Empresa");
        pnlFiltrarEmpresa.add(chcFiltrarPorEmpresa, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
    }

    /**
     * Keys in this map must match the parameter names the .jasper file expects; a renamed key is
     * silently ignored rather than failing here.
     */
    public void print(String name, int op) {

        HashMap h = new HashMap();
        // FILTRAR_DATA is converted to an int, while FILTRAR_EMPRESA below is passed as the flag
        // object itself.
        h.put("FILTRAR_DATA", chkFiltrarPorData.isSelectedFlag().intValue());
        // Dates are sent as null when the date filter is off, so values left in the hidden fields
        // never reach the report.
        h.put("DATA_INICIAL", (chkFiltrarPorData.isSelected()) ? txtDataInicial.getCurrentDate() : null);
        h.put("DATA_FINAL", (chkFiltrarPorData.isSelected()) ? txtDataFinal.getCurrentDate() : null);
        h.put("CODIGO_PRODUTO", txtCodigoProduto.getLong());

        h.put("FILTRAR_EMPRESA", chcFiltrarPorEmpresa.isSelectedFlag());
        // The company range is sent whether or not the company checkbox is selected; only
        // FILTRAR_EMPRESA distinguishes the two cases.
        h.put("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        h.put("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

        h.put("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // op is passed straight through from the print panel. Report failures are logged and
            // shown in a dialog, and the method then returns normally, so the caller gets no
            // signal.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RAZAO_ANALITICO_ORDEM_COMPRA.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar relatório!");
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message, focuses the offending
     * field and returns false. Dates are checked only when the date filter is on: start missing,
     * then end missing, then end before start. Example: start on the 10th and end on the 5th makes
     * before() true and rejects the range. Equal dates pass, because before() is strict.
     */
    public boolean isValidBeforePrint(String name) {

        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        Long codigoProduto = txtCodigoProduto.getLong();

        if (chkFiltrarPorData.isSelected()) {
            if (dataInicial == null) {
                DialogsHelper.showError("Informe a Data Inicial!");
                txtDataInicial.requestFocus();
                return false;
            } else if (dataFinal == null) {
                DialogsHelper.showError("Informe a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            } else if (dataFinal.before(dataInicial)) {
                DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // Only null and zero are rejected here, so any other stored code passes validation.
        if ((codigoProduto == null) || (codigoProduto == 0)) {
            DialogsHelper.showError("Informe o Código do Produto!");
            txtCodigoProduto.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The search button passes null rather than the typed code, so its lookup does not depend on
     * txtCodigoProduto.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProduto)) {
            findProduto(null);
        } else if (e.getSource().equals(chkFiltrarPorData)) {
            habilitarPainelData();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * A lookup runs only for a positive code. An empty or zero field leaves both product fields
     * unchanged.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigoProduto)) {
            if ((txtCodigoProduto.getLong() != null) && (txtCodigoProduto.getLong() > 0)) {
                findProduto(txtCodigoProduto.getLong());
            }
        }
    }

    /**
     * All three failure paths clear both product fields. That keeps an old description from
     * staying beside a rejected code, and leaves the code null so that validation then blocks
     * printing.
     */
    private void findProduto(Long identificador) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(identificador);
            preencherProduto(produto);
        } catch (ProdutoNotFoundException ex) {
            DialogsHelper.showError("Produto inexistente!");
            logger.error(ex.getMessage(), ex);
            clearProduto();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto!");
            logger.error(ex.getMessage(), ex);
            clearProduto();
        } catch (ProdutoNotActiveException ex) {
            DialogsHelper.showError("Produto inativo!");
            clearProduto();
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * A null product clears the fields instead of leaving the previous selection.
     */
    private void preencherProduto(Produto produto) {
        if (produto != null) {
            txtCodigoProduto.setLong(produto.getIdentificador());
            txtDescricaoProduto.setText(produto.getNome());
        } else {
            clearProduto();
        }
    }

    private void clearProduto() {
        txtCodigoProduto.clear();
        txtDescricaoProduto.clear();
    }

    /**
     * Turning the filter on empties both dates, so earlier values must be re-entered. Turning it
     * off only hides them, because print already ignores them while the box is unchecked.
     */
    private void habilitarPainelData() {
        if (chkFiltrarPorData.isSelected()) {
            pnlData.setVisible(true);
            txtDataInicial.clear();
            txtDataFinal.clear();
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * This must run after initComponents, because printReportPanel1, pnlEmpresa and the checkbox
     * are used here.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The range finder searches companies through the company DAO from the shared factory.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        // Ties the company range panel's visibility to the company checkbox, with no listener in
        // this class.
        chcFiltrarPorEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
    }

    private void initProduto() {
        txtDescricaoProduto.setEnabled(false);
        // This placeholder text stays until a lookup fills or clears the field.
        txtDescricaoProduto.setText("Produto inexistente!");
        btnPesquisarProduto.addActionListener(this);
        txtCodigoProduto.addFocusListener(this);
    }

    private void initData() {
        // Starts hidden to match the unchecked date box; habilitarPainelData keeps the two in step
        // afterwards.
        pnlData.setVisible(false);
        chkFiltrarPorData.addActionListener(this);
    }

}
