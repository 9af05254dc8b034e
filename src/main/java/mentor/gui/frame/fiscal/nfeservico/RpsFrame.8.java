package mentor.gui.frame.fiscal.nfeservico;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorclientwebservices.nfse.impl.downloadxml.UtilDownloadNFSe;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Desktop;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.service.impl.nfsesefaz.nfsev_bhiss.UtilSefazNfseBHISS;
import mentor.service.impl.nfsesefaz.nfsev_efns.UtilSefazNfseEnfs;
import mentor.service.impl.nfsesefaz.nfsev_fisslex.UtilSefazNfseFissLex;
import mentor.service.impl.nfsesefaz.nfsev_ginfes.UtilSefazNfseGinfes;
import mentor.service.impl.nfsesefaz.nfsev_goiania.UtilSefazNfseGoiania;
import mentor.service.impl.nfsesefaz.nfsev_imp.UtilSefazNfseIpm;
import mentor.service.impl.nfsesefaz.nfsev_issdigital.UtilSefazNfseIssDigital;
import mentor.service.impl.nfsesefaz.nfsev_issnet.UtilSefazNfseIssNet;
import mentor.service.impl.nfsesefaz.nfsev_issnet204.UtilSefazNfseIssNet204;
import mentor.service.impl.nfsesefaz.nfsev_notacarioca.UtilSefazNfseNotaCarioca;
import mentor.service.impl.nfsesefaz.nfsev_quasar.UtilSefazNfseQuasar;
import mentor.service.impl.nfsesefaz.nfsev_webiss.UtilSefazNfseWebISS;
import mentor.service.impl.nfsesefaz.nfsev_webiss202.UtilSefazNfseWebIss202;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import nfse.nfsev_ipm.service.NFSeConsulta;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;

