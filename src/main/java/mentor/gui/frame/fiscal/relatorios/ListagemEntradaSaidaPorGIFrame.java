/*
 * Offers a screen for printing a listing of fiscal entries or exits filtered by period, federative
 * unit and the logged company. The constructor builds the widgets, registers the panel as the
 * print listener of its PrintReportPanel, and calls afterShow to fill the federative-unit combo.
 * Before printing, isValidBeforePrint checks the two dates. Then print turns the chosen options
 * into attributes of a CoreRequestContext and hands it to the livro fiscal service under
 * "imprimirListagemSaidaPorUfGI". The date fields also check the range each time either one loses
 * focus.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemEntradaSaidaPorGIFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Records exceptions from the federative-unit lookup in the constructor and from the service
     * call in print.
     */
    private final TLogger logger = TLogger.get(ListagemEntradaSaidaPorGIFrame.class);
    private Nodo nodo;
    private ContatoCheckBox chbQuebrarCFOP;
    private ContatoComboBox cmbUF;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipo;
    private JPanel jPanel1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters here. initComponents must run first because printReportPanel1 and
     * chbQuebrarCFOP are null until it creates them. afterShow comes last and fills the
     * federative-unit combo.
     */
    public ListagemEntradaSaidaPorGIFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The box is hidden, so the user cannot tick it. print still reads it, and while it stays
        // unselected the "quebra" attribute is 0.
        chbQuebrarCFOP.setVisible(false);
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Lays out the panel. The date pair, federative-unit label and combo, the hidden CFOP box and
     * the entry/exit radios are stacked in jPanel1. The report-closing frame sits in row 1 and the
     * print panel in row 2 of this panel's grid.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        jPanel1 = new JPanel();
        cmbUF = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        chbQuebrarCFOP = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        completaFechoRelatorioFrame1.setMinimumSize(new java.awt.Dimension(50, 42));
        completaFechoRelatorioFrame1.setPreferredSize(new java.awt.Dimension(50, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        jPanel1.setMinimumSize(new java.awt.Dimension(200, 200));
        jPanel1.setPreferredSize(new java.awt.Dimension(200, 200));
        jPanel1.setLayout(new GridBagLayout());

        cmbUF.setMinimumSize(new java.awt.Dimension(110, 20));
        cmbUF.setPreferredSize(new java.awt.Dimension(110, 20));
        cmbUF.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(cmbUF, gridBagConstraints);

        contatoLabel5.setText("Unidade de Federação");
        contatoLabel5.setMinimumSize(new java.awt.Dimension(110, 14));
        contatoLabel5.setPreferredSize(new java.awt.Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel1.add(contatoLabel5, gridBagConstraints);

        // Holds the start and end date fields with their labels: labels in the first row, fields
        // in row 1.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(240, 45));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(170, 60));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(70, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        // Losing focus on the start date runs the same range check as the end date, so the check
        // fires whichever field the user edits last.
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        contatoPanel3.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(contatoPanel3, gridBagConstraints);

        chbQuebrarCFOP.setText("Quebrar por CFOP");
        chbQuebrarCFOP.setHideActionText(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(chbQuebrarCFOP, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(150, 50));

        // Putting both radios in groupTipo makes them mutually exclusive. Neither is selected
        // here, so until the user picks one, print treats the listing as exits (tipo 1).
        groupTipo.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new GridBagConstraints());

        groupTipo.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 23, 0, 0);
        add(jPanel1, gridBagConstraints);

    }

    /**
     * Delegates to the shared no-argument range check.
     */
    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Delegates to the shared no-argument range check.
     */
    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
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

        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        Integer quebra = null;
        Integer tipo = null;
        // The logged company's identifier becomes both ends of the company range, so only that
        // company's records are listed. This runs before the try block.
        Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
        try {
            if (chbQuebrarCFOP.isSelected()) {
                quebra = 1;
            } else {
                quebra = 0;
            }

            // Entradas maps to tipo 0. Any other state, including no radio selected, maps to tipo
            // 1.
            if (rdbEntradas.isSelected()) {
                tipo = 0;
            } else {
                tipo = 1;
            }

            HashMap params = new HashMap();
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            params.put("QUEBRA", quebra);
            UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
            if (uf == null) {
                params.put("ID_UF_INICIAL", 1);
                params.put("ID_UF_FINAL", 99999);
            } else {
                params.put("ID_UF_INICIAL", uf.getIdentificador().intValue());
                params.put("ID_UF_FINAL", uf.getIdentificador().intValue());
            }
            CoreRequestContext context = new CoreRequestContext();
            // With no federative unit selected the context gets the range 1 to 99. With one
            // selected, its identifier is both ends: a unit with id 35 gives ufInicial 35 and
            // ufFinal 35.
            if (uf == null) {
                context.setAttribute("ufInicial", 1);
                context.setAttribute("ufFinal", 99);
            } else {
                context.setAttribute("ufInicial", uf.getIdentificador().intValue());
                context.setAttribute("ufFinal", uf.getIdentificador().intValue());
            }
            context.setAttribute("tipo", tipo);
            context.setAttribute("quebra", quebra);
            context.setAttribute("dataIn", txtDataInicial.getCurrentDate());
            context.setAttribute("dataFim", txtDataFinal.getCurrentDate());
            // Passes on the report-closing text composed in the embedded fecho frame.
            context.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            context.setAttribute("op", op);
            // The period and the logged company filter the listing; the screen offers no CT-e.
            context.setAttribute("filtrarData", 1);
            context.setAttribute("filtrarEmpresa", 1);
            context.setAttribute("empresaInicial", empresa);
            context.setAttribute("empresaFinal", empresa);
            context.setAttribute("exibirCte", (short) 0);
            ServiceFactory.getLivroFiscalService().execute(context, "imprimirListagemSaidaPorUfGI");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Requires a selected menu node whose list report is present and non-blank once trimmed.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Runs only when both dates are filled. A start date after the end date shows an error, clears
     * the end date and refocuses it, so the user must enter the end date again. Equal dates are
     * accepted because after() is strict.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null) {
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
            }
        }
    }

    /**
     * Loads every federative unit into the combo. DefaultComboBoxModel built from a non-empty
     * array preselects its first element, so print sees a null unit only when the list is empty.
     */
    public void afterShow() throws FrameDependenceException {
        Collection modules = null;
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Unidades Federativas");
        }
        cmbUF.setModel(new DefaultComboBoxModel<>(modules.toArray()));

    }

}
