/*
 * Registers ranges of CT-e numbers to be voided ("inutilização") and sends each request through
 * UtilSefazCte, as a form panel driven by the BasePanel lifecycle. The usual order is afterShow,
 * which loads the two combo models, then screenToCurrentObject, which builds a fresh VO from the
 * fields, then isValidBeforeSave, which checks that VO and searches the database for clashing
 * CT-es and ranges, then confirmAction, which sends it and replaces currentObject with the
 * returned result. currentObjectToScreen goes the other way and fills the fields from a stored VO.
 * editAction and deleteAction block changes to records that are approved or already sent.
 */
package mentor.gui.frame.transportador.inutilizacaocte;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteInutilizacao;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Form panel for one InutilizacaoNumeracaoCTe. The inherited currentObject field carries the
 * record between the screen, the validation and the send, and every method here casts it to
 * InutilizacaoNumeracaoCTe.
 */
public class InutilizacaoNumeracaoCteFrame extends BasePanel implements Confirm, Edit, AfterShow {

    /**
     * Public int codes for the two kinds of inutilization, 0 and 1. They are static but not final,
     * so any code can reassign them.
     */
    public static int INUTILIZACAO_NORMAL = 0;
    public static int INUTILIZACAO_SCAN = 1;

    /**
     * One logger shared by all instances. It records the failures caught in afterShow,
     * validarDadosInformados and confirmAction before they are turned into dialogs or
     * ExceptionService.
     */
    private static final TLogger logger = TLogger.get(InutilizacaoNumeracaoCteFrame.class);

    /**
     * initComponents has to run before initProperties, because initProperties sets read-only and
     * editing modes on the components that initComponents creates.
     */
    public InutilizacaoNumeracaoCteFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Creates every component and places it in the panel's GridBagLayout. The left column runs
     * down by gridy: identifier and date at rows 0-1, year and the sent checkbox at rows 2-3,
     * fiscal model at rows 4-5, emission type at rows 6-7, the series/number sub-panel at rows
     * 8-10, the keys and protocol at rows 11-16, the status code at rows 18-19, the status text at
     * rows 20-24 and the justification at rows 25-29. contatoPanel4 sits to the right from gridx
     * 15.
     */
    private void initComponents() {

        this.contatoLabel4 = new ContatoLabel();
        this.groupTipoInutilizacao = new ContatoButtonGroup();
        this.lblIdentificador = new ContatoLabel();
        this.lblAno = new ContatoLabel();
        this.lblNaturezaOperacao = new ContatoLabel();


        // The company, identifier and registration-date fields are the project's own components.
        // initProperties makes all three read-only, so the user never edits them.
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();

        this.lblCodStatus = new ContatoLabel();
        this.lblStatus = new ContatoLabel();
        this.lblJustificativa = new ContatoLabel();
        this.cmbModeloDocFiscal = new ContatoComboBox();
        this.txtCodStatus = new ContatoTextField();
        this.jScrollPane1 = new JScrollPane();
        this.txtStatus = new ContatoTextArea();
        this.jScrollPane2 = new JScrollPane();
        this.txtJustificativa = new ContatoTextArea();
        this.lblNumProtocolo = new ContatoLabel();
        this.txtChave = new ContatoTextField();
        this.lblChave = new ContatoLabel();
        this.txtNumProtocolo = new ContatoTextField();
        this.contatoPanel1 = new ContatoPanel();
        this.lblSerie = new ContatoLabel();
        this.lblNumInicial = new ContatoLabel();
        this.lblNumFinal = new ContatoLabel();

        // Series is an integer field and the two range bounds are long fields. isValidBeforeSave
        // and getChaveInutilizacao read them through getInteger and getLong.
        txtSerie = new ContatoIntegerTextField();
        txtNumFinal = new ContatoLongTextField();
        txtNumInicial = new ContatoLongTextField();

        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtStatusLote = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        chcInutilizacaoEnviada = new ContatoCheckBox();
        txtAno = new ContatoPeriodTextField();
        lblNumProtocolo1 = new ContatoLabel();
        txtChaveInutilizacao = new ContatoTextField();
        lblNaturezaOperacao1 = new ContatoLabel();
        cmbTipoEmissaoCte = new ContatoComboBox();

        contatoLabel4.setText("contatoLabel4");

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblAno.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblAno, gridBagConstraints);

