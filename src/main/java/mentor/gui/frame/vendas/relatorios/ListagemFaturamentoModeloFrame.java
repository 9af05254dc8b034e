/*
 * Builds a report-filter panel for a billing listing grouped by fiscal model, and prints it
 * through a PrintReportPanel that calls back into this class. The constructor lays out the
 * widgets, applies the starting field state and registers itself as the print listener. Two
 * checkboxes show or hide the date panel and the fiscal-model panel through the shared
 * actionPerformed handler. Model ID fields resolve to descriptions either on focus loss or through
 * a search dialog. isValidBeforePrint checks the visible filters, and print turns checkbox and
 * field state into a parameter map passed to RelatorioService.exportSQL.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemFaturamentoModeloFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * Logger used by the three catch blocks to record ExceptionService failures before an error
     * dialog is shown.
     */
    private final TLogger logger = TLogger.get(getClass());

    private ContatoSearchButton btnPesquisarModeloFinal;
    private ContatoSearchButton btnPesquisarModeloInicial;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkExibirNotas;
    private ContatoCheckBox chkModelo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoTextField contatoTextField2;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirNotas;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarModelo;
    private ContatoPanel pnlModelo;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdModeloFinal;
    private ContatoLongTextField txtIdModeloInicial;
    private ContatoTextField txtModeloFinal;
    private ContatoTextField txtModeloInicial;

    /**
     * The order matters: setFields touches components that initComponents creates, and the
     * listener is registered only once the print panel exists.
     */
    public ListagemFaturamentoModeloFrame() {
        initComponents();
        setFields();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Every component is created first and then placed. The outer GridBagLayout rows are 1 date
     * panel, 2 model-filter checkbox, 3 model panel, 4 show-notes checkbox, 5 closing-text frame
     * and 6 print panel.
     */
    private void initComponents() {

        contatoLabel4 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlModelo = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdModeloInicial = new ContatoLongTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtModeloInicial = new ContatoTextField();
        txtModeloFinal = new ContatoTextField();
        txtIdModeloFinal = new ContatoLongTextField();
        btnPesquisarModeloInicial = new ContatoSearchButton();
        btnPesquisarModeloFinal = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlExibirNotas = new ContatoPanel();
        chkExibirNotas = new ContatoCheckBox();
        pnlFiltrarModelo = new ContatoPanel();
        chkModelo = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();

        contatoLabel4.setText("contatoLabel4");

        contatoTextField2.setText("contatoTextField2");

        setLayout(new GridBagLayout());

        // Date-range panel: the labels sit in row 0 and the start and end date fields in row 1,
        // with the end column indented 10 pixels.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(235, 60));
        pnlData.setPreferredSize(new Dimension(235, 60));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        // Model panel: column 0 holds the ID fields, column 1 the read-only descriptions and
        // column 2 the search buttons. The start model uses rows 2–3 and the end model rows 4–5.
        pnlModelo.setBorder(BorderFactory.createTitledBorder(""));

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlModelo.add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlModelo.add(contatoLabel5, gridBagConstraints);

        // When the start ID field loses focus, it resolves the typed ID or clears the pair. See
        // txtIdModeloInicialFocusLost.
        txtIdModeloInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdModeloInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlModelo.add(txtIdModeloInicial, gridBagConstraints);

        contatoLabel6.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlModelo.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlModelo.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlModelo.add(txtModeloInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlModelo.add(txtModeloFinal, gridBagConstraints);

        txtIdModeloFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdModeloFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlModelo.add(txtIdModeloFinal, gridBagConstraints);

        // The search buttons pass no ID, so the lookup methods open the finder dialog instead of
        // reading by key.
        btnPesquisarModeloInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarModeloInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlModelo.add(btnPesquisarModeloInicial, gridBagConstraints);

        btnPesquisarModeloFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarModeloFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlModelo.add(btnPesquisarModeloFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 makes the print panel the only outer component that takes spare vertical
        // space, and NORTH anchors it below the fields above it.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        // The closing-text component is read in print through getResult and sent as the FECHO
        // parameter.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlExibirNotas.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirNotas.setMinimumSize(new Dimension(235, 30));
        pnlExibirNotas.setPreferredSize(new Dimension(235, 30));

        chkExibirNotas.setText("Exibir Notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirNotas.add(chkExibirNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirNotas, gridBagConstraints);

        pnlFiltrarModelo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarModelo.setMinimumSize(new Dimension(235, 30));
        pnlFiltrarModelo.setPreferredSize(new Dimension(235, 30));

        chkModelo.setText("Filtrar por Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarModelo.add(chkModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarModelo, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(235, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(235, 30));

        chkData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);
    }

    /**
     * Passing null sends findModeloInicial down its finder-dialog branch.
     */
    private void btnPesquisarModeloInicialActionPerformed(ActionEvent evt) {
        findModeloInicial(null);
    }

    private void btnPesquisarModeloFinalActionPerformed(ActionEvent evt) {
        findModeloFinal(null);
    }

    /**
     * Only a positive ID is looked up. Empty input, 0 or a negative value clears both the ID and
     * the description, so typing 0 and tabbing away blanks the start model.
     */
    private void txtIdModeloInicialFocusLost(FocusEvent evt) {
        if ((txtIdModeloInicial.getLong() != null) && (txtIdModeloInicial.getLong() > 0L)) {
            findModeloInicial(txtIdModeloInicial.getLong());
        } else {
            clearModeloInicial();
        }
    }

    /**
     * Same rule as the start field: for example 15 triggers a key lookup, while -3 clears the end
     * ID and its description.
     */
    private void txtIdModeloFinalFocusLost(FocusEvent evt) {
        if ((txtIdModeloFinal.getLong() != null) && (txtIdModeloFinal.getLong() > 0L)) {
            findModeloFinal(txtIdModeloFinal.getLong());
        } else {
            clearModeloFinal();
        }
    }

    /**
     * Clears both fields so no ID remains paired with a description from an earlier lookup.
     */
    private void clearModeloInicial() {
        txtIdModeloInicial.clear();
        txtModeloInicial.clear();
    }

    private void clearModeloFinal() {
        txtIdModeloFinal.clear();
        txtModeloFinal.clear();
    }

    /**
     * Resolves the end model either by primary key (id non-null) or through the finder dialog (id
     * null), and both branches hand the result to modeloFinalToScreen. On ExceptionService the
     * error is logged and shown, and the end fields are cleared.
     */
    private void findModeloFinal(Long id) {
        ModeloFiscal temp = null;
        try {
            if (id != null) {
                temp = (ModeloFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOModeloFiscal(), id);
                modeloFinalToScreen(temp);
            } else {
                temp = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());
                modeloFinalToScreen(temp);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Modelo Fiscal.");
            clearModeloFinal();
        }
    }

    /**
     * A found model overwrites both the ID and the description. A null result changes only the
     * description to a not-found text, so an ID the user typed stays in the field.
     */
    private void modeloFinalToScreen(ModeloFiscal temp) {
        if (temp != null) {
            txtIdModeloFinal.setLong(temp.getIdentificador());
            txtModeloFinal.setText(temp.getDescricao());
        } else {
            txtModeloFinal.setText("Modelo Fiscal Inexistente");
        }
    }

    /**
     * Mirror of modeloFinalToScreen for the start model. A null result leaves the start ID as it
     * was and replaces only the description.
     */
    private void modeloInicialToScreen(ModeloFiscal temp) {
        if (temp != null) {
            txtIdModeloInicial.setLong(temp.getIdentificador());
            txtModeloInicial.setText(temp.getDescricao());
        } else {
            txtModeloInicial.setText("Modelo Fiscal Inexistente");
        }
    }

    /**
     * Same two-way lookup as findModeloFinal, keyed on a non-null id or done through the finder.
     * Failures clear the start fields after the error dialog.
     */
    private void findModeloInicial(Long id) {
        try {
            if (id != null) {
                ModeloFiscal temp = (ModeloFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOModeloFiscal(), id);
                modeloInicialToScreen(temp);
            } else {
                ModeloFiscal temp = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());
                modeloInicialToScreen(temp);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a pessoa.");
            clearModeloInicial();
        }
    }

    /**
     * Collects the parameter map for the compiled report and exports it with the requested output
     * mode op. Only ExceptionService is caught here; other runtime exceptions propagate to the
     * caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap r = new HashMap();
            // The notes flag goes to the report as an Integer 1 or 0 rather than a Boolean.
            if (chkExibirNotas.isSelected()) {
                r.put("EXIBIR_NOTAS", 1);
            } else {
                r.put("EXIBIR_NOTAS", 0);
            }
            r.put("LEACH_DATA", chkData.isSelectedFlag());
            r.put("LEACH_MODELO", chkModelo.isSelectedFlag());
            // Dates and IDs are sent as null when their filter is off. This way hidden or stale
            // field values never reach the report even if the fields still hold something.
            r.put("DATA_INICIAL", (chkData.isSelected() ? txtDataInicial.getCurrentDate() : null));
            r.put("DATA_FINAL", (chkData.isSelected() ? txtDataFinal.getCurrentDate() : null));
            // These unboxing calls need a non-null ID whenever chkModelo is selected, which is the
            // condition isValidBeforePrint enforces. Calling print without that check and with an
            // empty ID field would throw a NullPointerException here.
            r.put("ID_INICIAL", (chkModelo.isSelected() ? Integer.valueOf(txtIdModeloInicial.getLong().intValue()) : null));
            r.put("ID_FINAL", (chkModelo.isSelected() ? Integer.valueOf(txtIdModeloFinal.getLong().intValue()) : null));
            // The company filter always comes from the logged-in company, whatever the checkbox
            // state.
            r.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            r.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report path is the listings directory returned by CoreReportUtil plus the fixed
            // .jasper file name.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ESTATISTICA_FATURAMENTO_POR_MODELO.jasper", r, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false at the first failed rule, after showing a message and focusing the offending
     * field. Filters whose checkbox is off are not checked at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // With the date filter on, both dates are required and the end date may not come before
        // the start date. Equal dates pass, because before() is strict: start 10th and end 10th is
        // accepted, start 10th and end 9th is rejected.
        if (chkData.isSelected()) {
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

            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser menor que a Data Inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // With the model filter on, both IDs must be present and the end ID must be at least the
        // start ID. For example start 5 and end 5 passes, while start 5 and end 3 is rejected with
        // focus on the end field.
        if (chkModelo.isSelected()) {
            if (txtIdModeloInicial.getLong() == null) {
                DialogsHelper.showError("Informe a pessoa Inicial.");
                txtIdModeloInicial.requestFocus();
                return false;
            }

            if (txtIdModeloFinal.getLong() == null) {
                DialogsHelper.showError("Informe a pessoa Final.");
                txtIdModeloFinal.requestFocus();
                return false;
            }
            if (txtIdModeloFinal.getLong() < txtIdModeloInicial.getLong()) {
                DialogsHelper.showError("Pessoa Final deve ser menor que a Pessoa Inicial.");
                txtIdModeloFinal.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the initial state. The descriptions are read-only because only lookups fill them, the
     * end ID is preset to 9999999 with a not-found description, and both filter panels start
     * hidden until their checkbox is ticked.
     */
    private void setFields() {
        txtModeloFinal.setEnabled(false);
        txtModeloInicial.setEnabled(false);
        txtIdModeloFinal.setLong(9999999l);
        txtModeloFinal.setText("Modelo Fiscal inexistente!");
        txtModeloInicial.setText("Modelo Fiscal inexistente!");
        // This panel is the ActionListener for both filter checkboxes, and actionPerformed tells
        // them apart by event source.
        chkData.addActionListener(this);
        chkModelo.addActionListener(this);
        pnlModelo.setVisible(false);
        pnlData.setVisible(false);
    }

    /**
     * Routes checkbox clicks by comparing the event source with each checkbox. Events from any
     * other source fall through both branches and do nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkData)) {
            enabledDisabledDate();
        } else if (e.getSource().equals(chkModelo)) {
            enabledDisabledModel();
        }
    }

    /**
     * Showing the panel keeps any existing dates, while hiding it clears both dates so that
     * reopening starts empty.
     */
    private void enabledDisabledDate() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    /**
     * Hiding the model panel restores the setFields defaults for the end ID and both descriptions.
     * The start ID field is not reset here.
     */
    private void enabledDisabledModel() {
        if (chkModelo.isSelected()) {
            pnlModelo.setVisible(true);
        } else {
            pnlModelo.setVisible(false);
            txtIdModeloFinal.setLong(9999999l);
            txtModeloFinal.setText("Modelo Fiscal inexistente!");
            txtModeloInicial.setText("Modelo Fiscal inexistente!");
        }
    }
}
