/*
 * Builds a panel that prints an individual employment contract report for one or more
 * collaborators. The two constructors build the form, link each filter checkbox to its range
 * panel, and fill the working-hours sentence, either with a fixed default or from a given
 * schedule. When the print panel calls back, print gets the matching collaborators through
 * getColaboradores. For each one it looks up a salary value for the admission date, reads the
 * experience days and the hours sentence, and exports the report once per collaborator. The hours
 * text is read-only unless the manual-change checkbox is ticked.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the print panel's callback through PrintReportListener, as the manual checkbox's
 * action listener, and as the focus listener of the two registration range fields.
 */
public class RelatorioContratoTrabalho extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    private TLogger logger = TLogger.get(RelatorioContratoTrabalho.class);
    /**
     * Menu node selected when the panel was built; isValidBeforePrint refuses to print while it is
     * null.
     */
    private Nodo nodo;
    Long id = null;
    private ContatoCheckBox chkAlterarManual;
    private ContatoCheckBox chkDescartarDataContratoProrrogacao;
    private ContatoCheckBox chkFiltrarDataAdmissao;
    private ContatoCheckBox chkFiltrarNumeroRegistro;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoPanel pnlAlterarManual;
    private ContatoRangeDateField pnlDataAdmissao;
    private ContatoPanel pnlDataAdmissaoColaborador;
    private ContatoPanel pnlDescartarDataContratoProrrogacao;
    private ContatoPanel pnlFiltrarDataAdmissao;
    private ContatoPanel pnlFiltrarNumeroRegistro;
    private ContatoPanel pnlInicialFinal;
    private ContatoPanel pnlModeloFichaRegistro;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDefinicaoHorario;
    private ContatoTextField txtFinal;
    private ContatoTextField txtInicial;

    /**
     * Used when no collaborator is given: both filters start unticked and the hours sentence is
     * the fixed default. initComponents must run first, because every field used below is created
     * there.
     */
    public RelatorioContratoTrabalho() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        
        chkAlterarManual.addActionListener(this);
        txtDefinicaoHorario.setEditable(false);
        txtDefinicaoHorario.setText("O horário de trabalho do empregado será de 07:30 às 12:00 / 13:00 às 17:18 Segunda a Sexta");
        
        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);
        // Both range fields report focus loss to focusLost, which passes their text to
        // verificarIsNumber.
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
    }

    /**
     * Prefills the form for one collaborator. A non-empty horarioTrabalho is appended to the fixed
     * sentence start, so "de 08:00 às 17:00" gives "O horário de trabalho do empregado será de
     * 08:00 às 17:00"; null or empty falls back to the default sentence. colaborador must not be
     * null, because its registration number is read below.
     */
    public RelatorioContratoTrabalho(String horarioTrabalho, Colaborador colaborador) {
        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);

        chkAlterarManual.addActionListener(this);
        txtDefinicaoHorario.setEditable(false);
        if (horarioTrabalho != null && !horarioTrabalho.isEmpty()) {
            txtDefinicaoHorario.setText("O horário de trabalho do empregado será " + horarioTrabalho);
        } else {
            txtDefinicaoHorario.setText("O horário de trabalho do empregado será de 07:30 às 12:00 / 13:00 às 17:18 Segunda a Sexta");
        }

        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);

        // The registration filter is ticked and both bounds are set to this collaborator's
        // registration number, so the query range starts and ends at that one number unless the
        // user changes it.
        chkFiltrarNumeroRegistro.setSelected(true);
        txtInicial.setText(colaborador.getNumeroRegistro());
        txtFinal.setText(colaborador.getNumeroRegistro());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        pnlAlterarManual = new ContatoPanel();
        chkAlterarManual = new ContatoCheckBox();
        pnlDescartarDataContratoProrrogacao = new ContatoPanel();
        chkDescartarDataContratoProrrogacao = new ContatoCheckBox();
        pnlModeloFichaRegistro = new ContatoPanel();
        txtDefinicaoHorario = new ContatoTextField();
        pnlFiltrarDataAdmissao = new ContatoPanel();
        chkFiltrarDataAdmissao = new ContatoCheckBox();
        pnlDataAdmissaoColaborador = new ContatoPanel();
        pnlDataAdmissao = new ContatoRangeDateField();
        pnlFiltrarNumeroRegistro = new ContatoPanel();
        chkFiltrarNumeroRegistro = new ContatoCheckBox();
        pnlInicialFinal = new ContatoPanel();
        lblInicial = new ContatoLabel();
        lblFinal = new ContatoLabel();
        txtInicial = new ContatoTextField();
        txtFinal = new ContatoTextField();

        // Rows of the outer grid, top to bottom: 0 manual-change checkbox, 1 hours sentence, 2
        // discard-date checkbox, 3 admission filter checkbox, 4 admission date range, 5
        // registration filter checkbox, 6 registration bounds, 7 print panel.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlAlterarManual.setBorder(BorderFactory.createTitledBorder(""));
        pnlAlterarManual.setMinimumSize(new Dimension(652, 30));
        pnlAlterarManual.setPreferredSize(new Dimension(652, 30));

        chkAlterarManual.setText("Alterar Manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAlterarManual.add(chkAlterarManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAlterarManual, gridBagConstraints);

        pnlDescartarDataContratoProrrogacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDescartarDataContratoProrrogacao.setMinimumSize(new Dimension(652, 30));
        pnlDescartarDataContratoProrrogacao.setPreferredSize(new Dimension(652, 30));

        chkDescartarDataContratoProrrogacao.setText("Descartar data do contrato de prorrogação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescartarDataContratoProrrogacao.add(chkDescartarDataContratoProrrogacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDescartarDataContratoProrrogacao, gridBagConstraints);

        pnlModeloFichaRegistro.setBorder(BorderFactory.createTitledBorder(null, "Definir Horário", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlModeloFichaRegistro.setMinimumSize(new Dimension(652, 48));
        pnlModeloFichaRegistro.setPreferredSize(new Dimension(652, 48));

        txtDefinicaoHorario.setPreferredSize(new Dimension(600, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlModeloFichaRegistro.add(txtDefinicaoHorario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlModeloFichaRegistro, gridBagConstraints);

        pnlFiltrarDataAdmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataAdmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataAdmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataAdmissao.setText("Filtrar Data de Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataAdmissao.add(chkFiltrarDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataAdmissao, gridBagConstraints);

        pnlDataAdmissaoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataAdmissaoColaborador.setMinimumSize(new Dimension(652, 48));
        pnlDataAdmissaoColaborador.setPreferredSize(new Dimension(652, 48));

        pnlDataAdmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataAdmissaoColaborador.add(pnlDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataAdmissaoColaborador, gridBagConstraints);

        pnlFiltrarNumeroRegistro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarNumeroRegistro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarNumeroRegistro.setPreferredSize(new Dimension(652, 30));

        chkFiltrarNumeroRegistro.setText("Filtrar Número de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarNumeroRegistro.add(chkFiltrarNumeroRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarNumeroRegistro, gridBagConstraints);

        pnlInicialFinal.setBorder(BorderFactory.createTitledBorder(""));
        pnlInicialFinal.setMinimumSize(new Dimension(652, 48));
        pnlInicialFinal.setPreferredSize(new Dimension(652, 48));

        lblInicial.setText("Inicial");
        // Both labels leave gridx and gridy at RELATIVE, so they sit side by side in row 0, above
        // the two text fields placed explicitly in row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInicialFinal.add(lblInicial, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInicialFinal.add(lblFinal, gridBagConstraints);

        txtInicial.setMinimumSize(new Dimension(120, 18));
        txtInicial.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInicialFinal.add(txtInicial, gridBagConstraints);

        txtFinal.setMinimumSize(new Dimension(120, 18));
        txtFinal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInicialFinal.add(txtFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlInicialFinal, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        // The try wraps the whole loop, so an ExceptionService for one collaborator ends the loop
        // and later collaborators are not exported; the error is logged and shown to the user.
        try {
            // The query uses the filters as they are on the form at the moment of printing.
            List<Colaborador> colaboradores = getColaboradores();
            // An empty result runs no iteration, so nothing is exported and no message is shown.
            for (Colaborador c : colaboradores) {
                Colaborador colab = c;
                // A fresh parameter map per collaborator keeps one collaborator's salary and
                // experience values out of the next export.
                HashMap h = new HashMap();
                CoreRequestContext r = new CoreRequestContext();
                // The service gets the collaborator, with its admission date as the period for the
                // salary lookup.
                r.setAttribute("colaborador", colab).setAttribute("periodo", colab.getDataAdmissao());
                Double vlrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
                // A positive value is sent together with its amount in words from
                // numeroPorExtensoReais. Zero or a negative value sends 0.00 and the text "ZERO"
                // instead.
                if (vlrSalario > 0.0) {
                    h.put("salario", vlrSalario);
                    h.put("salarioExtenso", ContatoFormatUtil.numeroPorExtensoReais(vlrSalario));
                } else {
                    h.put("salario", 0.00);
                    h.put("salarioExtenso", "ZERO");
                }

                // When ToolMethods.isStrWithData accepts the experience text, the first value from
                // getDiaExperiencia is sent; otherwise the report gets "0".
                if (ToolMethods.isStrWithData(colab.getDiasExperiencia())) {
                    h.put("diaExperiencia", getDiaExperiencia(colab));
                } else {
                    h.put("diaExperiencia", "0");
                }
                // The sentence is read here, so a manual edit made before printing is what the
                // report shows.
                h.put("horarioTrabalho", txtDefinicaoHorario.getText());
                h.put("NAO_MOSTRAR_SEGUNDA_DATA", chkDescartarDataContratoProrrogacao.isSelectedFlag());
                // Each collaborator is exported in its own call, with its own parameter map, the
                // same report file and the same output option op.
                RelatorioService.exportDataSource(getReport(), h, op, colab);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure: a record must be selected in the
        // body panel, a menu node must have been captured at construction, and the body panel
        // state must be 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    private String getReport() {
        // Appends the contract report file name to the directory path that CoreReportUtil gives
        // for individual reports.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONTRATO_EXPERIENCIA.jasper";
    }

    /**
     * Splits the semicolon-separated experience-days text and returns its first number as a
     * string. A text without any ';' is read as a single value. Every piece before a ';' must
     * parse as an integer. For example, "30;60;" gives 30, then the rest "60;" still has a ';' so
     * the loop adds 60. The rest is then "" and the loop stops, returning "30".
     */
    private String getDiaExperiencia(Colaborador c) {
        String parcelas = c.getDiasExperiencia();
        if (!parcelas.contains(";")) {
            parcelas = parcelas + ";";
        }
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";
        int indice;
        do {
            indice = parcelas.indexOf(";");
            temp = parcelas.substring(0, indice);
            // Integer.parseInt throws NumberFormatException for a piece that is not an integer,
            // such as "" or " 30". print catches only ExceptionService, so that exception
            // propagates out of print.
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));

        return p.get(0).toString();
    }

    /**
     * Called from actionPerformed on each toggle of the manual checkbox. Editability follows the
     * checkbox state, so unticking locks whatever text was typed, and that text is still printed.
     */
    private void alterarHorarioManual() {
        if (chkAlterarManual.isSelected()) {
            txtDefinicaoHorario.setEditable(true);
        } else {
            txtDefinicaoHorario.setEditable(false);
        }
    }
    
    /**
     * Sends the logged company's identifier, both filter flags and all four range bounds on every
     * call, even when a filter is unticked. Returns a raw List, which print iterates as
     * Colaborador elements.
     */
    public List getColaboradores() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();

        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());

        r.setAttribute("filtrarNumeroRegistro", chkFiltrarNumeroRegistro.isSelectedFlag());
        // The registration bounds are sent as the raw field text, not converted to numbers.
        r.setAttribute("registroInicial", txtInicial.getText());
        r.setAttribute("registroFinal", txtFinal.getText());

        r.setAttribute("filtrarDataAdmissao", chkFiltrarDataAdmissao.isSelectedFlag());
        r.setAttribute("dataAdmissaoInicial", pnlDataAdmissao.getDataInicial());
        r.setAttribute("dataAdmissaoFinal", pnlDataAdmissao.getDataFinal());

        return (List) ServiceFactory.getColaboradorService().execute(r, "findColaboradoresPorNrRegistroRelatorios");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the manual checkbox is registered with this listener, so this is the only source
        // acted on.
        if (ToolMethods.isEquals(e.getSource(), chkAlterarManual)) {
            alterarHorarioManual();
        }
    }

    /**
     * Nothing happens when a range field gains focus; the check runs on focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {
        
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Whichever range field lost focus has its own text checked.
        if (ToolMethods.isEquals(e.getSource(), txtInicial)) {
            verificarIsNumber(txtInicial.getText());
        } else if (ToolMethods.isEquals(e.getSource(), txtFinal)) {
            verificarIsNumber(txtFinal.getText());
        }
    }

    /**
     * When ToolString.isALongNumber rejects the text, that same text is written into both
     * txtInicial and txtFinal. Text that it accepts leaves both fields unchanged.
     */
    private void verificarIsNumber(String numero) {
        if (!ToolString.isALongNumber(numero)) {
            txtInicial.setText(numero);
            txtFinal.setText(numero);
        }
    }

}
