/*
 * Swing panel that collects filters for a listing of payable or receivable titles and, when
 * printing, sends them to TituloService's listing operation. The filters are a date range, which
 * date the range applies to, payable or receivable, realized or provisioned, a range of collection
 * wallet codes, a flag to include titles with no wallet, and closing text. The panel registers
 * itself as the listener of its PrintReportPanel, which calls back into isValidBeforePrint and
 * print. isValidBeforePrint rejects incomplete or inverted input, and print turns the radio
 * choices into small numeric codes inside a CoreRequestContext. The two wallet rows share one
 * lookup path: each handler sets the inicial flag, then calls a shared method that acts on the
 * initial or the final row depending on that flag.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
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
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.TituloService;
import mentor.utilities.carteiracobranca.CarteiraCobrancaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.ObjectNotFoundException;

/**
 * Laid out as seven stacked rows: dates, date type, provision and title type, wallet range, the
 * no-wallet checkbox, closing text, and the print controls.
 */
public class ListagemTitulosPagarReceberFrame extends ContatoPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * Menu node that was selected in MenuDispatcher when this panel was built.
     */
    private Nodo nodo;
    /**
     * Last wallet resolved for the initial row, or null after a failed lookup; print reads the
     * code text field, not this object.
     */
    private CarteiraCobranca carteira = null;
    /**
     * Same as carteira, but for the final row.
     */
    private CarteiraCobranca carteira2 = null;
    /**
     * Selects which wallet row pesquisaCarteiraCobranca and buscarCarteiraCobranca act on: true
     * for the initial row, false for the final one. Each handler sets it just before calling one
     * of them, so no earlier state leaks in.
     */
    private Boolean inicial = false;

    private ContatoButton btnIFF;
    private ContatoButton btnIFI;
    private ContatoCheckBox chcListarTitulosSemCartCobr;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoButtonGroup groupTipoTitulo;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCadastro;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbVencimento;
    private ContatoLongTextField txtCodigoCarteira;
    private ContatoLongTextField txtCodigoCarteiraFinal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescCarteira;
    private ContatoTextField txtDescCarteiraFinal;

    /**
     * Builds the widgets first, because every following line uses fields that initComponents
     * creates.
     */
    public ListagemTitulosPagarReceberFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Client property read by the surrounding framework; its meaning is not defined in this
        // class.
        this.putClientProperty("ACCESS", -10);
        // The description fields are display only; they are filled by the lookups, never typed
        // into.
        txtDescCarteira.setEnabled(false);
        txtDescCarteiraFinal.setEnabled(false);
        // Defaults span the whole wallet range: 0 for the initial code and 9999999 for the final
        // one. Because the initial code is 0, print falls back to its own 1 to 99999999 range
        // unless the user enters both codes.
        txtCodigoCarteira.setLong(0l);
        txtDescCarteira.setText("Carteira de Cobrança inexistente!");
        txtCodigoCarteiraFinal.setLong(9999999l);
        txtDescCarteiraFinal.setText("Carteira de Cobrança inexistente!");


    }

    /**
     * Opens the finder for the row picked by inicial and copies the chosen wallet's identifier and
     * name into that row. If the finder returns null, as when nothing is picked, both the fields
     * and the stored wallet keep their previous values. If the code field is disabled, no finder
     * opens; the row is cleared to the "inexistente" text and its wallet is set to null.
     */
    private void pesquisaCarteiraCobranca() {
        if (inicial) {
            if (txtCodigoCarteira.isEnabled()) {
                carteira = (CarteiraCobranca) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
                if (carteira != null) {
                    txtCodigoCarteira.setText(carteira.getIdentificador().toString());
                    txtDescCarteira.setText(carteira.getNome());
                }
            } else {
                txtDescCarteira.setText("Carteira de Cobrança Inexistente");
                carteira = null;
            }
        } else {
            if (txtCodigoCarteiraFinal.isEnabled()) {
                carteira2 = (CarteiraCobranca) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
                if (carteira2 != null) {
                    txtCodigoCarteiraFinal.setText(carteira2.getIdentificador().toString());
                    txtDescCarteiraFinal.setText(carteira2.getNome());
                }
            } else {
                txtDescCarteiraFinal.setText("Carteira de Cobrança Inexistente");
                carteira2 = null;
            }
        }
    }

    /**
     * Resolves the code typed in the row picked by inicial, then rewrites that row's code and name
     * from the loaded wallet. Only codes above zero are looked up; for 0 or a negative code, the
     * description and stored wallet stay as they were. Any exception, including a missing id,
     * resets the wallet to null and shows the "Inexistente" text, so a failed lookup never leaves
     * stale data in that row.
     */
    private void buscarCarteiraCobranca() {
        if (inicial) {
            if (txtCodigoCarteira.getLong() > 0) {
                try {
                    carteira = CarteiraCobrancaUtilities.findCarteiraCobranca(txtCodigoCarteira.getLong());
                    // Writing the identifier back normalizes the field to the code the loaded
                    // wallet actually holds.
                    txtCodigoCarteira.setText(carteira.getIdentificador().toString());
                    txtDescCarteira.setText(carteira.getNome());
                } catch (ObjectNotFoundException e) {
                    carteira = null;
                    txtDescCarteira.setText("Carteira de Cobrança Inexistente");
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    txtDescCarteira.setText("Carteira de Cobrança Inexistente");
                    carteira = null;
                }
            }
        } else {
            if (txtCodigoCarteiraFinal.getLong() > 0) {
                try {
                    carteira2 = CarteiraCobrancaUtilities.findCarteiraCobranca(txtCodigoCarteiraFinal.getLong());
                    txtCodigoCarteiraFinal.setText(carteira2.getIdentificador().toString());
                    txtDescCarteiraFinal.setText(carteira2.getNome());
                } catch (ObjectNotFoundException e) {
                    txtDescCarteiraFinal.setText("Carteira de Cobrança Inexistente");
                    carteira2 = null;
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    txtDescCarteiraFinal.setText("Carteira de Cobrança Inexistente");
                    carteira2 = null;
                }
            }
        }
    }

    /**
     * Creates every widget, then adds each one with its own GridBagConstraints. A new constraints
     * object before each add resets every setting to its default, so values such as weightx or
     * fill from the previous component do not carry over.
     */
    private void initComponents() {

        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        groupTipoTitulo = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        btnIFI = new ContatoButton();
        txtDescCarteira = new ContatoTextField();
        lblInicial = new ContatoLabel();
        txtCodigoCarteira = new ContatoLongTextField();
        jLabel4 = new ContatoLabel();
        txtCodigoCarteiraFinal = new ContatoLongTextField();
        lblFinal = new ContatoLabel();
        txtDescCarteiraFinal = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        btnIFF = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        rdbCadastro = new ContatoRadioButton();
        rdbEmissao = new ContatoRadioButton();
        rdbVencimento = new ContatoRadioButton();
        chcListarTitulosSemCartCobr = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();


        lblCodInicial.setText("Data Inicial");
        // Date panel: captions on grid row 0, with the initial date field below at column 0 and
        // the final date field at column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // gridwidth 20 with horizontal fill lets each top-level row span the full width, since 20
        // columns is the widest span used in this panel.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 makes the print panel, the last row, take all extra vertical space, and
        // anchor NORTH keeps it directly under the rows above it.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Initial wallet row: code at columns 0 to 1, description at columns 2 to 12, and the
        // search button at column 13, which takes extra width through weightx 1.0. Captions sit
        // one grid row above.
        btnIFI.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnIFI.setText("Pesquisar");
        btnIFI.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnIFI.setMinimumSize(new Dimension(120, 20));
        btnIFI.setPreferredSize(new Dimension(120, 20));
        // The search button sets inicial to true before opening the finder.
        btnIFI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIFIActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnIFI, gridBagConstraints);

        txtDescCarteira.setToolTipText("Descrição Instituição Financeira");
        txtDescCarteira.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescCarteira, gridBagConstraints);

        lblInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel1.add(lblInicial, gridBagConstraints);

        txtCodigoCarteira.setToolTipText("Código Instituição Financeira");
        // Leaving the initial code field triggers a lookup by the typed code, so the description
        // updates without pressing the button.
        txtCodigoCarteira.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoCarteiraFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoCarteira, gridBagConstraints);

        jLabel4.setText("Carteira de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(jLabel4, gridBagConstraints);

        txtCodigoCarteiraFinal.setToolTipText("Código Instituição Financeira");
        // The final code field does the same lookup for the final row, with inicial set to false.
        txtCodigoCarteiraFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoCarteiraFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoCarteiraFinal, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel1.add(lblFinal, gridBagConstraints);

        txtDescCarteiraFinal.setToolTipText("Descrição Instituição Financeira");
        txtDescCarteira.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescCarteiraFinal, gridBagConstraints);

        jLabel5.setText("Carteira de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(jLabel5, gridBagConstraints);

        // Final wallet row repeats the initial row's layout on grid rows 2 and 3, with its own
        // button and handler.
        btnIFF.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnIFF.setText("Pesquisar");
        btnIFF.setToolTipText("Clique aqui para pesquisar uma Instiuição Financeira");
        btnIFF.setMinimumSize(new Dimension(120, 20));
        btnIFF.setPreferredSize(new Dimension(120, 20));
        btnIFF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIFFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnIFF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        add(contatoPanel1, gridBagConstraints);

        // The three date-type radios share groupData, so at most one is selected; print maps them
        // to the codes 0, 1 and 2.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMaximumSize(new Dimension(230, 55));
        contatoPanel4.setMinimumSize(new Dimension(230, 55));
        contatoPanel4.setPreferredSize(new Dimension(230, 55));

        groupData.add(rdbCadastro);
        rdbCadastro.setText("Cadastro");
        rdbCadastro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbCadastroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(rdbCadastro, gridBagConstraints);

        groupData.add(rdbEmissao);
        rdbEmissao.setText("Emissão");
        rdbEmissao.setMinimumSize(new Dimension(80, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbEmissao, gridBagConstraints);

        groupData.add(rdbVencimento);
        rdbVencimento.setText("Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbVencimento, gridBagConstraints);

        // The date-type panel occupies top-level row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel4, gridBagConstraints);

        // The checkbox state is passed as is to the service as listarTitulosSemCartCobr.
        chcListarTitulosSemCartCobr.setText("Listar Títulos sem Carteira Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        add(chcListarTitulosSemCartCobr, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Tipo do Título", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMaximumSize(new Dimension(190, 55));
        contatoPanel3.setMinimumSize(new Dimension(190, 55));
        contatoPanel3.setPreferredSize(new Dimension(190, 55));

        // The Pagamento and Recebimento radios are mutually exclusive through groupPagRec.
        groupPagRec.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(rdbPagamento, gridBagConstraints);

        groupPagRec.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbRecebimento, gridBagConstraints);

        // Inside contatoPanel5, the title-type panel sits at column 10 anchored WEST, and the
        // provision panel sits at column 0 anchored EAST, so the two boxes meet near the middle.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Provisão do Título", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel2.setMaximumSize(new Dimension(180, 55));
        contatoPanel2.setMinimumSize(new Dimension(180, 55));
        contatoPanel2.setPreferredSize(new Dimension(180, 55));

        // The Realizado and Provisionado radios are mutually exclusive through groupTipoTitulo.
        groupTipoTitulo.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        rdbRealizado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRealizadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(rdbRealizado, gridBagConstraints);

        groupTipoTitulo.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(rdbProvisionado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel5, gridBagConstraints);
    }

    /**
     * Search for the initial row: sets the flag first so that pesquisaCarteiraCobranca fills the
     * initial fields.
     */
    private void btnIFIActionPerformed(ActionEvent evt) {
        inicial = true;
        pesquisaCarteiraCobranca();
    }

    /**
     * Lookup by code for the initial row when its field loses focus.
     */
    private void txtCodigoCarteiraFocusLost(FocusEvent evt) {
        inicial = true;
        buscarCarteiraCobranca();
    }

    /**
     * Lookup by code for the final row when its field loses focus.
     */
    private void txtCodigoCarteiraFinalFocusLost(FocusEvent evt) {
        inicial = false;
        buscarCarteiraCobranca();
    }

    /**
     * Search for the final row.
     */
    private void btnIFFActionPerformed(ActionEvent evt) {
        inicial = false;
        pesquisaCarteiraCobranca();
    }

    private void rdbRealizadoActionPerformed(ActionEvent evt) {
    }

    private void rdbPagamentoActionPerformed(ActionEvent evt) {
    }

    private void rdbCadastroActionPerformed(ActionEvent evt) {
    }

    /**
     * Builds the service request from the current widget state and runs the listing operation; op
     * is forwarded as "opcao". An ExceptionService is logged and reported with an error dialog
     * instead of being rethrown.
     */
    @Override
    public void print(String name, int op) {
        // The initial date is always sent as "dataEmissao" and the final date as "dataVencimento",
        // whatever date type is chosen; the chosen type travels separately as tipoData.
        Date dataEmissao = txtDataInicial.getCurrentDate();
        Date dataVencimento = txtDataFinal.getCurrentDate();
        Long idInicial = null;
        Long idFinal = null;
        Short tipoData = null;
        Short realProv = null;
        Short pagRec = null;

        // Date type codes: Cadastro 0, Emissao 1, Vencimento 2. If no radio is selected, tipoData
        // stays null.
        if (rdbCadastro.isSelected()) {
            tipoData = 0;
        } else if (rdbEmissao.isSelected()) {
            tipoData = 1;
        } else if (rdbVencimento.isSelected()) {
            tipoData = 2;
        }

        // Pagamento gives 0; every other state gives 1, including when neither radio is selected.
        if (rdbPagamento.isSelected()) {
            pagRec = 0;
        } else {
            pagRec = 1;
        }

        // Note the order: Realizado gives 1 and any other state gives 0, the reverse of the pagRec
        // scheme.
        if (rdbRealizado.isSelected()) {
            realProv = 1;
        } else {
            realProv = 0;
        }


        // Both codes must be nonzero to be used as given. For example, 5 and 20 send 5 and 20,
        // while the constructor defaults of 0 and 9999999 fall back to 1 and 99999999.
        if (txtCodigoCarteira.getLong() != 0 && txtCodigoCarteiraFinal.getLong() != 0) {
            idInicial = txtCodigoCarteira.getLong();
            idFinal = txtCodigoCarteiraFinal.getLong();
        } else {
            idInicial = 1l;
            idFinal = 99999999l;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataEmissao", dataEmissao);
        request.setAttribute("dataVencimento", dataVencimento);
        request.setAttribute("idInicial", idInicial);
        request.setAttribute("idFinal", idFinal);
        request.setAttribute("tipoData", tipoData);
        request.setAttribute("pagamentoRecebimento", pagRec);
        request.setAttribute("realizadoProvisionado", realProv);
        request.setAttribute("opcao", op);
        request.setAttribute("listarTitulosSemCartCobr", chcListarTitulosSemCartCobr.isSelected());
        // Closing text produced by the closing panel, sent under the key "FECHO".
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            ServiceFactory.getTituloService().execute(request, TituloService.GERAR_LISTAGEM_TITULOS_PAGAR_RECEBER);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message, focuses the offending
     * widget and returns false. If every check passes, retorno is returned unchanged as true.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retorno = true;
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // before() is strict, so equal initial and final dates pass; only a final date earlier
        // than the initial one is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (!rdbCadastro.isSelected() && !rdbEmissao.isSelected() && !rdbVencimento.isSelected()) {
            DialogsHelper.showError("Informe o tipo de data!");
            rdbCadastro.requestFocus();
            return false;
        }

        if (!rdbRealizado.isSelected() && !rdbProvisionado.isSelected()) {
            DialogsHelper.showError("Informe se o Tipo do Título é Realizado ou Provisionado!");
            rdbRealizado.requestFocus();
            return false;
        }

        if (!rdbPagamento.isSelected() && !rdbRecebimento.isSelected()) {
            DialogsHelper.showError("Informe se o Título é de Pagamento ou Recebimento!");
            rdbPagamento.requestFocus();
            return false;
        }

        // Compares the raw code fields, so equal codes and the defaults 0 and 9999999 pass. An
        // initial code of 10 with a final code of 0 fails, even though print would replace that
        // pair with its full default range.
        if (txtCodigoCarteiraFinal.getLong() < txtCodigoCarteira.getLong()) {
            ContatoDialogsHelper.showError("Carteira de Cobrança Final não pode ser menor que a Inicial");
            txtCodigoCarteiraFinal.requestFocus();
            return false;
        }

        return retorno;
    }

    /**
     * True only when a menu node is selected and its report list, converted to a string and
     * trimmed, is not empty.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null &&
            (
            MenuDispatcher.getSelectedNodo().getListReport() != null
            && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }
}
