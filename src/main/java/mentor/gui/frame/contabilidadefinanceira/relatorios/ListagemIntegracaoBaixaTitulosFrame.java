/*
 * Builds a report-filter panel that gathers a liquidation date range, a company-group identifier
 * and a yes/no accounting choice, then exports a Jasper listing with those values. The embedded
 * print panel gets this object as its listener, so printing runs through isValidBeforePrint and
 * print. A company group can be chosen with the search button (finder dialog) or by typing an
 * identifier and leaving the field (primary-key lookup). Both paths write the shared grupoEmpresa
 * field and the identifier and description fields. Only the identifier field's value reaches the
 * report.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own print listener, button listener and focus listener, so every callback it handles
 * arrives here and is routed by checking the event source.
 */
public class ListagemIntegracaoBaixaTitulosFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the last group returned by the finder or the focus lookup, or null when neither found
     * one; each lookup overwrites it.
     */
    private GrupoEmpresa grupoEmpresa;

    /**
     * initComponents has to run first because it creates every component the next calls touch;
     * registering the listener and wiring fields on null components would throw.
     */
    public ListagemIntegracaoBaixaTitulosFrame() {
        initComponents();
        prpPrintReport.setListener(this);
        putClientProperty("ACCESS", -10);
        initializeFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The button group makes rdbSim and rdbNao mutually exclusive, so clicking one clears the
        // other.
        Contabilizar = new contato.swing.ContatoButtonGroup();
        contatoBasicTextToolbar1 = new contato.swing.texttoolbar.ContatoBasicTextToolbar();
        prpPrintReport = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlDataLiquidacao = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlGrupoEmpresas = new contato.swing.ContatoPanel();
        lblIdentificadorGrupoEmpresas = new contato.swing.ContatoLabel();
        lblDescricaoGrupoEmpresas = new contato.swing.ContatoLabel();
        txtIdentificadorGrupoEmpresas = new contato.swing.ContatoLongTextField();
        txtNomeGrupoEmpresas = new contato.swing.ContatoTextField();
        btnPesquisarGrupoEmpresas = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbNao = new contato.swing.ContatoRadioButton();
        rdbSim = new contato.swing.ContatoRadioButton();

        contatoBasicTextToolbar1.setRollover(true);

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 gives this bottom row all spare height, and the NORTH anchor keeps the print
        // panel at the top of that space instead of centring it.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints);

        pnlDataLiquidacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Liquidação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataLiquidacao.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 26, 0, 0);
        pnlDataLiquidacao.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataLiquidacao.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 26, 0, 0);
        pnlDataLiquidacao.add(txtDataFinal, gridBagConstraints);

        add(pnlDataLiquidacao, new java.awt.GridBagConstraints());

        pnlGrupoEmpresas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Empresas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdentificadorGrupoEmpresas.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(lblIdentificadorGrupoEmpresas, gridBagConstraints);

        lblDescricaoGrupoEmpresas.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(lblDescricaoGrupoEmpresas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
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

        // Não sits in column 1 and Sim in column 0, so Sim shows on the left although it is added
        // second.
        Contabilizar.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 10);
        contatoPanel1.add(rdbNao, gridBagConstraints);

        Contabilizar.add(rdbSim);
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
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disabling the description field means its text only changes through the lookups and
     * validation. Preselecting Sim means a radio is selected from the start, and the button group
     * keeps one selected through user clicks.
     */
    private void initializeFields() {
        txtNomeGrupoEmpresas.setEnabled(false);
        btnPesquisarGrupoEmpresas.addActionListener(this);
        txtIdentificadorGrupoEmpresas.addFocusListener(this);
        rdbSim.setSelected(true);
    }

    /**
     * Opens the finder for company groups and copies the chosen identifier and description into
     * the fields. If the finder returns null, the identifier is reset to 0 and the description
     * shows the not-found text.
     */
    private void pesquisaGrupoEmpresas() {
        // A null result from the finder resets the identifier to 0 and puts the not-found text in
        // the description instead of keeping the previous group.
        grupoEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (grupoEmpresa != null) {
            txtIdentificadorGrupoEmpresas.setLong(grupoEmpresa.getIdentificador());
            txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
        } else {
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            // The keys are passed as report parameters, so they must match the parameter names the
            // .jasper file declares. The group identifier may be 0 when no group was found.
            HashMap map = new HashMap();
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            map.put("ID_GRUPO_EMPRESAS", txtIdentificadorGrupoEmpresas.getLong());
            // CONTABILIZAR is sent as an int: 1 for Sim, 0 for Não.
            map.put("CONTABILIZAR", getContabilizacao());
            // The path is the listings directory returned by CoreReportUtil followed by the fixed
            // report file name. op is forwarded unchanged to decide how the export is delivered.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INTEGRACAO_BAIXA_TITULOS.jasper", map, op);

        } catch (Exception ex) {
            // Failures are printed to the console and reported to the user in a dialog.
            ex.printStackTrace();
            ContatoDialogsHelper.showInfo("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        // The checks run in order and stop at the first failure, so the user sees one message per
        // attempt.
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Final!");
            return false;
        }

        // before() is strict, so equal dates pass. For example, initial and final both set to the
        // same day is accepted, while a final date one day earlier is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }

        // getLong() returns a Long, and the comparisons with 0 below unbox it. A null value would
        // throw there, so it is turned into 0 first.
        if (txtIdentificadorGrupoEmpresas.getLong() == null) {
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
        }
        // When no group is set (identifier 0) or the description is null, the not-found text is
        // written into the description so the field never stays empty.
        if (txtIdentificadorGrupoEmpresas.getLong() == 0 || txtNomeGrupoEmpresas.getText() == null) {
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
        if (txtIdentificadorGrupoEmpresas.getLong() != 0 && txtNomeGrupoEmpresas.getText() == null) {
            ContatoDialogsHelper.showInfo("Favor informar um Grupo de Empresas válido!");
            return false;
        }

        // This guard only triggers if neither radio is selected, which the Sim default and the
        // button group normally prevent.
        if ((!rdbNao.isSelected()) && (!rdbSim.isSelected())) {
            ContatoDialogsHelper.showInfo("Favor selecionar Contabilização!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered with this listener, but the source check keeps
        // other action sources from opening the finder.
        if (e.getSource().equals(btnPesquisarGrupoEmpresas)) {
            pesquisaGrupoEmpresas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Runs each time the identifier field loses focus, including when the user tabs past without
     * changing it, so the lookup repeats every time.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorGrupoEmpresas)) {
            try {
                // A found group fills the description. An unknown identifier puts the not-found
                // text in the description and resets the identifier to 0. For example, typing 999
                // with no such group leaves 0 in the field, and 0 is what print then sends.
                grupoEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), txtIdentificadorGrupoEmpresas.getLong());
                if (grupoEmpresa != null) {
                    txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
                } else {
                    txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
                    txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                }
            } catch (ExceptionService ex) {
                // A service failure is logged and the group is dropped, as for an unknown one.
                Logger.getLogger(ListagemIntegracaoNotasFiscaisTerceiros.class.getName()).log(Level.SEVERE, null, ex);
                // A service failure is treated like an unknown group, so the fields never keep an
                // identifier whose description was not confirmed.
                txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
                txtIdentificadorGrupoEmpresas.setLong(new Long(0));
            }
        }
    }

    /**
     * Only an explicit Não gives 0. Sim, and any state where Não is not selected, gives 1.
     */
    private int getContabilizacao() {
        if (rdbNao.isSelected()) {
            return 0;
        }
        return 1;
    }

    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup Contabilizar;
    /**
     * The search button is the only component this panel registers as an action source.
     */
    private contato.swing.ContatoButton btnPesquisarGrupoEmpresas;
    private contato.swing.texttoolbar.ContatoBasicTextToolbar contatoBasicTextToolbar1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblDataFinal;
    private contato.swing.ContatoLabel lblDataInicial;
    private contato.swing.ContatoLabel lblDescricaoGrupoEmpresas;
    private contato.swing.ContatoLabel lblIdentificadorGrupoEmpresas;
    private contato.swing.ContatoPanel pnlDataLiquidacao;
    private contato.swing.ContatoPanel pnlGrupoEmpresas;
    /**
     * This is the print panel whose listener is this object. Its callbacks drive validation and
     * export.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel prpPrintReport;
    private contato.swing.ContatoRadioButton rdbNao;
    private contato.swing.ContatoRadioButton rdbSim;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * This field's value is the identifier sent to the report. The lookups reset it to 0 whenever
     * no group is found.
     */
    private contato.swing.ContatoLongTextField txtIdentificadorGrupoEmpresas;
    /**
     * Display-only description. The lookups and validation write status text here, and the report
     * never reads it.
     */
    private contato.swing.ContatoTextField txtNomeGrupoEmpresas;
    // End of variables declaration//GEN-END:variables

}
