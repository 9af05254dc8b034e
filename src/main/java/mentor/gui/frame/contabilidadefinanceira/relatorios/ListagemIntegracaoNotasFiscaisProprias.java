/*
 * Builds a Swing form that collects an exit-date range, an optional company group and a yes/no
 * accounting choice, then exports a compiled Jasper listing with those values as parameters. The
 * constructor creates the components and registers the panel as the print panel's listener, which
 * gives it the isValidBeforePrint and print callbacks. A group can be typed into the identifier
 * box, where it is resolved when focus leaves, or picked with the search button. Both paths write
 * grupoEmpresa and the two group boxes, but only the identifier box reaches the report, with 0
 * meaning no group.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemIntegracaoNotasFiscaisProprias extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the group last resolved by either lookup path, or null after a failed one. print never
     * reads it; the report gets the identifier box instead.
     */
    private GrupoEmpresa grupoEmpresa;

    /**
     * initComponents must run first, because prpPrintReport and every field used by setListener
     * and initializeFields are null until it creates them.
     */
    public ListagemIntegracaoNotasFiscaisProprias() {
        initComponents();
        prpPrintReport.setListener(this);
        this.putClientProperty("ACCESS", -10);
        initializeFields();
    }

    /**
     * Places the date, group and Contabilizar panels in the panel's grid, and the print panel at
     * row 3. The print panel's weighty of 1 gives that row the extra vertical space, and its NORTH
     * anchor keeps the buttons at the top of it.
     */
    private void initComponents() {

        Contabilizacao = new ContatoButtonGroup();
        prpPrintReport = new PrintReportPanel();
        pnlDataEntrada = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlGrupoEmpresas = new ContatoPanel();
        lblIdentificadorGrupoEmpresas = new ContatoLabel();
        lblDescricaoGrupoEmpresas = new ContatoLabel();
        txtIdentificadorGrupoEmpresas = new ContatoLongTextField();
        txtNomeGrupoEmpresas = new ContatoTextField();
        btnPesquisarGrupoEmpresas = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints);
        // The dates typed in this panel are sent as DATA_INICIAL and DATA_FINAL.
        pnlDataEntrada.setBorder(BorderFactory.createTitledBorder(null, "Data Saida", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEntrada.add(lblDataInicial, gridBagConstraints);
        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(lblDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEntrada.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(txtDataFinal, gridBagConstraints);
        add(pnlDataEntrada, new GridBagConstraints());
        pnlGrupoEmpresas.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Empresas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        lblIdentificadorGrupoEmpresas.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(lblIdentificadorGrupoEmpresas, gridBagConstraints);
        lblDescricaoGrupoEmpresas.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(lblDescricaoGrupoEmpresas, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(txtIdentificadorGrupoEmpresas, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(txtNomeGrupoEmpresas, gridBagConstraints);
        btnPesquisarGrupoEmpresas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarGrupoEmpresas.setText("Pesquisar");
        btnPesquisarGrupoEmpresas.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(btnPesquisarGrupoEmpresas, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlGrupoEmpresas, gridBagConstraints);
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contabilizar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Putting both radios in one button group lets only one be selected at a time. rdbSim is
        // added second but sits at gridx 0, so it shows left of rdbNao.
        Contabilizacao.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 10);
        contatoPanel1.add(rdbNao, gridBagConstraints);
        Contabilizacao.add(rdbSim);
        rdbSim.setText("Sim ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 5);
        contatoPanel1.add(rdbSim, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * The description box is disabled, so only the lookups below fill it. Preselecting rdbSim
     * makes CONTABILIZAR default to 1.
     */
    private void initializeFields() {
        txtNomeGrupoEmpresas.setEnabled(false);
        btnPesquisarGrupoEmpresas.addActionListener(this);
        txtIdentificadorGrupoEmpresas.addFocusListener(this);
        rdbSim.setSelected(true);
    }

    /**
     * Runs from actionPerformed when the search button is pressed. It opens a finder over the
     * group DAO, and a picked group fills the identifier box and the read-only description.
     */
    private void pesquisaGrupoEmpresas() {
        // findOne gives null when nothing is picked. The field is overwritten even then, and the
        // identifier box is reset to 0, so the box, not grupoEmpresa, is what print
        // sends.
        grupoEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (grupoEmpresa != null) {
            txtIdentificadorGrupoEmpresas.setLong(grupoEmpresa.getIdentificador());
            txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
        } else {
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
    }

    /**
     * Builds the parameter map from the boxes and passes the op code straight to
     * RelatorioService.exportSQL with the listing's .jasper path. Any exception is printed and
     * shown to the user as a dialog that carries its message, so nothing propagates to the print
     * panel.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // After validation or a focus-loss lookup this is either a resolved group id or 0. For
            // example, no group gives ID_GRUPO_EMPRESAS = 0.
            map.put("ID_GRUPO_EMPRESAS", txtIdentificadorGrupoEmpresas.getLong());
            // Sends 1 for Sim and 0 for Não.
            map.put("CONTABILIZAR", getContabilizacao());
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INTEGRACAO_NOTA_PROPRIAS.jasper", map, op);
        } catch (Exception ex) {
            ex.printStackTrace();
            ContatoDialogsHelper.showInfo("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    /**
     * Runs the checks in order. The first one that fails shows a message and returns false, so
     * later checks are skipped.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Final!");
            return false;
        }

        // before is strict, so equal dates pass. An initial date on the 10th with a final date on
        // the 5th is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }

        // getLong returns a Long. Replacing null with 0 here keeps the comparisons with 0 below
        // from unboxing null and throwing NullPointerException.
        if (txtIdentificadorGrupoEmpresas.getLong() == null) {
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
        }

        // An identifier of 0 means no group. The description gets the placeholder and validation
        // goes on, so the listing can be printed without a group.
        if (txtIdentificadorGrupoEmpresas.getLong() == 0 || txtNomeGrupoEmpresas.getText() == null) {
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }

        if (txtIdentificadorGrupoEmpresas.getLong() != 0l && (txtNomeGrupoEmpresas.getText() == null)) {
            ContatoDialogsHelper.showInfo("Favor informar um Grupo de Empresas válido!");
            return false;
        }

        // Rejects a state with neither radio selected. Otherwise getContabilizacao would treat it
        // as Sim.
        if (rdbNao.isSelected() == false && rdbSim.isSelected() == false) {
            ContatoDialogsHelper.showInfo("Favor selecionar Contabilização!");
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarGrupoEmpresas)) {
            pesquisaGrupoEmpresas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Resolves a typed identifier when the box loses focus, so the box ends up holding either a
     * confirmed group id or 0. For example, typing 7 for a group that does not exist leaves 0 and
     * "Grupo de Empresa Inexistente!".
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorGrupoEmpresas)) {

            // The null test must come first, because comparing a null Long with 0 unboxes it and
            // throws.
            if (txtIdentificadorGrupoEmpresas.getLong() != null && txtIdentificadorGrupoEmpresas.getLong() != 0) {
                try {
                    // A successful lookup replaces grupoEmpresa. A failed one sets it to null,
                    // matching what the search button does.
                    grupoEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), txtIdentificadorGrupoEmpresas.getLong());
                    if (grupoEmpresa != null) {
                        txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
                    } else {
                        txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
                        txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                    }
                } catch (ExceptionService ex) {
                    Logger.getLogger(ListagemIntegracaoNotasFiscaisTerceiros.class.getName()).log(Level.SEVERE, null, ex);
                    txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                    txtNomeGrupoEmpresas.setText("Erro ao pesquisar Grupo de Empresas!");
                }
            } else {
                txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
            }
        }
    }

    /**
     * Not selecting Não yields 1, and that includes the case where no radio is selected. That case
     * is blocked earlier by isValidBeforePrint.
     */
    private int getContabilizacao() {
        if (rdbNao.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * All of these components are created in initComponents and are null before it runs.
     * Contabilizacao only groups the two radios and is never queried; the selection is read from
     * rdbNao and rdbSim.
     */
    private ContatoButtonGroup Contabilizacao;
    private ContatoButton btnPesquisarGrupoEmpresas;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricaoGrupoEmpresas;
    private ContatoLabel lblIdentificadorGrupoEmpresas;
    private ContatoPanel pnlDataEntrada;
    private ContatoPanel pnlGrupoEmpresas;
    private PrintReportPanel prpPrintReport;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificadorGrupoEmpresas;
    private ContatoTextField txtNomeGrupoEmpresas;
    // End of variables declaration
}
