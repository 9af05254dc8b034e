/*
 * Builds a non-modal dialog that collects filters for a supplier mailing-label report and passes
 * them to the report service. The user first picks a date type with the radio pair. That shows one
 * filter checkbox, and ticking it shows the matching start and end date panel; switching types
 * resets the other type's checkbox and dates. Supplier start and end ids are looked up when their
 * field loses focus or through search buttons, and each name appears in a read-only field. The
 * dialog is registered as the print panel's listener, which supplies isValidBeforePrint to check
 * dates, ids and date type, and print to pack every field into a parameter map and export the
 * report chosen by the radio selection.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so that printReportPanel1 can reach the validation and print
 * callbacks once initPropriets registers this dialog with it.
 */
public class PrintEtqFornecMalaDiretaFrame extends javax.swing.JDialog implements PrintReportListener {
    /**
     * Receives every exception caught by the supplier lookups and by print, before the user is
     * shown an error dialog or a not-found message.
     */
    private TLogger logger = TLogger.get(PrintEtqFornecMalaDiretaFrame.class);

    /**
     * Components must exist before initPropriets touches them, so the two calls cannot be swapped:
     * reversed, initPropriets would dereference null fields. The modal flag goes straight to
     * JDialog, and showDialog passes false.
     */
    public PrintEtqFornecMalaDiretaFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initPropriets();
    }

    /**
     * Creates and lays out every widget and wires each listener to a private handler. Panels stack
     * on the content pane's GridBagLayout in rows 1 to 7: OC checkbox, OC dates, NF checkbox, NF
     * dates, initial supplier, final supplier and the print panel. pnlTipoData is added last with
     * default constraints. No visibility rule is set here; initPropriets and the handlers set
     * them.
     */
    private void initComponents() {

        groupData = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdFornecedorFinal = new ContatoLongTextField();
        txtFornecedorFinal = new ContatoTextField();
        btnPesqFornFinal = new ContatoSearchButton();
        contatoPanel5 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdFornecedorInicial = new ContatoLongTextField();
        txtFornecedorInicial = new ContatoTextField();
        btnPesqFornInicial = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataNF = new ContatoPanel();
        chkDataEntSaiNF = new ContatoCheckBox();
        pnlDataEmissaoNF = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataInicialNF = new ContatoDateTextField();
        txtDataFinalNF = new ContatoDateTextField();
        pnlFiltrarData = new ContatoPanel();
        chkDataOC = new ContatoCheckBox();
        pnlTipoData = new ContatoPanel();
        rdbEmissaoOC = new ContatoRadioButton();
        rdbEntSaiNF = new ContatoRadioButton();

        // Closing disposes the dialog, so each showDialog call starts from a new instance with
        // default state, including the 99999 final supplier.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The OC date range panel. initPropriets hides it, and only ticking chkDataOC shows it
        // again; its two fields feed DATA_INICIAL and DATA_FINAL in print.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período de Faturamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(170, 59));
        pnlData.setPreferredSize(new java.awt.Dimension(170, 59));

        contatoLabel1.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlData, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Fornecedor Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // Leaving the final id field runs a lookup or a clear, which keeps the name field in step
        // with the typed id.
        txtIdFornecedorFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdFornecedorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(txtIdFornecedorFinal, gridBagConstraints);

        // The name field is display only; the lookup and clear methods are the only code that
        // writes to it.
        txtFornecedorFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(txtFornecedorFinal, gridBagConstraints);

        // The search button passes null instead of the typed id, unlike the focus handler.
        btnPesqFornFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqFornFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesqFornFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Fornecedor Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(contatoLabel10, gridBagConstraints);

        // Same focus rule as the final supplier: leaving the field looks up or clears the initial
        // supplier.
        txtIdFornecedorInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdFornecedorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(txtIdFornecedorInicial, gridBagConstraints);

        // Display-only name of the initial supplier, written by fornecedorInicialToScreen or by
        // the not-found branch.
        txtFornecedorInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(txtFornecedorInicial, gridBagConstraints);

        btnPesqFornInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqFornInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnPesqFornInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);

        // Holds only the NF filter checkbox. It is visible only after rdbEntSaiNF is chosen, and
        // mostrarDataOC hides it again.
        pnlFiltrarDataNF.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataNF.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarDataNF.setPreferredSize(new java.awt.Dimension(170, 30));

        chkDataEntSaiNF.setText("Filtrar por Data Ent/Sai NF");
        chkDataEntSaiNF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataEntSaiNFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataNF.add(chkDataEntSaiNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlFiltrarDataNF, gridBagConstraints);

        // The NF date range panel, shown only while chkDataEntSaiNF is ticked. Its fields feed
        // DATA_INICIAL_NF and DATA_FINAL_NF in print.
        pnlDataEmissaoNF.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataEmissaoNF.setMinimumSize(new java.awt.Dimension(170, 45));
        pnlDataEmissaoNF.setPreferredSize(new java.awt.Dimension(170, 45));

        contatoLabel5.setText("Data Inicial");
        pnlDataEmissaoNF.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlDataEmissaoNF.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissaoNF.add(txtDataInicialNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlDataEmissaoNF.add(txtDataFinalNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(pnlDataEmissaoNF, gridBagConstraints);

        // Holds only the OC filter checkbox. It is visible only after rdbEmissaoOC is chosen, and
        // mostrarDataNF hides it again.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(170, 30));

        chkDataOC.setText("Filtrar por Data OC");
        chkDataOC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataOCActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDataOC, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(pnlFiltrarData, gridBagConstraints);

        // The only date-related panel that stays visible from the start. The radio chosen here
        // decides which checkbox panel appears.
        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(170, 80));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(170, 80));

        // Both radios share groupData. No radio is selected at start, and isValidBeforePrint
        // rejects that state through getTipoData.
        groupData.add(rdbEmissaoOC);
        rdbEmissaoOC.setText("Emissão OC");
        rdbEmissaoOC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEmissaoOCActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbEmissaoOC, new java.awt.GridBagConstraints());

        groupData.add(rdbEntSaiNF);
        rdbEntSaiNF.setText("Ent/Sai NF");
        rdbEntSaiNF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntSaiNFActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbEntSaiNF, new java.awt.GridBagConstraints());

        getContentPane().add(pnlTipoData, new java.awt.GridBagConstraints());

        // Packing sizes the dialog to its preferred layout, but showDialog then replaces that with
        // a fixed size.
        pack();
    }

    /**
     * The event handlers below only forward to parameterless methods, so the logic does not depend
     * on an event object.
     */
    private void txtIdFornecedorInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdFornecedorInicialFocusLost();
    }

    private void txtIdFornecedorFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdFornecedorFinalFocusLost();
    }

    private void btnPesqFornInicialActionPerformed(java.awt.event.ActionEvent evt) {
        // Passes null rather than an id and leaves the choice to FornecedorUtilities. Whatever it
        // returns goes through fornecedorInicialToScreen, where a null result clears both fields.
        findFornecedorInicial(null);
    }

    private void btnPesqFornFinalActionPerformed(java.awt.event.ActionEvent evt) {
        // Null lookup for the final supplier, handled the same way through
        // fornecedorFinalToScreen.
        findFornecedorFinal(null);
    }

    /**
     * The checkbox handlers only toggle the date panel of their own type; the radio handlers below
     * reset both types at once.
     */
    private void chkDataEntSaiNFActionPerformed(java.awt.event.ActionEvent evt) {
        showDataEntSaiNF();
    }

    private void chkDataOCActionPerformed(java.awt.event.ActionEvent evt) {
        showDataOC();
    }

    /**
     * Radio handlers switch the whole set of visible filter panels for the chosen date type.
     */
    private void rdbEmissaoOCActionPerformed(java.awt.event.ActionEvent evt) {
        mostrarDataOC();
    }

    private void rdbEntSaiNFActionPerformed(java.awt.event.ActionEvent evt) {
        mostrarDataNF();
    }

    /**
     * The main frame is the parent, and the dialog is non-modal, so the call returns right after
     * the dialog appears. The fixed 500 by 400 size replaces the packed size, and a null relative
     * component centres the dialog on the screen.
     */
    public static void showDialog() {
        PrintEtqFornecMalaDiretaFrame p = new PrintEtqFornecMalaDiretaFrame(MainFrame.getInstance(), false);
        p.setSize(500, 400);
        p.setLocationRelativeTo(null);
        p.setVisible(true);
    }

    /**
     * An empty field gives null, and it clears both id and name, as does a non-positive id such as
     * 0 or -3; only ids of 1 or more are looked up. Typing 42 and tabbing away shows supplier 42's
     * name, or the not-found text.
     */
    private void txtIdFornecedorInicialFocusLost() {
        if (txtIdFornecedorInicial.getLong() != null && txtIdFornecedorInicial.getLong() > 0L) {
            findFornecedorInicial(txtIdFornecedorInicial.getLong());
        } else {
            clearFornecedorInicial();
        }
    }

    /**
     * Clears both id and name, so print then sends a null ID_FORNECEDOR_INICIAL and validation
     * asks for the initial supplier.
     */
    private void clearFornecedorInicial() {
        txtIdFornecedorInicial.clear();
        txtFornecedorInicial.clear();
    }

    /**
     * Looks up without validation and shows the result. On FornecedorNotFoundException the name
     * field shows the not-found text and the typed id stays in its field. On any other service
     * error a dialog appears and both fields keep their earlier content.
     */
    private void findFornecedorInicial(Long aLong) {
        try {
            Fornecedor c = FornecedorUtilities.findFornecedorSemValidar(aLong);
            fornecedorInicialToScreen(c);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtFornecedorInicial.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fornecedor.");
        }
    }

    /**
     * Writes the entity's own identificador back into the id field and the person's name into the
     * display field; a null supplier clears both fields.
     */
    private void fornecedorInicialToScreen(Fornecedor c) {
        if (c != null) {
            txtIdFornecedorInicial.setLong(c.getIdentificador());
            txtFornecedorInicial.setText(c.getPessoa().getNome());
        } else {
            clearFornecedorInicial();
        }
    }

    /**
     * Same rule as the initial supplier: null or an id of 0 or less clears the fields, and
     * anything else is looked up. Clearing also removes the 99999 default set by initPropriets,
     * after which validation asks for a final supplier.
     */
    private void txtIdFornecedorFinalFocusLost() {
        if (txtIdFornecedorFinal.getLong() != null && txtIdFornecedorFinal.getLong() > 0L) {
            findFornecedorFinal(txtIdFornecedorFinal.getLong());
        } else {
            clearFornecedorFinal();
        }
    }

    private void clearFornecedorFinal() {
        txtIdFornecedorFinal.clear();
        txtFornecedorFinal.clear();
    }

    /**
     * Mirror of findFornecedorInicial for the final supplier, with the same not-found text and the
     * same error dialog path.
     */
    private void findFornecedorFinal(Long aLong) {
        try {
            Fornecedor c = FornecedorUtilities.findFornecedorSemValidar(aLong);
            fornecedorFinalToScreen(c);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtFornecedorFinal.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor.");
        }
    }

    /**
     * Shows the found supplier's id and name in the final fields, or clears them when the lookup
     * returned null.
     */
    private void fornecedorFinalToScreen(Fornecedor c) {
        if (c != null) {
            txtIdFornecedorFinal.setLong(c.getIdentificador());
            txtFornecedorFinal.setText(c.getPessoa().getNome());
        } else {
            clearFornecedorFinal();
        }
    }

    /**
     * Builds the report parameters from the current widget state and exports. Both filter flags go
     * as ints taken from isSelectedFlag. Date and id entries can be null, for example cleared
     * dates when their checkbox is unticked. op is passed as it is to
     * RelatorioService.exportHibernate. A service failure is logged and shown in a dialog, and
     * nothing is rethrown to the caller.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("FILTRAR_DATA_OC", chkDataOC.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            h.put("FILTRAR_DATA_NF", chkDataEntSaiNF.isSelectedFlag().intValue());
            h.put("DATA_INICIAL_NF", txtDataInicialNF.getCurrentDate());
            h.put("DATA_FINAL_NF", txtDataFinalNF.getCurrentDate());
            h.put("ID_FORNECEDOR_INICIAL", txtIdFornecedorInicial.getLong());
            h.put("ID_FORNECEDOR_FINAL", txtIdFornecedorFinal.getLong());
            // The report utility is set up with the logged company before getNewPathOutros builds
            // the path prefix. getReport's file name is then appended to that prefix.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathOutros() + getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a message and
     * focusing the field concerned. OC dates are checked only while chkDataOC is ticked, and NF
     * dates only while chkDataEntSaiNF is ticked. Both supplier ids are always required.
     */
    public boolean isValidBeforePrint(String name) {
        if (chkDataOC.isSelected()) {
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

            // before is strict, so equal dates pass: a range from the 10th to the 10th is
            // accepted, and from the 10th to the 9th it is rejected.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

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

        // Both ids are non-null at this point, so the unboxed comparison cannot throw. Equal ids
        // pass. With the default final of 99999, any initial id up to 99999 passes; an initial id
        // of 5 with a final of 3 is rejected.
        if (txtIdFornecedorFinal.getLong() < txtIdFornecedorInicial.getLong()) {
            DialogsHelper.showError("Fornecedor Final deve ser maior igual ao Fornecedor Inicial.");
            txtIdFornecedorFinal.requestFocus();
            return false;
        }
        // The NF date checks mirror the OC ones above, applied only while chkDataEntSaiNF is
        // ticked.
        if (chkDataEntSaiNF.isSelected()) {
            if (txtDataInicialNF.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial Ent/Sai NF.");
                txtDataInicialNF.requestFocus();
                return false;
            }
            if (txtDataFinalNF.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final Ent/Sai NF.");
                txtDataFinalNF.requestFocus();
                return false;
            }

            if (txtDataFinalNF.getCurrentDate().before(txtDataInicialNF.getCurrentDate())) {
                DialogsHelper.showError("Data Final Ent/Sai NF deve ser maior ou igual a Data Ent/Sai Inicial NF.");
                txtDataFinalNF.requestFocus();
                return false;
            }
        }

        // Checked last, so a missing type is reported only after the supplier checks pass. With no
        // radio chosen, both checkboxes stay hidden and unticked, so every date check above is
        // skipped.
        if (getTipoData() == null) {
            DialogsHelper.showError("Informe o Tipo de Data (Data Ent/Sai NF ou Data OC)");
            txtDataFinalNF.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Registers the dialog as the print panel's listener. It sets the final supplier id to 99999
     * so that only the initial supplier has to be entered, and hides all four date panels until a
     * date type is chosen.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        txtIdFornecedorFinal.setLong(99999L);
        pnlDataEmissaoNF.setVisible(false);
        pnlData.setVisible(false);
        pnlFiltrarData.setVisible(false);
        pnlFiltrarDataNF.setVisible(false);
    }

    /**
     * Unticking hides the NF dates and also clears them, so print sends null NF dates rather than
     * values the user can no longer see.
     */
    private void showDataEntSaiNF() {
        if (chkDataEntSaiNF.isSelected()) {
            pnlDataEmissaoNF.setVisible(true);
        } else {
            pnlDataEmissaoNF.setVisible(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
        }
    }

    /**
     * Same rule for OC: unticking hides and clears the OC dates, so DATA_INICIAL and DATA_FINAL go
     * to the report as null.
     */
    private void showDataOC() {
        if (chkDataOC.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
        }
    }

    /**
     * Selecting Emissão OC shows only the OC filter checkbox, unticked. Its date panel stays
     * hidden and its dates are cleared, and every NF panel is hidden, so stale dates from an
     * earlier choice are not sent. The NF checkbox is also unticked and its dates are cleared.
     */
    private void mostrarDataOC() {

        if (rdbEmissaoOC.isSelected()) {
            chkDataOC.setSelected(false);
            pnlFiltrarData.setVisible(true);
            pnlData.setVisible(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
            chkDataEntSaiNF.setSelected(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
            pnlFiltrarDataNF.setVisible(false);
            pnlDataEmissaoNF.setVisible(false);
        } else {
            // Runs when the OC radio is not selected. It only hides the OC panels and leaves the
            // OC checkbox and dates as they are.
            pnlFiltrarData.setVisible(false);
            pnlData.setVisible(false);
        }
    }

    /**
     * This mirrors mostrarDataOC for the NF choice. The NF checkbox is reset and its dates are
     * cleared, and the OC panels are hidden. The OC checkbox is also unticked and its dates are
     * cleared.
     */
    private void mostrarDataNF() {

        if (rdbEntSaiNF.isSelected()) {
            chkDataEntSaiNF.setSelected(false);
            pnlFiltrarDataNF.setVisible(true);
            pnlDataEmissaoNF.setVisible(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
            chkDataOC.setSelected(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
            pnlFiltrarData.setVisible(false);
            pnlData.setVisible(false);
        } else {
            // Runs when the NF radio is not selected. It only hides the NF panels and leaves the
            // NF checkbox and dates untouched.
            pnlFiltrarDataNF.setVisible(false);
            pnlDataEmissaoNF.setVisible(false);
        }
    }

    // 1 = emissão da OC, 2 = entrada/saída da NF, null = nenhum tipo escolhido
    private Integer getTipoData() {

        // Only isValidBeforePrint calls this, and only as a null check; the numbers themselves
        // never go into the report parameters.
        if (rdbEmissaoOC.isSelected()) {
            return 1;
        }
        if (rdbEntSaiNF.isSelected()) {
            return 2;
        }
        return null;
    }

    /**
     * Chooses the compiled Jasper file. The OC layout is used only when rdbEmissaoOC is selected
     * and the NF layout otherwise, which after validation means rdbEntSaiNF is selected.
     */
    private String getReport() {
        if (rdbEmissaoOC.isSelected()) {
            return "OUTROS_ETIQUETA_FORNEC_MALA_DIRETA.jasper";
        } else {
            return "OUTROS_ETIQUETA_FORNEC_MALA_DIRETA_DATA_NF.jasper";
        }
    }

    private ContatoSearchButton btnPesqFornFinal;
    private ContatoSearchButton btnPesqFornInicial;
    private ContatoCheckBox chkDataEntSaiNF;
    private ContatoCheckBox chkDataOC;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel9;
    /**
     * contatoPanel2 holds the final supplier row and contatoPanel5 the initial one, each with a
     * label pair, an id field, a name field and a search button.
     */
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    /**
     * Holds the two date-type radios; getTipoData and getReport read their selection state.
     */
    private ContatoButtonGroup groupData;
    private ContatoPanel pnlData;
    private ContatoPanel pnlDataEmissaoNF;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarDataNF;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEmissaoOC;
    private ContatoRadioButton rdbEntSaiNF;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalNF;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialNF;
    private ContatoTextField txtFornecedorFinal;
    private ContatoTextField txtFornecedorInicial;
    /**
     * Defaults to 99999 from initPropriets; print sends it as ID_FORNECEDOR_FINAL.
     */
    private ContatoLongTextField txtIdFornecedorFinal;
    /**
     * No default is set, so the user must enter or look up an initial supplier before validation
     * passes.
     */
    private ContatoLongTextField txtIdFornecedorInicial;
}
