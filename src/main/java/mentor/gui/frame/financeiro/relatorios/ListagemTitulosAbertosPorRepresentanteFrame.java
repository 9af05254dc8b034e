package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Representante;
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

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as three listeners at once: as the PrintReportListener of printReportPanel1 it validates
 * and prints, as the ActionListener of the two search buttons it runs lookups, and as the
 * FocusListener of the two id fields it looks up the typed id. All three roles read and write the
 * same fields, so changing one field can affect another role.
 */
public class ListagemTitulosAbertosPorRepresentanteFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Secondary sort expression sent as ORDENAR_SUB. Only SelecionarOrdenacao sets it, and only
     * when a sort radio is clicked, so it stays null until the user clicks one. ORDENAR, by
     * contrast, is read from the radio state at print time. Example: clicking Data Vencimento
     * gives ORDENAR "t.data_vencimento" and ORDENAR_SUB "t.data_vencimento", while clicking
     * Representante gives "t.id_representante" and "p.nome".
     */
    String ordenar_sub = null;
    /**
     * Used by print and by the final-side search handler. The other handlers log through
     * java.util.logging instead.
     */
    private static final TLogger logger = TLogger.get(ListagemTitulosAbertosPorRepresentanteFrame.class);
    /**
     * Set in isValidBeforePrint (0 for Abertos, 1 for Todos or Liquidados, null otherwise) and read later in print as
     * TIPO_IMPRESSAO. This relies on validation running before each print.
     */
    Integer tipo = null;

    /**
     * initComponents must run first because every component field is null until it does. Only
     * after that can the listeners, default values and visibility below be applied.
     */
    public ListagemTitulosAbertosPorRepresentanteFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // Name fields are read-only. They change only through representanteToScreen or the
        // not-found text in actionPerformed and focusLost.
        txtClienteFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        this.putClientProperty("ACCESS", -10);
        // initComponents has already attached an anonymous FocusAdapter to the initial id field,
        // so that field has two focus listeners. Only this one, focusLost on the panel, performs
        // the lookup.
        txtIdRepresentanteFinal.addFocusListener(this);
        txtIdRepresentanteInicial.addFocusListener(this);
        // Both search buttons share actionPerformed, which tells them apart by comparing the event
        // source.
        btnPesquisarClienteFinal.addActionListener(this);
        btnPesquisarClienteInicial.addActionListener(this);
        // The defaults cover ids from 0 to 999999999, so an untouched form sends the widest range.
        // print narrows these values with intValue, and 999999999 fits in an int, whose maximum is
        // 2147483647.
        txtIdRepresentanteFinal.setLong(999999999L);
        txtIdRepresentanteInicial.setLong(0L);
        // Placeholder name text until a lookup replaces it. print sends whatever these fields show
        // as REPRESENTANTE_INICIAL and REPRESENTANTE_FINAL, including this text.
        txtClienteInicial.setText("Representante inexistente!");
        txtClienteFinal.setText("Representante inexistente!");
        contatoPanel2.setVisible(true);
        pnlDataLiquidacao.setVisible(false);
    }

    /**
     * Lays out the panel in one GridBag column. Rows hold, in order: 0 print type, 1 emission
     * dates, 2 due dates, 3 liquidation dates, 4 representative range, 5 Imprimir Baixas, 6 sort
     * order, 7 Analítico/Sintético, 8 the closing-text component and 9 the print panel. Each group
     * of radios shares its own button group, so at most one radio per group is selected at a time.
     */
    private void initComponents() {

        contatoSearchButton1 = new ContatoSearchButton();
        groupTipoRelatorio = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupRelatorioTipo = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel3 = new ContatoPanel();
        txtIdRepresentanteInicial = new ContatoLongTextField();
        txtIdRepresentanteFinal = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarClienteFinal = new ContatoSearchButton();
        btnPesquisarClienteInicial = new ContatoSearchButton();
        txtClienteInicial = new ContatoTextField();
        txtClienteFinal = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAberto = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        rdbLiquidados = new ContatoRadioButton();
        chkImprimirBaixas = new ContatoCheckBox();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbRepresentante = new ContatoRadioButton();
        rdbVencimento = new ContatoRadioButton();
        pnlDataLiquidacao = new ContatoPanel();
        lblDataLiquidacaoInicial = new ContatoLabel();
        lblDataLiquidacaoFinal = new ContatoLabel();
        txtDataLiquidacaoInicial = new ContatoDateTextField();
        txtDataLiquidacaoFinal = new ContatoDateTextField();
        pnlTipoDeRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        txtDataVencimentoFinal = new ContatoDateTextField();

        // Each component gets a fresh GridBagConstraints object, so a setting made for one
        // component does not carry over to the next.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Emissão Inicial");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Emissão Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 12, 0, 3);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel2.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 32, 0, 3);
        contatoPanel2.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Row 9 is the only row with weighty 1.0. It takes all extra vertical space, which keeps
        // the filter rows packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This handler calls a method with an empty body. The lookup for this field happens in the
        // panel's own focusLost, registered in the constructor.
        txtIdRepresentanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdRepresentanteInicialFocusLost(evt);
            }
        });
        // contatoPanel3 grid: column 0 holds the id fields, column 1 the name fields and column 2
        // the search buttons. Rows 0 and 2 hold labels, and rows 1 and 3 hold the initial and
        // final inputs.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel3.add(txtIdRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdRepresentanteFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(btnPesquisarClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtClienteFinal, gridBagConstraints);

        contatoLabel5.setText("Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // All three radio panels use the same fixed 300 by 50 size, so they line up in the single
        // column.
        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(300, 50));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(300, 50));

        // The three print type radios share groupTipoRelatorio. Each one triggers
        // HabilitaDesabilita, and their selection also drives tipo, the date source and the report
        // file.
        groupTipoRelatorio.add(rdbAberto);
        rdbAberto.setText("Abertos");
        rdbAberto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAbertoActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbAberto, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        rdbTodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbTodos, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbLiquidados);
        rdbLiquidados.setText("Liquidados");
        rdbLiquidados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbLiquidadosActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbLiquidados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        // Its flag is sent as EXIBIR_TITULOS. AtivaDesativaCheckBox changes only whether it is
        // enabled, not whether it is selected.
        chkImprimirBaixas.setText("Imprimir Baixas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkImprimirBaixas, gridBagConstraints);

        pnlTipoRelatorio1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordernar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio1.setMinimumSize(new java.awt.Dimension(300, 50));
        pnlTipoRelatorio1.setPreferredSize(new java.awt.Dimension(300, 50));

        // The two sort radios share contatoButtonGroup1. print reads their state for ORDENAR, and
        // their click handlers set ordenar_sub.
        contatoButtonGroup1.add(rdbRepresentante);
        rdbRepresentante.setText("Representante");
        rdbRepresentante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRepresentanteActionPerformed(evt);
            }
        });
        pnlTipoRelatorio1.add(rdbRepresentante, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbVencimento);
        rdbVencimento.setText("Data Vencimento");
        rdbVencimento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVencimentoActionPerformed(evt);
            }
        });
        pnlTipoRelatorio1.add(rdbVencimento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlTipoRelatorio1, gridBagConstraints);

        // Liquidation date panel in row 3. The constructor hides it, and only HabilitaDesabilita
        // shows it, when Liquidados is chosen.
        pnlDataLiquidacao.setMinimumSize(new java.awt.Dimension(232, 34));
        pnlDataLiquidacao.setPreferredSize(new java.awt.Dimension(232, 34));

        lblDataLiquidacaoInicial.setText("Data Liquidação Inicial");
        pnlDataLiquidacao.add(lblDataLiquidacaoInicial, new java.awt.GridBagConstraints());

        lblDataLiquidacaoFinal.setText("Data Liquidação Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        pnlDataLiquidacao.add(lblDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataLiquidacao.add(txtDataLiquidacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        pnlDataLiquidacao.add(txtDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(pnlDataLiquidacao, gridBagConstraints);

        pnlTipoDeRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoDeRelatorio.setMinimumSize(new java.awt.Dimension(300, 50));
        pnlTipoDeRelatorio.setPreferredSize(new java.awt.Dimension(300, 50));

        // The Analítico and Sintético radios share groupRelatorioTipo. print turns their state
        // into TIPO_RELATORIO, and clicking either one updates the checkbox's enabled state.
        groupRelatorioTipo.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        pnlTipoDeRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        groupRelatorioTipo.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        rdbSintetico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });
        pnlTipoDeRelatorio.add(rdbSintetico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoDeRelatorio, gridBagConstraints);

        contatoLabel7.setText("Data Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Vencimento Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 12, 0, 3);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel4.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 32, 0, 3);
        contatoPanel4.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);
    }

    private void txtIdRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * All three print type handlers call the same method. It reads the current selection instead
     * of which button fired, so all three stay consistent.
     */
    private void rdbAbertoActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaDesabilita();
    }

    private void rdbTodosActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaDesabilita();
    }

    private void rdbLiquidadosActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitaDesabilita();
    }

    /**
     * Both sort handlers refresh ordenar_sub from whichever sort radio is now selected.
     */
    private void rdbRepresentanteActionPerformed(java.awt.event.ActionEvent evt) {
        SelecionarOrdenacao();
    }

    private void rdbVencimentoActionPerformed(java.awt.event.ActionEvent evt) {
        SelecionarOrdenacao();
    }

    /**
     * Both report type handlers refresh whether Imprimir Baixas can be changed.
     */
    private void rdbAnaliticoActionPerformed(java.awt.event.ActionEvent evt) {
        AtivaDesativaCheckBox();
    }

    private void rdbSinteticoActionPerformed(java.awt.event.ActionEvent evt) {
        AtivaDesativaCheckBox();
    }

    /**
     * Reads the current form state into a parameter map and exports the report file that matches
     * the selected print type. op is passed to exportSQL unchanged. The method assumes
     * isValidBeforePrint has already passed: the id fields are unboxed with intValue here, and
     * validation is what rejects a null id. Only ExceptionService is caught.
     */
    @Override
    public void print(String name, int op) {
        try {
            // ordem stays null when no sort radio is selected, and TIPO_RELATORIO stays null when
            // no report type radio is selected. Both nulls are put into the map as they are.
            String ordem = null;
            Integer analiticoSintetico = null;
            // Analítico maps to 1 and Sintético maps to 0.
            if (rdbAnalitico.isSelected()) {
                analiticoSintetico = 1;
            } else if (rdbSintetico.isSelected()) {
                analiticoSintetico = 0;
            }
            if (rdbRepresentante.isSelected()) {
                ordem = "t.id_representante";
            } else if (rdbVencimento.isSelected()) {
                ordem = "t.data_vencimento";
            }

            // Both print types that use emission dates, and Liquidados, fill the same DATA_INICIAL
            // and DATA_FINAL keys. The report file chosen below decides which dates those keys
            // mean.
            HashMap h = new HashMap<>();
            // Example: with Liquidados selected, DATA_INICIAL comes from the liquidation field and
            // the emission fields are ignored. With no print type selected, no date keys are put
            // at all.
            if (rdbAberto.isSelected() || rdbTodos.isSelected()) {
                h.put("DATA_INICIAL", txtDataEmissaoInicial.getCurrentDate());
                h.put("DATA_FINAL", txtDataEmissaoFinal.getCurrentDate());
            } else if (rdbLiquidados.isSelected()) {
                h.put("DATA_INICIAL", txtDataLiquidacaoInicial.getCurrentDate());
                h.put("DATA_FINAL", txtDataLiquidacaoFinal.getCurrentDate());
            }

            // intValue keeps only the low 32 bits of the long, so ids above 2147483647 would not
            // reach the report unchanged.
            h.put("ID_INICIAL", txtIdRepresentanteInicial.getLong().intValue());
            h.put("ID_FINAL", txtIdRepresentanteFinal.getLong().intValue());
            // These are the visible name texts, so a failed lookup sends its message text instead
            // of a name.
            h.put("REPRESENTANTE_INICIAL", txtClienteInicial.getText());
            h.put("REPRESENTANTE_FINAL", txtClienteFinal.getText());
            h.put("EXIBIR_TITULOS", chkImprimirBaixas.isSelectedFlag());
            // The company filter comes from the logged-in company, not from a field on this form.
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            h.put("ORDENAR", ordem);
            h.put("ORDENAR_SUB", ordenar_sub);
            h.put("TIPO_RELATORIO", analiticoSintetico);
            // The value left by the latest isValidBeforePrint call.
            h.put("TIPO_IMPRESSAO", tipo);

            if (rdbAberto.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_ABERTOS_POR_REPRESENTANTE_ABERTOS.jasper", h, op);
            } else if (rdbTodos.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_ABERTOS_POR_REPRESENTANTE_TODOS.jasper", h, op);
            } else if (rdbLiquidados.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_LIQUIDADOS_POR_REPRESENTANTE.jasper", h, op);
            }

        } catch (ExceptionService ex) {
            // Any ExceptionService from the export is logged with its class and shown to the user
            // as a single generic message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        // Todos and Liquidados give tipo 1. With no selection tipo stays null.
        if (rdbAberto.isSelected()) {
            tipo = 0;
        } else if (rdbTodos.isSelected() || rdbLiquidados.isSelected()) {
            tipo = 1;
        } else {
            tipo = null;
        }

        // When no print type is selected, both date branches are skipped and the failure comes
        // only from the tipo check at the end.
        if (rdbAberto.isSelected() || rdbTodos.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so equal dates pass. For example, 5 to 5 is accepted, while a
            // final of 4 against an initial of 5 is rejected.
            if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
        } else if (rdbLiquidados.isSelected()) {
            if (txtDataLiquidacaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataLiquidacaoInicial.requestFocus();
                return false;
            }

            if (txtDataLiquidacaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataLiquidacaoFinal.requestFocus();
                return false;
            }

            if (txtDataLiquidacaoFinal.getCurrentDate().before(txtDataLiquidacaoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial.");
                txtDataLiquidacaoInicial.requestFocus();
                return false;
            }
        }

        // These null checks guard print, which unboxes both ids with intValue.
        if (txtIdRepresentanteInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Representante Inicial.");
            txtIdRepresentanteInicial.requestFocus();
            return false;
        }
        if (txtIdRepresentanteFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Representante Final.");
            txtIdRepresentanteFinal.requestFocus();
            return false;
        }

        // tipo is null only when no print type radio is selected, because each selected radio sets
        // it to 0 or 1 above.
        if (tipo == null) {
            DialogsHelper.showError("Informe o Tipo de Impressão.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // On both sides a service failure shows a dialog and a not-found result sets the
        // not-found text.
        if (e.getSource().equals(btnPesquisarClienteInicial)) {
            try {
                // With a non-null result, representanteToScreen overwrites the typed id with the
                // record's identifier.
                Representante rep = findRepresentante(null);
                representanteToScreen(rep, txtIdRepresentanteInicial, txtClienteInicial);
            } catch (RepresentanteNotFoundException ex) {
                Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                txtClienteInicial.setText("Representante inexistente.");
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (RepresentanteNotActiveException ex) {
                Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (e.getSource().equals(btnPesquisarClienteFinal)) {
            try {
                Representante rep = findRepresentante(null);
                representanteToScreen(rep, txtIdRepresentanteFinal, txtClienteFinal);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
            } catch (RepresentanteNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                txtClienteFinal.setText("Representante inexistente.");
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Looks up the id just typed when either id field loses focus, and writes the result into that
     * side's fields. An empty field is skipped, so its name text keeps its last value. Unlike the
     * search buttons, this path shows "Representante inativo." for an inactive representative, and
     * it only logs a service error without a dialog.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdRepresentanteInicial)) {
            if (txtIdRepresentanteInicial.getLong() != null) {
                try {
                    // An unknown or inactive id replaces the name with a message text.
                    Representante rep = findRepresentante(txtIdRepresentanteInicial.getLong());
                    representanteToScreen(rep, txtIdRepresentanteInicial, txtClienteInicial);
                } catch (RepresentanteNotFoundException ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                    txtClienteInicial.setText("Representante inexistente.");
                } catch (ExceptionService ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                } catch (RepresentanteNotActiveException ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                    txtClienteInicial.setText("Representante inativo.");
                }
            }
        } else if (e.getSource().equals(txtIdRepresentanteFinal)) {
            if (txtIdRepresentanteFinal.getLong() != null) {
                try {
                    Representante rep = findRepresentante(txtIdRepresentanteFinal.getLong());
                    representanteToScreen(rep, txtIdRepresentanteFinal, txtClienteFinal);
                } catch (RepresentanteNotFoundException ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                    txtClienteFinal.setText("Representante inexistente.");
                } catch (ExceptionService ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                } catch (RepresentanteNotActiveException ex) {
                    Logger.getLogger(ListagemTitulosAbertosPorRepresentanteFrame.class.getName()).log(Level.SEVERE, null, ex);
                    txtClienteFinal.setText("Representante inativo.");
                }
            }

        }
    }

    /**
     * A thin pass-through. It exposes the three checked exceptions that the button and focus
     * handlers catch separately to choose their messages.
     */
    private Representante findRepresentante(Long aLong) throws RepresentanteNotFoundException, ExceptionService, RepresentanteNotActiveException {
        return RepresentanteUtilities.findRepresentante(aLong);
    }

    /**
     * On a non-null result, writes the record's identifier back into the id field and the person's
     * name into the name field. On null, only the name text changes and the id field keeps what
     * was typed.
     */
    private void representanteToScreen(Representante rep, ContatoLongTextField txtIdRe, ContatoTextField txtRepresentante) {
        if (rep != null) {
            txtIdRe.setLong(rep.getIdentificador());
            txtRepresentante.setText(rep.getPessoa().getNome());
        } else {
            txtRepresentante.setText("Representante inexistente.");
        }
    }

    /**
     * Shows exactly one of the two date panels, following the print type. With no selection it
     * changes nothing. Hidden fields keep their values, but print reads only the fields that
     * belong to the selected type.
     */
    private void HabilitaDesabilita() {
        if (rdbAberto.isSelected() || rdbTodos.isSelected()) {
            pnlDataLiquidacao.setVisible(false);
            contatoPanel2.setVisible(true);
        } else if (rdbLiquidados.isSelected()) {
            contatoPanel2.setVisible(false);
            pnlDataLiquidacao.setVisible(true);
        }
    }

    /**
     * Sets only the secondary sort. Its value differs from ORDENAR when sorting by representative
     * ("p.nome" against "t.id_representante") and matches it for due date.
     */
    private void SelecionarOrdenacao() {
        if (rdbRepresentante.isSelected()) {
            ordenar_sub = "p.nome";
        } else if (rdbVencimento.isSelected()) {
            ordenar_sub = "t.data_vencimento";
        }
    }

    /**
     * Analítico allows changing Imprimir Baixas and Sintético locks it. With neither selected, the
     * checkbox keeps its current enabled state.
     */
    private void AtivaDesativaCheckBox() {
        if (rdbAnalitico.isSelected()) {
            chkImprimirBaixas.setEnabled(true);
        } else if (rdbSintetico.isSelected()) {
            chkImprimirBaixas.setEnabled(false);
        }
    }
    /**
     * Component fields assigned once in initComponents and used directly by the handlers above.
     */
    private ContatoCheckBox chkImprimirBaixas;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSearchButton contatoSearchButton1;
    private ContatoButtonGroup groupRelatorioTipo;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblDataLiquidacaoFinal;
    private ContatoLabel lblDataLiquidacaoInicial;
    private ContatoPanel pnlDataLiquidacao;
    private ContatoPanel pnlTipoDeRelatorio;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTipoRelatorio1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbLiquidados;
    private ContatoRadioButton rdbRepresentante;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbVencimento;
    private ContatoSearchButton btnPesquisarClienteFinal;
    private ContatoSearchButton btnPesquisarClienteInicial;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataLiquidacaoFinal;
    private ContatoDateTextField txtDataLiquidacaoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
}
