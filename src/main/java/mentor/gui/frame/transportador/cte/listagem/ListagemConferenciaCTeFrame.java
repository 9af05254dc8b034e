/*
 * Provides a Swing filter panel that collects options for a CTe conference listing and hands them
 * to the report export. The user may restrict by an emission-date range and by a company
 * identifier range, each shown only while its checkbox is ticked, choose whether to show notes,
 * and pick a sort column. isValidBeforePrint rejects incomplete or reversed ranges, and print
 * packs every value into a parameter map for RelatorioService.exportSQL with the
 * LISTAGEM_CONFERENCIA_CTE.jasper file. Company fields are filled from the logged company at
 * start, from a finder dialog, or by primary-key lookup when an identifier field loses focus, all
 * through the shared empresa field.
 */
package mentor.gui.frame.transportador.cte.listagem;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementormedia.ImageProviderFact;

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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.cotacaovendas.ListagemMotivoDesistenciaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener in three ways: the print panel calls back print and isValidBeforePrint,
 * checkbox and search-button clicks arrive in actionPerformed, and the two identifier fields
 * report focus changes to focusLost.
 */
public class ListagemConferenciaCTeFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the last company returned by a finder search or a primary-key lookup; both the initial
     * and the final range write it, and its identifier and name are copied into the text fields
     * right away, so no later step reads it back.
     */
    private Empresa empresa;
    /**
     * Groups the two sort radio buttons so selecting one clears the other; getOrdenacao reads the
     * current choice.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoButton btnPesquisaEmpresaFinal;
    private ContatoButton btnPesquisaEmpresaInicial;
    private ContatoCheckBox chcExibirNotas;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricaoEmpresaFinal;
    private ContatoLabel lblDescricaoEmpresaInicial;
    private ContatoLabel lblIdentificadorEmpresaFinal;
    private ContatoLabel lblIdentificadorEmpresaInicial;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlExibirNotas;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel prpPrintReport;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbNumeroCTe;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;

    /**
     * initComponents must run first, because it creates prpPrintReport and every field that
     * setListener and initializeFields touch; calling either one earlier would hit null
     * references.
     */
    public ListagemConferenciaCTeFrame() {
        initComponents();
        prpPrintReport.setListener(this);
        putClientProperty("ACCESS", -10);
        initializeFields();
    }

    /**
     * Stacks the sections in a single-column GridBagLayout, top to bottom: date checkbox, date
     * panel, company checkbox, company panel, notes checkbox, sort choice and print panel. A fresh
     * GridBagConstraints is created for each component, so insets, fill or anchor set for one add
     * never carry over to the next.
     */
    private void initComponents() {

        Ordenacao = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        // Starts hidden; actionPerformed shows it only while chcFiltrarData is ticked.
        pnlDataEmissao.setVisible(false);
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        // Hidden in the same way until chcFiltrarEmpresa is ticked.
        pnlEmpresa.setVisible(false);
        lblIdentificadorEmpresaInicial = new ContatoLabel();
        lblDescricaoEmpresaInicial = new ContatoLabel();
        lblIdentificadorEmpresaFinal = new ContatoLabel();
        lblDescricaoEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoButton();
        btnPesquisaEmpresaFinal = new ContatoButton();
        pnlExibirNotas = new ContatoPanel();
        chcExibirNotas = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroCTe = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        prpPrintReport = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(288, 45));
        pnlFiltrarData.setPreferredSize(new Dimension(178, 45));

        chcFiltrarData.setText("Filtrar Data");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(null, "Data Emissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // Labels sit in row 0 and the two date fields in row 1, initial in column 0 and final in
        // column 1, so each label lands above its own field.
        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        pnlDataEmissao.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        pnlDataEmissao.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        pnlDataEmissao.add(txtDataFinal, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        pnlDataEmissao.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // The company panel has two label rows and two input rows: rows 0 and 1 hold the initial
        // identifier, its description and its search button in columns 0 to 2, and rows 2 and 3
        // repeat that arrangement for the final company.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlEmpresa.add(lblIdentificadorEmpresaInicial, gridBagConstraints);

        lblDescricaoEmpresaInicial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlEmpresa.add(lblDescricaoEmpresaInicial, gridBagConstraints);

        lblIdentificadorEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlEmpresa.add(lblIdentificadorEmpresaFinal, gridBagConstraints);

        lblDescricaoEmpresaFinal.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlEmpresa.add(lblDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all 120 by 20, so the search button keeps that
        // size whatever space the panel gets; the final button below uses the same values.
        btnPesquisaEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaInicial.setText("Pesquisar");
        btnPesquisaEmpresaInicial.setMaximumSize(new Dimension(120, 20));
        btnPesquisaEmpresaInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisaEmpresaInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaFinal.setText("Pesquisar");
        btnPesquisaEmpresaFinal.setMaximumSize(new Dimension(120, 20));
        btnPesquisaEmpresaFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisaEmpresaFinal.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlEmpresa, gridBagConstraints);

        pnlExibirNotas.setBorder(BorderFactory.createTitledBorder(""));

        chcExibirNotas.setText("Exibir Notas");
        pnlExibirNotas.add(chcExibirNotas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlExibirNotas, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // Joining the group before layout makes the two sort options mutually exclusive.
        Ordenacao.add(rdbNumeroCTe);
        rdbNumeroCTe.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        pnlOrdenacao.add(rdbNumeroCTe, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has vertical weight, so extra height goes to this row and, with the
        // NORTH anchor, the print panel and every row above it stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints);

    }

    /**
     * Builds the report parameters and runs the export. Each value is added whether or not its
     * filter is ticked, so an unticked date filter still sends whatever dates are in the fields,
     * possibly null, next to a false FILTRAR_DATA flag. The company identifiers default to the
     * logged company set in initializeFields. op is passed unchanged to exportSQL.
     */
    @Override
    public void print(String name, int op) {

        try {

            HashMap map = new HashMap();
            map.put("FILTRAR_DATA", (chcFiltrarData.isSelectedFlag()));
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            map.put("FILTRAR_EMPRESA", (chcFiltrarEmpresa.isSelectedFlag()));
            map.put("EMPRESA_INICIAL", txtIdentificadorEmpresaInicial.getLong());
            map.put("EMPRESA_FINAL", txtIdentificadorEmpresaFinal.getLong());

            map.put("EXIBIR_NOTAS", (chcExibirNotas.isSelectedFlag()));

            // Carries a column expression, CT.numero or CT.data_emissao, chosen by getOrdenacao
            // from the radio buttons.
            map.put("ORDENACAO", (getOrdenacao()));
            // Company names are sent as shown in the description fields, which focusLost or the
            // finder fill from the matching company.
            map.put("NOME_EMPRESA_INICIAL", txtDescricaoEmpresaInicial.getText());
            map.put("NOME_EMPRESA_FINAL", txtDescricaoEmpresaFinal.getText());

            // The report file name is appended directly to the directory string from
            // CoreReportUtil.getNewPathListagens; no separator is added here.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CONFERENCIA_CTE.jasper", map, op);

        } catch (Exception ex) {
            // Failures are only printed to the stack trace; the user gets no dialog and the method
            // returns normally.
            ex.printStackTrace();
        }

    }

    /**
     * Stops at the first problem, shows one info message and returns false; true means every
     * ticked filter is complete. An unticked filter is not checked at all. For dates, a missing
     * initial date is reported before a missing final one, then a reversed range: initial 10 March
     * with final 5 March fails because before is true, while equal dates pass because before is
     * strict. For companies, initial 5 and final 3 fails because 5 > 3, while 3 and 3 passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
                return false;
            } else if (txtDataFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showInfo("Favor informar Data Final!");
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
                return false;
            }
        }

        if (chcFiltrarEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showInfo("Favor informar Empresa Inicial!");
                return false;
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showInfo("Favor informar Empresa Final!");
                return false;
            } else if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showInfo("Empresa Final não pode ser menor que a Empresa Inicial!");
                return false;
            }
        }

        return true;

    }

    /**
     * Wires the listeners and sets the defaults: sorting by CTe number, and both company fields
     * set to the logged company's identifier and name, so a ticked company filter starts as a
     * range of that single company. It expects StaticObjects.getLogedEmpresa() and its getPessoa()
     * to be non-null, since both are dereferenced here.
     */
    private void initializeFields() {

        // Only the two filter checkboxes and the two search buttons get action listeners;
        // chcExibirNotas and the radio buttons are read directly when printing.
        chcFiltrarData.addActionListener(this);
        chcFiltrarEmpresa.addActionListener(this);

        rdbNumeroCTe.setSelected(true);

        btnPesquisaEmpresaInicial.addActionListener(this);
        btnPesquisaEmpresaFinal.addActionListener(this);

        // Focus listeners let a typed identifier be resolved to a company name as soon as the
        // field is left.
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);

        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Dispatches on the event source. Checkbox events only toggle the visibility of their panel;
     * hidden fields keep their values, and print still sends them.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == chcFiltrarData) {
            if (chcFiltrarData.isSelected()) {
                pnlDataEmissao.setVisible(true);
            } else {
                pnlDataEmissao.setVisible(false);
            }
        }

        if (e.getSource() == chcFiltrarEmpresa) {
            if (chcFiltrarEmpresa.isSelected()) {
                pnlEmpresa.setVisible(true);
            } else {
                pnlEmpresa.setVisible(false);
            }
        }

        // At most one of these chained branches runs per event, since each compares the source
        // with a different component.
        if (e.getSource().equals(chcFiltrarEmpresa)) {
            if (chcFiltrarEmpresa.isSelected()) {
                pnlEmpresa.setVisible(true);
            } else {
                pnlEmpresa.setVisible(false);
            }
        } else if (e.getSource().equals(btnPesquisaEmpresaInicial)) {
            // The search result goes into the shared empresa field; a finder closed without a
            // company (null) leaves the range as it was.
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            if (empresa != null) {
                txtIdentificadorEmpresaInicial.setLong(empresa.getIdentificador());
                txtDescricaoEmpresaInicial.setText(empresa.getPessoa().getNome());
            }
        } else if (e.getSource().equals(btnPesquisaEmpresaFinal)) {
            // Works like the initial search but fills the final identifier and description; a
            // finder that returns no company again leaves them unchanged.
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            if (empresa != null) {
                txtIdentificadorEmpresaFinal.setLong(empresa.getIdentificador());
                txtDescricaoEmpresaFinal.setText(empresa.getPessoa().getNome());
            }
        }
    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Resolves the identifier typed into either company field when that field loses focus. A match
     * fills the matching description. With no match, a message is shown and only the description
     * is cleared, leaving the typed identifier in place, so isValidBeforePrint still sees a
     * number. An ExceptionService from the lookup is logged at SEVERE, and both fields stay as
     * they were.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdentificadorEmpresaInicial) {
            try {
                // The lookup uses the identifier exactly as typed, and its result also replaces
                // the shared empresa field.
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), txtIdentificadorEmpresaInicial.getLong());
                if (empresa != null) {
                    txtDescricaoEmpresaInicial.setText(empresa.getPessoa().getNome());
                } else {
                    DialogsHelper.showInfo("Empresa não encontrada!");
                    txtDescricaoEmpresaInicial.setText(null);
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemConferenciaCTeFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (e.getSource() == txtIdentificadorEmpresaFinal) {
            try {
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), txtIdentificadorEmpresaFinal.getLong());
                if (empresa != null) {
                    txtDescricaoEmpresaFinal.setText(empresa.getPessoa().getNome());
                } else {
                    DialogsHelper.showInfo("Empresa não encontrada!");
                    txtDescricaoEmpresaFinal.setText(null);
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemMotivoDesistenciaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Returns the sort column for ORDENACAO. Only rdbNumeroCTe is tested, so any other state,
     * including rdbDataEmissao selected, yields CT.data_emissao. initializeFields selects
     * rdbNumeroCTe, so the default is CT.numero.
     */
    private String getOrdenacao() {
        if (rdbNumeroCTe.isSelected()) {
            return ("CT.numero");
        } else {
            return ("CT.data_emissao");
        }
    }
}