import org.jdom2.JDOMException;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass,
        OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer,
        ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private final ServiceRpsImpl serviceRps = (ServiceRpsImpl) Context.get(ServiceRpsImpl.class);

    private static TLogger logger = TLogger.get(RpsFrame.class);
    private ContatoTextField TxtIntermediario;
    private ContatoSearchButton btnAdicionarItemServico;
    private ContatoButton btnConsultarRPS;
    private ContatoDeleteButton btnRemoverItemServico;
    private ContatoCheckBox chcCancelarRPS;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblTipoOperacao;
    private SearchEntityFrame pnlApuracaoLocacaoContrato;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCategoriaPessoa;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private SearchEntityFrame pnlClassificacaoPessoa;
    private ContatoPanel pnlContainerImpostos;
    private ContatoPanel pnlFormaCalcCofins;
    private ContatoPanel pnlFormaCalcPis;
    private ObjectObsDinamicaPanelFrame pnlOBSDinamica;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private SearchEntityFrame pnlRelacionamentoPessoa;
    private SearchEntityFrame pnlServicoRPS;
    private SearchEntityFrame pnlSituacaoDocumento;
    private ContatoPanel pnlTipoObra;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblPreRps;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoTextField txtCNAE;
    private ContatoTextField txtCodigoTributacaoServico;
    private ContatoDateTextField txtDataEmissaoSubs;
    private ContatoTextField txtDescricaoTrubutos;
    private ContatoLongTextField txtIdFaturaCTe;
    private ContatoLongTextField txtIdPagtoTranspAgregado;
    private ContatoTextField txtIncidenciaPISCOFINS;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtNaturezaOperacaoRPS;
    private ContatoLongTextField txtNumeroNFseSubs;
    private ContatoIntegerTextField txtNumeroNotaSubs;
    private ContatoTextField txtParcelas;
    private ContatoTextField txtSerieNota;
    private ContatoTextField txtSerieNotaSubs;
    private ContatoDoubleTextField txtTaxaFederal;
    private ContatoDoubleTextField txtTaxaMunicipal;
    private ContatoTextField txtTipoRPS;
    private ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private ContatoDoubleTextField txtTotalSelecionadosCte;
    private ContatoDoubleTextField txtValorTributoFederal;
    private ContatoDoubleTextField txtValorTributoMunicipal;
    private ContatoDoubleTextField txtVlrCofinsST;
    private ContatoDoubleTextField txtVlrPisST;

    private void initFields() {
        pnlContainerImpostos.setReadOnly();
        rdbIssNaoRetido.setReadOnly();
        rdbIssRetido.setReadOnly();
        txtParcelas.setColumns(100);
        txtSerieNota.setColuns(3);
        txtNaturezaOperacaoRPS.setReadOnly();
        txtTipoRPS.setReadOnly();
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        txtNumeroNFseSubs.setReadOnly();
        txtSerieNotaSubs.setReadOnly();
        txtDataEmissaoSubs.setReadOnly();
        txtNumeroNotaSubs.setReadOnly();
        TxtIntermediario.setReadOnly();
        btnConsultarRPS.setDontController();
        txtIdFaturaCTe.setReadOnly();
        txtIdPagtoTranspAgregado.setReadOnly();
        chcCancelarRPS.addComponentToControlVisibility(lblMotivoCancelamento);
        chcCancelarRPS.addComponentToControlVisibility(txtMotivoCancelamento);
        if (!isTransportadora()) {
            lblTipoOperacao.setVisible(false);
            cmbTipoOperacao.setVisible(false);
        }
        txtCNAE.setReadOnly();
        txtTotalNaoSelecionadosCte.setReadOnly();
        txtCodigoTributacaoServico.setReadOnly();
        txtCodigoTributacaoServico.setColuns(20);
        txtTotalSelecionadosCte.setReadOnly();
        txtIncidenciaPISCOFINS.setReadOnly();
        pnlClassificacaoPessoa.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlClassificacaoPessoa.setReadOnly();
        pnlCategoriaPessoa.setBaseDAO(DAOFactory.getInstance().getCategoriaPessoaDAO());
        pnlCategoriaPessoa.setReadOnly();
        pnlServicoRPS.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        pnlRelacionamentoPessoa.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        pnlSituacaoDocumento.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoDocumento());
        pnlSituacaoDocumento.setReadOnly();
        pnlApuracaoLocacaoContrato.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
        pnlApuracaoLocacaoContrato.putClientProperty("ACCESS", 0);
        pnlServicoRPS.addEntityChangedListener(this);
        pnlCidade.build(DAOFactory.getInstance().getDAOCidade(), new String[]{"descricao"}, "identificador", 1);
        pnlCidade.addEntityChangedListener(this);
        txtDescricaoTrubutos.setReadOnly();
        txtTaxaFederal.setReadOnly();
        txtTaxaMunicipal.setReadOnly();
        txtValorTributoFederal.setReadOnly();
        txtValorTributoMunicipal.setReadOnly();
        txtVlrPisST.setReadOnly();
        txtVlrCofinsST.setReadOnly();
        pnlFormaCalcPis.setReadOnly();
        pnlFormaCalcCofins.setReadOnly();
        txtAliquotaCSLL.setReadOnly();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaISS.setReadOnly();
        txtAliquotaInss.setReadOnly();
        txtAliquotaIr.setReadOnly();
        txtAliquotaOutrasRet.setReadOnly();
        txtAliquotaPis.setReadOnly();
        this.setSize(1032, 1051);
        this.setPreferredSize(this.getSize());

        pnlPlanoContaDebito.setReadOnly();
        pnlPlanoContaCredito.setReadOnly();

        btnAdicionarItemServico.addActionListener(this);
        btnRemoverItemServico.addActionListener(this);
        pnlOBSDinamica.setObjOBSDinamicaSource(this);

        pnlCadastroNacionalObra.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroNacionalObra(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)
        ));

        pnlTipoObra.setVisible(false);
    }


    private void btnConsultarRPSActionPerformed() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando lote") {
            @Override
            public void run() {
                consultarRps();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }


    // Queries the RPS using the client that matches the web service version of its address
    private void consultarRps() {
        if (currentObject != null) {
            Rps r = (Rps) currentObject;
            try {
                EnderecoWebServNFSe endereco = r.getEnderecoWebServ();
                if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 1)) {
                    NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseWebISS.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                    nfse.nfsev_bhiss.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseBHISS.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                    nfse.nfsev_ginfes.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseGinfes.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                    nfse.nfsev_issnet.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssNet.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                    nfse.nfsev_goiania.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseGoiania.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                    nfse.nfsev_fisslex.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseFissLex.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 7)) {
                    nfse.nfsev_enfs.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseEnfs.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                    nfse.nfsev_notacarioca.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseNotaCarioca.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                    nfse.nfsev_issdigital.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssDigital.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                    nfse.nfsev_quasar.service.NFSeConsultaRPS.EncapsuledMessageRecV2 e = UtilSefazNfseQuasar.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                    NFSeConsulta.EncapsuledMessageRec e = UtilSefazNfseIpm.getInstance().consultaRpsNFSe(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                    nfse.nfsev_issnet204.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssNet204.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 13)) {
                    nfse.nfsev_webiss202.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseWebIss202.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 14)) {
                    NFSeResultConsulta result = serviceRps.consultarRps(r);
                    currentObject = r;
                    if (TMethods.isStrWithData(result.getErrosProcessados())) {
                        DialogsHelper.showBigInfo(result.getErrosProcessados());
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Numero RPS: ").append(result.getNumeroRps());
                        sb.append("  Serie RPS: ").append(result.getSerieRps());
                        sb.append("\nNumero NFSe: ").append(result.getNumero());
                        sb.append("  Data Competencia NFSe: ").append(result.getDataEmissao());
                        sb.append("\nStatus: ").append(result.getStatus().toUpperCase());
                        DialogsHelper.showBigInfo(sb.toString());

                        if (ToolMethods.isStrWithData(result.getUrlDanfse())) {
                            File f = new UtilDownloadNFSe().downloadPDFNFSe(r.getNumero(), result.getUrlDanfse());
                            if (f.exists()) {
                                if (Desktop.isDesktopSupported()) {
                                    Desktop desktop = Desktop.getDesktop();
                                    desktop.open(f);
                                }
                            }
                        }
                    }

                    callCurrentObjectToScreen();
                }
            } catch (ExceptionNFSE | ExceptionCertificado | IOException | JDOMException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionBase ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um Lote RPS.");
        }
    }


    private boolean isTransportadora() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa().getCodigo() == 5;
    }


    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. É permitido somente o cancelamento do RPS!");
    }

    private void btnRemoverActionPerformed() {
        try {
            List preRpsSel = tblPreRps.getSelectedObjects();
            removerPreRps(preRpsSel);
            tblPreRps.getObjects().removeAll(preRpsSel);
            tblPreRps.repaint();
            calcularValores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincular os PreRpsTransporte.");
        }
    }


}
