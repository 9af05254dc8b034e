/*
 * Builds a Swing panel where the user sets options for a purchase-order listing and then has it
 * exported through a compiled Jasper report. The constructor lays out the widgets, sets defaults,
 * hides the company and date panels, and only then wires the listeners. The two filter check boxes
 * show or hide their panels and prefill or clear the fields inside them. Losing focus on a company
 * id field, or using a search button, looks the company up and fills in its name. When the print
 * panel asks, isValidBeforePrint checks the selected filters and print gathers every option into a
 * parameter map for the report.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener in three roles: report callbacks from the print panel, clicks on the
 * buttons and check boxes, and focus changes on the two company id fields.
 */
public class ListagemOrdemCompraCondPagamentoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    private final TLogger logger = TLogger.get(this.getClass());
    Integer Exibir = null;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    /**
     * Controls whether the emission date range is shown, validated and sent to the report; when it
     * is off, both date parameters are null.
     */
    private ContatoCheckBox chkDataEmissao;
    /**
     * Controls the company id range in the same way as the date check box; when it is off, the id
     * parameters are null.
     */
    private ContatoCheckBox chkEmpresa;
    /**
     * Read only in print, where it becomes the QUEBRAR_EMPRESA parameter; no listener is attached
     * to it.
     */
    private ContatoCheckBox chkQuebrarEmpresa;
    /**
     * Its getResult value is passed to the report unchanged, under the FECHO key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoTextField contatoTextField2;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlQuebrarEmpresa;
    private ContatoPanel pnlTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    /**
     * Together with the analytic button it forms groupTipoRelatorio, so exactly one of the two is
     * selected; setFields selects this one first.
     */
    private ContatoRadioButton rdbRelatorioAnalitico;
    private ContatoRadioButton rdbRelatorioSintetico;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    /**
     * The final and initial id fields are the values that get validated and sent to the report;
     * the description fields next to them only show names.
     */
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;

    /**
     * The order matters: setFields and invisiblePanels work on widgets that initComponents
     * creates, and addEvent runs last, so setting the defaults does not trigger any handler.
     */
    public ListagemOrdemCompraCondPagamentoFrame() {
        initComponents();
        setFields();
        setPropriets();
        invisiblePanels();
        addEvent();
    }

    /**
     * Creates every widget and places it in a single-column GridBagLayout; the gridy values set
     * the top-to-bottom order: report type, date filter, dates, company filter, companies, break
     * option, closing text, print panel.
     */
    private void initComponents() {

        contatoLabel4 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoRelatorio = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        pnlEmpresa = new ContatoPanel();
        lblEmpresaInicial = new ContatoLabel();
        lblEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlQuebrarEmpresa = new ContatoPanel();
        chkQuebrarEmpresa = new ContatoCheckBox();
        pnlTipoRelatorio = new ContatoPanel();
        rdbRelatorioSintetico = new ContatoRadioButton();
        rdbRelatorioAnalitico = new ContatoRadioButton();

        contatoLabel4.setText("contatoLabel4");

        contatoTextField2.setText("contatoTextField2");

        // The panel's own children use gridx 0 throughout, so each block takes a row of its own.
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has a vertical weight, so it takes all extra height, and the NORTH
        // anchor keeps its content at the top of that space.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // An empty title gives just a frame around the check box.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(250, 30));

        chkDataEmissao.setText("Filtrar por Data de Emiss\u00e3o       ");
        pnlFiltrarDataEmissao.add(chkDataEmissao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // This panel starts hidden (see invisiblePanels) and is shown only while chkDataEmissao is
        // selected.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data de Emiss\u00e3o", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new Dimension(250, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(250, 60));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataEmissao.add(contatoLabel3, new GridBagConstraints());

        contatoLabel5.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataEmissao.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataEmissao, gridBagConstraints);

        // The ids go in column 0, the read-only names in column 1 and the search buttons in column
        // 2; rows 1 and 3 hold the initial and final company, rows 0 and 2 their labels.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(461, 95));
        pnlEmpresa.setPreferredSize(new Dimension(461, 95));

        lblEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(250, 30));

        chkEmpresa.setText("Filtrar por Empresa                 ");
        pnlFiltrarEmpresa.add(chkEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlQuebrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarEmpresa.setMinimumSize(new Dimension(250, 30));
        pnlQuebrarEmpresa.setPreferredSize(new Dimension(250, 30));

        chkQuebrarEmpresa.setText("Quebrar Por Empresa");
        pnlQuebrarEmpresa.add(chkQuebrarEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlQuebrarEmpresa, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(""));
        pnlTipoRelatorio.setMinimumSize(new Dimension(250, 30));
        pnlTipoRelatorio.setPreferredSize(new Dimension(250, 30));

        // Adding both radio buttons to the same group makes them mutually exclusive.
        groupTipoRelatorio.add(rdbRelatorioSintetico);
        rdbRelatorioSintetico.setText("Sint\u00e9tico");
        pnlTipoRelatorio.add(rdbRelatorioSintetico, new GridBagConstraints());

        groupTipoRelatorio.add(rdbRelatorioAnalitico);
        rdbRelatorioAnalitico.setText("Anal\u00edtico");
        pnlTipoRelatorio.add(rdbRelatorioAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);
    }

    /**
     * Called by the print panel with the output option op, which is passed unchanged to the
     * export; each parameter key must match a name the report expects.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // A selected chkEmpresa means isValidBeforePrint already rejected empty ids, so
            // getLong is non-null here; the Long is narrowed to an int for the report.
            h.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaInicial.getLong().intValue() : null);
            h.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaFinal.getLong().intValue() : null);
            // The flag is sent as an int alongside the range, so the report gets both the on/off
            // switch and the bounds.
            h.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            h.put("FILTRAR_DATA_EMISSAO", chkDataEmissao.isSelectedFlag().intValue());
            h.put("DATA_EMISSAO_INICIAL", chkDataEmissao.isSelected() ? txtDataEmissaoInicial.getCurrentDate() : null);
            h.put("DATA_EMISSAO_FINAL", chkDataEmissao.isSelected() ? txtDataEmissaoFinal.getCurrentDate() : null);
            // Sintético gives 0 and anything else gives 1. The group always has one button
            // selected, so 1 means analítico.
            h.put("TIPO_RELATORIO", rdbRelatorioSintetico.isSelected() ? 0 : 1);
            h.put("QUEBRAR_EMPRESA", chkQuebrarEmpresa.isSelectedFlag());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report utility is set up for the logged-in company first, and only then is the
            // reports root path read from it.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The file path is the reports root followed by the folders
            // suprimentos/gestaodecompras/listagens/listagemordemcompracondpagamento, joined with
            // the platform separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathReports() + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "listagens" + File.separator + "listagemordemcompracondpagamento" + File.separator + "LISTAGEM_ORDEM_COMPRA_POR_COD_PAGAMENTO.jasper", h, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false at the first failed rule, after showing a message and moving the focus to the
     * field at fault; filters that are turned off are not checked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // A missing id is rejected before the ids are compared, so the > comparison never unboxes
        // a null.
        if (chkEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            }
            if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }
            // Only a strictly larger start id is rejected: 5 to 3 fails, while 3 to 3 passes and
            // selects a single company.
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }
        }
        // The date rules follow the same pattern as the company rules: both ends are required
        // first, then their order is checked.
        if (chkDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Emissão Final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so the same day at both ends is accepted; only a final date
            // earlier than the initial one fails.
            if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The name fields are disabled because they only display the result of a lookup; they start
     * with the not-found text until a company is entered.
     */
    private void setFields() {
        txtDescricaoEmpresaInicial.setEnabled(false);
        txtDescricaoEmpresaFinal.setEnabled(false);
        txtDescricaoEmpresaInicial.setText("Empresa inexistente");
        txtDescricaoEmpresaFinal.setText("Empresa inexistente");
        rdbRelatorioSintetico.setSelected(true);
    }

    /**
     * Hands this object to the print panel as its PrintReportListener, the interface that declares
     * print and isValidBeforePrint.
     */
    private void setPropriets() {
        printReportPanel1.setListener(this);
        // Sets an ACCESS client property on this panel with the value -10.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Both panels start hidden to match the check boxes, which start unselected.
     */
    private void invisiblePanels() {
        pnlEmpresa.setVisible(false);
        pnlDataEmissao.setVisible(false);
    }

    /**
     * The focus listeners and search-button listeners drive the company lookups; the two filter
     * check boxes toggle their panels. chkQuebrarEmpresa and the radio buttons get no listener and
     * are only read when printing.
     */
    private void addEvent() {
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
        chkDataEmissao.addActionListener(this);
        chkEmpresa.addActionListener(this);
    }

    /**
     * Each source is checked against the registered widgets in turn; events from any other source
     * are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            // The lookup gets null rather than an id; the result, or null on failure, goes through
            // the same fill method that focusLost uses.
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaInicial(em);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaFinal(em);
        } else if (e.getSource().equals(chkDataEmissao)) {
            habilitarDesabilitarDataEmissao();
        } else if (e.getSource().equals(chkEmpresa)) {
            habilitarDesabilitarEmpresa();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Nothing to do when a company field gains focus
    }

    /**
     * Runs a lookup only for a positive id; an empty, zero or negative id just changes the name to
     * the not-found text and leaves the id as typed.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            if ((txtIdentificadorEmpresaInicial.getLong() != null) && (txtIdentificadorEmpresaInicial.getLong() > 0)) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
                preencherEmpresaInicial(em);
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            if ((txtIdentificadorEmpresaFinal.getLong() != null) && (txtIdentificadorEmpresaFinal.getLong() > 0)) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
                preencherEmpresaFinal(em);
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        }

    }

    /**
     * Selecting the filter prefills both ends with the logged-in company, so the range starts out
     * covering just that company. Clearing it only hides the panel; the values stay, but print
     * ignores them while the box is unchecked.
     */
    private void habilitarDesabilitarEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Each time the filter is turned on, both dates are cleared, so they must be entered again and
     * validation then requires them.
     */
    private void habilitarDesabilitarDataEmissao() {
        if (chkDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.clear();
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    /**
     * Returns null whenever the lookup throws. The not-found and the general service error each
     * show their own dialog here, so callers only need to handle the null.
     */
    private Empresa pesquisarEmpresa(Long id) {
        Empresa em = null;
        try {
            em = EmpresaUtilities.findEmpresa(id);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        // em stays null after either exception, which the fill methods turn into the not-found
        // text.
        return em;
    }

    /**
     * A found company overwrites the id field with its identifier and shows its person's name; a
     * null result changes only the name text, so the id field keeps whatever was in it.
     */
    private void preencherEmpresaInicial(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Only the name text is reset; the id field is left unchanged.
     */
    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }

    /**
     * Same as the initial-company version, but for the final end of the range.
     */
    private void preencherEmpresaFinal(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Same as clearEmpresaInicial: only the name text is reset, the final id is left unchanged.
     */
    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }
}
