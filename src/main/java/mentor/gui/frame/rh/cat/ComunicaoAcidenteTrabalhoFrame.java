/*
 * Edits one work-accident communication record (ComunicaoAcidenteTrabalho) on a single form.
 * initComponents builds the widgets on a GridBagLayout grid, initEvents connects each autocomplete
 * search panel to the DAO it searches, and afterShow fills the accident-type and accident-location
 * combo boxes from full lists. currentObjectToScreen copies the held record into the widgets and
 * turns its short codes into radio selections. screenToCurrentObject goes the other way, building
 * a fresh record from the widgets and replacing currentObject with it. The update timestamp has no
 * widget, so the dataAtualizacao field carries it from loading to saving.
 */
package mentor.gui.frame.rh.cat;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicaoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocAgenteCausadorCAT;
import com.touchcomp.basementor.model.vo.EsocAgenteCausadorSitGeradoraCAT;
import com.touchcomp.basementor.model.vo.EsocLocalAcidente;
import com.touchcomp.basementor.model.vo.EsocParteAtingidaCAT;
import com.touchcomp.basementor.model.vo.EsocSituacaoGeradoraAcidente;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

public class ComunicaoAcidenteTrabalhoFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the record's update timestamp between currentObjectToScreen and screenToCurrentObject,
     * because no widget shows it; without it a saved record would lose the value it was loaded
     * with.
     */
    private Timestamp dataAtualizacao;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoComboBox cmbLocalAcidente;
    private ContatoComboBox cmbTipoAcidente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup grupoComunicaoPolicial;
    private ContatoButtonGroup grupoIniciativaCAT;
    private ContatoButtonGroup grupoLadoAtingido;
    private ContatoButtonGroup grupoObito;
    private ContatoButtonGroup grupoTipoCAT;
    private AutoCompleteSearchEntityFrame pnlAgenteCausador;
    private AutoCompleteSearchEntityFrame pnlAgenteCausadorSitGeradora;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private AutoCompleteSearchEntityFrame pnlEndereco;
    private AutoCompleteSearchEntityFrame pnlParteAtingida;
    private AutoCompleteSearchEntityFrame pnlSituacaoGeradoraAcidente;
    private ContatoRadioButton rdbIniciativaEmpregador;
    private ContatoRadioButton rdbIniciativaOrdemJudicial;
    private ContatoRadioButton rdbIniciativaOrgaoFiscalizador;
    private ContatoRadioButton rdbLAAmbas;
    private ContatoRadioButton rdbLADireita;
    private ContatoRadioButton rdbLAEsquerda;
    private ContatoRadioButton rdbLANaoAplicavel;
    private ContatoRadioButton rdbObitoNao;
    private ContatoRadioButton rdbObitoSim;
    private ContatoRadioButton rdbPolicialNao;
    private ContatoRadioButton rdbPolicialSim;
    private ContatoRadioButton rdbTCComunicacaoObito;
    private ContatoRadioButton rdbTCInicial;
    private ContatoRadioButton rdbTCReabertura;
    private ContatoDateTimeTextField txtDataHoraAtestado;
    private ContatoTextField txtDiscriminacaoEndereco;
    private ContatoDoubleTextField txtHoraAntesAcidente;

    /**
     * initComponents must run first, because initEvents configures the search panels that
     * initComponents creates.
     */
    public ComunicaoAcidenteTrabalhoFrame() {
        initComponents();
        initEvents();
    }

    /**
     * Creates every widget and places it by explicit gridx/gridy, so the order of the add calls
     * does not decide the layout. Rows run: 0 header, 1 employee, 2–3 accident date/time and hours
     * worked, 4–5 accident type and location, 6 generating situation, 7 address, 8–9 address
     * details, 10 police notice and CAT type, 11 issuing initiative and death, 12 side affected,
     * 13 body part, 14 causing agent, 15 causing agent of the generating situation.
     */
    private void initComponents() {

        grupoComunicaoPolicial = new ContatoButtonGroup();
        grupoTipoCAT = new ContatoButtonGroup();
        grupoIniciativaCAT = new ContatoButtonGroup();
        grupoObito = new ContatoButtonGroup();
        grupoLadoAtingido = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataHoraAtestado = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        txtHoraAntesAcidente = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbTCInicial = new ContatoRadioButton();
        rdbTCReabertura = new ContatoRadioButton();
        rdbTCComunicacaoObito = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbObitoSim = new ContatoRadioButton();
        rdbObitoNao = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbPolicialSim = new ContatoRadioButton();
        rdbPolicialNao = new ContatoRadioButton();
        pnlSituacaoGeradoraAcidente = new AutoCompleteSearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        rdbIniciativaEmpregador = new ContatoRadioButton();
        rdbIniciativaOrdemJudicial = new ContatoRadioButton();
        rdbIniciativaOrgaoFiscalizador = new ContatoRadioButton();
        pnlEndereco = new AutoCompleteSearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtDiscriminacaoEndereco = new ContatoTextField();
        pnlParteAtingida = new AutoCompleteSearchEntityFrame();
        pnlAgenteCausador = new AutoCompleteSearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbLANaoAplicavel = new ContatoRadioButton();
        rdbLADireita = new ContatoRadioButton();
        rdbLAEsquerda = new ContatoRadioButton();
        rdbLAAmbas = new ContatoRadioButton();
        pnlAgenteCausadorSitGeradora = new AutoCompleteSearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbTipoAcidente = new ContatoComboBox();
        cmbLocalAcidente = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // No gridx/gridy is set here, so GridBagConstraints.RELATIVE places the header in the
        // first cell, at row 0; gridwidth 3 lets it span the columns used below.
        add(cabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel2.setText("Data Hora Acidente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataHoraAtestado, gridBagConstraints);

        contatoLabel1.setText("Horas Antes Acidente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtHoraAntesAcidente, gridBagConstraints);

        // Every titled radio panel gets the same fixed 300x45 minimum and preferred size, so the
        // two panels sharing each row line up in width.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo CAT"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 45));

        // Adding each radio to its ButtonGroup makes the choices in one panel mutually exclusive.
        // No button is selected at start, which matters for the defaults in screenToCurrentObject.
        grupoTipoCAT.add(rdbTCInicial);
        rdbTCInicial.setText("Inicial");
        contatoPanel1.add(rdbTCInicial, new java.awt.GridBagConstraints());

        grupoTipoCAT.add(rdbTCReabertura);
        rdbTCReabertura.setText("Reabertura");
        contatoPanel1.add(rdbTCReabertura, new java.awt.GridBagConstraints());

        grupoTipoCAT.add(rdbTCComunicacaoObito);
        rdbTCComunicacaoObito.setText("Comunicação de Obito");
        contatoPanel1.add(rdbTCComunicacaoObito, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Obito"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(300, 45));

        grupoObito.add(rdbObitoSim);
        rdbObitoSim.setText("Sim");
        contatoPanel2.add(rdbObitoSim, new java.awt.GridBagConstraints());

        grupoObito.add(rdbObitoNao);
        rdbObitoNao.setText("Não");
        contatoPanel2.add(rdbObitoNao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Comunicação Autoridade Policial"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(300, 45));

        grupoComunicaoPolicial.add(rdbPolicialSim);
        rdbPolicialSim.setText("Sim");
        contatoPanel3.add(rdbPolicialSim, new java.awt.GridBagConstraints());

        grupoComunicaoPolicial.add(rdbPolicialNao);
        rdbPolicialNao.setText("Não");
        contatoPanel3.add(rdbPolicialNao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlSituacaoGeradoraAcidente, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Iniciativa Emissão do CAT"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(300, 45));

        grupoIniciativaCAT.add(rdbIniciativaEmpregador);
        rdbIniciativaEmpregador.setText("Empregador");
        contatoPanel4.add(rdbIniciativaEmpregador, new java.awt.GridBagConstraints());

        grupoIniciativaCAT.add(rdbIniciativaOrdemJudicial);
        rdbIniciativaOrdemJudicial.setText("Ordem Judicial");
        contatoPanel4.add(rdbIniciativaOrdemJudicial, new java.awt.GridBagConstraints());

        grupoIniciativaCAT.add(rdbIniciativaOrgaoFiscalizador);
        rdbIniciativaOrgaoFiscalizador.setText("Orgão Fiscalizador");
        contatoPanel4.add(rdbIniciativaOrgaoFiscalizador, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlEndereco, gridBagConstraints);

        contatoLabel3.setText("Discriminação Endereço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDiscriminacaoEndereco, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlParteAtingida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlAgenteCausador, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Lado Atingido"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(300, 45));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(300, 45));

        // The buttons show Direita before Esquerda, but the stored codes are 1 for Esquerda and 2
        // for Direita. Display order and code order differ, so both mapping methods must be kept
        // in step when editing.
        grupoLadoAtingido.add(rdbLANaoAplicavel);
        rdbLANaoAplicavel.setText("Não Aplicável");
        contatoPanel5.add(rdbLANaoAplicavel, new java.awt.GridBagConstraints());

        grupoLadoAtingido.add(rdbLADireita);
        rdbLADireita.setText("Direita");
        contatoPanel5.add(rdbLADireita, new java.awt.GridBagConstraints());

        grupoLadoAtingido.add(rdbLAEsquerda);
        rdbLAEsquerda.setText("Esquerda ");
        contatoPanel5.add(rdbLAEsquerda, new java.awt.GridBagConstraints());

        grupoLadoAtingido.add(rdbLAAmbas);
        rdbLAAmbas.setText("Ambas");
        contatoPanel5.add(rdbLAAmbas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only this last component gets weightx and weighty of 1.0. It takes all spare space,
        // which keeps every other widget packed toward the top-left through its NORTHWEST anchor.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlAgenteCausadorSitGeradora, gridBagConstraints);

        contatoLabel4.setText("Tipo de Acidente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Local do Acidente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoAcidente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbLocalAcidente, gridBagConstraints);
    }

    /**
     * Shows currentObject on the form. Each search panel needs setCurrentObject followed by its
     * own currentObjectToScreen, and each group of short codes is turned into one radio selection.
     */
    @Override
    public void currentObjectToScreen() {

        // With no current object the method does nothing, so the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            ComunicaoAcidenteTrabalho vo = (ComunicaoAcidenteTrabalho) currentObject;

            // The header identifier is set only for a positive id. A null or zero id leaves the
            // header's previous value in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }

            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();

            txtDataHoraAtestado.setCurrentDate(vo.getDataHoraAcidente());

            txtHoraAntesAcidente.setDouble(vo.getHsTrabAntesAcidente());

            // The combos are filled only in afterShow, so this selection can match an entry of the
            // list only once afterShow has loaded it.
            cmbTipoAcidente.setSelectedItem(vo.getTipoAcidente());

            pnlSituacaoGeradoraAcidente.setCurrentObject(vo.getSituacaoGeradora());
            pnlSituacaoGeradoraAcidente.currentObjectToScreen();

            cmbLocalAcidente.setSelectedItem(vo.getLocalAcidente());

            pnlEndereco.setCurrentObject(vo.getEnderecoAcidente());
            pnlEndereco.currentObjectToScreen();

            // Police-notice code: 0 selects Não and 1 selects Sim. equals is called on each of
            // these short getters, so they must be non-null here. A code outside the listed values
            // leaves that group's selection as it was.
            if (vo.getComunicaoAutoridadePolicial().equals((short) 0)) {
                rdbPolicialNao.setSelected(true);
            } else if (vo.getComunicaoAutoridadePolicial().equals((short) 1)) {
                rdbPolicialSim.setSelected(true);
            }

            // CAT type code: 1 Inicial, 2 Reabertura, 3 Comunicação de Obito.
            if (vo.getTipoCat().equals((short) 1)) {
                rdbTCInicial.setSelected(true);
            } else if (vo.getTipoCat().equals((short) 2)) {
                rdbTCReabertura.setSelected(true);
            } else if (vo.getTipoCat().equals((short) 3)) {
                rdbTCComunicacaoObito.setSelected(true);
            }

            // Issuing-initiative code: 1 Empregador, 2 Ordem Judicial, 3 Orgão Fiscalizador. The
            // checks run in the order 1, 3, 2, but each code picks exactly one button, so the
            // order has no effect.
            if (vo.getIniciativaEmissaoCAT().equals((short) 1)) {
                rdbIniciativaEmpregador.setSelected(true);
            } else if (vo.getIniciativaEmissaoCAT().equals((short) 3)) {
                rdbIniciativaOrgaoFiscalizador.setSelected(true);
            } else if (vo.getIniciativaEmissaoCAT().equals((short) 2)) {
                rdbIniciativaOrdemJudicial.setSelected(true);
            }

            // Death code: 1 selects Sim and 0 selects Não.
            if (vo.getObito().equals((short) 1)) {
                rdbObitoSim.setSelected(true);
            } else if (vo.getObito().equals((short) 0)) {
                rdbObitoNao.setSelected(true);
            }

            // Side-affected code: 0 Não Aplicável, 1 Esquerda, 2 Direita, 3 Ambas.
            if (vo.getLadoAtingido().equals((short) 0)) {
                rdbLANaoAplicavel.setSelected(true);
            } else if (vo.getLadoAtingido().equals((short) 1)) {
                rdbLAEsquerda.setSelected(true);
            } else if (vo.getLadoAtingido().equals((short) 2)) {
                rdbLADireita.setSelected(true);
            } else if (vo.getLadoAtingido().equals((short) 3)) {
                rdbLAAmbas.setSelected(true);
            }

            txtDiscriminacaoEndereco.setText(vo.getEspecificacaoEndereco());

            pnlParteAtingida.setCurrentObject(vo.getParteAtingida());
            pnlParteAtingida.currentObjectToScreen();

            pnlAgenteCausador.setCurrentObject(vo.getAgenteCausador());
            pnlAgenteCausador.currentObjectToScreen();

            pnlAgenteCausadorSitGeradora.setCurrentObject(vo.getAgenteCausadorSitGeradora());
            pnlAgenteCausadorSitGeradora.currentObjectToScreen();
        }
    }

    /**
     * Builds the record from the widgets and makes it the new currentObject. Radio groups are read
     * with if/else chains whose final branch takes any remaining case, including no selection at
     * all. Example: on a fresh form where no radio was touched, the record gets police notice 0,
     * CAT type 3, initiative 3, death 1 and side 3.
     */
    @Override
    public void screenToCurrentObject() {

        // A new instance is always created rather than updating the loaded one. Only the
        // properties set below reach the result; any other state of the previous currentObject is
        // dropped.
        ComunicaoAcidenteTrabalho vo = new ComunicaoAcidenteTrabalho();

        // This copies the identifier back only when it is positive, mirroring
        // currentObjectToScreen, so a new record keeps a null identifier.
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }

        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        // Restores the update timestamp saved while loading. Without this line the rebuilt record
        // would carry no update time.
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setColaborador(((Colaborador) (pnlColaborador.getCurrentObject())));

        // The date field's value is converted with DateUtil.toTimestamp because the record stores
        // a Timestamp.
        vo.setDataHoraAcidente(DateUtil.toTimestamp(txtDataHoraAtestado.getCurrentDate()));

        vo.setHsTrabAntesAcidente(txtHoraAntesAcidente.getDouble());

        // The casts assume the combos hold only the types loaded in afterShow.
        vo.setTipoAcidente(((EsocTipoAcidenteTrabalho) (cmbTipoAcidente.getSelectedItem())));

        vo.setSituacaoGeradora(((EsocSituacaoGeradoraAcidente) (pnlSituacaoGeradoraAcidente.getCurrentObject())));

        vo.setLocalAcidente(((EsocLocalAcidente) (cmbLocalAcidente.getSelectedItem())));

        vo.setEnderecoAcidente((Endereco) pnlEndereco.getCurrentObject());

        // Only Sim yields 1. Não and no selection both yield 0.
        if (rdbPolicialSim.isSelected()) {
            vo.setComunicaoAutoridadePolicial((short) 1);
        } else {
            vo.setComunicaoAutoridadePolicial((short) 0);
        }

        // Inicial gives 1 and Reabertura gives 2. Any other state, whether Comunicação de Obito or
        // nothing, gives 3.
        if (rdbTCInicial.isSelected()) {
            vo.setTipoCat((short) 1);
        } else if (rdbTCReabertura.isSelected()) {
            vo.setTipoCat((short) 2);
        } else {
            vo.setTipoCat((short) 3);
        }

        // Empregador gives 1 and Ordem Judicial gives 2. Otherwise the code is 3, including when
        // no button is selected.
        if (rdbIniciativaEmpregador.isSelected()) {
            vo.setIniciativaEmissaoCAT((short) 1);
        } else if (rdbIniciativaOrdemJudicial.isSelected()) {
            vo.setIniciativaEmissaoCAT((short) 2);
        } else {
            vo.setIniciativaEmissaoCAT((short) 3);
        }

        // The test is on Não, so an empty selection counts as death and is stored as 1.
        if (rdbObitoNao.isSelected()) {
            vo.setObito((short) 0);
        } else {
            vo.setObito((short) 1);
        }

        // Não Aplicável gives 0, Direita 2 and Esquerda 1. Ambas or no selection falls through to
        // 3.
        if (rdbLANaoAplicavel.isSelected()) {
            vo.setLadoAtingido((short) 0);
        } else if (rdbLADireita.isSelected()) {
            vo.setLadoAtingido((short) 2);
        } else if (rdbLAEsquerda.isSelected()) {
            vo.setLadoAtingido((short) 1);
        } else {
            vo.setLadoAtingido((short) 3);
        }

        vo.setEspecificacaoEndereco(txtDiscriminacaoEndereco.getText());

        vo.setParteAtingida(((EsocParteAtingidaCAT) (pnlParteAtingida.getCurrentObject())));

        vo.setAgenteCausador((EsocAgenteCausadorCAT) pnlAgenteCausador.getCurrentObject());

        vo.setAgenteCausadorSitGeradora((EsocAgenteCausadorSitGeradoraCAT) pnlAgenteCausadorSitGeradora.getCurrentObject());

        // Replaces the frame's current object with the freshly built record.
        currentObject = vo;
    }

    /**
     * Supplies the DAO for communication-of-accident records, taken from CoreDAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOComunicacaoAcidenteTrabalho();
    }

    /**
     * Focus starts on the employee search, the first field below the header.
     */
    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * Each search panel first gets a base DAO and is then built with a DAO, the property or
     * properties it searches on, "identificador" as the id property, and the value 2. Most panels
     * pass the same CoreDAOFactory DAO to both calls. The employee panel takes its base DAO from
     * DAOFactory but builds with CoreDAOFactory's colaborador DAO, and the address panel uses
     * DAOFactory's DAO for both.
     */
    private void initEvents() {

        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The employee is searched by the nested path pessoa.nome. The address panel below
        // searches logradouro, and the other panels search descricao.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlAgenteCausador.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocAgenteCausadorCAT());
        pnlAgenteCausador.build(CoreDAOFactory.getInstance().getDAOEsocAgenteCausadorCAT(), new String[]{"descricao"}, "identificador", 2);

        pnlAgenteCausadorSitGeradora.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocAgenteCausadorSitGeradoraCAT());
        pnlAgenteCausadorSitGeradora.build(CoreDAOFactory.getInstance().getDAOEsocAgenteCausadorSitGeradoraCAT(), new String[]{"descricao"}, "identificador", 2);

        pnlEndereco.setBaseDAO(DAOFactory.getInstance().getEnderecoDAO());
        pnlEndereco.build(DAOFactory.getInstance().getEnderecoDAO(), new String[]{"logradouro"}, "identificador", 2);

        pnlParteAtingida.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocParteAtingidaCAT());
        pnlParteAtingida.build(CoreDAOFactory.getInstance().getDAOEsocParteAtingidaCAT(), new String[]{"descricao"}, "identificador", 2);

        pnlSituacaoGeradoraAcidente.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocSituacaoGeradoraAcidente());
        pnlSituacaoGeradoraAcidente.build(CoreDAOFactory.getInstance().getDAOEsocSituacaoGeradoraAcidente(), new String[]{"descricao"}, "identificador", 2);
    }

    /**
     * Replaces both combo models with every EsocTipoAcidenteTrabalho and EsocLocalAcidente record,
     * in the order simpleFindAll returns them. An ExceptionService is logged and shown in an error
     * dialog instead of being thrown. Because both loads share one try block, a failure on the
     * first load leaves the location combo unloaded as well.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c;

        try {
            c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcidenteTrabalho());
            // DefaultComboBoxModel is built from an array copy of the collection, so later changes
            // to the collection do not reach the combo.
            cmbTipoAcidente.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocLocalAcidente());
            cmbLocalAcidente.setModel(new DefaultComboBoxModel(c.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
