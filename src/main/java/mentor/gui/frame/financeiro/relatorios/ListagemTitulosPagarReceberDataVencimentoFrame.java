/*
 * Builds a Swing form for a listing of payable or receivable titles by due date, and exports one
 * of four Jasper reports through RelatorioService. The constructor calls initComponents to create
 * and lay out the widgets, sets defaults, and registers the panel as listener of its
 * PrintReportPanel. The listener's callbacks are isValidBeforePrint, which checks the person range
 * and radio choices, and print, which turns the radio buttons into integer codes, fills the report
 * parameter map and picks the report file. The person id fields look up a Pessoa when they lose
 * focus or when their search button is pressed. The overdue checkbox shows or hides the second
 * date panel and clears that date when hiding it, and print depends on this when it chooses the
 * report.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener. The package-private fields below keep lookup results and option
 * codes between calls.
 */
public class ListagemTitulosPagarReceberDataVencimentoFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Last Pessoa found by findPessoaInicial or findPessoaFinal. A later lookup that returns null
     * clears only the name field, so the old object stays here. print takes the ids from the text
     * fields, not from these objects.
     */
    Pessoa pessoaInicial = null;
    Pessoa pessoaFinal = null;
    Integer analSint = null;
    /**
     * Payment/receipt code: 0 for Pagamento, 1 for Recebimento. The constructor sets it to 0, and
     * print overwrites it from the radio buttons. If neither button is selected it keeps its
     * previous value.
     */
    Integer pagRec = null;
    Integer realProv = null;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first, because every later line uses components it creates.
     */
    public ListagemTitulosPagarReceberDataVencimentoFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);

        // The name fields are filled only by a lookup, so the user cannot edit them.
        txtNomePessoaFinal.setEnabled(false);
        txtNomePessoaInicial.setEnabled(false);

        // The final id defaults to 99999 so an open-ended range needs only the initial id. For
        // example, typing 10 as the initial id gives the range 10..99999, which validarPessoa
        // accepts.
        txtPessoaFinal.setLong(99999L);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Placeholder text shown until a lookup either replaces it with the found name or clears
        // it.
        txtNomePessoaInicial.setText("Pessoa inexistente");
        txtNomePessoaFinal.setText("Pessoa inexistente");
        // The second date panel starts hidden to match the unchecked chkListar. After that,
        // exibirData switches it.
        pnlImprimir.setVisible(false);

        // Default payment/receipt code, used if print runs with neither radio button selected.
        pagRec = 0;

    }

    /**
     * Creates every component and adds each one to its container with its own GridBagConstraints.
     * In the main panel the rows are: the people box, the "Listar até a data" label (row 1), its
     * date field (2), the overdue checkbox (3), the box holding the start-date panel (4), the
     * payment/receipt box (5), the realized/provisioned box (7), the closing-text panel (9) and
     * the print panel (11). The people box gets no gridx or gridy, so it takes the relative
     * default position.
     */
    private void initComponents() {

        buttonGroupAnaliticoSintetico = new ContatoButtonGroup();
        buttonGroupPagamentoRecebimento = new ContatoButtonGroup();
        buttonGroupRealizadosProvisionados = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        jLabel2 = new JLabel();
        txtPessoaInicial = new ContatoLongTextField();
        txtNomePessoaInicial = new ContatoTextField();
        lblRazaoSocial = new ContatoLabel();
        btnPessoaInicial = new ContatoButton();
        jLabel3 = new JLabel();
        txtPessoaFinal = new ContatoLongTextField();
        lblRazaoSocial1 = new ContatoLabel();
        txtNomePessoaFinal = new ContatoTextField();
        btnPessoaFinal = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel5 = new ContatoPanel();
        pnlImprimir = new ContatoPanel();
        txtDataVencimento1 = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        chkListar = new ContatoCheckBox();

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pessoas"));

        jLabel2.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel2, gridBagConstraints);

        txtPessoaInicial.setToolTipText("Identificador da Pessoa");
        txtPessoaInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial id field runs a lookup with the id currently typed.
        txtPessoaInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtPessoaInicialFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPessoaInicial, gridBagConstraints);

        txtNomePessoaInicial.setToolTipText("Nome/ Raz\u00e3o Social");
        txtNomePessoaInicial.putClientProperty("ACCESS", 0);
        txtNomePessoaInicial.setDocument(new FixedLengthDocument(40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The name field spans the seven columns between the id in column 0 and the search button
        // in column 8.
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomePessoaInicial, gridBagConstraints);

        lblRazaoSocial.setText("Nome / Raz\u00e3o Social");
        lblRazaoSocial.setPreferredSize(new Dimension(150, 14));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial, gridBagConstraints);

        btnPessoaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaInicial.setText("Pesquisar");
        btnPessoaInicial.setMinimumSize(new Dimension(109, 20));
        btnPessoaInicial.setPreferredSize(new Dimension(110, 20));
        // The search button passes null instead of the typed id. PessoaUtilities.findPessoa
        // decides what a null id leads to.
        btnPessoaInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPessoaInicialActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPessoaInicial, gridBagConstraints);

        jLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel3, gridBagConstraints);

        txtPessoaFinal.setToolTipText("Identificador da Pessoa");
        // txtPessoaFinal gets the same ACCESS property as txtPessoaInicial.
        txtPessoaFinal.putClientProperty("ACCESS", 1);
        // Leaving the final id field runs a lookup with the id currently typed.
        txtPessoaFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtPessoaFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPessoaFinal, gridBagConstraints);

        lblRazaoSocial1.setText("Nome / Raz\u00e3o Social");
        lblRazaoSocial1.setPreferredSize(new Dimension(150, 14));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial1, gridBagConstraints);

        txtNomePessoaFinal.setToolTipText("Nome/ Raz\u00e3o Social");
        // txtNomePessoaFinal gets the same 40-character FixedLengthDocument as txtNomePessoaInicial.
        txtNomePessoaFinal.putClientProperty("ACCESS", 0);
        txtNomePessoaFinal.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNomePessoaFinal, gridBagConstraints);

        btnPessoaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaFinal.setText("Pesquisar");
        btnPessoaFinal.setMinimumSize(new Dimension(109, 20));
        btnPessoaFinal.setPreferredSize(new Dimension(110, 20));
        // Like the initial button, this one passes null rather than the typed id.
        btnPessoaFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPessoaFinalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The people box is added to the main panel with only an anchor and insets.
        add(contatoPanel1, gridBagConstraints);

        // Pagamento and Recebimento share one button group, so at most one can be selected.
        // Neither starts selected, which is why isValidBeforePrint checks for a choice.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Pagamento/Recebimento", 2, 2));
        contatoPanel3.setMinimumSize(new Dimension(200, 40));
        contatoPanel3.setPreferredSize(new Dimension(200, 40));

        buttonGroupPagamentoRecebimento.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.setMinimumSize(new Dimension(87, 18));
        rdbPagamento.setPreferredSize(new Dimension(87, 18));
        contatoPanel3.add(rdbPagamento, new GridBagConstraints());

        buttonGroupPagamentoRecebimento.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.setMinimumSize(new Dimension(87, 18));
        rdbRecebimento.setPreferredSize(new Dimension(87, 18));
        contatoPanel3.add(rdbRecebimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Realizados/Provisionados", 2, 0));
        contatoPanel4.setMinimumSize(new Dimension(270, 50));
        contatoPanel4.setPreferredSize(new Dimension(270, 50));

        buttonGroupRealizadosProvisionados.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        rdbRealizados.setMinimumSize(new Dimension(97, 18));
        rdbRealizados.setPreferredSize(new Dimension(97, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(rdbRealizados, gridBagConstraints);

        buttonGroupRealizadosProvisionados.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        rdbProvisionados.setMinimumSize(new Dimension(97, 18));
        rdbProvisionados.setPreferredSize(new Dimension(97, 18));
        rdbProvisionados.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbProvisionadosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(rdbProvisionados, gridBagConstraints);

        buttonGroupRealizadosProvisionados.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel all the extra vertical space, which keeps the rows
        // above packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlImprimir.setMinimumSize(new Dimension(200, 35));
        pnlImprimir.setPreferredSize(new Dimension(200, 35));

        // Inside pnlImprimir the label spans columns 0 and 1 of row 0, and the start date field
        // sits in column 2 of the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlImprimir.add(txtDataVencimento1, gridBagConstraints);

        contatoLabel2.setText("A partir da data:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlImprimir.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        // pnlImprimir is nested in contatoPanel5, which holds row 4 of the main panel. Hiding
        // pnlImprimir therefore hides the date without moving contatoPanel5 out of the layout.
        contatoPanel5.add(pnlImprimir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel5, gridBagConstraints);

        contatoLabel1.setText("Listar at\u00e9 a data:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(txtDataVencimento, gridBagConstraints);

        chkListar.setText("Listar T\u00edtulos Vencidos");
        // Each toggle of the checkbox calls exibirData to sync the start-date panel with the new
        // state.
        chkListar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkListarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(chkListar, gridBagConstraints);
    }

    /**
     * Looks up the typed initial id. An empty field gives a null id, which is passed on as is.
     */
    private void txtPessoaInicialFocusLost(FocusEvent evt) {

        findPessoaInicial(txtPessoaInicial.getLong());
    }

    /**
     * Search button path: same lookup as the focus-lost path, but with a null id.
     */
    private void btnPessoaInicialActionPerformed(ActionEvent evt) {

        findPessoaInicial(null);
    }

    /**
     * Looks up the typed final id, mirroring the initial field.
     */
    private void txtPessoaFinalFocusLost(FocusEvent evt) {

        findPessoaFinal(txtPessoaFinal.getLong());
    }

    private void btnPessoaFinalActionPerformed(ActionEvent evt) {

        findPessoaFinal(null);
    }

    private void rdbProvisionadosActionPerformed(ActionEvent evt) {

    }

    /**
     * Keeps the start-date panel's visibility and contents in step with the checkbox.
     */
    private void chkListarActionPerformed(ActionEvent evt) {

        exibirData();
    }

    /**
     * On a hit, stores the Pessoa and copies its id and name into the fields. When findPessoa
     * returns null, only the name is cleared, so the typed id and the previous pessoaInicial stay.
     * Each of the three caught exceptions clears the name, logs the exception and shows its own
     * message. The typed id can therefore remain after a failed lookup, and validarPessoa checks
     * only the ids.
     */
    private void findPessoaInicial(Long idPessoa) {
        try {
            Pessoa vo = PessoaUtilities.findPessoa(idPessoa);
            if (vo != null) {
                this.pessoaInicial = vo;
                // Writes the found record's identifier back into the id field, replacing whatever
                // was typed. This matters when the search button path supplied a null id.
                pessoaInicialScreanToCurrent();
            } else {
                txtNomePessoaInicial.clear();
            }
        } catch (ExceptionService ex) {
            txtNomePessoaInicial.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa!");
        } catch (ExceptionNotFound ex) {
            txtNomePessoaInicial.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa nao encontrada.");
        } catch (ExceptionNotActive ex) {
            txtNomePessoaInicial.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa n\u00e3o esta Ativa");
        }
    }

    /**
     * Needs pessoaInicial to be non-null. It is called only right after that field is assigned.
     */
    private void pessoaInicialScreanToCurrent() {
        txtPessoaInicial.setLong(pessoaInicial.getIdentificador());
        txtNomePessoaInicial.setText(pessoaInicial.getNome());
    }

    private void pessoaFinalScreanToCurrent() {
        txtPessoaFinal.setLong(pessoaFinal.getIdentificador());
        txtNomePessoaFinal.setText(pessoaFinal.getNome());
    }

    /**
     * Same flow as findPessoaInicial for the final person. Here the not-active case shows the same
     * message as the service error.
     */
    private void findPessoaFinal(Long idPessoa) {
        try {
            Pessoa vo = PessoaUtilities.findPessoa(idPessoa);
            if (vo != null) {
                this.pessoaFinal = vo;
                pessoaFinalScreanToCurrent();
            } else {
                txtNomePessoaFinal.clear();
            }
        } catch (ExceptionService ex) {
            txtNomePessoaFinal.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa");
        } catch (ExceptionNotFound ex) {
            txtNomePessoaFinal.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa nao encontrada.");
        } catch (ExceptionNotActive ex) {
            txtNomePessoaFinal.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa");
        }
    }

    /**
     * Reads the dates and ids, maps the radios to pagRec and realProv, fills the report
     * parameters, then picks one of four report files from two inputs: whether the start date is
     * empty, and whether realProv is 2. op is passed straight to exportSQL and also stored in the
     * request context.
     */
    @Override
    public void print(String name, int op) {
        // dataEmissao comes from the "Listar até a data" field and dataVencimento from the "A
        // partir da data" field in pnlImprimir. Only the second date decides which report file is
        // used.
        Date dataEmissao = txtDataVencimento.getCurrentDate();
        Date dataVencimento = txtDataVencimento1.getCurrentDate();
        Long idInicial = txtPessoaInicial.getLong();
        Long idFinal = txtPessoaFinal.getLong();

        // If neither radio is selected, pagRec keeps its earlier value (0 from the constructor).
        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else if (rdbRecebimento.isSelected()) {
            pagRec = 1;
        }

        if (rdbRealizados.isSelected()) {
            realProv = 1;
        } else if (rdbProvisionados.isSelected()) {
            realProv = 0;
        } else if (rdbTodos.isSelected()) {
            realProv = 2;
        }

        // Raw map whose keys are report parameter names and whose values go to exportSQL
        // unchanged.
        HashMap params = new HashMap();

        // isValidBeforePrint does not check this date (validarDatas always passes), so it may be
        // null here.
        params.put("DATA_VENCIMENTO", txtDataVencimento.getCurrentDate());
        // With the box checked the report gets the start date and IMPRIMIR 1. Unchecked, it gets a
        // null DATA_VENCIMENTO1 and IMPRIMIR 0.
        if (chkListar.isSelected()) {
            params.put("DATA_VENCIMENTO1", txtDataVencimento1.getCurrentDate());
            params.put("IMPRIMIR", 1);
        } else {
            params.put("DATA_VENCIMENTO1", null);
            params.put("IMPRIMIR", 0);
        }

        // intValue needs both ids to be non-null, which validarPessoa requires. A Long outside the
        // int range would wrap when narrowed.
        params.put("ID_INICIAL", idInicial.intValue());
        params.put("ID_FINAL", idFinal.intValue());

        params.put("PAG_REC", pagRec);
        params.put("PROVISAO", realProv);

        // Gathers the same inputs under attribute names, plus the option code and the closing-text
        // result of completaFechoRelatorioFrame1.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataEmissao", dataEmissao);
        request.setAttribute("dataVencimento", dataVencimento);
        request.setAttribute("idInicial", idInicial);
        request.setAttribute("idFinal", idFinal);
        request.setAttribute("analiticoSintetico", this.analSint);
        request.setAttribute("pagamentoRecebimento", this.pagRec);
        request.setAttribute("opcao", op);
        request.setAttribute("FECHO", this.completaFechoRelatorioFrame1.getResult());

        try {
            if (dataVencimento == null) {
                if (realProv == 0 || realProv == 1) {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGOS_RECEBIDOS_POR_VENCIMENTO.jasper", params, op);
                } else {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGOS_RECEBIDOS_POR_VENCIMENTO_TODOS.jasper", params, op);
                }
            } else {
                if (realProv == 0 || realProv == 1) {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGOS_RECEBIDOS_POR_VENCIMENTO_COM_PERIODO.jasper", params, op);
                } else {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGOS_RECEBIDOS_POR_VENCIMENTO_COM_PERIODO_TODOS.jasper", params, op);
                }
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. It is logged through java.util.logging, and the
            // user sees the message with the exception text appended.
            Logger.getLogger(ListagemTitulosPagarReceberDataVencimentoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relat\u00f3rio." + ex.getMessage());
        }
    }

    /**
     * Checks run in a fixed order: dates, person range, payment/receipt, realized/provisioned/all,
     * then the start date if the checkbox is set. The first failure shows its own message, moves
     * focus where the code sets it, and returns false. The method returns true only when every
     * check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = false;

        // validarDatas always returns true, so this step never stops the print.
        retValue = validarDatas();

        if (!retValue) {
            return false;
        }

        // validarPessoa shows its own message on failure, so none is shown here.
        retValue = validarPessoa();

        if (!retValue) {
            return false;
        } else {

            // One of the two buttons must be selected. Otherwise print would send the default
            // pagRec code.
            if (!(rdbPagamento.isSelected() || rdbRecebimento.isSelected())) {
                DialogsHelper.showError("Selecione Pagamento/Recebimento.");
                rdbPagamento.requestFocus();
                retValue = false;

                return retValue;
            }

            // One of the three buttons must be selected so that print assigns realProv before
            // unboxing it.
            if (!(rdbRealizados.isSelected() || rdbProvisionados.isSelected() || rdbTodos.isSelected())) {
                DialogsHelper.showError("Selecione Realizados/Provisionados/Todos.");
                rdbRealizados.requestFocus();
                retValue = false;

                return retValue;
            }

            // Validar Data Vencimento caso CheckBox listar esteja selecionado
            if (chkListar.isSelected()) {
                retValue = TextValidation.validateRequired(txtDataVencimento1.getCurrentDate());
                if (!retValue) {
                    DialogsHelper.showError("Informe uma Data para listar os titulos vencidos a se exibir");
                    txtDataVencimento1.requestFocus();
                    return retValue;
                }
            }
        }
        return retValue;
    }

    /**
     * Reads both dates and discards them. The method returns true whatever they hold.
     */
    public boolean validarDatas() {
        txtDataVencimento.getCurrentDate();
        txtDataVencimento1.getCurrentDate();

        return true;
    }

    /**
     * Passes only when both ids are present and the final id is not below the initial one. For
     * example, 10 and 99999 pass, 7 and 7 pass, and 10 and 5 fail. If either id is missing, it
     * shows the "inform both" message and returns false.
     */
    public boolean validarPessoa() {
        if ((txtPessoaInicial.getLong() != null) && (txtPessoaFinal.getLong() != null)) {
            Long codigoInicial = txtPessoaInicial.getLong();
            Long codigoFinal = txtPessoaFinal.getLong();
            if (codigoFinal >= codigoInicial) {
                return true;
            }

            // The final id is rejected: its id and name fields are cleared and focus moves there
            // for re-entry. pessoaFinal keeps its old object.
            DialogsHelper.showError("Pessoa Final deve ser maior que Pessoa Inicial!");
            txtPessoaFinal.clear();
            txtNomePessoaFinal.clear();
            txtPessoaFinal.requestFocus();
            return false;

        }
        DialogsHelper.showError("Informe pessoa inicial e final!");
        return false;
    }

    /**
     * Shows the start-date panel while chkListar is checked. When it is unchecked, the panel is
     * hidden and its date cleared.
     */
    private void exibirData() {
        if (chkListar.isSelected()) {
            pnlImprimir.setVisible(true);
        } else {
            pnlImprimir.setVisible(false);
            // Clearing matters because print reads this date regardless of the checkbox. A hidden
            // but filled date would otherwise select a _COM_PERIODO report.
            txtDataVencimento1.clear();
        }
    }
    /**
     * Component fields, all assigned in initComponents. The constructor and the other methods use
     * them only after that call.
     */
    private ContatoButton btnPessoaFinal;
    private ContatoButton btnPessoaInicial;
    private ContatoButtonGroup buttonGroupAnaliticoSintetico;
    private ContatoButtonGroup buttonGroupPagamentoRecebimento;
    private ContatoButtonGroup buttonGroupRealizadosProvisionados;
    private ContatoCheckBox chkListar;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblRazaoSocial1;
    private ContatoPanel pnlImprimir;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDateTextField txtDataVencimento1;
    private ContatoTextField txtNomePessoaFinal;
    private ContatoTextField txtNomePessoaInicial;
    private ContatoLongTextField txtPessoaFinal;
    private ContatoLongTextField txtPessoaInicial;
    // End of variables declaration
}
