/*
 * Edits one rental contract (ContratoLocacao) in a Swing form: currentObjectToScreen copies an
 * entity into the fields, screenToCurrentObject builds a new entity from them, and
 * isValidBeforeSave checks it before saving. While building, it links items and check-list
 * locations back to the new contract and computes the estimated total from the asset billing
 * events and the function items. The rental options in StaticObjects decide four things: whether
 * the party is a customer or a service taker, whether the number is typed, whether asset dates are
 * set per asset, and whether assets are checked against other contracts. Editing a contract that
 * already has apurações leaves only listed panels switched back on. The items panel receives the
 * vigência dates and the last apuração date from this frame.
 */
package mentor.gui.frame.locacao.contratolocacao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoeslocacao.EnumPessoaContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.GrupoContrLocacao;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Procurador;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.checklist.origemchecklist.OrigemCheckListFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoApuracoesColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoApuracoesTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.apuracaolocacao.ApuracaoLocacaoUtilities;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The frame is its own action, focus, item, table-transform and entity-change listener, so each
 * handler below checks the event source before acting, and any new component wired to these
 * interfaces must be added to those checks.
 */
public class ContratoLocacaoFrame extends BasePanel implements TableObjectTransformer, ActionListener, FocusListener, ItemListener, OptionMenuClass, EntityChangedListener {

    /**
     * Last-update stamp of the loaded contract. screenToCurrentObject always builds a fresh
     * entity, so this field is what carries the stamp from the loaded contract to the rebuilt one.
     * clearScreen resets it to null for a new contract.
     */
    private Timestamp dataAtualizacao;
    /**
     * Date-only lower bound handed to the items panel during edit, set by getUltimaApuracao and
     * never earlier than the contract's start day; clearScreen resets it. validarDatasAtivo copies
     * it into a local but compares only the contract and asset dates.
     */
    private Date dataUltimaApuracao;

    /**
     * Order matters: the components must exist before initFields configures them and before
     * listeners are added, and initTable must run after initComponents so its models replace the
     * placeholder DefaultTableModel ones. The items panel gets a reference back to this frame, and
     * the fixed 1100 by 1200 size is also used as the preferred size.
     */
    public ContratoLocacaoFrame() {
        initComponents();
        initFields();
        initListeners();
        initTable();
        pnlItensContratoLocacao.setContratoLocacaoFrame(this);
        setSize(1100, 1200);
        setPreferredSize(this.getSize());
    }

    /**
     * Binds each finder panel to its DAO and, for the person and procurator finders, to its label.
     * It runs once per frame, so the choice between customer and service taker is read from the
     * rental options only at construction.
     */
    private void initFields() {
        pnlProcuradorEmpresa.setBaseDAO(DAOFactory.getInstance().getProcuradorDAO());
        pnlProcuradorEmpresa.getLblCustom().setText("Procurador Empresa");

        pnlProcuradorCliente.setBaseDAO(DAOFactory.getInstance().getProcuradorDAO());
        pnlProcuradorCliente.getLblCustom().setText("Procurador Cliente");

        // When the rental options name the service-taker type, only the taker finder is shown and
        // it searches active records only; otherwise, including when the options or the type are
        // null, the customer finder is shown with the same active filter. isValidBeforeSave
        // repeats this test to require the matching party.
        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals(EnumPessoaContrato.TIPO_PESSOA_TOMADOR.getValue())) {
            this.pnlTomador.setVisible(Boolean.TRUE);
            pnlCliente.setVisible(Boolean.FALSE);
            pnlTomador.setBaseDAO(DAOFactory.getInstance().getDAOTomadorPrestadorRps(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        } else {
            pnlCliente.setVisible(Boolean.TRUE);
            this.pnlTomador.setVisible(Boolean.FALSE);
            pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        }

        pnlSeguradora.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlSeguradora.getLblCustom().setText("Banco ou Seguradora Emissora da Apólice");

        pnlCorretoraSeguro.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlCorretoraSeguro.getLblCustom().setText("Corretora de Seguro");

        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        // Pre-contract is only the initial selection; newAction selects open contract instead and
        // currentObjectToScreen sets it from the loaded entity.
        rdbPreContrato.setSelected(true);
        txtObservacao.setFixedSize(500);
        pnlServicoRPS.setBaseDAO(DAOFactory.getInstance().getDAOServicoRPS());

        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlGrupoContratos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoContrLocacao());

        // Read-only because its value is the estimate computed by getValorTotal while the entity
        // is built, not user input.
        txtValorTotalContrato.setReadOnly();
    }

    /**
     * Every listener added here is this frame. The parcels field is re-validated when it loses
     * focus, the two vigência fields push their dates to the items panel on focus loss, and
     * choosing an RPS service fills the accounting finders.
     */
    private void initListeners() {
        btnCriarConformeCliente.addActionListener(this);
        txtParcelas.addFocusListener(this);
        tblRepresentantes.setTableObjectTransformer(this);
        cmbCondicoesPagamento.addItemListener(this);
        pnlServicoRPS.addEntityChangedListener(this);
        txtDataInicialVigencia.addFocusListener(this);
        txtDataFinalVigencia.addFocusListener(this);
    }

    /**
     * The apuração table starts empty and is filled per contract by getRpsNotasApuracao. The
     * representatives table searches active representatives through the search button, removes
     * rows through the remove button, and sends every pick through transformObject before it
     * becomes a row.
     */
    private void initTable() {
        tblApuracoes.setModel(new ContratoApuracoesTableModel(new ArrayList<ApuracaoLocacaoContrato>()));
        tblApuracoes.setColumnModel(new ContratoApuracoesColumnModel());
        tblRepresentantes.setModel(new RepresentanteContratoTableModel(new ArrayList<RepresentanteContratoComissao>()));
        tblRepresentantes.setColumnModel(new RepresentanteContratoColumnModel(false));
        tblRepresentantes.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        tblRepresentantes.addInsertButton(btnProcurarRepresentante);
        tblRepresentantes.addRemoveButton(btnRemoveRepresentante);
        tblRepresentantes.setReadWrite();
    }