        lblNaturezaOperacao.setText("Tipo Emissão CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        this.lblCodStatus.setText("Cód. Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblCodStatus, gridBagConstraints);

        this.lblStatus.setText("Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblStatus, gridBagConstraints);

        this.lblJustificativa.setText("Justificativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblJustificativa, gridBagConstraints);

        // Selection changes in the fiscal-model combo are forwarded to
        // cmbModeloDocFiscalItemStateChanged below.
        this.cmbModeloDocFiscal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModeloDocFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.cmbModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.txtCodStatus, gridBagConstraints);

        // The status area gets a minimum and a preferred size of 500x80, so GridBagLayout keeps it
        // at that size instead of shrinking it to its row and column count.
        this.jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 80));
        this.jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 80));

        this.txtStatus.setColumns(20);
        this.txtStatus.setLineWrap(true);
        this.txtStatus.setRows(5);
        this.jScrollPane1.setViewportView(this.txtStatus);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.jScrollPane1, gridBagConstraints);

        this.jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 80));
        this.jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 80));

        this.txtJustificativa.setColumns(20);
        this.txtJustificativa.setLineWrap(true);
        this.txtJustificativa.setRows(5);
        this.jScrollPane2.setViewportView(this.txtJustificativa);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the justification scroll pane has weighty 1.0, so all extra vertical space in the
        // panel goes to this area.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.jScrollPane2, gridBagConstraints);

        this.lblNumProtocolo.setText("Nr. Protocolo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblNumProtocolo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.txtChave, gridBagConstraints);

        this.lblChave.setText("Chave");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.lblChave, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.txtNumProtocolo, gridBagConstraints);

        this.lblSerie.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Series, initial number and final number share their own sub-panel, contatoPanel1. The
        // gridx and gridy values from here to the sub-panel's own placement are positions inside
        // contatoPanel1, not inside the outer panel.
        this.contatoPanel1.add(this.lblSerie, gridBagConstraints);

        this.lblNumInicial.setText("Nr. Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        this.contatoPanel1.add(this.lblNumInicial, gridBagConstraints);

        this.lblNumFinal.setText("Nr. Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;

        this.contatoPanel1.add(this.lblNumFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel1.add(this.txtNumFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;

        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        this.contatoPanel1.add(this.txtNumInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel1.add(this.txtSerie, gridBagConstraints);

        // contatoPanel1 spans 15 columns and rows 8-10 of the outer grid. It is the same column
        // width as the combos above it, so the three number fields line up under them.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;

        add(this.contatoPanel1, gridBagConstraints);

        // Right-hand block holding the read-only status-lote text area. Its fill is BOTH inside
        // contatoPanel4, and the panel itself fills HORIZONTAL across gridx 15 to 36, rows 2 to
        // 10.
        contatoPanel4.setMinimumSize(new java.awt.Dimension(300, 150));

        txtStatusLote.setColumns(20);
        txtStatusLote.setRows(5);
        jScrollPane3.setViewportView(txtStatusLote);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoLabel3.setText("Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoPanel4.add(contatoPanel5, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Checkbox that mirrors the VO's enviado flag. initProperties makes it read-only, so only
        // currentObjectToScreen and the value returned by the send change it.
        chcInutilizacaoEnviada.setText("Inutilização enviada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        add(chcInutilizacaoEnviada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAno, gridBagConstraints);

        lblNumProtocolo1.setText("Chave Inutilização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblNumProtocolo1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtChaveInutilizacao, gridBagConstraints);

        lblNaturezaOperacao1.setText("Modelo Doc. Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblNaturezaOperacao1, gridBagConstraints);

        // Selection changes in the emission-type combo are forwarded to
        // cmbTipoEmissaoCteItemStateChanged below.
        cmbTipoEmissaoCte.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoEmissaoCteItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbTipoEmissaoCte, gridBagConstraints);
    }

    private void cmbModeloDocFiscalItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void cmbTipoEmissaoCteItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * When currentObject is null the fields are left untouched. Both txtChave and
     * txtChaveInutilizacao are filled from the VO's chaveID.
     */
    public void currentObjectToScreen() {
        // currentObject is cast without an instanceof check, so it must be an
        // InutilizacaoNumeracaoCTe or null.
        InutilizacaoNumeracaoCTe vo = (InutilizacaoNumeracaoCTe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // setSelectedItem can only pick an entry from the model that afterShow loaded. If the
            // VO's model or emission type is not in that list, the combo may not show it.
            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            txtSerie.setInteger(vo.getSerie());
            txtNumInicial.setLong(vo.getNumeroInicial());
            txtNumFinal.setLong(vo.getNumeroFinal());
            txtNumProtocolo.setText(vo.getNumProtocolo());
            txtChave.setText(vo.getChaveID());
            txtChaveInutilizacao.setText(vo.getChaveID());
            // The VO's status goes to the status-code field and its motivo goes to the larger
            // status text area. screenToCurrentObject reverses exactly this pairing.
            txtCodStatus.setText(vo.getStatus());
            txtStatus.setText(vo.getMotivo());
            txtAno.setPeriod(vo.getPeriodo());
            txtJustificativa.setText(vo.getJustificativa());
            // enviado is a flag value, compared with (short) 1 in deleteAction. It is turned into
            // the checkbox state here.
            chcInutilizacaoEnviada.setSelectedFlag(vo.getEnviado());
            cmbTipoEmissaoCte.setSelectedItem(vo.getTipoEmissaoCTe());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base-class afterShow first. Then it fills the two combos, which both
        // currentObjectToScreen and the validations rely on.
        super.afterShow();
        try {

            // Loads only the ModeloDocFiscal rows whose "codigo" equals "57". That list becomes
            // the whole choice set of the fiscal-model combo, and its codigo later becomes part of
            // the key built in getChaveInutilizacao.
            List objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", "57", 0, null, true);

            // A null or empty result raises FrameDependenceException with a LinkClass to
            // NaturezaOperacaoFrame. The frame then cannot be used until models exist.
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre os Modelos Doc. Fiscal!"));
            } else {
                this.cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(objects.toArray()));
            }
        } catch (ExceptionService ex) {
            // A database failure while loading models is also reported as a
            // FrameDependenceException. The service message is appended to the text.
            throw new FrameDependenceException("Erro ao pesquisar os Modelos Doc. Fiscal." + ex.getMessage());
        }

        try {
            // Every TipoEmissaoCTe row is offered, with no filter. Unlike the model query above,
            // an empty result is not rejected here, so the combo can end up with no choices and
            // isValidBeforeSave will then stop at the emission-type check.
            List l = Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoCTeDAO());
            cmbTipoEmissaoCte.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Emissão do cte." + ex.getMessage());
        }
    }

    /**
     * Always builds a new VO instead of changing the one in currentObject. Only the fields set
     * below reach the saved object, and currentObject is replaced at the end.
     */
    public void screenToCurrentObject() {

        InutilizacaoNumeracaoCTe vo = new InutilizacaoNumeracaoCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPeriodo(txtAno.getPeriod());
        vo.setEnviado(chcInutilizacaoEnviada.isSelectedFlag());
        // The casts need the combos to hold the types that afterShow loaded. getSelectedItem
        // returns null when nothing is selected, which isValidBeforeSave then reports.
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setSerie(txtSerie.getInteger());

        vo.setNumProtocolo(txtNumProtocolo.getText());
        vo.setChaveID(txtChave.getText());
        vo.setStatus(txtCodStatus.getText());
        vo.setMotivo(txtStatus.getText());
        // The justification is trimmed before it is stored. The 15-character minimum in
        // isValidBeforeSave therefore counts only the text without leading or trailing blanks.
        vo.setJustificativa(txtJustificativa.getText().trim());
        vo.setNumeroFinal(txtNumFinal.getLong());
        vo.setNumeroInicial(txtNumInicial.getLong());
        vo.setNumProtocolo(txtNumProtocolo.getText());
        // The chaveID taken from txtChave a few lines above is replaced here by the key built from
        // the VO. This call must come after the model, series and both numbers are set, or
        // getChaveInutilizacao returns null.
        vo.setChaveID(getChaveInutilizacao(vo));
        vo.setTipoEmissaoCTe((TipoEmissaoCTe) cmbTipoEmissaoCte.getSelectedItem());

        currentObject = vo;
    }

    /**
     * DAO that BasePanel uses to store and load InutilizacaoNumeracaoCTe records for this frame.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getInutilizacaoNumeracaoCTeDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the year field, the first field the user can edit, since the identifier,
        // company and date are read-only.
        txtAno.requestFocus();
    }

    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Fields filled from the processing result (status, motivo, protocol, both keys and the sent
     * flag) are read-only. The justification is editable. The year, both numbers, the model and
     * the series use setReadWriteDontUpdate, while txtStatusLote is set outside the controller and
     * made non-editable.
     */
    private void initProperties() {

        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtJustificativa.setReadWrite();
        txtStatusLote.setDontController();
        txtStatusLote.setEditable(false);
        txtStatus.setReadOnly();
        txtNumProtocolo.setReadOnly();
        txtChave.setReadOnly();
        txtCodStatus.setReadOnly();
        // The justification area is given a FixedLengthDocument of 255, which replaces the
        // document it was created with.
        txtJustificativa.setDocument(new FixedLengthDocument(255));
        chcInutilizacaoEnviada.setReadOnly();

        txtChaveInutilizacao.setReadOnly();

        txtAno.setReadWriteDontUpdate();
        txtNumFinal.setReadWriteDontUpdate();
        txtNumInicial.setReadWriteDontUpdate();
        cmbModeloDocFiscal.setReadWriteDontUpdate();
        txtSerie.setReadWriteDontUpdate();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject has to run first. Each check below shows
        // its own message, moves focus to the field at fault and returns false at once, so only
        // the first failure is reported.
        InutilizacaoNumeracaoCTe vo = (InutilizacaoNumeracaoCTe) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo período é obrigatório.");
            txtAno.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo Modelo Doc. Fiscal é obrigatório a partir da Natureza de Operação.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEmissaoCTe());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Emissão CTe é obrigatório.");
            cmbTipoEmissaoCte.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSerie());
        if (!retValue) {
            DialogsHelper.showError("Campo Modelo Série é obrigatório a partir da Natureza de Operação.");
            txtSerie.requestFocus();
            return false;
        }

        // Accepts 0 through 999. For example, 999 passes and 1000 is rejected.
        retValue = vo.getSerie() >= 0 && vo.getSerie() < 1000;
        if (!retValue) {
            DialogsHelper.showError("Série deve ser maior que 0 e menor que 1000.");
            txtSerie.requestFocus();
            return false;
        }

        // Both bounds must be present and greater than zero. A null or 0 in either field stops the
        // save here.
        retValue = vo.getNumeroInicial() != null && vo.getNumeroInicial() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo Número Inicial é obrigatório.");
            txtNumInicial.requestFocus();
            return false;
        }
        retValue = vo.getNumeroFinal() != null && vo.getNumeroFinal() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo Número Final é obrigatório.");
            txtNumFinal.requestFocus();
            return false;
        }

        // Equal bounds are allowed, so a single number can be voided. For example, 10..10 passes
        // and 10..9 is rejected with focus on the final number.
        retValue = vo.getNumeroFinal() >= vo.getNumeroInicial();
        if (!retValue) {
            DialogsHelper.showError("Numero final deve ser maior ou igual ao numero inicial.");
            txtNumFinal.requestFocus();
            return false;
        }

        // Counts characters after trimming. For example, a justification of 14 letters plus
        // surrounding spaces still fails.
        retValue = vo.getJustificativa() != null && vo.getJustificativa().trim().length() >= 15;
        if (!retValue) {
            DialogsHelper.showError("Campo Justificativa é obrigatório e deve conter no mínimo 15 caracteres.");
            txtJustificativa.requestFocus();
            return false;
        }

        // The year and database checks come last, so the cheaper field checks fail first.
        // validarAno and validarDadosInformados show their own messages.
        retValue = validarAno(vo.getPeriodo());
        if (!retValue) {
            return false;
        }

        retValue = validarDadosInformados(vo);
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Compares only the year part of the period with the year of the current system date. For
     * example, with a current year of 2025, a period in 2005 is rejected, periods from 2006
     * through 2025 pass, and 2026 is rejected. A null period returns false without a dialog of its
     * own.
     */
    private boolean validarAno(Date periodoInformado) {
        if (periodoInformado != null) {
            int yearInformado = DateUtil.yearFromDate(periodoInformado);
            Date atual = new Date();
            int year = DateUtil.yearFromDate(atual);
            if (yearInformado < 2006) {
                txtAno.requestFocus();
                DialogsHelper.showError("O ano não pode ser menor que 2006.");
                return false;
            }
            if (yearInformado > year) {
                txtAno.requestFocus();
                DialogsHelper.showError("O ano não pode ser maior que o ano atual.");
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused when the stored status equals "102", ignoring case, with a message
        // saying the inutilization was approved. It throws ExceptionService, which stops the edit.
        InutilizacaoNumeracaoCTe vo = (InutilizacaoNumeracaoCTe) currentObject;
        if (vo.getStatus().equalsIgnoreCase("102")) {
            throw new ExceptionService("Operação não permitida. Inutilização aprovada.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        InutilizacaoNumeracaoCTe vo = (InutilizacaoNumeracaoCTe) currentObject;
        // Deleting is refused once enviado is 1. A null or any other value lets the delete
        // proceed.
        if (vo.getEnviado() != null && vo.getEnviado() == (short) 1) {
            throw new ExceptionService("Operação não permitida.");
        }
    }

    /**
     * Verifica se já existem CTe's ou inutilizações dentro da numeração informada.
     *
     * @return true se a numeração estiver livre
     */
    private boolean validarDadosInformados(InutilizacaoNumeracaoCTe vo) {

        try {
            // First check: looks for CT-es of the logged-in company with the same fiscal model,
            // the same series (passed as the refined string form of the number) and a numero
            // between the initial and final bounds. Any hit rejects the range, because an issued
            // CT-e number cannot be voided.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOCte().getVOClass());
            b.and().equal("modeloDocFiscal", vo.getModeloDocFiscal());
            b.and().equal("serie", ClearUtil.refina(vo.getSerie().toString()));
            b.and().between("numero", vo.getNumeroInicial(), vo.getNumeroFinal());
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            List aux = Service.executeSearch(b);
            if (aux != null && !aux.isEmpty()) {
                DialogsHelper.showError("Existem CTe's dentro da numeração informada.");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem notas dentro da numeração informada.");
            return false;
        }

        // Matches any stored range that overlaps the requested range, including ranges that
        // partly overlap or fully contain it, and that share its serie and the logged-in company.
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getInutilizacaoNumeracaoCTeDAO().getVOClass());
            b.and().equal("serie", vo.getSerie());
            // Example: a stored range 10..20 against a requested 15..30 gives numeroInicial 10 in
            // MIN..30 and numeroFinal 20 in 15..MAX, so it matches. A stored 31..40 fails the
            // first test because 31 is above 30. Unlike the CT-e search, this one does not filter
            // by fiscal model.
            b.and().between("numeroInicial", Long.MIN_VALUE, vo.getNumeroFinal());
            b.and().between("numeroFinal", vo.getNumeroInicial(), Long.MAX_VALUE);
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            // When the record already has an identificador, it is excluded from the search so that
            // re-validating a saved range does not match itself. New records have a null
            // identificador and are compared against all ranges.
            if (vo.getIdentificador() != null) {
                b.and().notEqual("identificador", vo.getIdentificador());
            }
            List aux = Service.executeSearch(b);
            if (aux != null && !aux.isEmpty()) {
                DialogsHelper.showError("Existem inutilizações que estão entre a numeração informada.");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem inutilizações dentro da numeração informada.");
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Sends the VO in currentObject to UtilSefazCte.inutilizaNumeracaoCteV300. The
            // returned wrapper carries the resulting record in getAuxiliar and a user message in
            // getMsgProcessada.
            CteInutilizacao.EncapsuledMessageRec e = UtilSefazCte
                    .getInstance().inutilizaNumeracaoCteV300((InutilizacaoNumeracaoCTe) currentObject);
            // currentObject is replaced by the returned record, so anything after the confirm sees
            // the processed version, not the one built from the screen.
            currentObject = e.getAuxiliar();
            DialogsHelper.showInfo(e.getMsgProcessada());
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            // When ExceptionUtilities.findException reports the constraint name
            // UNQ1_INUTILIZACAO_NUM_CTE in the CteException, the error becomes a readable
            // duplicate message. Any other CteException passes on only its message.
            if (ExceptionUtilities.findException(ex, "UNQ1_INUTILIZACAO_NUM_CTE")) {
                throw new ExceptionService("Já existe uma inutilização com estes dados.");
            } else {
                throw new ExceptionService(ex.getMessage());
            }
        } catch (ExceptionCertificado ex) {
            // Certificate errors are logged and wrapped whole in ExceptionService, keeping the
            // original exception as its cause.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    // COMPONENTES DA TELA.....
    private ContatoCheckBox chcInutilizacaoEnviada;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoComboBox cmbTipoEmissaoCte;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;

    private ContatoButtonGroup groupTipoInutilizacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblAno;
    private ContatoLabel lblChave;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblJustificativa;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNaturezaOperacao1;
    private ContatoLabel lblNumFinal;
    private ContatoLabel lblNumInicial;
    private ContatoLabel lblNumProtocolo;
    private ContatoLabel lblNumProtocolo1;
    private ContatoLabel lblSerie;
    private ContatoLabel lblStatus;

    /**
     * Period field whose date goes to vo.setPeriodo. Only its year is checked, in validarAno.
     */
    private ContatoPeriodTextField txtAno;
    private ContatoTextField txtChave;
    private ContatoTextField txtChaveInutilizacao;
    private ContatoTextField txtCodStatus;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtJustificativa;
    private ContatoLongTextField txtNumFinal;
    private ContatoLongTextField txtNumInicial;
    private ContatoTextField txtNumProtocolo;
    private ContatoIntegerTextField txtSerie;
    private ContatoTextArea txtStatus;
    private ContatoTextArea txtStatusLote;

    /**
     * Builds the key by concatenating, in this order: the IBGE code of the state (UF) of the
     * company's city, the refined CNPJ, the model codigo, the series, and the initial and final
     * numbers. The last three are passed to completaZeros with widths 3, 9 and 9. It returns null
     * when the model, series or either number is missing.
     */
    private String getChaveInutilizacao(InutilizacaoNumeracaoCTe vo) {
        if (vo.getModeloDocFiscal() == null || vo.getSerie() == null || vo.getNumeroInicial() == null
                || vo.getNumeroFinal() == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Follows empresa, pessoa, endereco, cidade and uf with no null checks. The VO must
        // therefore have a company with a full address, which screenToCurrentObject takes from
        // txtEmpresa.
        sb.append(vo.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        // The CNPJ goes through ClearUtil.refina before it is appended, as the two numbers do
        // below.
        sb.append(ClearUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
        sb.append(vo.getModeloDocFiscal().getCodigo());
        sb.append(ToolString.completaZeros(vo.getSerie().toString(), 3, true));
        sb.append(ToolString.completaZeros(ClearUtil.refina(vo.getNumeroInicial().toString()), 9, true));
        sb.append(ToolString.completaZeros(ClearUtil.refina(vo.getNumeroFinal().toString()), 9, true));
        return sb.toString();
    }
}
