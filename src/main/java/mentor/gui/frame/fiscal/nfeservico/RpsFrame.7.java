package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoOutrosModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesTableModel;
import mentor.gui.frame.fiscal.nfeservico.model.ItemServicoRPSRPSColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.ItemServicoRPSRPSTableModel;
import mentor.gui.frame.fiscal.nfeservico.model.PedidoRpsColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.PedidoRpsTableModel;
import mentor.gui.frame.fiscal.nfeservico.model.PreRpsColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.PreRpsTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.AuxTitulos;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer,
        ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    private static TLogger logger = TLogger.get(RpsFrame.class);
    /**
     * variável que mantem o intermediário do serviço
     */
    private Pessoa intermediario;
    private Rps rpsSubstituto;
    private NaturezaOperacaoRps naturezaOperacaoRPS;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ContatoTextField TxtIntermediario;
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnProcurarRepresentante;
    private ContatoSearchButton btnProcurarPedido;
    private ContatoButton btnRemoveRepresentante;
    private ContatoButton btnRemovePedido;
    private ContatoDeleteButton btnRemoverItemServico;
    private ContatoCheckBox chcIsObra;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServico;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCategoriaPessoa;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private SearchEntityFrame pnlClassificacaoPessoa;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private ContatoPanel pnlTipoObra;
    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbNaoCalcularCofins;
    private ContatoRadioButton rdbNaoCalcularPis;
    private ContatoRadioButton rdbPisNormal;
    private ContatoRadioButton rdbPisST;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblItensServicos;
    private ContatoTable tblLancamentos;
    private ContatoTable tblPreRps;
    private MentorTable tblRepresentantes;
    private MentorTable tblPedidos;
    private MentorTable tblTituloRepresentante;
    private ContatoTable tblTitulos;
    private ContatoTextField txtArt;
    private ContatoTextField txtCodigoObra;
    private ContatoDateTextField txtDataEmissaoSubs;
    private ContatoLongTextField txtIdIntermediario;
    private ContatoTextField txtNaturezaOperacaoRPS;
    private ContatoLongTextField txtNumeroNFseSubs;
    private ContatoIntegerTextField txtNumeroNotaSubs;
    private ContatoTextField txtSerieNota;
    private ContatoTextField txtSerieNotaSubs;
    private ContatoTextField txtTipoRPS;
    private ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private ContatoDoubleTextField txtTotalSelecionadosCte;
    private ContatoDoubleTextField txtVlrOutrasRet;

    public void criarTitulos() throws ExceptionService {
        Rps vo = (Rps) currentObject;

        if (vo != null) {
            if ((vo.getGrupoApuracaoLocacao() != null) ||
                    (vo.getApuracaoContratoLocacao() != null)) {
                return;
            }

        }

        if ((vo.getTitulos() != null) && (vo.getTitulos().size() > 0)) {
            if (!(validarParcelas(vo))) {
                throw new ExceptionService("O valor da nota não fecha com o valor do título.");
            }
        }

        if ((vo.getTitulos() == null) || (vo.getTitulos().isEmpty())) {
            try {
                List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), null, StaticObjects.getOpcoesLocacao(StaticObjects.OpcaoGetOpcoes.NOTHING));
                vo.setTitulos(titulos);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }

        if ((vo.getTitulos() != null) && (!vo.getTitulos().isEmpty())) {
            Double percBCComissaoRep = StaticObjects.getOpcoesFaturamentoNFSE().getPercBCComissaoRepresentante();
            vo.setTitulos(
                    AuxTitulos.buildTitulos(
                            vo.getRepresentantes(), vo.getTitulos(), percBCComissaoRep
                    )
            );
        }
    }

    private boolean validarParcelas(Rps vo) {
        double total = 0.0;
        if (!(vo.getStatus().equals((short) 2))) {
            double vlrLiquido = ContatoFormatUtil.arrredondarNumero(vo.getValorLiquidoNfse(), 2);
            for (Titulo p : vo.getTitulos()) {
                total += p.getValor();
            }
            if ((vo.getGerarFinanceiro().shortValue() == 1) &&
                    (Math.abs(ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrLiquido - total), 2).doubleValue()) > 0.01D)) {
                return false;
            }
        } else {
            vo.getTitulos().clear();
            vo.setTitulos(new ArrayList<Titulo>());
            return true;
        }
        return true;
    }

    private List getTitulos(Rps rps) {
        for (Object t : this.tblTitulos.getObjects()) {
            ((Titulo) t).setRps(rps);
        }
        return this.tblTitulos.getObjects();
    }

    private void cmbModeloFiscalItemStateChanged() {
        ModeloRPS m = (ModeloRPS) this.cmbModeloFiscal.getSelectedItem();
        if (m != null) {
            if (m.getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
                this.rdbEntrada.setSelected(true);
            } else {
                this.rdbSaida.setSelected(true);
            }
            setTipoRPS(m.getTipoRps());
            tipoRPSToScreen();

            this.naturezaOperacaoRPS = m.getNaturezaOperacaoRps();
            naturezaOPRPSToScreen();

            this.incidenciaPisCofins = m.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            this.txtSerieNota.setText(m.getSerie());

            processarAliquotas();

            if ((m.getTipoPis() != null) && (m.getTipoPis().shortValue() == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue())) {
                this.rdbPisST.setSelected(true);
            } else if ((m.getTipoPis() != null) && (m.getTipoPis().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                this.rdbPisNormal.setSelected(true);
            } else {
                this.rdbNaoCalcularPis.setSelected(true);
            }
            if ((m.getTipoCofins() != null) && (m.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue())) {
                this.rdbCofinsST.setSelected(true);
            } else if ((m.getTipoCofins() != null) && (m.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                this.rdbCofinsNormal.setSelected(true);
            } else {
                this.rdbNaoCalcularCofins.setSelected(true);
            }

            if (m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
                this.txtVlrOutrasRet.setEnabled(true);
            } else {
                this.txtVlrOutrasRet.setEnabled(false);
            }

            setPlanoContas(m, this.unidadeFatTomPrestRPS);
            setFinanceiro(m);
            if (m.getReinfTipoServico() != null) {
                this.cmbTipoServico.setSelectedItem(m.getReinfTipoServico());
            }
            if ((StaticObjects.getOpcoesFaturamentoNFSE().getSugCidadePrestServModRPS() != null) &&
                    (StaticObjects.getOpcoesFaturamentoNFSE().getSugCidadePrestServModRPS().shortValue() == 1) &&
                    (m.getModeloRpsCidade().size() > 0)) {
                this.pnlCidade.setCurrentObject(m.getModeloRpsCidade().get(0));
                this.pnlCidade.currentObjectToScreen();
            }
            habilitarAliquotas();
        }
    }

    private void setPlanoContas(ModeloRPS m, UnidadeFatTomPrestRPS u) {
        if ((u == null) || (m == null)) {
            return;
        }
        this.pnlCategoriaPessoa.setAndShowCurrentObject(u.getTomadorPrestadorRPS().getCategoriaPessoa());
        this.pnlClassificacaoPessoa.setAndShowCurrentObject(u.getTomadorPrestadorRPS().getClassificacaoPessoa());
        try {
            CompParametrizacaoContabilRps.DadosContas dados = (new CompParametrizacaoContabilRps()).getPlanoContasNfPropria(m, this.unidadeFatTomPrestRPS, StaticObjects.getLogedEmpresa(), u.getTomadorPrestadorRPS().getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), u.getTomadorPrestadorRPS().getClassificacaoPessoa());
            this.pnlPlanoContaDebito.setAndShowCurrentObject(dados.getPlanoContaDeb());
            this.pnlPlanoContaCredito.setAndShowCurrentObject(dados.getPlanoContaCred());
        } catch (ExceptionParametrizacao ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTableTitulos() {
        this.tblTitulos.setModel(new TituloGeradoTableModel(null) {
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                Titulo t = (Titulo) getObject(row);
                if ((t != null) && (t.getLancCtbGerencial() != null) && (!t.getLancCtbGerencial().isEmpty())) {
                    ((LancamentoCtbGerencial) t.getLancCtbGerencial().get(0)).setValor(t.getValor());
                }
            }

        });
        this.tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        this.tblTitulos.setReadWrite();
        this.tblTitulos.setDontController();

        this.tblTituloRepresentante.setModel(new TituloRepresentantesTableModel(new ArrayList()));
        this.tblTituloRepresentante.setColumnModel(new TituloRepresentantesColumnModel());

        this.tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Titulo titulo = (Titulo) RpsFrame.this.tblTitulos.getSelectedObject();
                if (titulo != null) {
                    RpsFrame.this.tblTituloRepresentante.addRowsWithoutValidation(titulo.getRepresentantes(), false);
                    if (!RpsFrame.this.tblTituloRepresentante.getObjects().isEmpty())
                        RpsFrame.this.tblTituloRepresentante.setSelectRows(0, 0);
                }
            }
        });
    }

    /**
     * Ação executada para localizar um objeto para ser definido como intermediário
     */
    private void findIntermediario(Long aLong) {
        try {
            intermediario = PessoaUtilities.findPessoa(aLong);
            intermediarioToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearIntermediario();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearIntermediario();
        }
    }

    /**
     * Seta o objeto intermediário na tela principal RPS
     */
    private void intermediarioToScreen() {
        if (intermediario != null) {
            TxtIntermediario.setText(intermediario.getNome());
            txtIdIntermediario.setLong(intermediario.getIdentificador());
        } else {
            clearIntermediario();
        }
    }

    /**
     * Limpa o intermediário
     */
    private void clearIntermediario() {
        TxtIntermediario.clear();
        txtIdIntermediario.clear();
        intermediario = null;
    }

    /**
     * Habilita ou desabilita os compos de acordo com a alternativa escolhida
     */
    private void habilitarDesabilitarCampos(boolean selected) {
        txtArt.setEnabled(selected);
        txtCodigoObra.setEnabled(selected);

        if (!selected) {
            txtArt.clear();
            txtCodigoObra.clear();
        }
        if (chcIsObra.isSelected()) {
            pnlTipoObra.setVisible(true);
            pnlCadastroNacionalObra.setVisible(true);
        } else {
            pnlTipoObra.setVisible(false);
            pnlCadastroNacionalObra.setVisible(false);
        }
    }

    private void pesquisarRPS() {
        rpsSubstituto = (Rps) finder(DAOFactory.getInstance().getRpsDAO());
        rpsToScreen();
    }

    private void rpsToScreen() {
        if (rpsSubstituto != null) {
            txtSerieNotaSubs.setText(rpsSubstituto.getSerie());
            txtNumeroNotaSubs.setText(rpsSubstituto.getNumero().toString());
            txtDataEmissaoSubs.setCurrentDate(rpsSubstituto.getDataEmissao());
            txtNumeroNFseSubs.setLong(rpsSubstituto.getNumeroNFse());
        } else {
            rpsSubstituto = null;
            txtSerieNotaSubs.clear();
            txtNumeroNotaSubs.clear();
            txtDataEmissaoSubs.clear();
            txtNumeroNFseSubs.clear();
        }
    }

    private void naturezaOPRPSToScreen() {
        if (naturezaOperacaoRPS != null) {
            this.txtNaturezaOperacaoRPS.setText(this.naturezaOperacaoRPS.toString());
        } else {
            naturezaOperacaoRPS = null;
            this.txtNaturezaOperacaoRPS.clear();
        }
    }

    private void tipoRPSToScreen() {
        if (getTipoRPS() != null) {
            this.txtTipoRPS.setText(getTipoRPS().toString());
        } else {
            setTipoRPS(null);
            this.txtTipoRPS.clear();
        }
    }

    private void initTable() {
        this.tblLancamentos.setModel(new LancamentoTableModel(null));
        this.tblLancamentos.setColumnModel(new LancamentoColumnModel());

        this.tblPreRps.setModel(new PreRpsTableModel(new ArrayList()));
        this.tblPreRps.setColumnModel(new PreRpsColumnModel());
        this.tblPreRps.setReadWrite();
        this.tblPreRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0.0D;
                double vlrSelecionados = 0.0D;
                for (Object o : RpsFrame.this.tblPreRps.getSelectedObjects()) {
                    PreRpsTransporte c = (PreRpsTransporte) o;
                    vlrSelecionados += c.getValorFrete();
                }
                for (Object o : RpsFrame.this.tblPreRps.getObjects()) {
                    PreRpsTransporte c = (PreRpsTransporte) o;
                    vlrTotal += c.getValorFrete();
                }

                RpsFrame.this.txtTotalNaoSelecionadosCte.setDouble(vlrTotal - vlrSelecionados);
                RpsFrame.this.txtTotalSelecionadosCte.setDouble(vlrSelecionados);
            }

        });
        this.tblRepresentantes.setModel(new RepresentanteContratoTableModel(new ArrayList()));
        this.tblRepresentantes.setColumnModel(new RepresentanteContratoColumnModel(true));
        this.tblRepresentantes.setCoreBaseDAO(DAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        this.tblRepresentantes.addInsertButton(this.btnProcurarRepresentante);
        this.tblRepresentantes.addRemoveButton(this.btnRemoveRepresentante);
        this.tblRepresentantes.setCheckDuplicateObjects(Boolean.valueOf(true));
        this.tblRepresentantes.setReadWrite();
        this.tblRepresentantes.setTableObjectTransformer(this);

        this.tblPedidos.setModel(new PedidoRpsTableModel(new ArrayList()));
        this.tblPedidos.setColumnModel(new PedidoRpsColumnModel());
        this.tblPedidos.setCoreBaseDAO(DAOFactory.getInstance().getDAOPedido());
        this.tblPedidos.addInsertButton(this.btnProcurarPedido);
        this.tblPedidos.addRemoveButton(this.btnRemovePedido);
        this.tblPedidos.setCheckDuplicateObjects(Boolean.valueOf(true));
        this.tblPedidos.setReadWrite();

        this.tblItensServicos.setModel(new ItemServicoRPSRPSTableModel(new ArrayList()) {
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                RpsFrame.this.calcularValores();
            }

        });
        this.tblItensServicos.setColumnModel(new ItemServicoRPSRPSColumnModel());
        this.tblItensServicos.setReadWrite();

        this.btnAdicionar.addActionListener(this);
        this.btnRemoverItemServico.addActionListener(this);
    }


}
