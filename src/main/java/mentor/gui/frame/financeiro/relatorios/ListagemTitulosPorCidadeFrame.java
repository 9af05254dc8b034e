/*
 * Builds a Swing report panel that collects a date range, three either/or choices and a federative
 * unit, then exports a compiled Jasper listing of open titles through RelatorioService.exportSQL.
 * afterShow fills the UF combo from the database and appends a plain String entry for all units,
 * and it refuses to open with a FrameDependenceException when no units can be read. The
 * PrintReportPanel gets this panel as its listener, so it calls back into isValidBeforePrint,
 * which rejects missing or reversed dates, unchosen radio pairs or an empty UF, and into print.
 * print turns each radio pair into a 0/1 Short and packs the dates, the UF, the company CNPJ, the
 * state registration and the closing text into a parameter map. It then picks the single-UF or the
 * all-UF report file by the type of the selected combo item.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can drive validation and export, and
 * AfterShow, whose afterShow loads the UF list the combo depends on.
 */
public class ListagemTitulosPorCidadeFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Holds the UnidadeFederativa objects read in afterShow followed by one String entry; print
     * tells the two kinds apart with instanceof, and isValidBeforePrint only rejects a null
     * selection.
     */
    private ContatoComboBox cmbUf;
    /**
     * Supplies the FECHO report parameter through getResult in print.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * The three groups pair the radios so each pair allows only one choice: group1 holds
     * Analítico/Sintético, group2 holds Pagamento/Recebimento and group3 holds
     * Realizado/Provisionado. None starts selected, which is why isValidBeforePrint checks every
     * pair.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoLabel jLabel7;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemTitulosPorCidadeFrame() {
        initComponents();
        // printReportPanel1 is created in initComponents, so this call has to come after it or it
        // would hit a null field.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        initEvents();
        // Focus starts on the initial date, the first field isValidBeforePrint checks.
        txtDataInicial.requestFocus();
    }

    /**
     * Builds the widget tree by hand with GridBagConstraints; a fresh constraints object is made
     * before each add so no cell, inset or anchor carries over from the previous component.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        cmbUf = new ContatoComboBox();
        jLabel7 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        // The date fields sit in jPanel2 with labels in row 2 and inputs in row 3, the initial
        // date in column 0 and the final date in column 1.
        lblCodInicial.setText("Posição do Saldo de:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 60);
        jPanel2.add(lblCodInicial, gridBagConstraints);
        lblCodFinal.setText("Listar com vencimento até:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 60);
        jPanel2.add(lblCodFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 60);
        jPanel2.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 60);
        jPanel2.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 120, 3, 0);
        // jPanel2 takes row 0 of this panel, spanning 12 columns and anchored to the bottom of its
        // cell.
        add(jPanel2, gridBagConstraints);
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tipo do Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        // Equal maximum, minimum and preferred sizes keep the 150 by 55 box from stretching or
        // shrinking with the layout.
        contatoPanel2.setMaximumSize(new Dimension(150, 55));
        contatoPanel2.setMinimumSize(new Dimension(150, 55));
        contatoPanel2.setPreferredSize(new Dimension(150, 55));
        // Putting both radios in contatoButtonGroup1 makes Analítico and Sintético mutually
        // exclusive; print only tests Sintético.
        contatoButtonGroup1.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(rdbAnalitico, gridBagConstraints);
        contatoButtonGroup1.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(rdbSintetico, gridBagConstraints);
        // The three option boxes share row 1 at columns 0, 8 and 14, each six columns wide, giving
        // the on-screen order report type, title, title type.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);
        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Tipo do Título", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMaximumSize(new Dimension(190, 55));
        contatoPanel3.setMinimumSize(new Dimension(190, 55));
        contatoPanel3.setPreferredSize(new Dimension(190, 55));
        // Realizado and Provisionado go in contatoButtonGroup3, not 2; the group numbers do not
        // follow the panel order.
        contatoButtonGroup3.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        rdbRealizado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbRealizadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(rdbRealizado, gridBagConstraints);
        contatoButtonGroup3.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbProvisionado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(contatoPanel3, gridBagConstraints);
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Título", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMaximumSize(new Dimension(190, 55));
        contatoPanel4.setMinimumSize(new Dimension(190, 55));
        contatoPanel4.setPreferredSize(new Dimension(190, 55));
        // Pagamento and Recebimento share contatoButtonGroup2; print maps Recebimento to PAG_REC 1
        // and Pagamento to 0.
        contatoButtonGroup2.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(rdbPagamento, gridBagConstraints);
        contatoButtonGroup2.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbRecebimento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        add(contatoPanel4, gridBagConstraints);
        cmbUf.setToolTipText("Unidade Federativa ");
        cmbUf.putClientProperty("ACCESS", 1);
        cmbUf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUfItemStateChanged(evt);
            }
        });
        // Inside contatoPanel1 the rows run label (0), combo (1), closing-text editor (2) and
        // print buttons (3).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new java.awt.Insets(0, 38, 0, 0);
        contatoPanel1.add(cmbUf, gridBagConstraints);
        jLabel7.setText("Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 110, 0, 0);
        contatoPanel1.add(jLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.insets = new java.awt.Insets(0, 13, 0, 0);
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        contatoPanel1.add(printReportPanel1, gridBagConstraints);
        // contatoPanel1 fills row 2 across 17 columns; its weighty of 1.0 lets it take the extra
        // vertical space while it stays anchored to the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 22, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void cmbUfItemStateChanged(ItemEvent evt) {
    }

    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
    }

    private void rdbRealizadoActionPerformed(ActionEvent evt) {
    }

    private void rdbPagamentoActionPerformed(ActionEvent evt) {
    }

    private void initEvents() {
    }

    /**
     * Reads every field without checking it again, so it relies on isValidBeforePrint having
     * passed; for example, with no radio selected in a pair, the matching flag would simply stay
     * 0.
     */
    @Override
    public void print(String name, int op) {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();



        // Only read when the combo holds a UnidadeFederativa; on the all-units entry the map gets
        // the String itself instead.
        UnidadeFederativa uf = new UnidadeFederativa();
        // the "Todos" entry in the combo is a String and selects every UF
        Boolean todos = false;
        if (cmbUf.getSelectedItem() instanceof String) {
            todos = true;
        } else {
            uf = (UnidadeFederativa) cmbUf.getSelectedItem();
        }

        // Each flag is 0 by default and set to 1 by one radio of its pair: Sintético for
        // RELATORIO, Recebimento for PAG_REC and Realizado for PROVISAO. Example: Sintético,
        // Recebimento and Provisionado give 1, 1 and 0.
        Short relatorio = 0;
        Short titulo = 0;
        Short tipoTitulo = 0;

        if (rdbSintetico.isSelected()) {
            relatorio = 1;
        }

        if (rdbRecebimento.isSelected()) {
            titulo = 1;
        }
        if (rdbRealizado.isSelected()) {
            tipoTitulo = 1;
        }

        HashMap map = new HashMap();
        map.put("DATA_INICIAL", dataInicial);
        map.put("DATA_FINAL", dataFinal);
        // DATA_LISTAGEM is the moment of printing, not a value the user enters.
        map.put("DATA_LISTAGEM", new Date());
        // UF carries the unit's sigla for a single unit, or the combo's String entry when all
        // units are listed; the report file chosen below follows the same test.
        if (!todos) {
            map.put("UF", uf.getSigla());
        } else {
            map.put("UF", cmbUf.getSelectedItem());
        }
        map.put("RELATORIO", relatorio);
        map.put("PAG_REC", titulo);
        map.put("PROVISAO", tipoTitulo);
        // CNPJ and state registration come from the logged-in company's person complement and are
        // read again on each print.
        map.put("CNPJ", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        map.put("INSCRICAO_ESTADUAL", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst());
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());


        // The same map goes to one of two compiled report files; only the path differs, coming
        // from getReport or getReportTodos.
        if (!todos) {
            try {
                // An ExceptionService is logged and shown to the user in an error dialog.
                RelatorioService.exportSQL(getReport(), map, op);
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemTitulosPorCidadeFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao gerar o relatório. " + ex.getMessage());
            }
        } else {
            try {
                RelatorioService.exportSQL(getReportTodos(), map, op);
            } catch (ExceptionService ex) {
                Logger.getLogger(ListagemTitulosPorCidadeFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao gerar o relatório. " + ex.getMessage());
            }
        }

    }

    /**
     * Concatenates the listings directory from CoreReportUtil with the file name; nothing is
     * inserted between them, so the directory string supplies any separator.
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_ABERTOS_POR_CIDADE.jasper";
    }

    /**
     * Same directory as getReport, with the _TODOS file used when the combo's all-units entry is
     * selected.
     */
    public String getReportTodos() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_ABERTOS_POR_CIDADE_TODOS.jasper";
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one error and moving
     * focus to the field at fault, so each attempt reports a single problem.
     */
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

        // Date.before is strict, so equal initial and final dates pass; only a final date earlier
        // than the initial one is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // initComponents preselects no radio, so each pair must be checked here; without this,
        // print would send 0 for an unchosen pair.
        if ((!rdbAnalitico.isSelected()) && (!rdbSintetico.isSelected())) {
            DialogsHelper.showError("Informe o tipo de relatório.");
            rdbAnalitico.requestFocus();
            return false;
        }

        if ((!rdbPagamento.isSelected()) && (!rdbRecebimento.isSelected())) {
            DialogsHelper.showError("Informe se o título é de pagamento ou recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }

        if ((!rdbRealizado.isSelected()) && (!rdbProvisionado.isSelected())) {
            DialogsHelper.showError("Informe o tipo do título.");
            rdbRealizado.requestFocus();
            return false;
        }
        // After afterShow the model starts on the first UF, because DefaultComboBoxModel selects
        // the first item of a non-empty array; this check catches a combo with no selection, such
        // as one that was never filled.
        if (cmbUf.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione a Unidade Federativa!");
            cmbUf.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Loads all federative units, appends the all-units String to the end of the list and installs
     * the result as the combo model; the panel cannot open without units.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Primeiro cadastre uma Unidade Federativa, só então poderá cadastrar uma Cidade.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto("Primeiro, cadastre as UF's!"));
        }
        // Appended last, so the all-units entry appears after every UF and the first UF stays the
        // initial selection.
        lista.add("Todos");
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbUf.setModel(model);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
