package mentor.gui.frame.fiscal.nfeservico;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoISSModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstRpsExigibilidadeIss;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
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
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.service.StaticObjects;
import mentor.utilities.representante.RepresentanteUtilities;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private Timestamp dataAtualizacao;
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    private LoteRps loteRps;
    private Pessoa intermediario;
    private Rps rpsSubstituto;
    private LoteContabil loteContabil;
    private NaturezaOperacaoRps naturezaOperacaoRPS;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ConjuntoTransportador conjuntoTransportador;
    private Pessoa destinatario;
    private GrupoApuracaoLocacao grupoApuracao;

    private ContatoCheckBox chcCancelarRPS;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chcIsObra;
    private ContatoCheckBox chcRegimeEspRecol;
    private ContatoCheckBox chkIncentivoFiscal;
    private ContatoComboBox cmbCidadePrestServico;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbExibilidadeIss;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbRegimeEspecialTrib;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoComboBox cmbTipoServico;
    private SearchEntityFrame pnlApuracaoLocacaoContrato;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCategoriaPessoa;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private SearchEntityFrame pnlClassificacaoPessoa;
    private ObjectObsDinamicaPanelFrame pnlOBSDinamica;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private SearchEntityFrame pnlRelacionamentoPessoa;
    private SearchEntityFrame pnlServicoRPS;

    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbEmpreitadaParcial;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoRadioButton rdbEntrada;

    private ContatoRadioButton rdbPisNormal;
    private ContatoRadioButton rdbPisST;
    private ContatoTable tblItensNF;
    private ContatoTable tblItensServicos;
    private MentorTable tblRepresentantes;

    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoTextField txtArt;
    private ContatoDoubleTextField txtBCCSLL;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCISS;
    private ContatoDoubleTextField txtBCInss;
    private ContatoDoubleTextField txtBCIr;
    private ContatoDoubleTextField txtBCOutros;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoTextField txtCodigoControle;
    private ContatoTextField txtCodigoObra;
    private ContatoTextField txtCodigoTributacaoServico;
    private ContatoTextField txtCodigoVerificacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataExecucaoServico;
    private ContatoDoubleTextField txtDescCond;
    private ContatoTextArea txtDiscriminacaoProduto;
    private ContatoTextField txtEmail;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoLongTextField txtNumeroNFse;
    private ContatoLongTextField txtNumeroNota;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescIncond;
    private ContatoTextField txtSerieNota;
    private ContatoIntegerTextField txtStatusNota;
    private ContatoDoubleTextField txtTaxaFederal;
    private ContatoDoubleTextField txtTaxaMunicipal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTributoFederal;
    private ContatoDoubleTextField txtValorTributoMunicipal;
    private ContatoDoubleTextField txtVlrCSLL;
    private ContatoDoubleTextField txtVlrCofins;

    @Override
    public void screenToCurrentObject() {
        Rps vo = new Rps();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNumero(txtNumeroNota.getLong());
        vo.setSerie(txtSerieNota.getText());
        vo.setModeloRps((ModeloRPS) cmbModeloFiscal.getSelectedItem());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setHoraEmissao(txtHoraEmissao.getCurrentDate());
        vo.setDataExecucaoServico(txtDataExecucaoServico.getCurrentDate());
        vo.setCodigoTributacaoServ(txtCodigoTributacaoServico.getText());

        if (txtStatusNota.getInteger() != null) {
            vo.setStatus(txtStatusNota.getInteger().shortValue());
        }

        vo.setValorServico(txtValorTotal.getDouble());
        vo.setValorUnitario(vo.getValorServico());

        vo.setValorDeducoes(txtVlrDeducao.getDouble());

        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setValorPis(txtVlrPis.getDouble());
        vo.setValorPisST(txtVlrPisST.getDouble());

        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setValorCofins(txtVlrCofins.getDouble());
        vo.setValorCofinsST(txtVlrCofinsST.getDouble());

        vo.setAliquotaInss(txtAliquotaInss.getDouble());
        vo.setValorInss(txtVlrInss.getDouble());

        vo.setAliquotaIr(txtAliquotaIr.getDouble());
        vo.setValorIr(txtVlrIr.getDouble());

        vo.setAliquotaContSoc(txtAliquotaCSLL.getDouble());
        vo.setValorContSoc(txtVlrCSLL.getDouble());

        vo.setAliquotaOutros(txtAliquotaOutrasRet.getDouble());
        vo.setValorOutros(txtVlrOutrasRet.getDouble());

        vo.setValorBaseCalculo(txtBaseCalculo.getDouble());
        vo.setAliquotaIss(txtAliquotaISS.getDouble());
        vo.setValorIss(txtVlrIss.getDouble());
        vo.setValorLiquidoNfse(txtVlrLiqNfse.getDouble());
        vo.setValorIssRetido(txtVlrIssRetido.getDouble());
        vo.setPercDescontoIncondicionado(txtPercDescIncond.getDouble());
        vo.setValorDescontoIncondicionado(txtVlrDescIncon.getDouble());
        vo.setValorDescontoCondicionado(txtDescCond.getDouble());

        vo.setUnidadeTomPrestRPS(unidadeFatTomPrestRPS);
        vo.setDiscriminacao(txtDiscriminacaoProduto.getText());

        vo.setLoteRps(loteRps);
        vo.setNumeroNFse(txtNumeroNFse.getLong());
        vo.setRegimeEspTributacao((RegimeEspecialTributacaoRPS) cmbRegimeEspecialTrib.getSelectedItem());
        vo.setRegimeEspecialRecol(chcRegimeEspRecol.isSelectedFlag());
        vo.setCodigoVerificacao(txtCodigoVerificacao.getText());
        vo.setCodigoControle(txtCodigoControle.getText());
        if (vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 1) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 0) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue());
        } else {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_HABILITAR_CAMPOS.getValue());
        }

        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setIntermediario(intermediario);
        vo.setRpsSubstituto(rpsSubstituto);
        vo.setNaturezaOperacaoRps(naturezaOperacaoRPS);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        vo.setTipoRps(getTipoRPS());
        setQuantidadeTotalCarga(vo);
        vo.setLoteContabil(loteContabil);

        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida(EnumConstEntSaida.ENTRADA.getValue());
        } else {
            vo.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        }

        vo.setCodigoVerificacao(txtCodigoVerificacao.getText());
        vo.setCodigoControle(txtCodigoControle.getText());
        vo.setEnderecoWebServ((EnderecoWebServNFSe) cmbCidadePrestServico.getSelectedItem());
        vo.setTipoOperacao((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        vo.setPreRpsTransporte(getPreRps(vo));
        vo.setRpsTransporteNfe(getRPSNFe(vo));
        vo.setConjuntoTransportador(conjuntoTransportador);
        vo.setDestinatario(destinatario);
        vo.setItemProdNFCteInf(tblItensNF.getObjects());
        if (vo.getModeloRps() != null) {
            vo.setCnae(vo.getModeloRps().getCnae());
        }

        vo.setEmail(txtEmail.getText());
        vo.setLoteRps(loteRps);
        vo.setServicoRPS((ServicoRPS) pnlServicoRPS.getCurrentObject());
        vo.setApuracaoContratoLocacao((ApuracaoLocacaoContrato) pnlApuracaoLocacaoContrato.getCurrentObject());

        vo.setCidade((Cidade) pnlCidade.getCurrentObject());
        vo.setTaxaTributacaoFederal(txtTaxaFederal.getDouble());
        vo.setTaxaTributacaoMunicipal(txtTaxaMunicipal.getDouble());

        vo.setRepresentantes(RepresentanteUtilities.getRepresentantesRPSComissao(vo, tblRepresentantes.getObjects()));
        vo.setValorTributacaoFederal(txtValorTributoFederal.getDouble());
        vo.setValorTributacaoMunicipal(txtValorTributoMunicipal.getDouble());

        getDescricaoTributos(vo);

        vo.setModoArredondamento(getModoArredondamento());
        if (chcCancelarRPS.isSelected()) {
            vo.setStatus((short) 2);
        } else {
            vo.setStatus((short) 1);
        }
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setTitulos(getTitulos(vo));

        vo.setGrupoApuracaoLocacao(grupoApuracao);
        vo.setCompetencia(txtDataCompetencia.getCurrentDate());
        if (rdbPisST.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue());
        } else if (rdbPisNormal.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_SEM_PIS_NORMAL.getValue());
        } else {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue());
        }

        if (rdbCofinsST.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue());
        } else if (rdbCofinsNormal.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue());
        } else {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue());
        }

        if (vo.getModeloRps() != null && vo.getModeloRps().getEntradaSaida() != null && vo.getModeloRps().getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
            vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        }

        vo.setSituacaoDocumento(getSituacaoDocumento(vo));

        vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaDeb((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());

        vo.setItensRps(tblItensServicos.getObjects());
        vo.getItensRps().forEach((itemRps) -> {
            itemRps.setRps(vo);
        });
        vo.setBcCofins(txtBCCofins.getDouble());
        vo.setBcCsll(txtBCCSLL.getDouble());
        vo.setBcIss(txtBCISS.getDouble());
        vo.setBcInss(txtBCInss.getDouble());
        vo.setBcIr(txtBCIr.getDouble());
        vo.setBcPis(txtBCPis.getDouble());
        vo.setBcOutros(txtBCOutros.getDouble());

        vo.setObsDinamica(pnlOBSDinamica.getObservacao());
        vo.setObservacao(pnlOBSDinamica.getObservacaoTXT());

        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlRelacionamentoPessoa.getCurrentObject());
        vo.setTipoServico((ReinfTipoServico) cmbTipoServico.getSelectedItem());
        vo.setIsObra(chcIsObra.isSelectedFlag());
        vo.setArtObra(txtArt.getText());
        vo.setCodigoObra(txtCodigoObra.getText());

        if (rdbEmpreitadaTotal.isSelected()) {
            vo.setTipoObraConstrucao((short) 1);
        } else if (rdbEmpreitadaParcial.isSelected()) {
            vo.setTipoObraConstrucao((short) 2);
        } else {
            vo.setTipoObraConstrucao((short) 0);
        }
        vo.setCadastroNacionalObra((CadastroNacionalObra) pnlCadastroNacionalObra.getCurrentObject());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setClassificacaoPessoas((ClassificacaoClientes) pnlClassificacaoPessoa.getCurrentObject());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        EnumConstRpsExigibilidadeIss finId = (EnumConstRpsExigibilidadeIss) cmbExibilidadeIss.getSelectedItem();
        vo.setExigibilidadeISS(finId != null ? Short.valueOf(finId.getValue()) : null);
        vo.setIncentivoFiscal(chkIncentivoFiscal.isSelectedFlag());
        vo.setPedidos(getPedidos(vo));

        currentObject = vo;
    }

    private List<PedidoRps> getPedidos(final Rps rps) {

        // RPS cancelado (status 2) nao mantem pedidos vinculados
        if (ToolMethods.isEquals(rps.getStatus(), (short) 2)) {
            tblPedidos.clear();
            return new ArrayList<>();
        }

        if ((tblPedidos.getObjects() != null) && (!tblPedidos.getObjects().isEmpty())) {
            List<PedidoRps> pedidos = new ArrayList<>();
            for (Object p : tblPedidos.getObjects()) {
                PedidoRps vo = new PedidoRps();
                vo.setPedido((Pedido) p);
                vo.setRps(rps);
                pedidos.add(vo);
            }
            return pedidos;
        } else {
            return new ArrayList<>();
        }
    }

}
