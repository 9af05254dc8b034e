package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstRpsExigibilidadeIss;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsTransporteNFe;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.OpcoesFaturamentoNFSEFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOTomadorPrestadorRps;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private Timestamp dataAtualizacao;
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    private LoteRps loteRps;
    private static TLogger logger = TLogger.get(RpsFrame.class);
    private Pessoa intermediario;
    private Rps rpsSubstituto;
    private LoteContabil loteContabil;
    private NaturezaOperacaoRps naturezaOperacaoRPS;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ConjuntoTransportador conjuntoTransportador;
    private Pessoa destinatario;
    private GrupoApuracaoLocacao grupoApuracao;
    private ContatoTextField TxtNomeCliente;
    private ContatoSearchButton btnAdicionarItemServico;
    private ContatoButton btnIrPara;
    private ContatoButton btnPesquisarCliente;
    private ContatoDeleteButton btnRemoverItemServico;
    private ContatoComboBox cmbCidadePrestServico;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbExibilidadeIss;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbRegimeEspecialTrib;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoComboBox cmbTipoServico;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private ObjectObsDinamicaPanelFrame pnlOBSDinamica;
    private SearchEntityFrame pnlSituacaoDocumento;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoMaskTextField txtChave;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEmissaoNfe;
    private ContatoDateTextField txtDataExecucaoServico;
    private ContatoDoubleTextField txtDescCond;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoLongTextField txtIdCliente;
    private IdentificadorTextField txtIdentificadorNfeOrigem;
    private ContatoIntegerTextField txtNrNotaNfe;
    private ContatoLongTextField txtNumeroNota;
    private ContatoDoubleTextField txtPercDescIncond;
    private ContatoIntegerTextField txtSerieNFe;
    private ContatoIntegerTextField txtStatusNota;
    private ContatoDoubleTextField txtValorNF;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtVlrDeducao;
    private ContatoDoubleTextField txtVlrOutrasRet;

    private RpsTransporteNFe getRPSNFe(Rps r) {
        RpsTransporteNFe vo = new RpsTransporteNFe();
        vo.setIdentificador(txtIdentificadorNfeOrigem.getLong());
        vo.setChaveNFe(ClearUtil.refinaAll(txtChave.getText()));
        vo.setValorDocumento(txtValorNF.getDouble());
        vo.setSerie(txtSerieNFe.getInteger());
        vo.setDataEmissao(txtDataEmissaoNfe.getCurrentDate());
        vo.setNrNota(txtNrNotaNfe.getInteger());
        vo.setRps(r);
        r.setRpsTransporteNfe(vo);
        return vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRpsDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbCondicoesPagamento.requestFocus();
    }

    private void initEvents() {
        btnPesquisarCliente.addActionListener(this);
        txtAliquotaCSLL.addFocusListener(this);
        txtAliquotaCofins.addFocusListener(this);
        txtAliquotaISS.addFocusListener(this);
        txtAliquotaInss.addFocusListener(this);
        txtAliquotaIr.addFocusListener(this);
        txtAliquotaOutrasRet.addFocusListener(this);
        txtAliquotaPis.addFocusListener(this);
        txtIdCliente.addFocusListener(this);
        txtDescCond.addFocusListener(this);
        cmbModeloFiscal.addActionListener(this);
        txtPercDescIncond.addFocusListener(this);
        txtVlrDeducao.addFocusListener(this);
        txtValorTotal.addFocusListener(this);
        btnIrPara.addActionListener(this);
        btnIrPara.setDontController();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        conjuntoTransportador = null;
        destinatario = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        unidadeFatTomPrestRPS = null;
        loteRps = null;
        intermediario = null;
        rpsSubstituto = null;
        loteContabil = null;
        naturezaOperacaoRPS = null;
        txtVlrOutrasRet.setEnabled(false);
        incidenciaPisCofins = null;
        grupoApuracao = null;
    }

    public void limparCampos() {
        txtNumeroNota.clear();
        txtStatusNota.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            final Rps r = (Rps) currentObject;

            criarTitulos();
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
            buildObs();
            r.setObsDinamica(pnlOBSDinamica.getObservacao());
            r.setObservacao(pnlOBSDinamica.getObservacaoTXT());

            if (!validarParcelas((Rps) currentObject)) {
                throw new ExceptionService("As provisões de vencimento não fecham com valor da nota.");
            }

            currentObject = ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "salvarIntegrarRPS");
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarCliente)) {
            findTomadorPrestador(null);
        } else if (e.getSource().equals(btnIrPara)) {
            irParaLoteFat();
        }else if (e.getSource().equals(btnAdicionarItemServico)) {
            adicionarItemServico();
        }else if (e.getSource().equals(btnRemoverItemServico)) {
            removerItemServico();
        }
    }

    private void irParaLoteFat() {
        Rps r = (Rps) currentObject;
        if (r == null) {
            DialogsHelper.showInfo("Primeiro selecione um RPS!");
            return;
        }
        if (r.getLoteRps() == null) {
            DialogsHelper.showInfo("o RPS deve estar vinculada a um Lote de Recibo Provisório de Serviço (RPS)!");
            return;
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(LoteRpsFrame.class).setCurrentObject(r.getLoteRps()));
        clearScreen();
        currentObject = null;
        setList(new ArrayList());
    }

    private void findTomadorPrestador(Long id) {
        if (id == null || id > 0) {
            try {
                if (id != null) {
                    DAOTomadorPrestadorRps daoTomadorPrestadorRps = DAOFactory.getInstance().getDAOTomadorPrestadorRps();
                    TomadorPrestadorRps t = (TomadorPrestadorRps) Service.simpleFindByPrimaryKey(daoTomadorPrestadorRps, id, null, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value), new BaseFilter("pessoa.ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
                    if (t.getUnidadesFat().size() == 1) {
                        this.unidadeFatTomPrestRPS = t.getUnidadesFat().get(0);
                    } else {
                        this.unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) DialogsHelper.showInputDialog("Selecione uma unidade de faturamento", "Selecione uma unidade de faturamento", t.getUnidadesFat().toArray());
                    }
                } else {
                    this.unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) finder(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS());
                }
                if (this.unidadeFatTomPrestRPS == null) {
                    DialogsHelper.showError("Cliente não encontrado");
                    clearCliente();
                } else {
                    txtEmail.setText(getEmailAtivo(unidadeFatTomPrestRPS));
                    clienteToScreen();
                }
                setPlanoContas((ModeloRPS) cmbModeloFiscal.getSelectedItem(), unidadeFatTomPrestRPS);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar cliente");
                clearCliente();
            }
        }
    }

    private void clearCliente() {
        txtIdCliente.clear();
        TxtNomeCliente.clear();
    }

    private void clienteToScreen() {
        if (unidadeFatTomPrestRPS != null) {
            txtIdCliente.setLong(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getIdentificador());
            TxtNomeCliente.setText(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getNome());
        } else {
            clearCliente();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        if (isTransportadora()) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
                b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                objects = Service.executeSearch(b);
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + e.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
            }
            initializeObject(BaseDAO.GENERIC_DAO, objects, 1);
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbTipoOperacao.setModel(model);
        }

        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOEnderecoWebServNFSe());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os Enderecos WebService NFSE." + ex.getMessage());
        }
        if (objects == null || objects.isEmpty()) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesFaturamentoNFSEFrame.class).setTexto("Primeiro, informe as Cidades e Webservices em Opções faturamento NFSe."));
        } else {
            final ServiceMeioPagamentoImpl serviceMeioPagamento = (ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class);
            objects = serviceMeioPagamento.getAllAtivos();
            cmbMeioPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));

            // only the addresses belonging to the current billing options
            List listaAux = new ArrayList();
            for (Object o : StaticObjects.getOpcoesFaturamentoNFSE().getEnderecosWebServNFSe()) {
                EnderecoWebServNFSe e = (EnderecoWebServNFSe) o;
                if (e.getOpcoesFaturamentoNFSe().equals(StaticObjects.getOpcoesFaturamentoNFSE())) {
                    listaAux.add(e);
                }
            }
            cmbCidadePrestServico.setModel(new DefaultComboBoxModel(listaAux.toArray()));

            try {
                objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAORegimeEspecialTributacaoRPS());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar os regimes especiais de tributação.");
            }

            cmbRegimeEspecialTrib.setModel(new DefaultComboBoxModel(objects.toArray()));
            
            try {
                objects = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            cmbTipoServico.setModel(new DefaultComboBoxModel(objects.toArray()));

            try {
                objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar as Condições de Pagamento." + ex.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento de saída."));
            }

            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            cmbCondicoesPagamento.clear();

            try {
                List dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
                if (dados == null || dados.isEmpty()) {
                } else {
                    cmbNaturezaBCCredito.setModel(new DefaultComboBoxModel(dados.toArray()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Calculo de Credito.");
            }

            cmbExibilidadeIss.setModel(new DefaultComboBoxModel(EnumConstRpsExigibilidadeIss.values()));
        }
    }

    private void processarAliquotas() {
        ModeloRPS modelo = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (modelo != null) {
            txtAliquotaCSLL.setDouble(modelo.getAliquotaCSLL());
            txtAliquotaCofins.setDouble(modelo.getAliquotaCofins());
            txtAliquotaISS.setDouble(modelo.getAliquotaISS());
            txtAliquotaInss.setDouble(modelo.getAliquotaINSS());
            txtAliquotaIr.setDouble(modelo.getAliquotaIRRF());
            txtAliquotaOutrasRet.setDouble(modelo.getAliquotaOutros());
            txtAliquotaPis.setDouble(modelo.getAliquotaPis());

            if (modelo.getTipoIss().equals((short) 0) || modelo.getTipoIss().equals((short) 1)) {
                if (modelo.getTipoAliquotaISS() != null) {
                    if (modelo.getTipoAliquotaISS() == 1) {
                        txtAliquotaISS.setDouble(modelo.getAliquotaISS());
                    }
                }
            }

            if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss() == 1) {
                rdbIssRetido.setSelected(true);
            } else if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss() == 0) {
                rdbIssNaoRetido.setSelected(true);
            } else {
                if (modelo.getTipoIss() == 1) {
                    rdbIssRetido.setSelected(true);
                } else {
                    rdbIssNaoRetido.setSelected(true);
                }
            }

        }
    }

    @Override
    public void newAction() {
        txtDataEmissao.setCurrentDate(new Date());
        txtHoraEmissao.setCurrentDate(new Date());
        txtDataExecucaoServico.setCurrentDate(new Date());
        txtStatusNota.setInteger((int) EnumConstStatusRPS.RPS_NORMAL.getValue());
        habilitarDesabilitarCampos(false);
        cmbCondicoesPagamento.setSelectedItem(StaticObjects.getOpcoesFaturamentoNFSE().getCondicoesPagamento());
        naturezaOperacaoRPS = (StaticObjects.getOpcoesFaturamentoNFSE().getNaturezaOperacaoRPS());
        naturezaOPRPSToScreen();
        setTipoRPS(StaticObjects.getOpcoesFaturamentoNFSE().getTipoRPS());
        tipoRPSToScreen();
        pnlCidade.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
        showModoArredondamento(StaticObjects.getOpcoesFaturamentoNFSE().getModoArredondamento());
        desabilitarAliquotas();
        pnlSituacaoDocumento.setCurrentObject(getSituacaoDocumento("00"));
        pnlSituacaoDocumento.currentObjectToScreen();
        addItemServicoPadrao();
    }
    
}
