/*
 * Swing form that edits one set of fiscal settings per federative unit for the logged company:
 * state registration, how the poverty-combat fund (FCP) is calculated, an optional list of NCMs
 * and two plan-of-accounts links. The overridden BasePanel hooks split the work: afterShow fills
 * the UF combo from the database, clearScreen stamps today's date and the logged company,
 * currentObjectToScreen copies a loaded DadosFiscaisUF into the widgets, and screenToCurrentObject
 * builds a fresh one from them, which isValidBeforeSave then checks. The FCP mode is stored as a
 * short code that maps to four grouped radio buttons. Every radio click, and every new or edit
 * action, re-runs habilitarDesabilitarAliquotaFCP so the rate field and the NCM buttons match the
 * chosen mode. The empresa and dataAtualizacao fields carry values that have no editable widget
 * through the load and save round trip.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf;

import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.DadosFiscaisUFNcmFCP;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.model.NcmFCPColumnModel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.model.NcmFCPTableModel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Frame que contem um cadastro de dados fiscais por UF.
 */
public class DadosFiscaisUFFrame extends BasePanel implements ActionListener {

    /**
     * Company of the record being edited. It is set from the loaded record, or from the logged
     * company in clearScreen, and screenToCurrentObject writes it back unchanged because
     * txtEmpresa is read-only.
     */
    private Empresa empresa;
    /**
     * Last-update stamp of the loaded record. No widget shows it; it is kept only so
     * screenToCurrentObject can copy it into the new object it builds.
     */
    private java.sql.Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Builds the widgets and swaps in the NCM table models. It also registers this panel as the
     * one ActionListener for the four FCP radio buttons and the two NCM buttons, so
     * actionPerformed must tell them apart by event source.
     */
    public DadosFiscaisUFFrame() {
        initComponents();
        // Must run after initComponents, which installs a placeholder DefaultTableModel on tblNCM.
        // initTable replaces that model with the NCM/FCP model and its columns.
        initTable();
        txtInscricaoEstadualEst.setColuns(18);
        rdbCalcularFCP.addActionListener(this);
        rdbNaoCalcularFCP.addActionListener(this);
        rdbCalcularFCPConformeNCM.addActionListener(this);
        rdbCalcularFCPDifal.addActionListener(this);
        btnAdicionarNCM.addActionListener(this);
        btnRemoverNCM.addActionListener(this);
        // Both lookups are the same PlanoContaSearchFrame type, so their captions are set here to
        // tell them apart on screen.
        pnlPlanoContaIcmsDifal.getLblCustom().setText("Plano Conta Icms Difal da UF");
        pnlPlanoContaFundoPobreza.getLblCustom().setText("Plano Conta Fundo Pobreza da UF");
    }

    private void initTable() {
        // The model starts with null data. Rows come later from currentObjectToScreen or
        // adicionarNCM.
        tblNCM.setModel(new NcmFCPTableModel(null));
        tblNCM.setColumnModel(new NcmFCPColumnModel());
        tblNCM.setReadWrite();
    }

