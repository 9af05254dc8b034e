/*
 * Builds the filter form for the bank statement listing report and produces that report through
 * the movimento bancário service. The user picks a date range and adds ContaValores rows to
 * tblContasValores, either from a finder dialog or by typing an identifier. Checkboxes, radio
 * buttons and a movement-ordering text set the print options. The panel registers itself as
 * listener of printReportPanel1: isValidBeforePrint checks the form, and print copies every option
 * into a CoreRequestContext, runs gerarListagemExtratoMovimentoBancario and passes the resulting
 * JasperPrint to RelatorioService.export. Choosing the compensation date disables and clears the
 * cheques-in-transit option.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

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
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresColumnModel;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implements PrintReportListener so that printReportPanel1, once initProperties sets this panel as
 * its listener, can call back into isValidBeforePrint and print.
 */
public class ListagemExtratoBancarioFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the ExceptionService errors caught in print and in the identifier lookup, before
     * the user sees a dialog.
     */
    private TLogger logger = TLogger.get(ListagemExtratoBancarioFrame.class);
    /**
     * Holds the day before txtDataInicial, recomputed by getDiaAnterior each time that field loses
     * focus; null while no start date is typed.
     */
    Date dataFinal = null;
    /**
     * 0 for emission date, 1 for compensation date, null when neither radio is selected; cleared
     * and set again at the start of every isValidBeforePrint call.
     */
    Integer tipoImpressao = null;
    /**
     * 1 or 0 following chkImprimirChequesEmTransito, updated only when that checkbox fires an
     * action event, so setSelected calls such as the one in AtivaImprimeCheque leave it unchanged.
     */
    Integer imprimeCheques = null;

    /**
     * The order matters: initComponents creates the widgets, initProperties wires the listener and
     * the DAO, and initTable replaces the placeholder table model before the defaults below are
     * applied.
     */
    public ListagemExtratoBancarioFrame() {
        initComponents();
        initProperties();
        initTable();
        // Enabled because the default date basis, set two lines below, is the emission date, which
        // allows cheques in transit.
        chkImprimirChequesEmTransito.setEnabled(true);
        buttonGroupTipoImpressao.clear();
        // Only one radio per button group is selected, so these two calls fix the defaults:
        // emission date as date basis and person name with note number as printed data.
        rdbDataEmissao.setSelected(true);
        rdbNomePessoaNrNota.setSelected(true);
        // The default ordering lists all five codes from contatoLabel1 in order, each followed by
        // ';' as contatoLabel5 shows.
        txtOrdenacaoMovimentos.setText("1;2;3;4;5;");
    }

    /**
     * Main column 0 holds, by grid row: 0 dates, 2 to 4 the account table, 5 date basis, 6 to 11
     * option checkboxes, 12 printed data, 13 ordering, 14 closing text, 15 print panel. Column 1
     * holds the identifier field beside the dates and the two buttons beside the table.
     */
    private void initComponents() {

        buttonGroupTipoImpressao = new ContatoButtonGroup();
        buttonGroupDadosImpresso = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblContasValores = new MentorTable();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        pnlcheque = new ContatoPanel();
        chkImprimirChequesEmTransito = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataCompensacao = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlContasInativas = new ContatoPanel();
        chkImprimirContasInativas = new ContatoCheckBox();
        chkExibirObservacaoTitulo = new ContatoCheckBox();
        pnlDadosImpresso = new ContatoPanel();
        rdbNomePessoaNrNota = new ContatoRadioButton();
        rdbDescricaoNrNota = new ContatoRadioButton();
        chkAglutinarContas = new ContatoCheckBox();
        chkExibirLinhaTracejada = new ContatoCheckBox();
        chkAgruparBordero = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtOrdenacaoMovimentos = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        txtIdentificadorConta = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Arguments 2 and 0 are TitledBorder.CENTER and TitledBorder.DEFAULT_POSITION; the title
        // is empty.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "", 2, 0));
        contatoPanel2.setMinimumSize(new Dimension(500, 60));
        contatoPanel2.setPreferredSize(new Dimension(500, 60));

        contatoLabel2.setText("Data Inicial");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        // Leaving the start date recomputes the dataFinal field through getDiaAnterior.
        txtDataInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                ListagemExtratoBancarioFrame.this.txtDataInicialFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Fill 2 is GridBagConstraints.HORIZONTAL and anchor 18 is NORTHWEST.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(500, 200));

        // Placeholder four-by-four model; initTable replaces it with ContaValoresTableModel and
        // ContaValoresColumnModel.
        tblContasValores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblContasValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spanning rows 2 to 4 lets Adicionar (row 2) and Remover (row 3) sit beside the table;
        // fill 1 is BOTH and anchor 23 is FIRST_LINE_START.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(100, 20));
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        // Opens a finder and appends the chosen accounts that are not yet listed.
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ListagemExtratoBancarioFrame.this.btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(100, 20));
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        // Deletes the rows the user selected in tblContasValores.
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ListagemExtratoBancarioFrame.this.btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        pnlcheque.setMinimumSize(new Dimension(500, 20));
        pnlcheque.setPreferredSize(new Dimension(500, 20));

        chkImprimirChequesEmTransito.setText("Imprimir Cheques em Transito");
        // Each click copies the checkbox state into imprimeCheques.
        chkImprimirChequesEmTransito.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ListagemExtratoBancarioFrame.this.chkImprimirChequesEmTransitoActionPerformed(evt);
            }
        });
        pnlcheque.add(chkImprimirChequesEmTransito, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlcheque, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressao", 2, 0));
        contatoPanel5.setMinimumSize(new Dimension(500, 50));
        contatoPanel5.setPreferredSize(new Dimension(500, 50));

        // Both date-basis radios share buttonGroupTipoImpressao, and each one's action runs
        // AtivaImprimeCheque so the cheques option follows the chosen basis.
        buttonGroupTipoImpressao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissao");
        rdbDataEmissao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ListagemExtratoBancarioFrame.this.rdbDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Anchor 11 is GridBagConstraints.NORTH.
        gridBagConstraints.anchor = 11;
        contatoPanel5.add(rdbDataEmissao, gridBagConstraints);

        buttonGroupTipoImpressao.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Data de Compensacao");
        rdbDataCompensacao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                ListagemExtratoBancarioFrame.this.rdbDataCompensacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(rdbDataCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The print panel sits inside contatoPanel6, which is placed at row 15 with weighty 1.0 so
        // it takes the leftover vertical space at the bottom.
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 14; its getResult value is sent as the FECHO attribute.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlContasInativas.setMinimumSize(new Dimension(500, 20));
        pnlContasInativas.setPreferredSize(new Dimension(500, 20));

        // Its flag becomes IMPRIME_INATIVAS in print.
        chkImprimirContasInativas.setText("Imprimir Contas Inativas");
        pnlContasInativas.add(chkImprimirContasInativas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlContasInativas, gridBagConstraints);

        chkExibirObservacaoTitulo.setText("Exibir Observa\u00e7\u00e3o do T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkExibirObservacaoTitulo, gridBagConstraints);

        pnlDadosImpresso.setBorder(BorderFactory.createTitledBorder(null, "Dados Impresso", 2, 0));
        pnlDadosImpresso.setMinimumSize(new Dimension(500, 50));
        pnlDadosImpresso.setPreferredSize(new Dimension(500, 50));

        // The selection in buttonGroupDadosImpresso decides DADOS_IMPRESSOS: 0 for person name, 1
        // for description.
        buttonGroupDadosImpresso.add(rdbNomePessoaNrNota);
        rdbNomePessoaNrNota.setText("Nome Pessoa / N\u00ba Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 11;
        pnlDadosImpresso.add(rdbNomePessoaNrNota, gridBagConstraints);

        buttonGroupDadosImpresso.add(rdbDescricaoNrNota);
        rdbDescricaoNrNota.setText("Descri\u00e7\u00e3o / N\u00ba Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosImpresso.add(rdbDescricaoNrNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDadosImpresso, gridBagConstraints);

        chkAglutinarContas.setText("Aglutinar Contas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkAglutinarContas, gridBagConstraints);

        chkExibirLinhaTracejada.setText("Exibir linha tracejada separando movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkExibirLinhaTracejada, gridBagConstraints);

        chkAgruparBordero.setText("Aglutinar movimentos criados atrav\u00e9s de Border\u00f4 de Cheques de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkAgruparBordero, gridBagConstraints);

        // The ordering text typed below is sent to the report unparsed, as ORDENACAO_MOVIMENTOS;
        // isValidBeforePrint only checks that splitting it yields a part.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Ordena\u00e7\u00e3o", 2, 0));

        contatoLabel4.setText("Ordena\u00e7\u00e3o dos Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("Informe: 1 - Data de Lan\u00e7amento / Compensa\u00e7\u00e3o, 2 - Tipo de Lan\u00e7amento, 3 - Hist\u00f3rico,"
                + " 4 - Valor, 5 - Id. Movimento Banc\u00e1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel5.setText("Informe as ordena\u00e7\u00f5es separadas por \";\". Exemplo: 1;2;3;4;5;");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(txtOrdenacaoMovimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Typing an identifier and leaving the field looks the account up and appends it to the
        // table.
        txtIdentificadorConta.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                ListagemExtratoBancarioFrame.this.txtIdentificadorContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(txtIdentificadorConta, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        // Anchor 25 is FIRST_LINE_END; gridheight 2 spans rows 0 and 1 beside the dates panel.
        gridBagConstraints.anchor = 25;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Both radio handlers call the same method, which reads which radio is selected after the
     * click.
     */
    private void rdbDataEmissaoActionPerformed(ActionEvent evt) {
        AtivaImprimeCheque();
    }

    /**
     * A null date, when the field is empty, makes getDiaAnterior return null.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        dataFinal = getDiaAnterior(txtDataInicial.getCurrentDate());
    }

    private void chkImprimirChequesEmTransitoActionPerformed(ActionEvent evt) {
        ImprimirChequesEmTransito();
    }

    private void rdbDataCompensacaoActionPerformed(ActionEvent evt) {
        AtivaImprimeCheque();
    }

    /**
     * The event handlers here delegate to no-argument overloads of the same name, keeping the
     * logic out of the builder-generated listeners.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void txtIdentificadorContaFocusLost(FocusEvent evt) {
        txtIdentificadorContaFocusLost();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoButtonGroup buttonGroupDadosImpresso;
    private ContatoButtonGroup buttonGroupTipoImpressao;
    private ContatoCheckBox chkAglutinarContas;
    private ContatoCheckBox chkAgruparBordero;
    private ContatoCheckBox chkExibirLinhaTracejada;
    private ContatoCheckBox chkExibirObservacaoTitulo;
    private ContatoCheckBox chkImprimirChequesEmTransito;
    private ContatoCheckBox chkImprimirContasInativas;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlContasInativas;
    private ContatoPanel pnlDadosImpresso;
    private ContatoPanel pnlcheque;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataCompensacao;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDescricaoNrNota;
    private ContatoRadioButton rdbNomePessoaNrNota;
    private MentorTable tblContasValores;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificadorConta;
    private ContatoTextField txtOrdenacaoMovimentos;
    // End of variables declaration//GEN-END:variables

    @Override
    public void print(String name, int op) {

        // Relies on isValidBeforePrint having passed, above all on the table having at least one
        // account, which getIdContasValor and getDescricaoContasValor need.
        try {
            CoreRequestContext request = new CoreRequestContext();
            // Comma-separated account identifiers, for example "3, 7"; the description attribute
            // pairs each identifier with the account's text.
            request.setAttribute("CONTAS_VALORES", getIdContasValor());
            request.setAttribute("DESCRICAO_CONTAS_VALORES", getDescricaoContasValor());
            request.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            request.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The previous day is computed here from the start date with DateUtil.previousDays,
            // not taken from the dataFinal field.
            request.setAttribute("DATA_ANTERIOR", DateUtil.previousDays(txtDataInicial.getCurrentDate(), 1));
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // Only this flag is converted to int; the other checkbox flags are passed as
            // isSelectedFlag returns them.
            request.setAttribute("IMPRIME_CHEQUES", chkImprimirChequesEmTransito.isSelectedFlag().intValue());
            // The company identifier goes as an int, while EMPRESA below passes the whole logged
            // company object.
            request.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            request.setAttribute("IMPRIME_INATIVAS", chkImprimirContasInativas.isSelectedFlag());
            request.setAttribute("EXIBIR_OBSERVACAO", chkExibirObservacaoTitulo.isSelectedFlag());
            request.setAttribute("AGLUTINAR_CONTAS", chkAglutinarContas.isSelectedFlag());
            request.setAttribute("AGRUPAR_BORDERO", chkAgruparBordero.isSelectedFlag());
            // Cast to short so the value is boxed as Short: 0 for person name with note number, 1
            // for description with note number.
            request.setAttribute("DADOS_IMPRESSOS", rdbNomePessoaNrNota.isSelected() ? (short) 0 : (short) 1);
            // The date basis is sent as the compensation radio's flag, so emission date maps to
            // the unselected flag value; the tipoImpressao field is not used here.
            request.setAttribute("TIPO_IMPRESSAO", rdbDataCompensacao.isSelectedFlag());
            request.setAttribute("EXIBIR_LINHA_TRACEJADA", chkExibirLinhaTracejada.isSelectedFlag());
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            request.setAttribute("ORDENACAO_MOVIMENTOS", txtOrdenacaoMovimentos.getText());

            // The service runs the operation by name and returns Object, which is cast to
            // JasperPrint.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMovimentoBancario().execute(request, "gerarListagemExtratoMovimentoBancario");

            // The op code from the print panel chooses how RelatorioService exports the report.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Finds the day before a date by formatting it as dd/MM/yyyy, taking day, month and year from
     * fixed positions, building the previous day as text and parsing it back. Day 15 of month 7
     * gives "14/7/year". Day 1 of months 2 to 12 gives the last day of the previous month from
     * DateUtil.getLastDayOnMonth. Day 1 of month 1 gives the last day of December of the year
     * before. Null input returns null.
     */
    private Date getDiaAnterior(Date data) {
        if (data != null) {
            SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy");
            String result = out.format(data);
            // Offsets 0-2, 3-5 and 6-10 match the fixed dd/MM/yyyy pattern of the formatter just
            // above.
            Integer dia = new Integer(result.substring(0, 2));
            Integer mes = new Integer(result.substring(3, 5));
            Integer ano = new Integer(result.substring(6, 10));

            String dataAnteriorTexto = "";
            // Months 2 to 12 stay in the same year; only January can roll back a year.
            if (mes > 1) {
                if (dia == 1) {
                    Integer mesAnterior = mes - 1;
                    Integer ultimoDiaMes = DateUtil.getLastDayOnMonth(ano, mesAnterior);
                    // Numbers are joined without zero padding, for example "30/4/year"; the
                    // dd/MM/yyyy parser accepts single-digit fields.
                    dataAnteriorTexto = ultimoDiaMes.toString() + "/" + mesAnterior.toString() + "/" + ano.toString();
                } else {
                    Integer ultimoDiaMes = dia - 1;
                    dataAnteriorTexto = ultimoDiaMes.toString() + "/" + mes.toString() + "/" + ano.toString();
                }
            } else {
                if (mes == 1) {
                    if (dia == 1) {
                        Integer mesAnterior = 12;
                        Integer ultimoDiaMes = DateUtil.getLastDayOnMonth(ano, mesAnterior);
                        // Going back from day 1 of January lowers the year, with month fixed at
                        // 12.
                        Integer ultimoAno = ano - 1;
                        dataAnteriorTexto = ultimoDiaMes.toString() + "/" + mesAnterior.toString() + "/" + ultimoAno.toString();
                    } else {
                        Integer ultimoDiaMes = dia - 1;
                        dataAnteriorTexto = ultimoDiaMes.toString() + "/" + mes.toString() + "/" + ano.toString();
                    }
                }
            }

            Date dateFinal = null;
            // A ParseException is logged and the method returns null instead of a date.
            try {
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                dateFinal = formatter.parse(dataAnteriorTexto);
            } catch (ParseException ex) {
                Logger.getLogger(ApuracaoIPI.class.getName()).log(Level.SEVERE, null, ex);
            }
            return dateFinal;
        }
        return null;
    }

    /**
     * Checks the fields in a fixed order, shows an error dialog for the first failure and returns
     * false. It returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean value = false;
        // Reset on every call so that a radio deselected since the last check leaves it null.
        tipoImpressao = null;

        if (rdbDataEmissao.isSelected()) {
            tipoImpressao = 0;
        } else if (rdbDataCompensacao.isSelected()) {
            tipoImpressao = 1;
        }

        // Each required check shows its own message and returns at once, so only one error dialog
        // appears per attempt.
        value = TextValidation.validateRequired(txtDataInicial.getCurrentDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            return false;
        }

        value = TextValidation.validateRequired(txtDataFinal.getCurrentDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            return false;
        }

        // Strict before, so equal start and end dates pass; focus moves to the end date so the
        // user can correct it.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Null only when neither date-basis radio is selected.
        value = TextValidation.validateRequired(tipoImpressao);
        if (!value) {
            ContatoDialogsHelper.showError("Campo Tipo de Impressão é Obrigatorio!");
            return false;
        }

        // Both a null and an empty list are rejected; print builds its account strings from this
        // list.
        if ((tblContasValores.getObjects() == null) || (tblContasValores.getObjects().isEmpty())) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Conta Valores");
            return false;
        } else {
            // The ordering text is split only to check that at least one part results; print still
            // sends the raw text.
            String[] partes = ToolString.splitString(txtOrdenacaoMovimentos.getText(), new char[]{','});
            if (partes.length <= 0) {
                ContatoDialogsHelper.showError("Informe pelo menos uma Ordenação para as buscas dos Movimentos!");
                return false;
            }

            return true;
        }

    }

    /**
     * Keeps imprimeCheques as 1 or 0 following the checkbox, called from its action listener.
     */
    private void ImprimirChequesEmTransito() {
        if (chkImprimirChequesEmTransito.isSelected()) {
            imprimeCheques = 1;
        } else {
            imprimeCheques = 0;
        }
    }

    /**
     * Compensation date disables and unchecks the cheques-in-transit option. Emission date enables
     * it again but leaves it unchecked, so the user must tick it again. Neither radio selected
     * changes nothing.
     */
    private void AtivaImprimeCheque() {
        if (rdbDataCompensacao.isSelected()) {
            chkImprimirChequesEmTransito.setEnabled(false);
            chkImprimirChequesEmTransito.setSelected(false);
        } else if (rdbDataEmissao.isSelected()) {
            chkImprimirChequesEmTransito.setEnabled(true);
        }
    }

    /**
     * Registering this panel with printReportPanel1 connects the validation and print callbacks.
     * The table gets the ContaValores DAO and rejects duplicate objects.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        tblContasValores.setCoreBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        tblContasValores.setCheckDuplicateObjects(Boolean.TRUE);
    }

    /**
     * Swaps the placeholder model from initComponents for the ContaValores models and makes the
     * table editable.
     */
    private void initTable() {
        tblContasValores.setModel(new ContaValoresTableModel(null));
        tblContasValores.setColumnModel(new ContaValoresColumnModel());
        tblContasValores.setEnabled(true);
        tblContasValores.setReadWrite();
    }

    /**
     * Joins the identifiers of all table rows with ", ". For accounts 3 and 7 the loop builds "3,
     * 7, " and the trailing separator is cut, giving "3, 7".
     */
    private String getIdContasValor() {
        String idContas = "";

        for (Object o : tblContasValores.getObjects()) {
            ContaValores contaValores = (ContaValores) o;
            idContas += contaValores.getIdentificador().toString() + ", ";
        }

        // Needs at least one row: with none, substring(0, -2) throws
        // StringIndexOutOfBoundsException, and isValidBeforePrint rejects an empty table
        // beforehand.
        idContas = idContas.substring(0, idContas.length() - 2);

        return idContas;
    }

    /**
     * Same joining as getIdContasValor but each entry is "identifier - text", for example "3 -
     * <account text>, 7 - <account text>"; the same non-empty precondition holds for the trim
     * below.
     */
    private String getDescricaoContasValor() {
        String descricaoContas = "";

        for (Object o : tblContasValores.getObjects()) {
            ContaValores contaValores = (ContaValores) o;
            descricaoContas += contaValores.getIdentificador().toString() + " - " + contaValores.toString() + ", ";
        }

        descricaoContas = descricaoContas.substring(0, descricaoContas.length() - 2);

        return descricaoContas;
    }

    /**
     * Picks the finder according to the financial option, then appends each chosen account not
     * already in the table.
     */
    private void btnAdicionarActionPerformed() {
        List<ContaValores> contas;

        // Objects.equals against a boxed short 1 also treats a null option value as false, so that
        // case falls through to FinderFrame.find.
        if (Objects.equals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            contas = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOContaValores());
        } else {
            contas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOContaValores());
        }

        // Each candidate is compared with Objects.equals against the current rows, so accounts
        // already listed are skipped rather than added twice.
        List<ContaValores> added = tblContasValores.getObjects();
        for (ContaValores conta : contas) {
            Optional<ContaValores> found = added.stream().filter(i -> Objects.equals(i, conta)).findFirst();
            if (!found.isPresent()) {
                tblContasValores.addRow(conta);
            }
        }
    }

    /**
     * Removes the rows the user selected.
     */
    private void btnRemoverActionPerformed() {
        tblContasValores.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Looks up one account by the identifier typed and appends it unless it is already listed.
     */
    private void txtIdentificadorContaFocusLost() {
        try {
            Long idConta = txtIdentificadorConta.getLong();
            // An empty field, zero or a negative value is ignored with no message.
            if ((idConta != null) && (idConta > 0L)) {
                ContaValores conta = (ContaValores) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOContaValores(), idConta);
                if (conta != null) {
                    List<ContaValores> added = tblContasValores.getObjects();
                    Optional<ContaValores> found = added.stream().filter(i -> Objects.equals(i, conta)).findFirst();
                    if (!found.isPresent()) {
                        tblContasValores.addRow(conta);
                    }
                } else {
                    // Resetting to 0 keeps an unknown identifier from staying in the field before
                    // the error dialog appears.
                    txtIdentificadorConta.setLong(0L);
                    DialogsHelper.showError("Não foi encontrada nenhuma Conta Valor com o identificador informado!");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Conta Valor. " + ex.getMessage());
        }
    }

}
