/*
 * Swing panel for a production packaging listing. The user gives a required date range, optional
 * product and company ranges switched on by checkboxes, whether to print grades and packagings,
 * and, for packagings, a range of 14-character codes. The constructor lays out the widgets, then
 * initFields makes this panel the print panel's listener, links checkboxes to the panels they show
 * and gives both range finders their DAOs. isValidBeforePrint checks the inputs; print packs them
 * into a parameter map for the fixed LISTAGEM_EMB_PRODUCAO.jasper listing under the listings
 * directory and hands it to the report service.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemEmbProducaoFrame extends JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemEmbProducaoFrame.class);
    /**
     * The filter checkboxes decide whether their matching range must be filled, and they go to the
     * report as FILTRAR_ flags. The range ids themselves are sent whether or not the filter is
     * checked.
     */
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkImprimirEmbalagens;
    private ContatoCheckBox chkImprimirGrades;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblCodigoFinal;
    private ContatoLabel lblCodigoInicial;
    /**
     * Holds the two packaging code fields, and its visibility is tied to chkImprimirEmbalagens.
     */
    private ContatoPanel pnlCodigoEmbalagens;
    /**
     * Date range; isValidBeforePrint requires both ends before printing.
     */
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlImprimirEmbalagens;
    private ContatoPanel pnlImprimirGrades;
    private RangeEntityFinderFrame pnlProduto;
    private PrintReportPanel printReportPanel1;
    /**
     * Plain text fields rather than numeric ones, so the length and numeric rules are enforced
     * only in isValidBeforePrint.
     */
    private ContatoTextField txtCodigoFinal;
    private ContatoTextField txtCodigoInicial;

    /**
     * Creates new form ListagemEmbProducaoFrame
     */
    public ListagemEmbProducaoFrame() {
        // The widgets must exist before initFields attaches the listener, visibility links and
        // DAOs to them.
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents, because every call here works on widgets created there.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Each call ties a panel's visibility to a checkbox. The grades checkbox gets no linked
        // panel because it only sets a report flag.
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkImprimirEmbalagens.addComponentToControlVisibility(pnlCodigoEmbalagens, true);

        // Gives the product and company range finders the DAOs they search through.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
    }

    private void initComponents() {

        pnlData = new ContatoRangeDateField();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlImprimirGrades = new ContatoPanel();
        chkImprimirGrades = new ContatoCheckBox();
        pnlImprimirEmbalagens = new ContatoPanel();
        chkImprimirEmbalagens = new ContatoCheckBox();
        pnlCodigoEmbalagens = new ContatoPanel();
        lblCodigoInicial = new ContatoLabel();
        txtCodigoInicial = new ContatoTextField();
        lblCodigoFinal = new ContatoLabel();
        txtCodigoFinal = new ContatoTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        // The panel is a single GridBag column. Row 0 holds the dates, rows 1–2 the product
        // checkbox and range, rows 3–4 the company checkbox and range, row 5 grades, row 6
        // packagings, row 7 the code fields, row 8 the closing text and row 9 the print panel.
        setLayout(new GridBagLayout());

        pnlData.setMinimumSize(new Dimension(652, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        // Each checkbox strip gets a fixed 652×30 size so it matches the 652-wide minimum of the
        // date panel.
        pnlFiltrarProduto.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(652, 30));

        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlImprimirGrades.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirGrades.setMinimumSize(new Dimension(652, 30));
        pnlImprimirGrades.setPreferredSize(new Dimension(652, 30));

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirGrades.add(chkImprimirGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirGrades, gridBagConstraints);

        pnlImprimirEmbalagens.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirEmbalagens.setMinimumSize(new Dimension(652, 30));
        pnlImprimirEmbalagens.setPreferredSize(new Dimension(652, 30));

        chkImprimirEmbalagens.setText("Imprimir Embalagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirEmbalagens.add(chkImprimirEmbalagens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirEmbalagens, gridBagConstraints);

        // Inside the code panel, labels sit in row 0 and fields in row 1, with the initial code in
        // column 0 and the final code in column 1.
        lblCodigoInicial.setText("Código Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCodigoEmbalagens.add(lblCodigoInicial, gridBagConstraints);

        txtCodigoInicial.setMinimumSize(new Dimension(130, 18));
        txtCodigoInicial.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCodigoEmbalagens.add(txtCodigoInicial, gridBagConstraints);

        lblCodigoFinal.setText("Código Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCodigoEmbalagens.add(lblCodigoFinal, gridBagConstraints);

        txtCodigoFinal.setMinimumSize(new Dimension(130, 18));
        txtCodigoFinal.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCodigoEmbalagens.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCodigoEmbalagens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has vertical weight, so any extra height goes to it and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Reads every control into the map under the names the report uses. Product and company ids
     * are sent even when their filter is off, with the FILTRAR_ flag beside them.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            final HashMap r = new HashMap();

            r.put("DATA_INICIAL", pnlData.getDataInicial());
            r.put("DATA_FINAL", pnlData.getDataFinal());
            r.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            r.put("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            r.put("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            r.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            r.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            r.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            r.put("IMPRIMIR_GRADES", chkImprimirGrades.isSelected());
            r.put("IMPRIMIR_CAIXAS", chkImprimirEmbalagens.isSelected());
            // The codes are added only when packagings are printed; otherwise both keys are absent
            // from the map. The texts are parsed as Long after isValidBeforePrint accepted them,
            // so "00000000000123" becomes 123.
            if (chkImprimirEmbalagens.isSelected()) {
                r.put("CODIGO_INICIAL", new Long(txtCodigoInicial.getText()));
                r.put("CODIGO_FINAL", new Long(txtCodigoFinal.getText()));
            }

            // The path is the listings directory plus a fixed file name, and op passes through
            // unchanged. An ExceptionService is logged and shown as an error.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_EMB_PRODUCAO.jasper", r, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    /**
     * Returns false at the first failed rule after showing a message. It checks the dates, then
     * the product range if filtered, then the company range if filtered, then the packaging codes
     * if printed. Date and range failures focus no field.
     */
    @Override
    public boolean isValidBeforePrint(final String name) {

        if ((pnlData.getDataInicial() == null) || (pnlData.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data Inicial e Final!");
            return false;
        }
        if (chkFiltrarProduto.isSelected()) {
            if ((pnlProduto.getIdentificadorCodigoInicial() == null) || (pnlProduto.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe o Produto Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }
        // The code rules run in order: initial present, initial exactly 14 characters, final
        // present, final exactly 14 characters, then the numeric comparison.
        if (chkImprimirEmbalagens.isSelected()) {
            if (txtCodigoInicial.getText() == null) {
                DialogsHelper.showError("Informe o Código Inicial!");
                txtCodigoInicial.requestFocus();
                return false;
            }
            // The length counts characters, not digits, so "1234567890123A" passes here and is
            // then rejected by the parse below.
            if (txtCodigoInicial.getText().length() != 14) {
                DialogsHelper.showError("Código Inicial deve conter 14 dígitos!");
                txtCodigoInicial.requestFocus();
                return false;
            }
            if (txtCodigoFinal.getText() == null) {
                DialogsHelper.showError("Informe o Código Final!");
                txtCodigoFinal.requestFocus();
                return false;
            }
            if (txtCodigoFinal.getText().length() != 14) {
                DialogsHelper.showError("Código Final deve conter 14 dígitos!");
                txtCodigoFinal.requestFocus();
                return false;
            }

            // Both texts are parsed as Long, which holds 14 digits with room to spare. An initial
            // of 00000000000020 with a final of 00000000000010 fails because 20 > 10, while equal
            // codes pass.
            try {
                if (new Long(txtCodigoInicial.getText()) > new Long(txtCodigoFinal.getText())) {
                    DialogsHelper.showError("Código Final deve ser maior que o Código Inicial!");
                    txtCodigoFinal.requestFocus();
                    return false;
                }

            } catch (NumberFormatException ex) {
                // A code that does not parse lands here. It is logged, the message shows the parse
                // error text, and no field is focused.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Código da Caixa inválido. Deve conter apenas números! " + ex.getMessage());
                return false;
            }
        }

        return true;
    }
}