    /**
     * Copies the loaded contract into every field and panel; it does nothing when no contract is
     * loaded. It ends with a service call that appends the contract's apurações to their table.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ContratoLocacao vo = (ContratoLocacao) currentObject;
            this.txtCodigo.setLong(vo.getIdentificador());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The shown company comes from the loaded contract, while screenToCurrentObject always
            // stores the logged-in company.
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtObservacao.setText(vo.getObservacao());
            txtNumeroContrato.setLong(vo.getNumeroContrato());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataInicialVigencia.setCurrentDate(vo.getDataInicialVigencia());
            txtDataFinalVigencia.setCurrentDate(vo.getDataFinalVigencia());

            // Both party finders are filled from the entity, whichever one initFields made
            // visible.
            pnlTomador.setCurrentObject(vo.getTomador());
            pnlTomador.currentObjectToScreen();
            pnlCliente.setCurrentObject(vo.getCliente());
            pnlCliente.currentObjectToScreen();
            // A closing record takes priority over the pre-contract flag: screenToCurrentObject
            // stores closed contracts with flag 1, like a pre-contract, so the closing record is
            // what tells them apart here. Flag 1 without a closing shows as pre-contract; any
            // other value shows as open.
            if (vo.getFechamentoContratoLocacao() != null) {
                rdbContratoFechado.setSelected(true);
            } else if (vo.getPreContrato() == (short) 1) {
                rdbPreContrato.setSelected(true);
            } else {
                rdbContrato.setSelected(true);
            }
            // Type 0 shows as "Por apuração" and any other value as "Por contrato"; these strings
            // must match the combo items set in afterShow, and screenToCurrentObject maps them
            // back to 1 and 0.
            if (vo.getTipoContrato().equals((short) 0)) {
                cmbTipoContrato.setSelectedItem("Por apuração");
            } else {
                cmbTipoContrato.setSelectedItem("Por contrato");
            }
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            // Selecting the condition on the line above fires itemStateChanged, which clears the
            // parcels field or fills it from a fixed condition; the saved parcels are written
            // after it so they are not lost, and moving this line above the combo would blank
            // them.
            txtParcelas.setText(vo.getParcelas());
            txtEmail.setText(vo.getEmail());
            txtTelefone.setText(vo.getTelefone());
            txtPessoaContato.setText(vo.getPessoaContatoString());
            chcGerarContabil.setSelectedFlag(vo.getGerarContabil());
            pnlProcuradorCliente.setCurrentObject(vo.getProcuradorCliente());
            pnlProcuradorCliente.currentObjectToScreen();
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            pnlProcuradorEmpresa.setCurrentObject(vo.getProcuradorEmpresa());
            pnlProcuradorEmpresa.currentObjectToScreen();
            pnlServicoRPS.setCurrentObject(vo.getServicoRPS());
            pnlServicoRPS.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            txtValorTotalContrato.setDouble(vo.getValorTotalContrato());
            txtDiaPreferencialApuracao.setLong(vo.getDiaPreferencialApuracao());
            pnlGrupoContratos.setCurrentObject(vo.getGrupoContrLocacao());
            pnlGrupoContratos.currentObjectToScreen();
            // Saved representatives are added through addRowsWithoutValidation, not through the
            // insert-button path that runs transformObject and its duplicate check.
            tblRepresentantes.addRowsWithoutValidation(vo.getRepresentantesContrato(), false);
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtCodigoSeguradora.setText(vo.getCodigoSeguradora());
            // The items and check-list panels get the entity's lists and move to their first
            // element so one entry is shown.
            pnlItensContratoLocacao.setList(vo.getItensContratoLocacao());
            pnlItensContratoLocacao.first();

            pnlLocaisOrigemCheckList.setList(vo.getLocaisCheckList());
            pnlLocaisOrigemCheckList.first();

            this.txtDataEncerramento.setCurrentDate(vo.getDataEncerramento());
            this.txtNrControleContrato.setText(vo.getNrControleContrato());

            pnlSeguradora.setCurrentObject(vo.getSeguradora());
            pnlSeguradora.currentObjectToScreen();
            pnlCorretoraSeguro.setCurrentObject(vo.getCorretora());
            pnlCorretoraSeguro.currentObjectToScreen();
            txtNumeroApolice.setText(vo.getNumeroApolice());
            txtDataVigencia.setCurrentDate(vo.getDataVigencia());
            txtValorApolice.setDouble(vo.getValorApolice());
            txtValorGarantia.setDouble(vo.getValorGarantia());

            // The only service call in this method; errors are shown and logged inside
            // getRpsNotasApuracao, and the fields already filled stay as they are.
            getRpsNotasApuracao(vo);
        }
    }

    /**
     * Builds a new ContratoLocacao from the fields and only at the end publishes it as
     * currentObject, so an exception partway leaves the previous instance. Values not read from
     * the screen, such as the closing record, are not set on the new instance; dataAtualizacao is
     * the one value carried over from the loaded contract.
     */
    @Override
    public void screenToCurrentObject() {
        ContratoLocacao vo = new ContratoLocacao();

        vo.setIdentificador(txtCodigo.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setNumeroContrato(txtNumeroContrato.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        // The date-time vigência fields are turned into Timestamps with DateUtil; the emission
        // date is stored as the plain Date its field returns.
        vo.setDataInicialVigencia(DateUtil.toTimestamp(txtDataInicialVigencia.getCurrentDate()));
        vo.setDataFinalVigencia(DateUtil.toTimestamp(txtDataFinalVigencia.getCurrentDate()));
        // Both finders are read; which party must be present is enforced by isValidBeforeSave
        // according to the rental options.
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setTomador((TomadorPrestadorRps) pnlTomador.getCurrentObject());
        vo.setGerarContabil(chcGerarContabil.isSelectedFlag());
        // A null selection leaves tipoContrato unset, which isValidBeforeSave then rejects; "Por
        // contrato" gives 1 and the other item gives 0.
        if (cmbTipoContrato.getSelectedItem() != null) {
            if (cmbTipoContrato.getSelectedItem().equals("Por contrato")) {
                vo.setTipoContrato((short) 1);
            } else {
                vo.setTipoContrato((short) 0);
            }
        }
        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());
        // Closed and pre-contract both store flag 1 and only the open-contract button stores 0;
        // with no button selected the flag stays unset.
        if (rdbPreContrato.isSelected() || rdbContratoFechado.isSelected()) {
            vo.setPreContrato((short) 1);
        } else if (rdbContrato.isSelected()) {
            vo.setPreContrato((short) 0);
        }
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setEmail(txtEmail.getText());
        vo.setTelefone(txtTelefone.getText());
        vo.setServicoRPS((ServicoRPS) pnlServicoRPS.getCurrentObject());
        vo.setPessoaContatoString(txtPessoaContato.getText());
        vo.setProcuradorCliente((Procurador) pnlProcuradorCliente.getCurrentObject());
        vo.setProcuradorEmpresa((Procurador) pnlProcuradorEmpresa.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setDiaPreferencialApuracao(txtDiaPreferencialApuracao.getLong());
        vo.setGrupoContrLocacao((GrupoContrLocacao) pnlGrupoContratos.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The table rows are turned into commission records tied to this new contract by
        // RepresentanteUtilities, and the commission limit check in isValidBeforeSave reads the
        // result.
        vo.setRepresentantesContrato(RepresentanteUtilities.getRepresentantesContratoComissao(vo, tblRepresentantes.getObjects()));
        vo.setCodigoSeguradora(txtCodigoSeguradora.getText());

        // numeroContratoInf mirrors the number read from the field.
        vo.setNumeroContratoInf(vo.getNumeroContrato());

        // Each item gets this new instance as its owner before the list is attached, so items
        // point at the entity that will be saved and not at the previous currentObject.
        for (Object o : pnlItensContratoLocacao.getList()) {
            ItemContratoLocacao i = (ItemContratoLocacao) o;
            i.setContratoLocacao(vo);
        }
        vo.setItensContratoLocacao(pnlItensContratoLocacao.getList());

        // The total must be computed after the items are attached, because getValorTotal reads
        // them from vo; getLocaisCheckList sets the check-list back-references in the same way.
        vo.setValorTotalContrato(getValorTotal(vo));
        vo.setLocaisCheckList(getLocaisCheckList(vo));

        vo.setDataEncerramento(this.txtDataEncerramento.getCurrentDate());
        vo.setNrControleContrato(this.txtNrControleContrato.getText());

        vo.setSeguradora((Pessoa) pnlSeguradora.getCurrentObject());
        vo.setCorretora((Pessoa) pnlCorretoraSeguro.getCurrentObject());
        vo.setNumeroApolice(txtNumeroApolice.getText());
        vo.setDataVigencia(txtDataVigencia.getCurrentDate());
        vo.setValorApolice(txtValorApolice.getDouble());
        vo.setValorGarantia(txtValorGarantia.getDouble());

        // Publishing happens last; see the method comment for what an exception before this line
        // leaves in place.
        currentObject = vo;
    }

    /**
     * Runs when the panel is shown and fills both combos. Failing to read outgoing payment
     * conditions, or finding none, stops the frame with a FrameDependenceException; the empty case
     * carries a link to the payment-condition register, since a contract cannot be saved without a
     * condition.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        if (StaticObjects.getOpcoesLocacao() != null) {
            // The number field is created read-only in initComponents; option value 1 makes it
            // writable, and any other value or null keeps it read-only.
            if (StaticObjects.getOpcoesLocacao().getInformarNumeroContrato() != null) {
                if (StaticObjects.getOpcoesLocacao().getInformarNumeroContrato() == (short) 1) {
                    txtNumeroContrato.setReadWrite();
                }
            }
        }
        try {
            // The condition service is taken from the application context; any exception is logged
            // and rethrown as a dependency failure with its message appended.
            objects = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage());
        }
        if (objects != null && !objects.isEmpty()) {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro cadastre as Condições de Pagamento!"));
        }
        // These two labels are the only values currentObjectToScreen and screenToCurrentObject
        // understand; changing them here needs the same change in both.
        objects = Arrays.asList("Por apuração", "Por contrato");
        cmbTipoContrato.setModel(new DefaultComboBoxModel(objects.toArray()));

        // The items panel loads its own dependencies after this frame has loaded its combos.
        pnlItensContratoLocacao.afterShow();
    }

    /**
     * Prepares a blank contract after the base class clears the form. The three dates default to
     * now, and the vigência pair is pushed to the items panel so new items start inside it. The
     * accounting flags, managerial account and preferred day are taken from the rental options.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setCurrentDate(new Date());
        txtDataInicialVigencia.setCurrentDate(new Date());
        txtDataFinalVigencia.setCurrentDate(new Date());
        pnlItensContratoLocacao.setDataInicialVigencia(txtDataInicialVigencia.getCurrentDate());
        pnlItensContratoLocacao.setDataFinalVigencia(txtDataFinalVigencia.getCurrentDate());
        // Both type buttons are re-enabled because editAction may have disabled them for an open
        // contract, and open contract is the default for a new one.
        rdbContrato.setEnabled(true);
        rdbPreContrato.setEnabled(true);
        rdbContrato.setSelected(true);
        chcGerarContabil.setSelectedFlag(StaticObjects.getOpcoesLocacao().getGerarContabil());
        chcGerarFinanceiro.setSelectedFlag(StaticObjects.getOpcoesLocacao().getGerarFinanceiro());
        pnlPlanoContaGerencial.setCurrentObject(StaticObjects.getOpcoesLocacao().getPlanoContaGerencial());
        pnlPlanoContaGerencial.currentObjectToScreen();

        txtDiaPreferencialApuracao.setLong(StaticObjects.getOpcoesLocacao().getDiaPreferencialApuracao());
        // Only option value 1 enables the number field; editAction disables it again.
        if (StaticObjects.getOpcoesLocacao() != null) {
            if (StaticObjects.getOpcoesLocacao().getInformarNumeroContrato() == (short) 1) {
                txtNumeroContrato.setEnabled(true);
            }
        }
    }

    /**
     * Refuses to edit a closed contract before the base class switches to edit mode. It then loads
     * the last apuração date and asks the apuração service whether the contract already has
     * apurações, which decides how much of the form stays editable.
     */
    @Override
    public void editAction() throws ExceptionService {
        ContratoLocacao vo = (ContratoLocacao) currentObject;
        if (vo.getFechamentoContratoLocacao() != null) {
            throw new ExceptionService("Não é possível editar um contrato fechado!");
        }

        super.editAction();
        // getUltimaApuracao calls screenToCurrentObject, so from here currentObject is a new
        // instance; vo still refers to the entity captured above, and that is what the service
        // request and the flag test below use.
        getUltimaApuracao();

        // The request carries both the entity and its id; the text "contratoPossuiApuracao"
        // selects the service operation.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("contratoLocacao", vo);
        request.setAttribute("idContrato", vo.getIdentificador());
        Boolean possuiApuracao = (Boolean) ServiceFactory.getServiceApuracaoLocacao().execute(request, "contratoPossuiApuracao");
        // The frame-wide call comes first and the per-panel calls after it, so the listed panels
        // (RPS and accounting finders, observations, procurators, the two flags, contacts,
        // representatives, final vigência date, payment conditions, preferred day and items) end
        // with the state their own calls give. The items panel gets mode 0 like the frame and the
        // others mode 1. Keep this order when adding panels.
        if (possuiApuracao) {
            ContatoManageComponents.manageComponentsState(this, 0, false, 4);
            ContatoManageComponents.manageComponentsState(contatoPanel6, 1, true, 4);
            ContatoManageComponents.manageComponentsState(pnlTxtObservacao, 1, true, 4);
            ContatoManageComponents.manageComponentsState(pnlProcurador, 1, true, 4);
            ContatoManageComponents.manageComponentsState(chcGerarContabil, 1, true, 4);
            ContatoManageComponents.manageComponentsState(chcGerarFinanceiro, 1, true, 4);
            ContatoManageComponents.manageComponentsState(contatoPanel1, 1, true, 4);
            ContatoManageComponents.manageComponentsState(pnlRepresentante, 1, true, 4);
            ContatoManageComponents.manageComponentsState(pnlDataFinalVigencia, 1, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItensContratoLocacao, 0, true, 4);
            ContatoManageComponents.manageComponentsState(pnlCondicoesPagamento, 1, true, 4);
            ContatoManageComponents.manageComponentsState(txtDiaPreferencialApuracao, 1, true, 4);
        }

        // A saved open contract (flag 0) can no longer switch between open and pre-contract, while
        // a pre-contract can. The number field is disabled in edit in every case.
        if (vo.getPreContrato() == (short) 0) {
            rdbContrato.setEnabled(false);
            rdbPreContrato.setEnabled(false);
        } else {
            rdbContrato.setEnabled(true);
            rdbPreContrato.setEnabled(true);
        }
        txtNumeroContrato.setEnabled(false);
    }

    /**
     * Checks currentObject in a fixed order and stops at the first failure with a dialog and
     * false; true only when every check passes. Header fields come first, then party, type and
     * payment, then representatives and items, with asset conflicts and per-asset dates last
     * because they need the items and may call services.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ContratoLocacao vo = (ContratoLocacao) currentObject;
        // With typed numbers, zero or a negative number is refused here before the generic
        // required check runs.
        if (StaticObjects.getOpcoesLocacao().getInformarNumeroContrato() == (short) 1) {
            if (vo.getNumeroContrato() <= 0) {
                DialogsHelper.showInfo("O número do contrato deve ser maior que 0");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getNumeroContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Número do Contrato!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicialVigencia());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data Inicial da Vigência!");
            return false;
        }
        // An open contract (flag 0) needs a final date; a pre-contract may be saved without one
        // and skips the ordering check below.
        if (vo.getPreContrato() == (short) 0) {
            retValue = TextValidation.validateRequired(vo.getDataFinalVigencia());
            if (!retValue) {
                ContatoDialogsHelper.showError("Primeiro informe a Data Final da Vigência!");
                return false;
            }
        }
        // Equal start and end pass and only an end strictly before the start is refused; both are
        // timestamps with time of day, so an end earlier on the same day also fails.
        if (vo.getDataFinalVigencia() != null) {
            retValue = !(vo.getDataFinalVigencia().before(vo.getDataInicialVigencia()));
            if (!retValue) {
                ContatoDialogsHelper.showError("Data Inicial de Vigência deve ser menor do que a Data Final de Vigência!");
                return false;
            }
        }
        // An empty day passes; a given day must lie from 1 to 31, so 0 or 32 are refused and focus
        // moves back to the field.
        if (vo.getDiaPreferencialApuracao() != null && (vo.getDiaPreferencialApuracao() < 1 || vo.getDiaPreferencialApuracao() > 31)) {
            DialogsHelper.showInfo("O dia preferencial da apuração deve estar entre 1 e 31");
            txtDiaPreferencialApuracao.requestFocus();
            return Boolean.FALSE;
        }
        // Same test as initFields, so the party required here is the one whose finder was visible.
        if (StaticObjects.getOpcoesLocacao() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato() != null && StaticObjects.getOpcoesLocacao().getTipoPessoaContrato().equals(EnumPessoaContrato.TIPO_PESSOA_TOMADOR.getValue())) {
            retValue = TextValidation.validateRequired(vo.getTomador());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o Tomador!");
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getCliente());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o Cliente!");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getTipoContrato());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Tipo de Contrato!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Condição de Pagamento!");
            return false;
        }
        // For a changing condition the parcels text must have the accepted format and respect the
        // condition's average-days limit; the helper shows its own dialog, so no message is added
        // here.
        retValue = verificarParcelasMutantes();
        if (!retValue) {
            return false;
        }

        // The summed commission percentage of all representatives may not exceed 100.
        if (!RepresentanteUtilities.validarComissaoRepresentantes(vo.getRepresentantesContrato())) {
            DialogsHelper.showInfo("O total acumulado do percentual de comissão dos representantes não deve ser maior que 100%");
            return false;
        }

        // At least one item is required. The four checks below look only at asset items (type code
        // "1"), and validaTipoCobranca must run before validaTipoPontoControle, whose comparison
        // unboxes the billing type.
        if (vo.getItensContratoLocacao() == null || vo.getItensContratoLocacao().isEmpty()) {
            ContatoDialogsHelper.showError("O contrato não possui itens, favor informar!");
            return false;
        } else {
            retValue = validaValorEventoCobranca(vo.getItensContratoLocacao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe todos os valores de cobrança para cada Bem!");
                return false;
            }
            retValue = validaEventosCobranca(vo.getItensContratoLocacao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe pelo menos um Eventos de Cobrança para cada um dos Bens do contrato!");
                return false;
            }
            retValue = validaTipoCobranca(vo.getItensContratoLocacao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe todos os Tipos de Cobrança para cada Evento de Cobrança!");
                return false;
            }
            retValue = validaTipoPontoControle(vo.getItensContratoLocacao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe todos os Tipos de Ponto de Controle do Evento de Cobrança para todos com Tipo de Cobrança igual a  Ponto de Controle!");
                return false;
            }

            // When the rental options ask to validate assets, each asset is checked first against
            // other contracts with overlapping dates and then against other open contracts. A null
            // list means the service failed and a dialog was already shown, so no second message
            // is given.
            if (StaticObjects.getOpcoesLocacao().getValidarAtivos() == (short) 1) {
                List<HashMap> hash = getAtivosEmOutrosContratosLocacao(vo);
                if (hash == null) {
                    return false;
                }
                if (!hash.isEmpty()) {
                    // One line per hit, for example "Trator X - Contrato: 15." with the asset name
                    // and the other contract's number.
                    String msg = "Alguns Bens informados se encontram em outros Contratos de Locação com data conflitante:\n";
                    for (HashMap h : hash) {
                        msg += h.get("ativo") + " - Contrato: " + h.get("contratoLocacao") + ".\n";
                    }
                    ContatoDialogsHelper.showError(msg);
                    return false;
                }
                hash.clear();
                try {
                    // The second check comes from the locação utility and uses the key "contrato",
                    // not "contratoLocacao", for the contract number; its error also stops the
                    // save.
                    hash = CoreUtilityFactory.getUtilityLocacao().getBemEmContratoAberto(vo);
                } catch (ExceptionService ex) {
                    DialogsHelper.showError(ex.getMessage());
                    return false;
                }
                if (hash != null && !hash.isEmpty()) {
                    String msg = "Alguns Ativos informados se encontram em outros Contratos de Locação em aberto:\n";
                    for (HashMap h : hash) {
                        msg += "Ativo: " + h.get("ativo") + " - Contrato: " + h.get("contrato") + ".\n";
                    }
                    ContatoDialogsHelper.showError(msg);
                    return false;
                }
            }

            // The managerial account is checked only after the items, so a contract without items
            // reports the items first.
            retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o plano de conta gerencial.");
                return false;
            }

            // When asset dates are set per asset, each asset's dates must fit inside the
            // contract's vigência.
            if (StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1)) {
                if (!validarDatasAtivo(vo)) {
                    return false;
                }
            }

            return retValue;
        }
    }

    /**
     * Returns false at the first billing event of an asset item whose value is zero or negative;
     * other item types and assets without events pass. For example, events of 10.0 and 0.0 on one
     * asset give false.
     */
    private Boolean validaValorEventoCobranca(List<ItemContratoLocacao> itensContrato) {
        for (ItemContratoLocacao i : itensContrato) {
            if (i.getTipoItemContratoLocacao().getCodigo().equals("1")) {//Bem
                for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                    for (EventoCobrancaLocacao eventoCobrancaLocacao : contratoLocacaoBem.getEventoCobrancaLocacao()) {
                        if (eventoCobrancaLocacao.getValor() <= 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false when an asset of an asset item has no billing events at all; the value, type
     * and control-point checks only loop over events, so this one catches the empty case they let
     * through.
     */
    private Boolean validaEventosCobranca(List<ItemContratoLocacao> itensContrato) {
        for (ItemContratoLocacao i : itensContrato) {
            if (i.getTipoItemContratoLocacao().getCodigo().equals("1")) {//Bem
                for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                    if (contratoLocacaoBem.getEventoCobrancaLocacao().isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false at the first billing event of an asset item with no billing type.
     */
    private Boolean validaTipoCobranca(List<ItemContratoLocacao> itensContrato) {
        for (ItemContratoLocacao i : itensContrato) {
            if (i.getTipoItemContratoLocacao().getCodigo().equals("1")) {//Bem
                for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                    for (EventoCobrancaLocacao eventoCobrancaLocacao : contratoLocacaoBem.getEventoCobrancaLocacao()) {
                        if (eventoCobrancaLocacao.getTipoCobrancaLocacao() == null) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Type 3 is the control-point billing type, and such an event must name its control-point
     * type; other types may leave it null. isValidBeforeSave runs this after validaTipoCobranca,
     * so the unboxed comparison never meets a null type.
     */
    private Boolean validaTipoPontoControle(List<ItemContratoLocacao> itensContrato) {
        for (ItemContratoLocacao i : itensContrato) {
            if (i.getTipoItemContratoLocacao().getCodigo().equals("1")) {//Bem
                for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                    for (EventoCobrancaLocacao eventoCobrancaLocacao : contratoLocacaoBem.getEventoCobrancaLocacao()) {
                        if (eventoCobrancaLocacao.getTipoCobrancaLocacao() == (short) 3 && eventoCobrancaLocacao.getTipoPontoControle() == null) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Asks the contract service, once per asset of every item, for another contract holding that
     * asset within this contract's vigência, excluding this contract by its id. Each hit becomes a
     * map with the asset name under "ativo" and the other contract's number under
     * "contratoLocacao". On the first service error it shows a dialog and returns null, dropping
     * any hits already found.
     */
    private List<HashMap> getAtivosEmOutrosContratosLocacao(ContratoLocacao vo) {
        List<HashMap> toReturn = new ArrayList<HashMap>();
        for (ItemContratoLocacao i : vo.getItensContratoLocacao()) {
            for (ContratoLocacaoBem contratoLocacaoBem : i.getContratoLocacaoBem()) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("ativo", contratoLocacaoBem.getAtivo());
                    r.setAttribute("dataInicial", vo.getDataInicialVigencia());
                    r.setAttribute("dataFinal", vo.getDataFinalVigencia());
                    r.setAttribute("idContratoLocacao", vo.getIdentificador());
                    ContratoLocacao contratoLocacao = (ContratoLocacao) ServiceFactory.getServiceContratoLocacao().execute(r, "getOutroContratoComAtivo");
                    if (contratoLocacao != null) {
                        HashMap h = new HashMap();
                        h.put("ativo", contratoLocacaoBem.getAtivo().getNome());
                        h.put("contratoLocacao", contratoLocacao.getNumeroContrato());
                        toReturn.add(h);
                    }
                } catch (ExceptionService ex) {
                    ContatoDialogsHelper.showError("Erro ao validar Ativos !");
                    return null;
                }
            }
        }
        return toReturn;
    }

    /**
     * After the base reset it fills the registration date with now and the company with the
     * logged-in one. It also drops per-contract state: update stamp, payment combo, vigência and
     * preferred-day fields, last apuração date, and the items panel's list and selection.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        clearComboCondicoes();
        clearDateFields();
        this.dataUltimaApuracao = null;
        pnlItensContratoLocacao.setList(new ArrayList<Object>());
        pnlItensContratoLocacao.setCurrentObject(null);
    }

    /**
     * Saving and loading for this frame go through the core rental-contract DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOContratoLocacaoCore();
    }

    @Override
    public void getFirstFocus() {
        txtNumeroContrato.requestFocus();
    }

    /**
     * Fills the contact fields from a person: the first e-mail of its complement, if any, and
     * phone 1. With a null person or complement both fields are cleared; with no e-mails the
     * e-mail field keeps its text while the phone is still replaced.
     */
    private void popularEmailTel(Object change) {
        Pessoa p = (Pessoa) change;
        if (p != null && p.getComplemento() != null) {
            if (p.getComplemento().getEmails() != null && !p.getComplemento().getEmails().isEmpty()) {
                txtEmail.setText(p.getComplemento().getEmails().get(0).getEmail());
            }
            txtTelefone.setText(p.getComplemento().getFone1());
        } else {
            txtEmail.clear();
            txtTelefone.clear();
        }
    }

    /**
     * Called by the representatives table when rows are picked. The picks become commission
     * records, representatives already in the table are skipped, and a single info dialog reports
     * any skips. Other sources get their objects back unchanged.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblRepresentantes)) {
            List duplicatedItens = new ArrayList();
            List representantesComissao = new ArrayList();
            RepresentanteUtilities.buildRepresentanteComissao(objects, tblRepresentantes.getObjects(), duplicatedItens, representantesComissao);
            if (!duplicatedItens.isEmpty()) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados por já existirem na tabela!");
            }
            return representantesComissao;
        } else {
            return objects;
        }
    }

    /**
     * Only the check-list button is handled; other sources are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCriarConformeCliente)) {
            criarConformeCliente();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the parcels field runs the parcels check. For the date-time fields the event source
     * is compared with the inner text component from getComponentDateTextField, and the new date
     * is passed to the items panel.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            verificarParcelasMutantes();
        } else if (e.getSource().equals(txtDataInicialVigencia.getComponentDateTextField())) {
            pnlItensContratoLocacao.setDataInicialVigencia(txtDataInicialVigencia.getCurrentDate());
        } else if (e.getSource().equals(txtDataFinalVigencia.getComponentDateTextField())) {
            pnlItensContratoLocacao.setDataFinalVigencia(txtDataFinalVigencia.getCurrentDate());
        }
    }

    /**
     * Only a changing condition (flag 1) is checked; any other condition passes. A bad format
     * shows a dialog and clears the field, while a valid format over the condition's maximum
     * average days shows the limit and keeps the text. It runs both on focus loss and on save.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante() == (short) 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                return false;
            } else if (!this.getBean(HelperCondicoesPagamento.class).validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Accepts text made of numbers each followed by a semicolon. For "30;60;90;" it cuts "30",
     * "60" and "90" and returns true. "30;60" fails the trailing-semicolon test, and ";30;" and
     * "30;;" fail because a separator is found at index 0.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            int indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());

        } while (parcelas.contains(";"));
        return true;
    }

    /**
     * Disables the payment combo and empties it; clearScreen calls this.
     */
    private void clearComboCondicoes() {
        cmbCondicoesPagamento.setEnabled(false);
        cmbCondicoesPagamento.clear();
    }

    /**
     * Swing sends one event for the deselected item and one for the newly selected one; both are
     * handled the same way, reading the current selection each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Flag 1 enables the parcels field; a null condition or any other flag disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante().shortValue() == 1) {// Se for condição mutante, habilita componentes.
            this.enableDisableCondMutante(true, cp);
        } else {
            this.enableDisableCondMutante(false, cp);
        }
    }

    /**
     * A fixed changing condition overrides the enable flag: the field is disabled and filled with
     * the condition's parcels. In every other case the field is cleared, so switching conditions
     * drops typed parcels.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == 1) {// Condição fixa! Somente configurável na condição de pagamento.
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Two extra menu entries; their ids 1 and 2 are the values processOption branches on.
     */
    @Override
    public List getOptions() {
        List menu = new ArrayList();
        menu.add(OptionMenu.newInstance().setIdOption(1).setTexto("Procurar por Ativo Locado"));
        menu.add(OptionMenu.newInstance().setIdOption(2).setTexto("Procurar por Representante"));
        return menu;
    }

    /**
     * Id 1 searches contracts by a chosen asset and loads them as the navigable list. Id 2 loads
     * the single contract of a chosen representative commission record. Other ids do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {//BUSCA CONTRATO DE LOCAÇÃO PELO EQUIPAMENTO LOCADO
            try {
                Equipamento ativo = (Equipamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEquipamento());
                // A finder closed without an asset leaves the screen as it was.
                if (ativo == null) {
                    return;
                }
                // The asset's identifier is the only query attribute. The result replaces the
                // frame's list, the first contract is shown, and the main toolbar's navigation
                // buttons are refreshed for the new list.
                List<ContratoLocacao> contratos = (List<ContratoLocacao>) ServiceFactory.getServiceContratoLocacao().execute(CoreRequestContext.newInstance().setAttribute("identificador", ativo.getIdentificador()), "getContratoLocacaoByAtivo");
                this.setList(contratos);
                if (this.getList() == null || this.getList().isEmpty()) {
                    DialogsHelper.showInfo("Nenhum Contrato de Locação encontrato para o bem informado");
                    return;
                } else {
                    this.first();
                    ContatoManageComponents.manageToolbarNavigateItens(MainFrame.getInstance().getNavigatorToolBar().getParent());
                }

            } catch (ExceptionService ex) {
                DialogsHelper.showInfo("Erro ao procurar por Contrato de Locação");
                logger.error(ex.getMessage(), ex);
            }
        } else if (option.getIdOption() == 2) {//BUSCA CONTRATO DE LOCAÇÃO PELO REPRESENTANTE VINCULADO
            // Only commission records linked to a rental contract are offered; a finder closed
            // without a choice shows the same not-found message.
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentanteComissaoContrato(), Arrays.asList(new BaseFilter("contratoLocacao", EnumConstantsCriteria.IS_NOT_NULL)));
            if (representanteComissao == null) {
                DialogsHelper.showInfo("Nenhum Contrato de Locação encontrato para o representante informado!");
                return;
            } else {
                // The screen is cleared first so values of the previous contract do not remain;
                // the frame's navigable list is not changed by this option.
                clearScreen();
                currentObject = representanteComissao.getContratoLocacao();
                currentObjectToScreen();
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Picking an RPS service copies its managerial account and cost center into their finders;
     * clearing the service leaves them as they are, and other sources are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlServicoRPS)) {
            if (change != null) {
                ServicoRPS servico = (ServicoRPS) change;
                pnlPlanoContaGerencial.setCurrentObject(servico.getPlanoContaGerencial());
                pnlPlanoContaGerencial.currentObjectToScreen();
                pnlCentroCusto.setCurrentObject(servico.getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
            }
        }
    }

    /**
     * Estimates the contract value from asset billing events and active function items. With
     * per-asset dates off every asset uses the contract's vigência, and with them on each asset
     * uses its own dates. The day count includes both ends: if diferenceDayBetweenDates yields 9,
     * dias is 10, so a daily 50.0 adds 500.0 and a weekly 70.0 adds 10/7 × 70 = 100.0.
     */
    private Double getValorTotal(ContratoLocacao vo) {
        Double valorTotal = 0.0;
        Date dataInicial = null;
        Date dataFinal = null;
        if (!StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1)) {
            dataInicial = vo.getDataInicialVigencia();
            dataFinal = vo.getDataFinalVigencia();
        }
        for (ItemContratoLocacao i : vo.getItensContratoLocacao()) {
            if (i.getTipoItemContratoLocacao().getCodigo().equals("1")) {//Bem
                for (ContratoLocacaoBem contratoBem : i.getContratoLocacaoBem()) {
                    if (StaticObjects.getOpcoesLocacao().getEditarData().equals((short) 1)) {
                        dataInicial = contratoBem.getDataInicial();
                        dataFinal = contratoBem.getDataFinal();
                    }
                    // The plus one counts the start day, so a contract starting and ending on the
                    // same day counts as 1 day.
                    Integer dias = DateUtil.diferenceDayBetweenDates(dataInicial, dataFinal).intValue() + 1;
                    for (EventoCobrancaLocacao eventoCobranca : contratoBem.getEventoCobrancaLocacao()) {
                        // A monthly event adds the factor returned by
                        // ApuracaoLocacaoUtilities.apuracaoCompleta for the period times its
                        // value; control-point events (type 3) fall through every branch and add
                        // nothing.
                        if (eventoCobranca.getTipoCobrancaLocacao() == (short) 2) {//Mensal
                            Double referencia = ApuracaoLocacaoUtilities.apuracaoCompleta(dataInicial, dataFinal);
                            valorTotal = valorTotal + (referencia * eventoCobranca.getValor());
                        } else if (eventoCobranca.getTipoCobrancaLocacao() == (short) 0) {//Diario
                            valorTotal = valorTotal + eventoCobranca.getValor() * dias;
                        } else if (eventoCobranca.getTipoCobrancaLocacao() == (short) 1) {//Semanal
                            Double semanas = dias.doubleValue() / 7;
                            valorTotal = valorTotal + (semanas * eventoCobranca.getValor());
                        }
                    }
                }
            } else if (i.getTipoItemContratoLocacao().getCodigo().equals("2")) {//Funcionário
                // Function items add their own precomputed total, and only when their status is 1.
                for (ContratoLocacaoFuncao c : i.getContratoLocacaoFuncao()) {
                    if (c.getStatusAtivo().equals((short) 1)) {
                        valorTotal = valorTotal + c.getValorTotal();
                    }
                }
            }
        }
        return valorTotal;
    }

    /**
     * Clears both vigência fields and the preferred day; clearScreen calls this.
     */
    private void clearDateFields() {
        txtDataFinalVigencia.clear();
        txtDataInicialVigencia.clear();
        txtDiaPreferencialApuracao.clear();
    }

    /**
     * For every asset of every item, with time removed: asset start not before contract start,
     * asset end not after contract end, and asset start not after asset end. The first failure
     * shows its message and returns false. isValidBeforeSave calls this only when per-asset dates
     * are on, after the final date was required for open contracts.
     */
    private boolean validarDatasAtivo(ContratoLocacao vo) {
        Date ultimaApuracao = dataUltimaApuracao;
        for (ItemContratoLocacao i : vo.getItensContratoLocacao()) {
            for (ContratoLocacaoBem contratoBem : i.getContratoLocacaoBem()) {
                if (DateUtil.dataSemHora(contratoBem.getDataInicial()).before(DateUtil.dataSemHora(vo.getDataInicialVigencia()))) {
                    DialogsHelper.showInfo("A data inicial de vigência do ativo deve ser maior ou igual a data inicial de vigência do contrato!");
                    return false;
                } else if (DateUtil.dataSemHora(contratoBem.getDataFinal()).after(DateUtil.dataSemHora(vo.getDataFinalVigencia()))) {
                    DialogsHelper.showInfo("A data final de vigência do ativo deve ser menor ou igual data final de vigência do contrato");
                    return false;
                } else if (DateUtil.dataSemHora(contratoBem.getDataInicial()).after(contratoBem.getDataFinal())) {
                    DialogsHelper.showInfo("A data final de vigência do ativo deve ser maior a data inicial de vigência do contrato!");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Rebuilds currentObject from the screen, then asks the apuração service for this contract's
     * last apuração date. A missing date, or one before the contract's start day, is replaced by
     * the start day without time, so the items panel always gets a bound no earlier than the
     * contract start. A service error shows a dialog and leaves both this field and the items
     * panel unchanged.
     */
    public void getUltimaApuracao() {
        try {
            screenToCurrentObject();
            ContratoLocacao vo = (ContratoLocacao) currentObject;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("idContrato", vo.getIdentificador());
            dataUltimaApuracao = (Date) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getUltimaDataApuracao");
            if (dataUltimaApuracao == null || dataUltimaApuracao.before(DateUtil.dataSemHora(vo.getDataInicialVigencia()))) {
                dataUltimaApuracao = DateUtil.dataSemHora(vo.getDataInicialVigencia());
            }
            pnlItensContratoLocacao.setDataUltimaApuracao(dataUltimaApuracao);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar ultima apuração");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The number and id are reset on the copy, not on the contract shown, which keeps its own.
     * This makes the copy save as a new contract and get a new number.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ContratoLocacao vo = (ContratoLocacao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(toClone);
        vo.setNumeroContrato(0L);
        vo.setIdentificador(null);
        return vo;
    }

    /**
     * Points each check-list location at the new contract before returning the panel's list to be
     * stored on the entity.
     */
    private List<OrigemCheckList> getLocaisCheckList(ContratoLocacao vo) {
        for (Object aux : pnlLocaisOrigemCheckList.getList()) {
            OrigemCheckList a = (OrigemCheckList) aux;
            a.setContratoLocacao(vo);
        }
        return pnlLocaisOrigemCheckList.getList();
    }

    /**
     * Creates one check-list location from the contract's party: the service taker if one is
     * chosen, otherwise the customer; with neither it asks for the customer. It refuses when any
     * location already exists. The person's name becomes the description, and the address is
     * copied field by field into a new Endereco instead of reusing the person's.
     */
    private void criarConformeCliente() {
        TomadorPrestadorRps cli = (TomadorPrestadorRps) pnlTomador.getCurrentObject();
        Pessoa pes = null;
        if (cli == null) {
            Cliente cliente = (Cliente) pnlCliente.getCurrentObject();
            if (cliente == null) {
                DialogsHelper.showInfo("Informe o cliente.");
                return;
            } else {
                pes = cliente.getPessoa();
            }
        } else {
            pes = cli.getPessoa();
        }
        if (pnlLocaisOrigemCheckList.getList().size() > 0) {
            DialogsHelper.showInfo("Já existem locais criados.");
            return;
        }

        // The new origin is flagged active with the value 1.
        OrigemCheckList orig = new OrigemCheckList();
        orig.setAtivo(Short.valueOf("1"));
        LocalCheckinout l = new LocalCheckinout();
        l.setDescricao(pes.getNome());
        l.setLatitude(pes.getLatitude());
        l.setLongitude(pes.getLongitude());
        Endereco e = new Endereco();
        e.setBairro(pes.getEndereco().getBairro());
        e.setCep(pes.getEndereco().getCep());
        e.setCidade(pes.getEndereco().getCidade());
        e.setComplemento(pes.getEndereco().getComplemento());
        e.setLogradouro(pes.getEndereco().getLogradouro());
        e.setNumero(pes.getEndereco().getNumero());
        l.setEndereco(e);
        orig.setLocalCheckinout(l);

        // The panel's list is replaced by this one-element list and positioned on it.
        List aux = new LinkedList();
        aux.add(orig);
        pnlLocaisOrigemCheckList.setList(aux);
        pnlLocaisOrigemCheckList.first();

    }

    /**
     * Asks the apuração service for the contract's apurações with RPS or invoice data and appends
     * each one to the table. Service errors are logged and shown without stopping the caller.
     */
    private void getRpsNotasApuracao(ContratoLocacao contrato) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("contratoLocacao", contrato);
            List<ApuracaoLocacaoContrato> rpsNotas = (List<ApuracaoLocacaoContrato>) ServiceFactory.getServiceApuracaoLocacao().execute(r, "pesquisarRpsNotaLocacaoApuracao");
            for (ApuracaoLocacaoContrato a : rpsNotas) {
                tblApuracoes.addRow(a);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured or placed; the rest of the class
        // refers to them by these field names.
        groupContrato = new ContatoButtonGroup();
        pnlTabbed = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        chcGerarContabil = new ContatoCheckBox();
        chcGerarFinanceiro = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtTelefone = new ContatoTextField();
        lblInscEstadual1 = new ContatoLabel();
        lblInscEstadual = new ContatoLabel();
        lblPessoaContato = new ContatoLabel();
        txtPessoaContato = new ContatoTextField();
        txtEmail = new ContatoTextField();
        pnlCondicoesPagamento = new ContatoPanel();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        cmbTipoContrato = new ContatoComboBox();
        lblCondicoesPagamento2 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        pnlSeguradora = new SearchEntityFrame();
        pnlCorretoraSeguro = new SearchEntityFrame();
        lblSeguradora = new ContatoLabel();
        txtCodigoSeguradora = new ContatoTextField();
        txtNumeroApolice = new ContatoTextField();
        lblSeguradora1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDataVigencia = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtValorApolice = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorGarantia = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        pnlItensContratoLocacao = new mentor.gui.frame.locacao.contratolocacao.ItemContratoLocacaoFrame();
        pnlRepresentante = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRepresentantes = new MentorTable();
        pnlButtonsTable = new ContatoPanel();
        btnProcurarRepresentante = new ContatoSearchButton();
        btnRemoveRepresentante = new ContatoButton();
        pnlProcurador = new ContatoPanel();
        pnlProcuradorEmpresa = new SearchEntityFrame();
        pnlProcuradorCliente = new SearchEntityFrame();
        pnlObservacao = new ContatoPanel();
        pnlTxtObservacao = new ContatoPanel();
        scrollObservacao = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        pnlServicoRPS = new SearchEntityFrame();
        pnlPlanoContaGerencial = new SearchEntityFrame();
        pnlGrupoContratos = new SearchEntityFrame();
        pnlCentroCusto = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        pnlLocaisOrigemCheckList = new OrigemCheckListFrame();
        btnCriarConformeCliente = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblApuracoes = new ContatoTable();
        pnlContainer = new ContatoPanel();
        pnlPreContrato = new ContatoPanel();
        rdbPreContrato = new ContatoRadioButton();
        rdbContrato = new ContatoRadioButton();
        rdbContratoFechado = new ContatoRadioButton();
        txtValorTotalContrato = new ContatoDoubleTextField();
        pnlCliente = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblDataCorte = new ContatoLabel();
        txtDiaPreferencialApuracao = new ContatoLongTextField();
        pnlDataFinalVigencia = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinalVigencia = new ContatoDateTimeTextField();
        pnlCheckBox = new ContatoPanel();
        txtNumeroContrato = new ContatoLongTextField();
        lblNumeroContrato = new ContatoLabel();
        pnlDataInicial = new ContatoPanel();
        lblDataInicialVig = new ContatoLabel();
        txtDataInicialVigencia = new ContatoDateTimeTextField();
        txtDataEncerramento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtNrControleContrato = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        pnlTomador = new SearchEntityFrame();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();

        // The frame itself uses two cells of its grid: the header container at row 0, spanning
        // three rows, and the tab pane at row 3.
        setLayout(new GridBagLayout());

        // General-data tab (contatoPanel7): accounting flags on row 0, contact panel on row 9,
        // payment conditions on row 10 and insurer data on row 14.
        chcGerarContabil.setText("Gerar Contábil");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(chcGerarContabil, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(chcGerarFinanceiro, gridBagConstraints);

        // Contact panel: labels on row 0 and fields on row 1, in the columns contact person,
        // e-mail and phone. It is its own container so editAction can switch it back on as one
        // unit.
        txtTelefone.setMaximumSize(new Dimension(120, 18));
        txtTelefone.setMinimumSize(new Dimension(120, 18));
        txtTelefone.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTelefone, gridBagConstraints);

        lblInscEstadual1.setText("E-mail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblInscEstadual1, gridBagConstraints);

        lblInscEstadual.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblInscEstadual, gridBagConstraints);

        lblPessoaContato.setText("Pessoa Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblPessoaContato, gridBagConstraints);

        txtPessoaContato.setMaximumSize(new Dimension(300, 18));
        txtPessoaContato.setMinimumSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtPessoaContato, gridBagConstraints);

        txtEmail.setMaximumSize(new Dimension(250, 18));
        txtEmail.setPreferredSize(new Dimension(200, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoPanel1, gridBagConstraints);

        // Payment-conditions panel: type combo, condition combo and parcels text in columns 0 to
        // 2, switched back on as one unit by editAction. The label's example has the format
        // verificarTextoCondMutante accepts.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlCondicoesPagamento.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        txtParcelas.setPreferredSize(new Dimension(200, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlCondicoesPagamento.add(txtParcelas, gridBagConstraints);

        lblCondicoesPagamento1.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlCondicoesPagamento.add(lblCondicoesPagamento1, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(350, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlCondicoesPagamento.add(cmbCondicoesPagamento, gridBagConstraints);

        cmbTipoContrato.setMinimumSize(new Dimension(350, 20));
        cmbTipoContrato.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondicoesPagamento.add(cmbTipoContrato, gridBagConstraints);

        lblCondicoesPagamento2.setText("Tipo Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondicoesPagamento.add(lblCondicoesPagamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(pnlCondicoesPagamento, gridBagConstraints);

        // Insurer panel: bank or insurer and broker finders on top, then code, policy number and
        // policy date on rows 5 and 6, and policy value and guarantee value below.
        // isValidBeforeSave does not check any of these values.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Dados da Seguradora"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlSeguradora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlCorretoraSeguro, gridBagConstraints);

        lblSeguradora.setText("Código Seguradora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblSeguradora, gridBagConstraints);

        txtCodigoSeguradora.setMinimumSize(new Dimension(100, 25));
        txtCodigoSeguradora.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtCodigoSeguradora, gridBagConstraints);

        txtNumeroApolice.setMinimumSize(new Dimension(150, 25));
        txtNumeroApolice.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtNumeroApolice, gridBagConstraints);

        lblSeguradora1.setText("Numero Apólice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblSeguradora1, gridBagConstraints);

        contatoLabel7.setText("Data Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtDataVigencia, gridBagConstraints);

        contatoLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel6.setText("Valor Apólice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        txtValorApolice.setMinimumSize(new Dimension(100, 25));
        txtValorApolice.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorApolice, gridBagConstraints);

        contatoLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel5.setText("Valor da Garantia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        txtValorGarantia.setMinimumSize(new Dimension(100, 25));
        txtValorGarantia.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorGarantia, gridBagConstraints);

        // Among the tab's direct children only this panel has weight, so it takes the tab's extra
        // space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel7.add(contatoPanel9, gridBagConstraints);

        // Tab order: general data, contract items, representatives, procurators, observations,
        // other/RPS, check-list, and the RPS/invoice list.
        pnlTabbed.addTab("Dados Gerais", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The items panel fills its tab in both directions.
        contatoPanel4.add(pnlItensContratoLocacao, gridBagConstraints);

        pnlTabbed.addTab("Itens do Contrato", contatoPanel4);

        pnlRepresentante.setMinimumSize(new Dimension(640, 200));
        pnlRepresentante.setPreferredSize(new Dimension(640, 200));

        // Placeholder model; initTable replaces it with the commission model after this method
        // returns.
        tblRepresentantes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblRepresentantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRepresentante.add(jScrollPane3, gridBagConstraints);

        // The search button gets no text or icon here; initTable registers it as the
        // representatives table's insert button.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTable.add(btnProcurarRepresentante, gridBagConstraints);

        // initTable registers this button as the representatives table's remove button.
        btnRemoveRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveRepresentante.setText("Remover");
        btnRemoveRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setMinimumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTable.add(btnRemoveRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlRepresentante.add(pnlButtonsTable, gridBagConstraints);

        pnlTabbed.addTab("Representantes", pnlRepresentante);

        // Procurators tab: company procurator above client procurator; editAction switches the
        // whole panel back on as one unit.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlProcurador.add(pnlProcuradorEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlProcurador.add(pnlProcuradorCliente, gridBagConstraints);

        pnlTabbed.addTab("Procuradores", pnlProcurador);

        // Line wrap is on and the vertical scroll bar is never shown; the text area is wrapped in
        // its own panel, which editAction switches back on.
        scrollObservacao.setToolTipText("");
        scrollObservacao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        scrollObservacao.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTxtObservacao.add(scrollObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacao.add(pnlTxtObservacao, gridBagConstraints);

        pnlTabbed.addTab("Observações", pnlObservacao);

        // Other/RPS tab: RPS service on row 4, cost center on row 5, contract group on row 6 and
        // managerial account on row 7. Choosing the service fills the cost center and the
        // managerial account through objectFindChanged.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(pnlServicoRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(pnlGrupoContratos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(pnlCentroCusto, gridBagConstraints);

        pnlTabbed.addTab("Outros/RPS", contatoPanel6);

        // Check-list tab: the location list, and the button whose handler criarConformeCliente
        // builds one location from the party.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlLocaisOrigemCheckList, gridBagConstraints);

        btnCriarConformeCliente.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCriarConformeCliente.setText("Criar conforme cliente");
        btnCriarConformeCliente.setMinimumSize(new Dimension(159, 20));
        btnCriarConformeCliente.setPreferredSize(new Dimension(159, 20));
        contatoPanel5.add(btnCriarConformeCliente, new GridBagConstraints());

        pnlTabbed.addTab("CheckList", contatoPanel5);

        // Placeholder model; initTable replaces it with the apuração model.
        tblApuracoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblApuracoes);

        pnlTabbed.addTab("Rps/Nota Locações", jScrollPane1);

        // The tab pane takes all of the frame's extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTabbed, gridBagConstraints);

        // Header container with a fixed 850 by 180 size, holding identification, contract state,
        // number and dates, total, and the party finders.
        pnlContainer.setMinimumSize(new Dimension(850, 180));
        pnlContainer.setPreferredSize(new Dimension(850, 180));

        pnlPreContrato.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // The three state buttons share one group, so at most one is selected;
        // screenToCurrentObject and currentObjectToScreen map the selection to and from the
        // pre-contract flag.
        groupContrato.add(rdbPreContrato);
        rdbPreContrato.setText("Pré-Contrato");
        pnlPreContrato.add(rdbPreContrato, new GridBagConstraints());

        groupContrato.add(rdbContrato);
        rdbContrato.setText("Contrato Aberto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlPreContrato.add(rdbContrato, gridBagConstraints);

        groupContrato.add(rdbContratoFechado);
        rdbContratoFechado.setText("Contrato Fechado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlPreContrato.add(rdbContratoFechado, gridBagConstraints);

        // The closed state cannot be chosen by the user; currentObjectToScreen selects it only for
        // contracts with a closing record.
        rdbContratoFechado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(pnlPreContrato, gridBagConstraints);

        // Total-estimate field at column 8, under its label on row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(txtValorTotalContrato, gridBagConstraints);

        // Customer finder at row 5 and taker finder at row 7 of the same container; initFields
        // hides one of them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(pnlCliente, gridBagConstraints);

        // Company name and registration date are filled by clearScreen and currentObjectToScreen.
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        // The identifier is read-only, and screenToCurrentObject reads it back so an existing
        // contract keeps its id when rebuilt.
        txtCodigo.setToolTipText("Equipamento");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(contatoPanel3, gridBagConstraints);

        contatoLabel3.setText("Valor Total Estimado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlContainer.add(contatoLabel3, gridBagConstraints);

        lblDataCorte.setText("Dia Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlContainer.add(lblDataCorte, gridBagConstraints);

        // Preferred apuração day; saving accepts it empty or from 1 to 31.
        txtDiaPreferencialApuracao.setMinimumSize(new Dimension(100, 18));
        txtDiaPreferencialApuracao.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(txtDiaPreferencialApuracao, gridBagConstraints);

        // Final vigência sits in its own panel so editAction can switch it back on alone when
        // apurações exist; the start-date panel gets no such call.
        contatoLabel2.setText("Data Final Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataFinalVigencia.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataFinalVigencia.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlContainer.add(pnlDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlContainer.add(pnlCheckBox, gridBagConstraints);

        // The number field starts read-only; afterShow makes it writable when the rental options
        // allow typing the number, and editAction disables it.
        txtNumeroContrato.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(txtNumeroContrato, gridBagConstraints);
        txtNumeroContrato.setReadOnly();

        lblNumeroContrato.setText("Nº Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(lblNumeroContrato, gridBagConstraints);

        // Start-vigência panel. Its field is a date-time field, and leaving it updates the items
        // panel.
        lblDataInicialVig.setText("Data Inicial Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataInicial.add(lblDataInicialVig, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataInicial.add(txtDataInicialVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlContainer.add(pnlDataInicial, gridBagConstraints);

        // Closing date and control number go to the entity as entered; isValidBeforeSave checks
        // neither.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlContainer.add(txtDataEncerramento, gridBagConstraints);

        contatoLabel1.setText("Data Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlContainer.add(contatoLabel1, gridBagConstraints);

        txtNrControleContrato.setMinimumSize(new Dimension(90, 25));
        txtNrControleContrato.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(txtNrControleContrato, gridBagConstraints);

        contatoLabel4.setText("Nº Controle Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(pnlTomador, gridBagConstraints);

        // Emission date, defaulted to now by newAction and required on save.
        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContainer.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContainer.add(txtDataEmissao, gridBagConstraints);

        // Header container at the frame's top-left, spanning three grid rows above the tab pane.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlContainer, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private ContatoButton btnCriarConformeCliente;
    private ContatoSearchButton btnProcurarRepresentante;
    private ContatoButton btnRemoveRepresentante;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chcGerarFinanceiro;
    /**
     * Outgoing payment conditions loaded in afterShow; its item listener drives the parcels field.
     */
    protected ContatoComboBox cmbCondicoesPagamento;
    /**
     * Holds only the two labels set in afterShow.
     */
    protected ContatoComboBox cmbTipoContrato;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    /**
     * Groups the three contract-state radio buttons.
     */
    private ContatoButtonGroup groupContrato;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCondicoesPagamento1;
    protected ContatoLabel lblCondicoesPagamento2;
    private ContatoLabel lblDataCorte;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataInicialVig;
    private ContatoLabel lblIdentificador;
    protected ContatoLabel lblInscEstadual;
    protected ContatoLabel lblInscEstadual1;
    protected ContatoLabel lblNumeroContrato;
    private ContatoLabel lblParcelas;
    protected ContatoLabel lblPessoaContato;
    private ContatoLabel lblSeguradora;
    private ContatoLabel lblSeguradora1;
    private ContatoPanel pnlButtonsTable;
    private SearchEntityFrame pnlCentroCusto;
    private ContatoPanel pnlCheckBox;
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlCondicoesPagamento;
    private ContatoPanel pnlContainer;
    private SearchEntityFrame pnlCorretoraSeguro;
    private ContatoPanel pnlDataFinalVigencia;
    private ContatoPanel pnlDataInicial;
    private SearchEntityFrame pnlGrupoContratos;
    /**
     * The contract's items; the panel receives the vigência dates and the last apuração date from
     * this frame and holds a reference back to it.
     */
    private ItemContratoLocacaoFrame pnlItensContratoLocacao;
    private OrigemCheckListFrame pnlLocaisOrigemCheckList;
    private ContatoPanel pnlObservacao;
    private SearchEntityFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlPreContrato;
    private ContatoPanel pnlProcurador;
    private SearchEntityFrame pnlProcuradorCliente;
    private SearchEntityFrame pnlProcuradorEmpresa;
    private ContatoPanel pnlRepresentante;
    private SearchEntityFrame pnlSeguradora;
    private SearchEntityFrame pnlServicoRPS;
    private ContatoTabbedPane pnlTabbed;
    private SearchEntityFrame pnlTomador;
    private ContatoPanel pnlTxtObservacao;
    private ContatoRadioButton rdbContrato;
    private ContatoRadioButton rdbContratoFechado;
    private ContatoRadioButton rdbPreContrato;
    private JScrollPane scrollObservacao;
    /**
     * Filled by getRpsNotasApuracao when a contract is shown.
     */
    private ContatoTable tblApuracoes;
    /**
     * Representative commission rows; rows picked with the search button pass through
     * transformObject.
     */
    private MentorTable tblRepresentantes;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoSeguradora;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEncerramento;
    /**
     * Date-time fields, turned into Timestamps by screenToCurrentObject.
     */
    private ContatoDateTimeTextField txtDataFinalVigencia;
    private ContatoDateTimeTextField txtDataInicialVigencia;
    private ContatoDateTextField txtDataVigencia;
    private ContatoLongTextField txtDiaPreferencialApuracao;
    protected ContatoTextField txtEmail;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtNrControleContrato;
    private ContatoTextField txtNumeroApolice;
    private ContatoLongTextField txtNumeroContrato;
    private ContatoTextArea txtObservacao;
    /**
     * Parcels text in the form 30;60;90;, enabled only for changing conditions and filled
     * automatically for fixed ones.
     */
    private ContatoTextField txtParcelas;
    protected ContatoTextField txtPessoaContato;
    protected ContatoTextField txtTelefone;
    private ContatoDoubleTextField txtValorApolice;
    private ContatoDoubleTextField txtValorGarantia;
    /**
     * Shows the estimate stored at save time; read-only.
     */
    private ContatoDoubleTextField txtValorTotalContrato;
    // End of variables declaration//GEN-END:variables
}
