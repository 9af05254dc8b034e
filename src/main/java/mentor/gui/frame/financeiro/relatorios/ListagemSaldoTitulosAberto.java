/*
 * Collects the filters for a report of open title balances and exports it as a Jasper listing: a
 * pessoa id range, a carteira de cobrança id range, a due-date range, a balance-position date and
 * a payment or receipt choice. Leaving an id field or pressing a Pesquisar button runs a lookup
 * that writes the found record's id and name back into the fields, or puts a "not found" text in
 * the name field. The report panel built here is given this object as its listener, so it calls
 * isValidBeforePrint and print. Both of those read the id fields directly, not the looked-up
 * objects. print depends on a payment or receipt option being selected, and isValidBeforePrint
 * requires one.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.carteiracobranca.CarteiraCobrancaUtilities;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaInativaException;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaNotFoundException;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemSaldoTitulosAberto extends ContatoPanel implements PrintReportListener {

    /**
     * Last Pessoa returned by each lookup. They are only used to refill the id and name fields. A
     * failed lookup leaves the previous object in place, and print never reads these fields.
     */
    Pessoa pessoaInicial = null;
    Pessoa pessoaFinal = null;
    Integer analSint = null;
    /**
     * 0 for payment, 1 for receipt, set by print from the radio buttons. Because this is a field,
     * it keeps the value of the previous print whenever neither button is selected.
     */
    Integer pagRec = null;

    /**
     * Every lookup and export failure is logged here before any message is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnCarteiraFinal;
    private ContatoButton btnCarteiraInicial;
    private ContatoButton btnPessoaFinal;
    private ContatoButton btnPessoaInicial;
    private ContatoButtonGroup buttonGroupAnaliticoSintetico;
    private ContatoButtonGroup buttonGroupPagamentoRecebimento;
    private ContatoButtonGroup buttonGroupRealizadosProvisionados;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblRazaoSocial1;
    private ContatoLabel lblRazaoSocial2;
    private ContatoLabel lblRazaoSocial3;
    private ContatoPanel pnlDatas;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTextField txtCarteiraFinal;
    private ContatoTextField txtCarteiraInicial;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoLongTextField txtIdCarteiraFinal;
    private ContatoLongTextField txtIdCarteiraInicial;
    private ContatoLongTextField txtIdPessoaFinal;
    private ContatoLongTextField txtIdPessoaInicial;
    private ContatoTextField txtNomePessoaFinal;
    private ContatoTextField txtPessoa;

    /**
     * Builds the widgets, pre-fills a default pessoa range and placeholder texts, and links the
     * two helper components back to this panel.
     */
    public ListagemSaldoTitulosAberto() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        // The name fields are disabled so the user cannot edit them; only the lookups and the
        // placeholder texts write them.
        txtNomePessoaFinal.setEnabled(false);
        txtCarteiraInicial.setEnabled(false);

        // The default range 0 to 99999 passes validarPessoa untouched, because 99999 >= 0. The
        // pessoa filter therefore covers every id in that span unless the user narrows it.
        txtIdPessoaFinal.setLong(99999L);
        txtIdPessoaInicial.setLong(0L);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        // Registering this object lets the report panel call back isValidBeforePrint and print.
        printReportPanel1.setListener(this);

        this.putClientProperty("ACCESS", -10);
        // Placeholder texts stay until a lookup succeeds. The lookups write the same kind of text
        // again whenever they fail.
        txtPessoa.setText("Pessoa inexistente!");
        txtNomePessoaFinal.setText("Pessoa inexistente!");
        txtCarteiraInicial.setText("Carteira inexistente!");
        txtCarteiraFinal.setText("Carteira inexistente!");
        txtCarteiraFinal.setEnabled(false);
        txtPessoa.setEnabled(false);

    }

    /**
     * Creates every widget and places it with GridBagConstraints. In contatoPanel1, rows 0 to 3
     * hold the initial and final pessoa, and rows 4 to 8 hold the initial and final carteira.
     * Column 0 holds the id field, columns 1 to 7 the name, and column 8 the Pesquisar button.
     */
    private void initComponents() {

        buttonGroupAnaliticoSintetico = new ContatoButtonGroup();
        buttonGroupPagamentoRecebimento = new ContatoButtonGroup();
        buttonGroupRealizadosProvisionados = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        jLabel2 = new JLabel();
        txtIdPessoaInicial = new ContatoLongTextField();
        txtCarteiraInicial = new ContatoTextField();
        lblRazaoSocial = new ContatoLabel();
        btnPessoaInicial = new ContatoButton();
        jLabel3 = new JLabel();
        txtIdPessoaFinal = new ContatoLongTextField();
        lblRazaoSocial1 = new ContatoLabel();
        txtNomePessoaFinal = new ContatoTextField();
        btnPessoaFinal = new ContatoButton();
        txtPessoa = new ContatoTextField();
        lblRazaoSocial2 = new ContatoLabel();
        jLabel4 = new JLabel();
        txtIdCarteiraInicial = new ContatoLongTextField();
        jLabel5 = new JLabel();
        txtIdCarteiraFinal = new ContatoLongTextField();
        lblRazaoSocial3 = new ContatoLabel();
        txtCarteiraFinal = new ContatoTextField();
        btnCarteiraFinal = new ContatoButton();
        btnCarteiraInicial = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlDatas = new ContatoPanel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        lblInicial = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        lblFinal = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();

        // Rows 0 and 1 of this panel are the label row and field row for the initial pessoa. Rows
        // 2 and 3 are the same pair for the final pessoa.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pessoas"));

        jLabel2.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel2, gridBagConstraints);

        txtIdPessoaInicial.setToolTipText("Identificador da Pessoa");
        txtIdPessoaInicial.putClientProperty("ACCESS", 1
        );
        // Leaving the id field runs a lookup with whatever id is typed there. The found record
        // then rewrites both the id and the name.
        txtIdPessoaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPessoaInicial, gridBagConstraints);

        // The initial carteira name goes in row 5, spanning seven columns between its id field in
        // column 0 and its button in column 8.
        txtCarteiraInicial.setToolTipText("Nome/ Raz\u00e3o Social");
        txtCarteiraInicial.putClientProperty("ACCESS", 0
        );
        txtCarteiraInicial.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCarteiraInicial, gridBagConstraints);

        lblRazaoSocial.setText("Carteira de Cobran\u00e7a");
        lblRazaoSocial.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial, gridBagConstraints);

        // Each Pesquisar button passes a null id to its lookup, leaving the choice of record to
        // the utility class rather than to a typed id.
        btnPessoaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaInicial.setText("Pesquisar");
        btnPessoaInicial.setMinimumSize(new Dimension(109, 20));
        btnPessoaInicial.setPreferredSize(new Dimension(110, 20));
        btnPessoaInicial.addActionListener(new ActionListener() {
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

        // This "Final" label sits in row 7, above the final carteira fields in row 8, not in the
        // pessoa rows.
        jLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel3, gridBagConstraints);

        txtIdPessoaFinal.setToolTipText("Identificador da Pessoa");
        txtIdPessoaInicial.putClientProperty("ACCESS", 1
        );
        txtIdPessoaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFinalFocusLost(evt);
            }
        });
        // The final pessoa id sits in row 3, under the "Final" label placed in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPessoaFinal, gridBagConstraints);

        lblRazaoSocial1.setText("Carteira de Cobran\u00e7a");
        lblRazaoSocial1.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial1, gridBagConstraints);

        txtNomePessoaFinal.setToolTipText("Nome/ Raz\u00e3o Social");
        txtCarteiraInicial.putClientProperty("ACCESS", 0
        );
        txtCarteiraInicial.setDocument( new FixedLengthDocument( 40 ) );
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
        btnPessoaFinal.addActionListener(new ActionListener() {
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

        txtPessoa.setToolTipText("Nome/ Raz\u00e3o Social");
        txtCarteiraInicial.putClientProperty("ACCESS", 0
        );
        txtCarteiraInicial.setDocument( new FixedLengthDocument( 40 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPessoa, gridBagConstraints);

        // Column header for the initial pessoa name field, which is placed just below it in row 1.
        lblRazaoSocial2.setText("Nome / Raz\u00e3o Social");
        lblRazaoSocial2.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial2, gridBagConstraints);

        // This "Inicial" label heads the carteira rows: the initial carteira fields follow in row
        // 5.
        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel4, gridBagConstraints);

        txtIdCarteiraInicial.setToolTipText("Identificador da Pessoa");
        txtIdPessoaInicial.putClientProperty("ACCESS", 1
        );
        // The carteira id field reacts to focus loss through txtIdCarteiraInicialFocusLost, which
        // filters out non-positive ids before looking anything up.
        txtIdCarteiraInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCarteiraInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdCarteiraInicial, gridBagConstraints);

        // This "Final" label, in row 2, belongs to the final pessoa id in row 3.
        jLabel5.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel5, gridBagConstraints);

        txtIdCarteiraFinal.setToolTipText("Identificador da Pessoa");
        txtIdPessoaInicial.putClientProperty("ACCESS", 1
        );
        txtIdCarteiraFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCarteiraFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The final carteira id sits in row 8 with its name and button. Row 6 of this panel holds
        // no component.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdCarteiraFinal, gridBagConstraints);

        lblRazaoSocial3.setText("Nome / Raz\u00e3o Social");
        lblRazaoSocial3.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial3, gridBagConstraints);

        txtCarteiraFinal.setToolTipText("Nome/ Raz\u00e3o Social");
        txtCarteiraInicial.putClientProperty("ACCESS", 0
        );
        txtCarteiraInicial.setDocument( new FixedLengthDocument( 40 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCarteiraFinal, gridBagConstraints);

        btnCarteiraFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarteiraFinal.setText("Pesquisar");
        btnCarteiraFinal.setMinimumSize(new Dimension(109, 20));
        btnCarteiraFinal.setPreferredSize(new Dimension(110, 20));
        btnCarteiraFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarteiraFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCarteiraFinal, gridBagConstraints);

        btnCarteiraInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarteiraInicial.setText("Pesquisar");
        btnCarteiraInicial.setMinimumSize(new Dimension(109, 20));
        btnCarteiraInicial.setPreferredSize(new Dimension(110, 20));
        btnCarteiraInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarteiraInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCarteiraInicial, gridBagConstraints);

        // The pessoa and carteira panel goes first. The other blocks follow in explicit rows:
        // balance date in row 1, payment or receipt in rows 2 and 3, due dates in row 4, the
        // closing text in rows 5 and 6, and the print panel in row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Pagamento/Recebimento"));
        contatoPanel3.setMinimumSize(new Dimension(200, 40));
        contatoPanel3.setPreferredSize(new Dimension(200, 40));

        // Putting both radio buttons in one group makes them mutually exclusive. Neither is
        // selected at start, which is why isValidBeforePrint checks that one was chosen.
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
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(9, 0, 0, 0);
        // The closing-text frame's result is read in print and sent under the FECHO key.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel all extra vertical space, and the NORTH anchor keeps
        // it directly under the other blocks.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Due-date range: the labels are in row 0 and the two date fields in row 1. Column 1 is
        // inset by 22 pixels so the two pairs do not touch.
        pnlDatas.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDatas.setMinimumSize(new Dimension(200, 60));
        pnlDatas.setPreferredSize(new Dimension(200, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataVencimentoInicial, gridBagConstraints);

        lblInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDatas.add(lblInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 22, 0, 0);
        pnlDatas.add(txtDataVencimentoFinal, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 22, 0, 0);
        pnlDatas.add(lblFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(pnlDatas, gridBagConstraints);

        // The balance-position date is the one print sends as DATA_INICIAL.
        contatoLabel1.setText("Posi\u00e7\u00e3o do Saldo de:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        contatoPanel6.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);
    }

    /**
     * The typed id, possibly empty, goes straight to findPessoaInicial. Unlike the carteira
     * handlers, there is no check for a positive value here.
     */
    private void txtIdPessoaInicialFocusLost(FocusEvent evt) {
        findPessoaInicial(txtIdPessoaInicial.getLong());
    }

    /**
     * Same lookup as leaving the id field, but with no id, so the utility decides which pessoa is
     * returned.
     */
    private void btnPessoaInicialActionPerformed(ActionEvent evt) {
        findPessoaInicial(null);
    }

    private void txtIdPessoaFinalFocusLost(FocusEvent evt) {
        findPessoaFinal(txtIdPessoaFinal.getLong());
    }

    private void btnPessoaFinalActionPerformed(ActionEvent evt) {
        findPessoaFinal(null);
    }

    /**
     * Only a positive id is looked up. For 0, a negative number or an empty field, the name shows
     * "Carteira inexistente." but the id field keeps its value. A 0 typed here is still accepted
     * by isValidBeforePrint, because only an empty id is rejected.
     */
    private void txtIdCarteiraInicialFocusLost(FocusEvent evt) {
        if (txtIdCarteiraInicial.getLong() != null && txtIdCarteiraInicial.getLong() > 0) {
            findCarteiraInicial(txtIdCarteiraInicial.getLong());

        } else {
            txtCarteiraInicial.setText("Carteira inexistente.");
        }
    }

    /**
     * Mirror of the initial carteira handler, for the final carteira field.
     */
    private void txtIdCarteiraFinalFocusLost(FocusEvent evt) {
        if (txtIdCarteiraFinal.getLong() != null && txtIdCarteiraFinal.getLong() > 0) {
            findCarteiraFinal(txtIdCarteiraFinal.getLong());
        } else {
            txtCarteiraFinal.setText("Carteira inexistente.");
        }
    }

    /**
     * A null id lets CarteiraCobrancaUtilities choose the carteira, in the same way as the pessoa
     * buttons.
     */
    private void btnCarteiraFinalActionPerformed(ActionEvent evt) {
        findCarteiraFinal(null);
    }

    private void btnCarteiraInicialActionPerformed(ActionEvent evt) {
        findCarteiraInicial(null);
    }

    /**
     * A non-null result is cached and copied into both fields, so the id field ends up with the
     * record's real id even when the lookup was started with null. A null result, or a not-found
     * or inactive exception, only marks the name field. A service failure also shows an error
     * dialog. The id field keeps whatever was typed, and that value is what print sends.
     */
    private void findPessoaInicial(Long idPessoa) {
        try {
            Pessoa vo = PessoaUtilities.findPessoa(idPessoa);
            if (vo != null) {
                pessoaInicial = vo;
                // Called only after vo is known to be non-null, because
                // pessoaInicialScreanToCurrent dereferences pessoaInicial without a check.
                pessoaInicialScreanToCurrent();
            } else {
                txtPessoa.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            txtPessoa.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa!");
        } catch (ExceptionNotFound ex) {
            txtPessoa.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotActive ex) {
            txtPessoa.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Copies the cached initial pessoa into the id and name fields. pessoaInicial must already be
     * set, or this throws.
     */
    private void pessoaInicialScreanToCurrent() {
        txtIdPessoaInicial.setLong(pessoaInicial.getIdentificador());
        txtPessoa.setText(pessoaInicial.getNome());
    }

    /**
     * Same as the initial version, for the final pessoa fields. pessoaFinal must be non-null.
     */
    private void pessoaFinalScreanToCurrent() {
        txtIdPessoaFinal.setLong(pessoaFinal.getIdentificador());
        txtNomePessoaFinal.setText(pessoaFinal.getNome());
    }

    /**
     * Same flow as findPessoaInicial, but for the final pessoa fields and cache.
     */
    private void findPessoaFinal(Long idPessoa) {
        try {
            Pessoa vo = PessoaUtilities.findPessoa(idPessoa);
            if (vo != null) {
                pessoaFinal = vo;
                pessoaFinalScreanToCurrent();
            } else {
                txtNomePessoaFinal.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            txtNomePessoaFinal.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa");
        } catch (ExceptionNotFound ex) {
            txtNomePessoaFinal.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionNotActive ex) {
            txtNomePessoaFinal.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Reads every filter straight from the widgets, builds the parameter map and hands it to
     * RelatorioService.exportSQL together with op, which is passed through unchanged from the
     * report panel. The map keys are the names the Jasper file is looked up with, so renaming one
     * silently drops that filter. An export failure is logged, printed and shown to the user, and
     * nothing is returned either way.
     */
    @Override
    public void print(String name, int op) {
        // The logged company's id is narrowed from its wrapper type to an int with intValue before
        // it goes into the map.
        Integer emp = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
        Date dataEmissao = txtDataEmissao.getCurrentDate();
        Date dataVencimentoInicial = txtDataVencimentoInicial.getCurrentDate();
        Date dataVencimentoFinal = txtDataVencimentoFinal.getCurrentDate();

        // The ids come from the text fields, not from pessoaInicial or pessoaFinal. A typed id
        // whose lookup failed is still sent as a filter.
        Long idPessoaInicial = txtIdPessoaInicial.getLong();
        Long idPessoaFinal = txtIdPessoaFinal.getLong();
        Long idCarteiraInicial = txtIdCarteiraInicial.getLong();
        Long idCarteiraFinal = txtIdCarteiraFinal.getLong();
        // With neither button selected, pagRec is left untouched and the previous value, or null,
        // is sent. isValidBeforePrint prevents that case.
        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else if (rdbRecebimento.isSelected()) {
            pagRec = 1;
        }
        HashMap parametros = new HashMap();

        parametros.put("ID_CARTEIRA_INICIAL", idCarteiraInicial);
        parametros.put("ID_CARTEIRA_FINAL", idCarteiraFinal);
        // The balance-position date goes in under DATA_INICIAL, not under a key of its own.
        parametros.put("DATA_INICIAL", dataEmissao);
        parametros.put("DATA_VENCIMENTO_FINAL", dataVencimentoFinal);
        parametros.put("DATA_VENCIMENTO_INICIAL", dataVencimentoInicial);
        parametros.put("ID_PESSOA_INICIAL", idPessoaInicial);
        parametros.put("ID_PESSOA_FINAL", idPessoaFinal);
        parametros.put("ID_EMPRESA", emp);
        parametros.put("PAG_REC", pagRec);
        // FECHO carries whatever the closing-text frame currently returns.
        parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // The report file name is appended directly to the listings path returned by
            // CoreReportUtil.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens()+"LISTAGEM_SALDO_TITULOS_ABERTOS_MOV_BANCARIO.jasper", parametros, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar relatório.");
        }

    }

    /**
     * Runs the checks in a fixed order: dates, pessoa range, payment or receipt choice, both
     * carteira ids present, then carteira order. The first failing check shows its message, moves
     * focus to the field at fault and returns false. For example, carteira ids 5 and 3 fail the
     * last check, because 3 < 5.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = false;
        retValue = this.validarDatas();
        if (!retValue) {
            return false;
        }
        retValue = this.validarPessoa();
        if (!retValue) {
            return false;
        }

        // This check is what guarantees print has a fresh pagRec value to send.
        if (!rdbPagamento.isSelected() && !rdbRecebimento.isSelected()) {
            DialogsHelper.showError("Selecione Pagamento/Recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }

        if (txtIdCarteiraInicial.getLong() == null) {
            DialogsHelper.showError("Informe a Carteira de Cobrança Inicial.");
            txtIdCarteiraInicial.requestFocus();
            return false;
        }

        if (txtIdCarteiraFinal.getLong() == null) {
            DialogsHelper.showError("Informe a Carteira de Cobrança Final.");
            txtIdCarteiraFinal.requestFocus();
            return false;
        }
        // Both ids are known to be non-null here because of the two checks above, so unboxing them
        // is fine. Equal ids pass: 4 and 4 is a one-carteira range.
        if (txtIdCarteiraFinal.getLong() < txtIdCarteiraInicial.getLong()) {
            DialogsHelper.showError("Carteira de Cobrança Inicial deve ser menor ou igual a Carteira de Cobrança Final.");
            txtIdCarteiraFinal.requestFocus();
            return false;
        }

        // Every earlier failure has already returned, so this reaches true only after all checks
        // pass.
        return retValue;
    }

    public boolean validarDatas() {
        txtDataEmissao.getCurrentDate();
        txtDataVencimentoInicial.getCurrentDate();
        return true;
    }

    public boolean validarPessoa() {
        // Both pessoa ids must be filled in. Any pessoa is accepted whether or not it was looked
        // up, because only the ids typed in the fields are checked. The constructor pre-fills the
        // ids with 0 and 99999.
        if ((txtIdPessoaInicial.getLong() != null) && (txtIdPessoaFinal.getLong() != null)) {
            Long codigoInicial = txtIdPessoaInicial.getLong().longValue();
            Long codigoFinal = txtIdPessoaFinal.getLong().longValue();
            // Equal ids are allowed. With initial 10 and final 5, 5 >= 10 is false, so the error
            // branch runs.
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Pessoa Final deve ser maior que Pessoa Inicial!");
                // Only the final pessoa's id and name are cleared for re-entry. The cached
                // pessoaFinal object keeps its previous value.
                txtIdPessoaFinal.clear();
                txtNomePessoaFinal.clear();
                txtIdPessoaFinal.requestFocus();
                return false;
            }
        } else {
            // Reached when either id field is empty. No field is focused in this case.
            DialogsHelper.showError("Informe pessoa inicial e final!");
            return false;
        }
    }

    /**
     * On success, writes the carteira's name and its real id back, so a lookup started with null
     * leaves a concrete id in the field. Unlike the pessoa lookups, the found object is not kept.
     * Not-found and inactive results only change the name text. A service failure shows a dialog
     * and leaves both fields as they were.
     */
    private void findCarteiraInicial(Long id) {
        try {
            CarteiraCobranca carteira = CarteiraCobrancaUtilities.findCarteiraCobranca(id);
            txtCarteiraInicial.setText(carteira.getNome());
            txtIdCarteiraInicial.setLong(carteira.getIdentificador());

        } catch (CarteiraCobrancaNotFoundException ex) {
            txtCarteiraInicial.setText("Carteira Inexistente.");
            logger.error(ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar a Carteira de Cobrança.");
            logger.error(ex);
        } catch (CarteiraCobrancaInativaException ex) {
            txtCarteiraInicial.setText("Carteira inativa.");
            logger.error(ex);
        }
    }

    /**
     * Same flow as findCarteiraInicial, but for the final carteira fields.
     */
    private void findCarteiraFinal(Long id) {
        try {
            CarteiraCobranca carteira = CarteiraCobrancaUtilities.findCarteiraCobranca(id);
            txtCarteiraFinal.setText(carteira.getNome());
            txtIdCarteiraFinal.setLong(carteira.getIdentificador());
        } catch (CarteiraCobrancaNotFoundException ex) {
            txtCarteiraFinal.setText("Carteira Inexistente.");
            logger.error(ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar a Carteira de Cobrança.");
            logger.error(ex);
        } catch (CarteiraCobrancaInativaException ex) {
            txtCarteiraFinal.setText("Carteira inativa.");
            logger.error(ex);
        }
    }
}
