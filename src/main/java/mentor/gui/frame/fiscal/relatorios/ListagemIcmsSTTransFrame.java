/*
 * A Swing panel that collects a supplier identifier range, a date range and a summary or detailed
 * choice, and exports the LISTAGEM_FRETE_ICMS_ST.jasper listing with those values. The panel is
 * its own focus and action listener: leaving an id field or pressing a search button runs a
 * supplier lookup through FornecedorUtilities, which fills the id and the disabled name field for
 * that end of the range. The embedded PrintReportPanel gets this panel as its listener.
 * isValidBeforePrint checks the range and dates, and print turns the same fields into report
 * parameters.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemIcmsSTTransFrame extends JPanel implements FocusListener, ActionListener, PrintReportListener {

    /**
     * Lookup and report failures are logged here before the user sees a message or a status text.
     */
    private final TLogger logger = TLogger.get(ListagemIcmsSTTransFrame.class);

    private ContatoSearchButton btnPesqFornFinal;
    private ContatoSearchButton btnPesqFornInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtFornecedorFinal;
    private ContatoTextField txtFornecedorInicial;
    private ContatoLongTextField txtIdFornecedorFinal;
    private ContatoLongTextField txtIdFornecedorInicial;

    /**
     * The initial id is left empty, so the user must fill it in before printing, while the final
     * id starts at the upper default.
     */
    public ListagemIcmsSTTransFrame() {
        initComponents();

        // Without this registration the print panel would have no callback for print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);

        putClientProperty("ACCESS", -10);

        // Presetting the final id to 9999999 lets the user set only the initial supplier and still
        // cover every id up to that value, provided the initial id is not larger.
        txtIdFornecedorFinal.setLong(9999999L);
        // Both name fields show a placeholder until a lookup succeeds. This text ends with a
        // period, unlike the "Fornecedor inexistente" text a failed lookup writes.
        txtFornecedorFinal.setText("Fornecedor inexistente.");
        txtFornecedorInicial.setText("Fornecedor inexistente.");

        // Starting with Sintético selected means print always finds one of the two radio buttons
        // set, unless code elsewhere clears the group.
        rdbSintetico.setSelected(true);
    }

    /**
     * Builds a single GridBagLayout column: supplier rows 0 to 3, report type at row 4, date panel
     * at row 6, CompletaFechoRelatorioFrame at row 7 and the print panel at row 8.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdFornecedorInicial = new ContatoLongTextField();
        txtIdFornecedorFinal = new ContatoLongTextField();
        txtFornecedorInicial = new ContatoTextField();
        txtFornecedorFinal = new ContatoTextField();
        btnPesqFornInicial = new ContatoSearchButton();
        btnPesqFornFinal = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel2 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The first two constraints leave gridx and gridy at their RELATIVE defaults, so these
        // labels land side by side in row 0, above the initial-supplier fields.
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Fornecedor Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Fornecedor Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Both id fields report focus loss to this panel, so typing an id and tabbing away
        // triggers the lookup in focusLost.
        txtIdFornecedorInicial.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtIdFornecedorInicial, gridBagConstraints);

        txtIdFornecedorFinal.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtIdFornecedorFinal, gridBagConstraints);

        // The name fields are disabled because only the lookup methods write them; the user edits
        // the id, not the name.
        txtFornecedorInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtFornecedorInicial, gridBagConstraints);

        txtFornecedorFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtFornecedorFinal, gridBagConstraints);

        // The search buttons use the same ActionListener as any other source and are told apart by
        // identity in actionPerformed.
        btnPesqFornInicial.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesqFornInicial, gridBagConstraints);

        btnPesqFornFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesqFornFinal, gridBagConstraints);

        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has vertical weight, so it takes any extra height, and its NORTH
        // anchor keeps the form stacked at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));
        // Putting both radio buttons in one group makes selecting one clear the other, so print
        // sees at most one of them selected.
        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel2.add(rdbSintetico, new GridBagConstraints());

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel2.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel2, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Sources are compared by reference; an event from any other component is ignored.
        if (evt.getSource() == btnPesqFornInicial) {
            btnPesqFornInicialActionPerformed(evt);
        } else if (evt.getSource() == btnPesqFornFinal) {
            btnPesqFornFinalActionPerformed(evt);
        }
    }

    @Override
    public void focusGained(FocusEvent evt) {
    }

    @Override
    public void focusLost(FocusEvent evt) {
        // Focus loss on any other component does nothing, so only the two id fields start lookups.
        if (evt.getSource() == txtIdFornecedorInicial) {
            txtIdFornecedorInicialFocusLost(evt);
        } else if (evt.getSource() == txtIdFornecedorFinal) {
            txtIdFornecedorFinalFocusLost(evt);
        }
    }

    private void txtIdFornecedorInicialFocusLost(FocusEvent evt) {
        txtIdFornecedorInicialFocusLost();
    }

    private void txtIdFornecedorFinalFocusLost(FocusEvent evt) {
        txtIdFornecedorFinalFocusLost();
    }

    private void btnPesqFornInicialActionPerformed(ActionEvent evt) {
        // Passes null instead of the typed id, leaving the choice of supplier to
        // FornecedorUtilities.findFornecedor. Only a non-null result changes the fields.
        findFornecedorInicial(null);
    }

    private void btnPesqFornFinalActionPerformed(ActionEvent evt) {
        findFornecedorFinal(null);
    }

    private void txtIdFornecedorInicialFocusLost() {
        // An empty id field skips the lookup, so the name field keeps whatever text it last
        // showed.
        if (txtIdFornecedorInicial.getLong() != null) {
            findFornecedorInicial(txtIdFornecedorInicial.getLong());
        }
    }

    /**
     * On success the id field is rewritten with the found supplier's identifier and the name field
     * gets the person's name. A null result changes nothing. A not-found or inactive result writes
     * a status text in the name field but leaves the typed id in place. A service error shows a
     * dialog and leaves both fields untouched.
     */
    private void findFornecedorInicial(Long id) {
        try {
            Fornecedor forn = FornecedorUtilities.findFornecedor(id);
            if (forn != null) {
                txtIdFornecedorInicial.setLong(forn.getIdentificador());
                txtFornecedorInicial.setText(forn.getPessoa().getNome());
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex, ex);
            txtFornecedorInicial.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor.");
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex, ex);
            txtFornecedorInicial.setText("Fornecedor inativo");
        }
    }

    /**
     * Mirrors findFornecedorInicial for the final end of the range, writing only the final id and
     * name fields.
     */
    private void findFornecedorFinal(Long id) {
        try {
            Fornecedor forn = FornecedorUtilities.findFornecedor(id);
            if (forn != null) {
                txtIdFornecedorFinal.setLong(forn.getIdentificador());
                txtFornecedorFinal.setText(forn.getPessoa().getNome());
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex, ex);
            txtFornecedorFinal.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor.");
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex, ex);
            txtFornecedorFinal.setText("Fornecedor inativo");
        }
    }

    private void txtIdFornecedorFinalFocusLost() {
        // getLong is called twice; the null check guards the second call's value, which is passed
        // to the lookup.
        if (txtIdFornecedorFinal.getLong() != null) {
            findFornecedorFinal(txtIdFornecedorFinal.getLong());
        }
    }

    /**
     * Keys are the report's parameter names. The company id is narrowed to int, while the supplier
     * ids stay Long and the dates come straight from the date fields. The op value from the print
     * panel is passed to RelatorioService.exportSQL unchanged.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap parameters = new HashMap();
            parameters.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parameters.put("ID_INICIAL", txtIdFornecedorInicial.getLong());
            parameters.put("ID_FINAL", txtIdFornecedorFinal.getLong());
            parameters.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parameters.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Only one of the two keys is ever added. With Analítico selected the map holds
            // ANALITICO=1 and has no SINTETICO key; with Sintético selected it holds SINTETICO=0
            // and no ANALITICO key.
            if(rdbAnalitico.isSelected()){
                parameters.put("ANALITICO", 1);
            }else if(rdbSintetico.isSelected()){
                parameters.put("SINTETICO", 0);
            }
            // The report path is the listings folder from CoreReportUtil with the file name
            // appended, so the folder value must end with a separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_FRETE_ICMS_ST.jasper", parameters, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order, and the first failure shows its message, moves focus to the
        // field concerned and returns false. For example, initial 10 and final 5 pass both null
        // checks but fail the range check, so focus goes to the final id field.
        if (txtIdFornecedorInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Fornecedor Inicial.");
            txtIdFornecedorInicial.requestFocus();
            return false;
        }
        if (txtIdFornecedorFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Fornecedor Final.");
            txtIdFornecedorFinal.requestFocus();
            return false;
        }
        // Both ids are known to be non-null here, so the unboxing comparison cannot throw. Equal
        // ids pass, which allows a single-supplier listing.
        if (txtIdFornecedorInicial.getLong() > txtIdFornecedorFinal.getLong()) {
            DialogsHelper.showError("Fornecedor Inicial deve ser menor ou igual ao Fornecedor Final.");
            txtIdFornecedorFinal.requestFocus();
            return false;
        }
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
        // Date.after is false for equal dates, so the same day as start and end is accepted; only
        // a start later than the end is rejected.
        if(txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
        	DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // True is returned only when both ids and both dates are present and each range is in
        // order.
        return true;
    }
}
