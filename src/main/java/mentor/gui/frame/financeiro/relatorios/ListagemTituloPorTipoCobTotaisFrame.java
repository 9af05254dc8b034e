/*
 * Collects the filters for a report that lists receivable titles by collection type: a balance
 * position date, a due-date limit, a range of ContaValores ids, a range of SituacaoCobranca ids,
 * and an open-or-all choice. Each range end can be filled either from a search dialog (the
 * "Pesquisar" buttons) or by typing an id and leaving the field, which loads the record and shows
 * its name. The two situação ends share one pair of lookup methods, and the inicialCobranca flag
 * tells them which end to fill, so every handler sets that flag before calling them. As the
 * PrintReportPanel listener, the panel validates the inputs in isValidBeforePrint and, in print,
 * passes them as a parameter map to one of two Jasper files chosen by the radio buttons.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;
import mentor.utilities.situacaocobranca.SituacaoCobrancaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.hibernate.ObjectNotFoundException;

/**
 * Screen panel that also acts as the print listener of its own PrintReportPanel, so that panel's
 * actions come back to isValidBeforePrint and print here.
 */
public class ListagemTituloPorTipoCobTotaisFrame extends ContatoPanel implements PrintReportListener {

    /**
     * The logger is created with RelatorioListagemFrame.class as its category, not this class, so
     * entries logged here carry that name.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Nodo nodo;
    /**
     * Last ContaValores loaded for the start of the account range; contaToScreen reads it to fill
     * or clear the start fields.
     */
    private ContaValores contaInicial;
    /**
     * Last ContaValores loaded for the end of the account range; contaToScreenFinal reads it.
     */
    private ContaValores contaFinal;
    /**
     * Loaded SituacaoCobranca for each end of the range. print never reads these objects and sends
     * only the ids typed in the fields, so they matter only for what the description fields show.
     */
    private SituacaoCobranca situacaoCobranca = null;
    private SituacaoCobranca situacaoCobrancaFinal = null;
    private Boolean inicial = false;
    /**
     * Tells pesquisaSituacaoCobranca and buscarSituacaoCobranca which end of the situação range to
     * work on: true for the start, false for the end. Handlers must set it right before each call,
     * because the value left by the last handler stays in the field.
     */
    private Boolean inicialCobranca = false;
    /**
     * Report kind, 0 for open titles and 1 for all titles, set by tipo() from the radio buttons.
     * It stays null until one is clicked, and isValidBeforePrint refuses to print in that state.
     */
    private Integer tipo = null;
    private ContatoButton btnContaFinal;
    private ContatoButton btnContaInicial;
    private ContatoButton btnSituacaoCobrancaFinal;
    private ContatoButton btnSituacaoCobrancaInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoPanel jPanel2;
    private ContatoPanel jPanel3;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbTodos;
    private ContatoTextField txtContaValoresFinal;
    private ContatoTextField txtContaValoresInicial;
    private ContatoDateTextField txtDataPosicaoSaldo;
    private ContatoTextField txtDescSituacaoCobranca;
    private ContatoTextField txtDescSituacaoCobrancaFinal;
    private ContatoLongTextField txtIdContaFinal;
    private ContatoLongTextField txtIdContaInicial;
    private ContatoLongTextField txtIdSituacaoCobFinal;
    private ContatoLongTextField txtIdSituacaoCobInicial;
    private ContatoDateTextField txtLimiteVenc;

    /**
     * Builds the widgets, registers itself with the print panel and preloads both ranges so that
     * they cover everything by default. The description fields are disabled so they only show
     * text.
     */
    public ListagemTituloPorTipoCobTotaisFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        txtContaValoresInicial.setEnabled(false);
        txtContaValoresFinal.setEnabled(false);
        // Default account range 0 to 9999999. Because findContaCarteira skips ids that are not
        // positive, the 0 start is never looked up, and the description shows the placeholder text
        // set next.
        txtIdContaInicial.setLong(0L);
        txtContaValoresInicial.setText("Conta inicial inexistente!");
        txtIdContaFinal.setLong(9999999L);
        txtContaValoresFinal.setText("Conta Final inexistente!");

