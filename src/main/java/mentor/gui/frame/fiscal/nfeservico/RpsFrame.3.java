package mentor.gui.frame.fiscal.nfeservico;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstRpsExigibilidadeIss;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.PedidoRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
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
import javax.swing.DefaultComboBoxModel;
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

@SuppressWarnings({"unchecked", "rawtypes"})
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
    private SearchEntityFrame pnlSituacaoDocumento;
    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbEmpreitadaParcial;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoCalcularCofins;
    private ContatoRadioButton rdbNaoCalcularPis;
    private ContatoRadioButton rdbPisNormal;
    private ContatoRadioButton rdbPisST;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblItensNF;
    private ContatoTable tblItensServicos;
    private ContatoTable tblLancamentos;
    private ContatoTable tblPreRps;
    private MentorTable tblRepresentantes;
    private ContatoTable tblTitulos;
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
    private ContatoTextField txtCNAE;
    private ContatoTextField txtCodigoControle;
    private ContatoTextField txtCodigoObra;
    private ContatoTextField txtCodigoTributacaoServico;
    private ContatoTextField txtCodigoVerificacao;
    private ContatoDateTimeTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataExecucaoServico;
    private ContatoDoubleTextField txtDescCond;
    private ContatoTextField txtDescricaoTrubutos;
    private ContatoTextArea txtDiscriminacaoProduto;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoLongTextField txtIdFaturaCTe;
    private ContatoLongTextField txtIdPagtoTranspAgregado;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtLoteRps;
    private ContatoTextField txtMotivoCancelamento;

    @Override
    public void currentObjectToScreen() {
        Rps vo = (Rps) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtNumeroNota.setLong(vo.getNumero());
            txtSerieNota.setText(vo.getSerie());
            unidadeFatTomPrestRPS = vo.getUnidadeTomPrestRPS();
            cmbCidadePrestServico.setSelectedItem(vo.getEnderecoWebServ());
            txtCodigoTributacaoServico.setText(vo.getCodigoTributacaoServ());
            List lista = new ArrayList<>();
            lista.add(vo.getModeloRps());
            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            cmbModeloFiscal.setModel(d);
            cmbModeloFiscal.setSelectedItem(vo.getModeloRps());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtHoraEmissao.setCurrentDate(vo.getHoraEmissao());
            if (vo.getStatus() != null) {
                txtStatusNota.setInteger(vo.getStatus().intValue());
            }
            txtValorTotal.setDouble(vo.getValorServico());
            txtBaseCalculo.setDouble(vo.getValorBaseCalculo());
            txtVlrDeducao.setDouble(vo.getValorDeducoes());
            txtAliquotaISS.setDouble(vo.getAliquotaIss());
            txtAliquotaIr.setDouble(vo.getAliquotaIr());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCSLL.setDouble(vo.getAliquotaContSoc());
            txtVlrPis.setDouble(vo.getValorPis());
            txtVlrPisST.setDouble(vo.getValorPisST());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            txtVlrCofins.setDouble(vo.getValorCofins());
            txtVlrCofinsST.setDouble(vo.getValorCofinsST());
            txtAliquotaInss.setDouble(vo.getAliquotaInss());
            txtVlrInss.setDouble(vo.getValorInss());
            txtVlrCSLL.setDouble(vo.getValorContSoc());
            txtVlrIr.setDouble(vo.getValorIr());
            txtVlrLiqNfse.setDouble(vo.getValorLiquidoNfse());
            txtPercDescIncond.setDouble(vo.getPercDescontoIncondicionado());
            txtVlrDescIncon.setDouble(vo.getValorDescontoIncondicionado());
            txtDescCond.setDouble(vo.getValorDescontoCondicionado());
            txtVlrIss.setDouble(vo.getValorIss());
            txtVlrIssRetido.setDouble(vo.getValorIssRetido());
            txtAliquotaOutrasRet.setDouble(vo.getAliquotaOutros());
            txtVlrOutrasRet.setDouble(vo.getValorOutros());
            txtNumeroNFse.setLong(vo.getNumeroNFse());
            txtDiscriminacaoProduto.setText(vo.getDiscriminacao());
            chcRegimeEspRecol.setSelectedFlag(vo.getRegimeEspecialRecol());

            clienteToScreen();

            if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss().shortValue() == (short) 1) {
                rdbIssRetido.setSelected(true);

            } else if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss().shortValue() == (short) 0) {
                rdbIssNaoRetido.setSelected(true);

            } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == (short) 1) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssNaoRetido.setSelected(true);

            }

            dataAtualizacao = vo.getDataAtualizacao();

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            tblTitulos.addRows(vo.getTitulos(), false);
            intermediario = vo.getIntermediario();
            intermediarioToScreen();
            rpsSubstituto = vo.getRpsSubstituto();
            cmbRegimeEspecialTrib.setSelectedItem(vo.getRegimeEspTributacao());
            rpsToScreen();
            naturezaOperacaoRPS = vo.getNaturezaOperacaoRps();
            incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();
            naturezaOPRPSToScreen();
            setTipoRPS(vo.getTipoRps());
            tipoRPSToScreen();
            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            } else {
                tblLancamentos.clear();
            }
            if (vo.getEntradaSaida() != null
                    && vo.getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
                rdbEntrada.setSelected(true);
            } else {
                rdbSaida.setSelected(true);
            }

            tblPreRps.addRows(vo.getPreRpsTransporte(), false);
            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacao());

            destinatario = vo.getDestinatario();
            destinatarioToScreen();

            conjuntoTransportador = vo.getConjuntoTransportador();
            conjuntoTranspToScreen();
            tblItensNF.addRows(vo.getItemProdNFCteInf(), false);
            rpsNFeToScreen(vo.getRpsTransporteNfe());
            if (vo.getFaturaCte() != null) {
                txtIdFaturaCTe.setLong(vo.getFaturaCte().getIdentificador());
            }
            if (vo.getRpsPagtoTranspAgregado() != null) {
                txtIdPagtoTranspAgregado.setLong(vo.getRpsPagtoTranspAgregado().getPagtoTranspAgregado().getIdentificador());
            }
            if (vo.getCnae() != null) {
                txtCNAE.setText(vo.getCnae().toString());
            }
            txtEmail.setText(vo.getEmail());
            loteRps = vo.getLoteRps();
            if (loteRps != null) {
                txtLoteRps.setLong(loteRps.getIdentificador());
            }
            pnlServicoRPS.setCurrentObject(vo.getServicoRPS());
            pnlServicoRPS.currentObjectToScreen();
            pnlApuracaoLocacaoContrato.setCurrentObject(vo.getApuracaoContratoLocacao());
            pnlApuracaoLocacaoContrato.currentObjectToScreen();
            txtCodigoVerificacao.setText(vo.getCodigoVerificacao());
            txtCodigoControle.setText(vo.getCodigoControle());
            pnlCidade.setAndShowCurrentObject(vo.getCidade());

            txtTaxaFederal.setDouble(vo.getTaxaTributacaoFederal());
            txtTaxaMunicipal.setDouble(vo.getTaxaTributacaoMunicipal());
            txtValorTributoFederal.setDouble(vo.getValorTributacaoFederal());
            txtValorTributoMunicipal.setDouble(vo.getValorTributacaoMunicipal());
            txtDescricaoTrubutos.setText(vo.getDescricaoTributosRps());
            tblRepresentantes.addRowsWithoutValidation(vo.getRepresentantes(), false);
            showModoArredondamento(vo.getModoArredondamento());
            if (vo.getStatus() != null && vo.getStatus().shortValue() == (short) 2) {
                chcCancelarRPS.setSelected(true);
            } else {
                chcCancelarRPS.setSelected(false);
            }
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            grupoApuracao = vo.getGrupoApuracaoLocacao();
            txtDataCompetencia.setCurrentDate(vo.getCompetencia());
            if (vo.getTipoPis() != null
                    && vo.getTipoPis().shortValue() == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue()) {
                rdbPisST.setSelected(true);
            } else if (vo.getTipoPis() != null
                    && vo.getTipoPis().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue()) {
                rdbPisNormal.setSelected(true);
            } else {
                rdbNaoCalcularPis.setSelected(true);
            }
            if (vo.getTipoCofins() != null
                    && vo.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue()) {
                rdbCofinsST.setSelected(true);
            } else if (vo.getTipoCofins() != null
                    && vo.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue()) {
                rdbCofinsNormal.setSelected(true);
            } else {
                rdbNaoCalcularCofins.setSelected(true);
            }
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            pnlSituacaoDocumento.setCurrentObject(vo.getSituacaoDocumento());
            pnlSituacaoDocumento.currentObjectToScreen();
            txtDataExecucaoServico.setCurrentDate(vo.getDataExecucaoServico());
            pnlPlanoContaDebito.setCurrentObject(vo.getPlanoContaDeb());
            pnlPlanoContaCredito.setCurrentObject(vo.getPlanoContaCred());
            pnlPlanoContaDebito.currentObjectToScreen();
            pnlPlanoContaCredito.currentObjectToScreen();
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            tblItensServicos.addRows(vo.getItensRps(), false);
            txtBCCSLL.setDouble(vo.getBcCsll());
            txtBCCofins.setDouble(vo.getBcCofins());
            txtBCInss.setDouble(vo.getBcInss());
            txtBCIr.setDouble(vo.getBcIr());
            txtBCISS.setDouble(vo.getBcIss());
            txtBCPis.setDouble(vo.getBcPis());
            txtBCOutros.setDouble(vo.getBcOutros());
            if (vo.getObsDinamica() != null) {
                pnlOBSDinamica.setAndShowObservacao(vo.getObsDinamica());
            }
            pnlOBSDinamica.setObservacaoTXT(vo.getObservacao());
            pnlRelacionamentoPessoa.setAndShowCurrentObject(vo.getRelacionamentoPessoa());
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            chcIsObra.setSelectedFlag(vo.getIsObra());
            txtArt.setText(vo.getArtObra());
            txtCodigoObra.setText(vo.getCodigoObra());
            if (vo.getTipoObraConstrucao() != null
                    && vo.getTipoObraConstrucao().shortValue() == (short) 2) {
                rdbEmpreitadaParcial.setSelected(true);
            } else if (vo.getTipoObraConstrucao() != null
                    && vo.getTipoObraConstrucao().shortValue() == (short) 1) {
                rdbEmpreitadaTotal.setSelected(true);
            }
            pnlCadastroNacionalObra.setCurrentObject(vo.getCadastroNacionalObra());
            pnlCadastroNacionalObra.currentObjectToScreen();
            verificarCampoOutros(vo.getModeloRps());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            pnlCategoriaPessoa.setAndShowCurrentObject(vo.getCategoriaPessoa());
            pnlClassificacaoPessoa.setAndShowCurrentObject(vo.getClassificacaoPessoas());
            if (vo.getExigibilidadeISS() != null) {
                cmbExibilidadeIss.setSelectedItem(EnumConstRpsExigibilidadeIss.get(vo.getExigibilidadeISS()));
            }
            chkIncentivoFiscal.setSelectedFlag(vo.getIncentivoFiscal());
            setPedidos(vo);
        }
    }

    private void setPedidos(Rps rps) {

        if (rps.getPedidos() != null) {
            tblPedidos.clear();
            for (PedidoRps vo : rps.getPedidos()) {
                tblPedidos.addRow(vo.getPedido());
            }
        }

    }

    private void showModoArredondamento(Short modo) {
        if (modo != null) {
            if (0 == modo.shortValue()) {
                rdbModoSempreAlto.setSelected(true);
            } else if (1 == modo.shortValue()) {
                rdbModoSempreBaixo.setSelected(true);
            } else if (4 == modo.shortValue()) {
                rdbModo1.setSelected(true);
            } else if (5 == modo.shortValue()) {
                rdbModo2.setSelected(true);
            } else if (6 == modo.shortValue()) {
                rdbModo3.setSelected(true);
            }
        }
    }

    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return 1;
        }
        if (rdbModoSempreAlto.isSelected()) {
            return 0;
        }
        if (rdbModo1.isSelected()) {
            return 4;
        }
        if (rdbModo2.isSelected()) {
            return 5;
        }
        if (rdbModo3.isSelected()) {
            return 6;
        }
        return 4;

    }



}