    /**
     * Designer-generated layout. The main grid holds the identifier, registration date, company,
     * UF combo and state-registration fields. Below them is a tabbed pane: the FCP tab has the
     * radio group, rate field, NCM table and its buttons, and the accounting tab has the two
     * plan-of-accounts lookups.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblNaturezaDevolucao = new ContatoLabel();
        cmbUF = new ContatoComboBox();
        lblNaturezaDevolucao1 = new ContatoLabel();
        chcInscritoEstado = new ContatoCheckBox();
        lblSintegraUf1 = new ContatoLabel();
        txtInscricaoEstadualEst = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel31 = new ContatoPanel();
        rdbCalcularFCP = new ContatoRadioButton();
        rdbNaoCalcularFCP = new ContatoRadioButton();
        rdbCalcularFCPConformeNCM = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtAliquotaFCP = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblNCM = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarNCM = new ContatoButton();
        btnRemoverNCM = new ContatoButton();
        rdbCalcularFCPDifal = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        pnlPlanoContaIcmsDifal = new PlanoContaSearchFrame();
        pnlPlanoContaFundoPobreza = new PlanoContaSearchFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(350, 25));
        txtEmpresa.setPreferredSize(new Dimension(350, 25));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblNaturezaDevolucao.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNaturezaDevolucao, gridBagConstraints);

        cmbUF.setToolTipText("Selecione a Natureza de Operação de Devolução");
        cmbUF.setMinimumSize(new Dimension(550, 20));
        cmbUF.setPreferredSize(new Dimension(150, 20));
        cmbUF.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUFItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbUF, gridBagConstraints);

        lblNaturezaDevolucao1.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(lblNaturezaDevolucao1, gridBagConstraints);

        chcInscritoEstado.setText("Inscrito no estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcInscritoEstado, gridBagConstraints);

        lblSintegraUf1.setText("Inscrição Estadual no Estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblSintegraUf1, gridBagConstraints);

        txtInscricaoEstadualEst.setToolTipText("Informe o site do Sintegra");
        txtInscricaoEstadualEst.setMinimumSize(new Dimension(350, 20));
        txtInscricaoEstadualEst.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInscricaoEstadualEst, gridBagConstraints);

        contatoPanel31.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel31.setMinimumSize(new Dimension(420, 90));
        contatoPanel31.setPreferredSize(new Dimension(420, 90));

        // All four FCP radio buttons share contatoButtonGroup1, so at most one mode is selected at
        // a time. Their grid columns 0 to 3 put Não Calcular first.
        contatoButtonGroup1.add(rdbCalcularFCP);
        rdbCalcularFCP.setText("Calcular (Alíquota Informada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(rdbCalcularFCP, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaoCalcularFCP);
        rdbNaoCalcularFCP.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(rdbNaoCalcularFCP, gridBagConstraints);

        contatoButtonGroup1.add(rdbCalcularFCPConformeNCM);
        rdbCalcularFCPConformeNCM.setText("Calcular conforme o NCM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        contatoPanel31.add(rdbCalcularFCPConformeNCM, gridBagConstraints);

        contatoLabel5.setText("Alíquota FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(txtAliquotaFCP, gridBagConstraints);

        // Placeholder model from the designer; initTable overwrites it as soon as initComponents
        // returns.
        tblNCM.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane1.setViewportView(tblNCM);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel31.add(jScrollPane1, gridBagConstraints);

        btnAdicionarNCM.setText("Adicionar NCM");
        contatoPanel1.add(btnAdicionarNCM, new GridBagConstraints());

        btnRemoverNCM.setText("Remover NCM");
        contatoPanel1.add(btnRemoverNCM, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(contatoPanel1, gridBagConstraints);

        contatoButtonGroup1.add(rdbCalcularFCPDifal);
        rdbCalcularFCPDifal.setText("Calcular somente no DIFAL (Alíquota Informada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        contatoPanel31.add(rdbCalcularFCPDifal, gridBagConstraints);

        contatoTabbedPane1.addTab("Fundo de Combate a Pobreza (FCP)", contatoPanel31);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPlanoContaIcmsDifal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPlanoContaFundoPobreza, gridBagConstraints);

        contatoTabbedPane1.addTab("Contábil DIFAL / FCP", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbUFItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbUFItemStateChanged
    }//GEN-LAST:event_cmbUFItemStateChanged

    /**
     * Copies a loaded record into the widgets and does nothing when currentObject is null. The FCP
     * code picks the radio button: 1 selects the fixed-rate option, 2 per NCM, 3 DIFAL only. Null
     * or any other value, for example 0, falls back to Não Calcular.
     */
    @Override
    public void currentObjectToScreen() {
        DadosFiscaisUF vo = (DadosFiscaisUF) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Held in fields because neither value is editable here, and screenToCurrentObject
            // needs both to rebuild the record.
            dataAtualizacao = vo.getDataAtualizacao();
            empresa = vo.getEmpresa();
            txtEmpresa.setText(vo.getEmpresa().toString());

            cmbUF.setSelectedItem(vo.getUf());

            chcInscritoEstado.setSelectedFlag(vo.getInscritoEstado());

            txtInscricaoEstadualEst.setText(vo.getInscricaoEstadual());
            if ((vo.getCalcularFCP() != null) && (vo.getCalcularFCP().equals((short) 1))) {
                rdbCalcularFCP.setSelected(true);
            } else if ((vo.getCalcularFCP() != null) && (vo.getCalcularFCP().equals((short) 2))) {
                rdbCalcularFCPConformeNCM.setSelected(true);
            } else if ((vo.getCalcularFCP() != null) && (vo.getCalcularFCP().equals((short) 3))) {
                rdbCalcularFCPDifal.setSelected(true);
            } else {
                rdbNaoCalcularFCP.setSelected(true);
            }

            txtAliquotaFCP.setDouble(vo.getAliquotaFCP());
            tblNCM.addRows(vo.getNcmsFCP(), false);
            pnlPlanoContaIcmsDifal.setAndShowCurrentObject(vo.getPlanoContaIcmsDifal());
            pnlPlanoContaFundoPobreza.setAndShowCurrentObject(vo.getPlanoContaFundoPobreza());
        }
    }

    /**
     * Builds a new DadosFiscaisUF from the widgets instead of changing the loaded one, then stores
     * it in currentObject. The identifier is copied only when it is positive, so a blank field or
     * 0 leaves it unset, as for a new record. The radio selection maps back to the codes read in
     * currentObjectToScreen, and 0 is stored when Não Calcular or no button is selected.
     */
    @Override
    public void screenToCurrentObject() {
        DadosFiscaisUF vo = new DadosFiscaisUF();
        //Identificador
        if ((txtIdentificador.getLong() != null)
                && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Values without widgets are restored from the fields filled by currentObjectToScreen or
        // clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(empresa);
        vo.setUf((UnidadeFederativa) cmbUF.getSelectedItem());
        vo.setInscritoEstado(chcInscritoEstado.isSelectedFlag());
        vo.setInscricaoEstadual(txtInscricaoEstadualEst.getText());
        if (rdbCalcularFCP.isSelected()) {
            vo.setCalcularFCP((short) 1);
        } else if (rdbCalcularFCPConformeNCM.isSelected()) {
            vo.setCalcularFCP((short) 2);
        } else if (rdbCalcularFCPDifal.isSelected()) {
            vo.setCalcularFCP((short) 3);
        } else {
            vo.setCalcularFCP((short) 0);
        }
        vo.setAliquotaFCP(txtAliquotaFCP.getDouble());
        vo.setNcmsFCP(tblNCM.getObjects());
        // Each NCM row is linked to the new parent vo. Rows loaded by currentObjectToScreen
        // otherwise still reference the earlier instance, and rows added by adicionarNCM have no
        // parent yet.
        vo.getNcmsFCP().forEach(item -> item.setDadosFiscaisUF(vo));
        vo.setPlanoContaIcmsDifal((PlanoConta) pnlPlanoContaIcmsDifal.getCurrentObject());
        vo.setPlanoContaFundoPobreza((PlanoConta) pnlPlanoContaFundoPobreza.getCurrentObject());
        currentObject = vo;
    }

    /**
     * DAO for DadosFiscaisUF records, returned to the base panel.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODadosFiscaisUF();
    }

    /**
     * Focus starts on the UF combo, the only field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        cmbUF.requestFocus();
    }

    /**
     * After the base clearing, it fills the registration date with the current date and binds the
     * record to the logged company, so a new record gets that empresa.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        empresa = StaticObjects.getLogedEmpresa();
        txtEmpresa.setText(empresa.toString());
    }

    /**
     * Only a missing UF blocks saving: it shows an error, focuses the combo and returns false. If
     * Inscrito no estado is ticked but the state registration is blank, it only shows an
     * informational note and still returns true; retValue does not change the result.
     */
    @Override
    public boolean isValidBeforeSave() {
        DadosFiscaisUF vo = (DadosFiscaisUF) currentObject;
        Boolean retValue = false;

        if (vo.getUf() == null) {
            DialogsHelper.showError("Primeiro, informe a UF!");
            cmbUF.requestFocus();
            return false;
        }

        if (chcInscritoEstado.isSelected()) {
            retValue = TextValidation.validateRequired(txtInscricaoEstadualEst.getText());
            if (!retValue) {
                DialogsHelper.showInfo("Como é inscrito no estado para Apuração ICMSST, pode ser que possua Inscrição Estadual.");
            }
        }

        return true;
    }

    /**
     * Loads all UFs into the combo when the frame is shown. A null or empty result raises
     * FrameDependenceException with a link to UnidadeFederativaFrame. A service failure is logged
     * and rethrown as FrameDependenceException, so either way the missing UFs are reported instead
     * of leaving the combo empty.
     */
    @Override
    public void afterShow()
            throws FrameDependenceException {
        java.util.Collection lista = null;
        try {
            lista = (java.util.Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
            if ((lista == null)
                    || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto("Primeiro, cadastre as UF's!"));
            }
            // The model is built from an array of the list, so the combo shows the UFs in the
            // order the query returned them.
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbUF.setModel(model);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Primeiro cadastre uma Unidade Federativa, só então poderá cadastrar uma Cidade.");
        }
    }

    /**
     * Single handler for the six components registered in the constructor. Any FCP radio refreshes
     * the field states, and the two buttons add or remove NCM rows. Events from other sources are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbCalcularFCP) || e.getSource().equals(rdbNaoCalcularFCP) || e.getSource().equals(rdbCalcularFCPConformeNCM) || e.getSource().equals(rdbCalcularFCPDifal)) {
            habilitarDesabilitarAliquotaFCP();
        } else if (e.getSource().equals(btnAdicionarNCM)) {
            adicionarNCM();
        } else if (e.getSource().equals(btnRemoverNCM)) {
            removerNCM();
        }
    }

    /**
     * Matches the controls to the selected FCP mode. Fixed-rate and DIFAL-only modes enable the
     * rate and empty the NCM table. Per-NCM mode clears and disables the rate and enables the NCM
     * buttons. Não Calcular, or no selection, disables everything. For example, switching from
     * per-NCM to fixed rate throws away every NCM row already listed.
     */
    private void habilitarDesabilitarAliquotaFCP() {
        if (rdbCalcularFCP.isSelected() || rdbCalcularFCPDifal.isSelected()) {
            txtAliquotaFCP.setEnabled(true);
            tblNCM.clearTable();
            btnAdicionarNCM.setEnabled(false);
            btnRemoverNCM.setEnabled(false);
        } else if (rdbCalcularFCPConformeNCM.isSelected()) {
            txtAliquotaFCP.clear();
            txtAliquotaFCP.setEnabled(false);
            btnAdicionarNCM.setEnabled(true);
            btnRemoverNCM.setEnabled(true);
        } else {
            txtAliquotaFCP.clear();
            txtAliquotaFCP.setEnabled(false);
            btnAdicionarNCM.setEnabled(false);
            btnRemoverNCM.setEnabled(false);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Calling setSelected on a radio button fires no ActionEvent, so the refresh is called
        // directly. This puts a new record in the Não Calcular state, with the rate and NCM
        // buttons disabled.
        rdbNaoCalcularFCP.setSelected(true);
        habilitarDesabilitarAliquotaFCP();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Re-applies the field states for the mode loaded by currentObjectToScreen, because
        // setting the radio selection there does not trigger actionPerformed.
        habilitarDesabilitarAliquotaFCP();
    }

    /**
     * Opens the NCM finder and appends a row for each chosen NCM not already in the table,
     * compared with Ncm.equals. For example, with a row for NCM A already listed and A and B
     * chosen, only a row for B is added. New rows carry only the NCM; screenToCurrentObject sets
     * the parent link.
     */
    private void adicionarNCM() {
        List<Ncm> ncms = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcm());
        // Existing rows are read once, before the loop. The predicate expects each row to be a
        // DadosFiscaisUFNcmFCP with a non-null NCM.
        List data = tblNCM.getObjects();
        for (Ncm ncm : ncms) {
            Predicate<DadosFiscaisUFNcmFCP> ncmPredicate = (e) -> e.getNcm().equals(ncm);
            if (!data.stream().anyMatch(ncmPredicate)) {
                DadosFiscaisUFNcmFCP dadosNcmFCP = new DadosFiscaisUFNcmFCP();
                dadosNcmFCP.setNcm(ncm);
                tblNCM.addRow(dadosNcmFCP);
            }
        }
    }

    /**
     * Deletes the rows currently selected in the NCM table.
     */
    private void removerNCM() {
        tblNCM.deleteSelectedRowsFromStandardTableModel(true);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Variables">//GEN-BEGIN:variables
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnRemoverNCM;
    private ContatoCheckBox chcInscritoEstado;
    private ContatoComboBox cmbUF;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel31;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblNaturezaDevolucao;
    private ContatoLabel lblNaturezaDevolucao1;
    private ContatoLabel lblSintegraUf1;
    private PlanoContaSearchFrame pnlPlanoContaFundoPobreza;
    private PlanoContaSearchFrame pnlPlanoContaIcmsDifal;
    /**
     * The radio buttons map to calcularFCP codes: rdbNaoCalcularFCP is 0, rdbCalcularFCP 1,
     * rdbCalcularFCPConformeNCM 2 and rdbCalcularFCPDifal 3.
     */
    private ContatoRadioButton rdbCalcularFCP;
    private ContatoRadioButton rdbCalcularFCPConformeNCM;
    private ContatoRadioButton rdbCalcularFCPDifal;
    private ContatoRadioButton rdbNaoCalcularFCP;
    /**
     * Holds DadosFiscaisUFNcmFCP rows, one per NCM. It is emptied whenever the fixed-rate or
     * DIFAL-only mode is chosen.
     */
    private ContatoTable tblNCM;
    /**
     * Rate used by the fixed-rate and DIFAL-only modes; cleared and disabled in the other modes.
     */
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtInscricaoEstadualEst;
    // End of variables declaration//GEN-END:variables
}