        txtDescSituacaoCobranca.setEnabled(false);
        txtDescSituacaoCobrancaFinal.setEnabled(false);
        // Same open default for the situação range, 0 to 9999999. This pair passes the final >=
        // initial check in isValidBeforePrint without any user input.
        txtIdSituacaoCobInicial.setLong(0L);
        txtDescSituacaoCobranca.setText("Situação de Cobrança inexistente!");
        txtIdSituacaoCobFinal.setLong(9999999L);
        txtDescSituacaoCobrancaFinal.setText("Situação de Cobrança inexistente!");
        // Puts the cursor on the first date field when the panel opens, the first value the
        // validation checks.
        txtDataPosicaoSaldo.requestFocus();
    }

    /**
     * Search-dialog path for a situação end, chosen by inicialCobranca. When the dialog returns a
     * record, its id and name replace the field texts. When it returns null, the previous entity
     * and texts are kept.
     */
    private void pesquisaSituacaoCobranca() {
        if (inicialCobranca) {
            // A disabled id field skips the dialog. Its end is reset to no entity with a "not
            // found" description, while the id text is left as it is.
            if (txtIdSituacaoCobInicial.isEnabled()) {
                // The result is checked for null before use, so a lookup that returns nothing does
                // not reach the text fields.
                situacaoCobranca = (SituacaoCobranca) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoCobrancaDAO());
                if (situacaoCobranca != null) {
                    txtIdSituacaoCobInicial.setText(situacaoCobranca.getIdentificador().toString());
                    txtDescSituacaoCobranca.setText(situacaoCobranca.getNome());
                }
            } else {
                txtDescSituacaoCobranca.setText("Situação Cobrança Inexistente");
                situacaoCobranca = null;
            }
        } else {
            // Mirror of the start branch for the end of the range, writing situacaoCobrancaFinal
            // and the final fields.
            if (txtIdSituacaoCobFinal.isEnabled()) {
                situacaoCobrancaFinal = (SituacaoCobranca) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoCobrancaDAO());
                if (situacaoCobrancaFinal != null) {
                    txtIdSituacaoCobFinal.setText(situacaoCobrancaFinal.getIdentificador().toString());
                    txtDescSituacaoCobrancaFinal.setText(situacaoCobrancaFinal.getNome());
                }
            } else {
                txtDescSituacaoCobrancaFinal.setText("Situação Cobrança Inexistente");
                situacaoCobrancaFinal = null;
            }
        }
    }

    /**
     * Typed-id path for a situação end, run when the id field loses focus. It loads the record by
     * the typed id and writes its id and name back to the fields. Ids of zero or below are
     * ignored, so the default 0 start keeps its text and entity unchanged.
     */
    private void buscarSituacaoCobranca() {
        if (inicialCobranca) {
            // Only positive ids are looked up. For example, typing 0 and tabbing out does nothing,
            // while typing 12 loads record 12.
            if (txtIdSituacaoCobInicial.getLong() > 0) {
                try {
                    situacaoCobranca = SituacaoCobrancaUtilities.findSituacaoCobranca(txtIdSituacaoCobInicial.getLong());
                    // The id is written back from the loaded record, so the field shows the stored
                    // identifier, not the raw text that was typed.
                    txtIdSituacaoCobInicial.setText(situacaoCobranca.getIdentificador().toString());
                    txtDescSituacaoCobranca.setText(situacaoCobranca.getNome());
                } catch (ObjectNotFoundException e) {
                    situacaoCobranca = null;
                    txtDescSituacaoCobranca.setText("Situação de Cobrança Inicial Inexistente");
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    txtDescSituacaoCobranca.setText("Situação de Cobrança Inicial Inexistente");
                    situacaoCobranca = null;
                }
            }
        } else {
            // Same steps for the end of the range, writing situacaoCobrancaFinal and the final
            // fields.
            if (txtIdSituacaoCobFinal.getLong() > 0) {
                try {
                    situacaoCobrancaFinal = SituacaoCobrancaUtilities.findSituacaoCobranca(txtIdSituacaoCobFinal.getLong());
                    txtIdSituacaoCobFinal.setText(situacaoCobrancaFinal.getIdentificador().toString());
                    txtDescSituacaoCobrancaFinal.setText(situacaoCobrancaFinal.getNome());
                } catch (ObjectNotFoundException e) {
                    txtDescSituacaoCobrancaFinal.setText("Situação de Cobrança Final Inexistente");
                    situacaoCobrancaFinal = null;
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    txtDescSituacaoCobrancaFinal.setText("Situação de Cobrança Final Inexistente");
                    situacaoCobrancaFinal = null;
                }
            }
        }
    }

    /**
     * Creates every widget and places it by grid row on this panel. Rows 1 and 2 hold the account
     * and situação sub-panels, row 3 an empty panel, row 4 the report-closing panel, row 5 the
     * radio buttons and row 6 the print panel. Listeners are only wired here, so they fire only
     * after the constructor has finished its own setup.
     */
    private void initComponents() {

        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        btnSituacaoCobrancaInicial = new ContatoButton();
        txtDescSituacaoCobranca = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        txtIdSituacaoCobInicial = new ContatoLongTextField();
        jLabel4 = new ContatoLabel();
        txtIdSituacaoCobFinal = new ContatoLongTextField();
        contatoLabel13 = new ContatoLabel();
        txtDescSituacaoCobrancaFinal = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        btnSituacaoCobrancaFinal = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnContaInicial = new ContatoButton();
        txtContaValoresInicial = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        txtIdContaInicial = new ContatoLongTextField();
        jLabel6 = new ContatoLabel();
        txtIdContaFinal = new ContatoLongTextField();
        contatoLabel15 = new ContatoLabel();
        txtContaValoresFinal = new ContatoTextField();
        jLabel7 = new ContatoLabel();
        btnContaFinal = new ContatoButton();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtLimiteVenc = new ContatoDateTextField();
        txtDataPosicaoSaldo = new ContatoDateTextField();
        jPanel3 = new ContatoPanel();
        rdbAberto = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // weighty 1.0 on the bottom row gives it the extra vertical space, so the rows above stay
        // packed at the top.
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The situação sub-panel uses a four-row grid: label row 0 and fields row 1 for the start,
        // label row 2 and fields row 3 for the end. The id sits in columns 0-1, the description in
        // columns 2-12 and the button in columns 13-17.
        btnSituacaoCobrancaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSituacaoCobrancaInicial.setText("Pesquisar");
        btnSituacaoCobrancaInicial.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnSituacaoCobrancaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSituacaoCobrancaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSituacaoCobrancaInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSituacaoCobrancaInicialActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnSituacaoCobrancaInicial, gridBagConstraints);

        txtDescSituacaoCobranca.setToolTipText("Descrição Instituição Financeira");
        txtDescSituacaoCobranca.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescSituacaoCobranca, gridBagConstraints);

        contatoLabel12.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        txtIdSituacaoCobInicial.setToolTipText("Código Instituição Financeira");
        // Leaving the start id field triggers the typed-id lookup for the start of the range.
        txtIdSituacaoCobInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdSituacaoCobInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdSituacaoCobInicial, gridBagConstraints);

        jLabel4.setText("Situação de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jLabel4, gridBagConstraints);

        txtIdSituacaoCobFinal.setToolTipText("Código Instituição Financeira");
        // Leaving the end id field triggers the typed-id lookup for the end of the range.
        txtIdSituacaoCobFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdSituacaoCobFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdSituacaoCobFinal, gridBagConstraints);

        contatoLabel13.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        txtDescSituacaoCobrancaFinal.setToolTipText("Descrição Instituição Financeira");
        txtDescSituacaoCobrancaFinal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescSituacaoCobrancaFinal, gridBagConstraints);

        jLabel5.setText("Situação de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jLabel5, gridBagConstraints);

        btnSituacaoCobrancaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSituacaoCobrancaFinal.setText("Pesquisar");
        btnSituacaoCobrancaFinal.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnSituacaoCobrancaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSituacaoCobrancaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSituacaoCobrancaFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSituacaoCobrancaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnSituacaoCobrancaFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel5, gridBagConstraints);

        // The account sub-panel repeats the same four-row grid as the situação panel, holding
        // ContaValores ids and descriptions.
        btnContaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnContaInicial.setText("Pesquisar");
        btnContaInicial.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnContaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnContaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnContaInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnContaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnContaInicial, gridBagConstraints);

        txtContaValoresInicial.setToolTipText("Descrição Instituição Financeira");
        txtContaValoresInicial.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtContaValoresInicial, gridBagConstraints);

        contatoLabel14.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel6.add(contatoLabel14, gridBagConstraints);

        txtIdContaInicial.setToolTipText("Código Instituição Financeira");
        // Leaving the start account id field runs findContaCarteira with the typed number.
        txtIdContaInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdContaInicial, gridBagConstraints);

        jLabel6.setText("Conta Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(jLabel6, gridBagConstraints);

        txtIdContaFinal.setToolTipText("Código Instituição Financeira");
        // Leaving the end account id field runs findContaCarteiraFinal with the typed number.
        txtIdContaFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdContaFinal, gridBagConstraints);

        contatoLabel15.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel6.add(contatoLabel15, gridBagConstraints);

        txtContaValoresFinal.setToolTipText("Descrição Instituição Financeira");
        txtContaValoresFinal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtContaValoresFinal, gridBagConstraints);

        jLabel7.setText("Conta Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(jLabel7, gridBagConstraints);

        btnContaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnContaFinal.setText("Pesquisar");
        btnContaFinal.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnContaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnContaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnContaFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnContaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnContaFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel6, gridBagConstraints);

        // Date panel: the position date is in column 0 and the due-date limit in column 1, each
        // under its label one row above.
        lblCodInicial.setText("Posição do Saldo de:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 60);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Listar com vencimento até:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 60);
        jPanel2.add(lblCodFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 60);
        jPanel2.add(txtLimiteVenc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 60);
        jPanel2.add(txtDataPosicaoSaldo, gridBagConstraints);

        // Only gridwidth is set, so gridx and gridy keep their RELATIVE defaults. GridBagLayout
        // then chooses this panel's position instead of giving it a fixed row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        add(jPanel2, gridBagConstraints);
        // Both radio buttons are in contatoButtonGroup1, so choosing one deselects the other, and
        // tipo() sees at most one of them selected.
        contatoButtonGroup1.add(rdbAberto);
        rdbAberto.setText("Abertos");
        rdbAberto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAbertoActionPerformed(evt);
            }
        });
        jPanel3.add(rdbAberto, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos");
        rdbTodos.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        jPanel3.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(jPanel3, gridBagConstraints);
    }

    /**
     * Each of the four situação handlers first sets inicialCobranca for its end, and only then
     * calls the shared lookup. Reversing that order would fill the wrong end.
     */
    private void btnSituacaoCobrancaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        inicialCobranca = true;
        pesquisaSituacaoCobranca();
    }

    private void txtIdSituacaoCobInicialFocusLost(java.awt.event.FocusEvent evt) {
        inicialCobranca = true;
        buscarSituacaoCobranca();
    }

    private void txtIdSituacaoCobFinalFocusLost(java.awt.event.FocusEvent evt) {
        inicialCobranca = false;
        buscarSituacaoCobranca();
    }

    private void btnSituacaoCobrancaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        inicialCobranca = false;
        pesquisaSituacaoCobranca();
    }

    /**
     * A null id makes findContaCarteira skip its positive-id check and pass null to the account
     * lookup for the start of the range.
     */
    private void btnContaInicialActionPerformed(ActionEvent evt) {
        findContaCarteira(null);
    }

    /**
     * Passes the typed number, so a value of zero or below is ignored and the current start
     * account stays.
     */
    private void txtIdContaInicialFocusLost(FocusEvent evt) {
        findContaCarteira(txtIdContaInicial.getLong());
    }

    /**
     * Passes the typed end id, so a value of zero or below leaves the end account unchanged.
     */
    private void txtIdContaFinalFocusLost(FocusEvent evt) {
        findContaCarteiraFinal(txtIdContaFinal.getLong());
    }

    /**
     * A null id sends the end-of-range lookup through with no id, as the start button does.
     */
    private void btnContaFinalActionPerformed(ActionEvent evt) {
        findContaCarteiraFinal(null);
    }

    /**
     * Both radio handlers just recompute tipo from the current selection.
     */
    private void rdbAbertoActionPerformed(ActionEvent evt) {
        tipo();
    }

    private void rdbTodosActionPerformed(ActionEvent evt) {
        tipo();
    }

    /**
     * Builds the report parameters from the current field values and exports the Jasper file that
     * matches tipo, using op as the output mode. The range parameters come straight from the id
     * fields, not from the loaded entities, so an id whose lookup failed is still sent.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            map.put("DATA_POSICAO", txtDataPosicaoSaldo.getCurrentDate());
            map.put("DATA_LIMITE", txtLimiteVenc.getCurrentDate());
            map.put("CONTA_VALOR_INICIAL", txtIdContaInicial.getLong());
            map.put("CONTA_VALOR_FINAL", txtIdContaFinal.getLong());
            map.put("ID_SIT_COBR_INICIAL", txtIdSituacaoCobInicial.getLong());
            map.put("ID_SIT_COBR_FINAL", txtIdSituacaoCobFinal.getLong());
            map.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The logged-in company's id is narrowed to an int before it is put in the map.
            map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            // 0 selects the open-titles file and 1 the all-titles file. Any other value exports
            // nothing.
            if (tipo == 0) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_TIPO_DE_COBRANCA_ABERTO.jasper", map, op);
            } else if (tipo == 1) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_TIPO_DE_COBRANCA_TODOS.jasper", map, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks, in order, that both dates are present, that the due-date limit is not before the
     * position date, that each id range is not reversed, and that a report kind is chosen. It
     * stops at the first failure, shows a message and moves focus to the related field.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataPosicaoSaldo.getCurrentDate();
        Date fin = txtLimiteVenc.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataPosicaoSaldo.requestFocus();
            return false;
        } else if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtLimiteVenc.requestFocus();
            return false;
        } else if (txtLimiteVenc.getCurrentDate().before(txtDataPosicaoSaldo.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtLimiteVenc.requestFocus();
            return false;
        } else if (txtIdContaFinal.getLong() < txtIdContaInicial.getLong()) {
            ContatoDialogsHelper.showError("Instituição Financeira Final não pode ser menor que a Inicial");
            txtIdContaFinal.requestFocus();
            return false;
        } else if (txtIdSituacaoCobFinal.getLong() < txtIdSituacaoCobInicial.getLong()) {
            ContatoDialogsHelper.showError("Situação de Cobrança Final não pode ser menor que a Inicial");
            txtIdSituacaoCobFinal.requestFocus();
            return false;
        } else if (tipo == null) {
            ContatoDialogsHelper.showError("Informe o Tipo de Relatório!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Static check that the currently selected menu node has a list-report value whose text is not
     * blank after trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Maps the radio selection to tipo. If neither button is selected, tipo keeps its previous
     * value.
     */
    private void tipo() {
        if (rdbAberto.isSelected()) {
            tipo = 0;
        } else if (rdbTodos.isSelected()) {
            tipo = 1;
        }

    }

    /**
     * Loads the start ContaValores and shows it. Ids of zero or below are skipped, while null is
     * passed through to the lookup. On a lookup error or a missing account, the user sees a
     * message and the previous contaInicial and fields are kept.
     */
    private void findContaCarteira(Long idConta) {
        if (idConta == null || idConta > 0) {
            try {
                // contaInicial changes only when the lookup returns, so a thrown exception leaves
                // the earlier account in place.
                contaInicial = AgenciaValorUtilities.findContaValor(idConta);
                contaToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }

    /**
     * A null contaInicial clears the start fields instead of leaving stale text.
     */
    private void contaToScreen() {
        if (contaInicial != null) {
            txtIdContaInicial.setLong(contaInicial.getIdentificador());
            txtContaValoresInicial.setText(contaInicial.toString());
        } else {
            clearConta();
        }
    }

    /**
     * Clears both the id and the description of the start of the account range.
     */
    private void clearConta() {
        txtIdContaInicial.clear();
        txtContaValoresInicial.clear();
    }

    /**
     * Same logic as findContaCarteira for the end of the range, writing contaFinal.
     */
    private void findContaCarteiraFinal(Long idConta) {
        if (idConta == null || idConta > 0) {
            try {
                contaFinal = AgenciaValorUtilities.findContaValor(idConta);
                contaToScreenFinal();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }

    /**
     * Shows contaFinal in the end fields, or clears them when it is null.
     */
    private void contaToScreenFinal() {
        if (contaFinal != null) {
            txtIdContaFinal.setLong(contaFinal.getIdentificador());
            txtContaValoresFinal.setText(contaFinal.toString());
        } else {
            clearContaFinal();
        }
    }

    /**
     * Clears both the id and the description of the end of the account range.
     */
    private void clearContaFinal() {
        txtIdContaFinal.clear();
        txtContaValoresFinal.clear();
    }
}
