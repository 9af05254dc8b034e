package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoOutrosModeloRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private final ServiceRpsImpl serviceRps = (ServiceRpsImpl) Context.get(ServiceRpsImpl.class);

    private static TLogger logger = TLogger.get(RpsFrame.class);

    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoComboBox cmbModeloFiscal;
    private ObjectObsDinamicaPanelFrame pnlOBSDinamica;
    private SearchEntityFrame pnlServicoRPS;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoTable tblItensServicos;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtVlrOutrasRet;

    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Object getSituacaoDocumento(String codigoSituacao) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", codigoSituacao);
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    private SituacaoDocumento getSituacaoDocumento(Rps vo) {
        try {
            SituacaoDocumento sit = null;
            CoreRequestContext cq = new CoreRequestContext();
            if (vo.getStatus() == 2) {
                cq.setAttribute("codigo", "02");
            } else {
                cq.setAttribute("codigo", "00");
            }
            sit = (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
            return sit;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao pesquisar a situacao do documento.");
        }
    }

    private void cancelarRPS() {
        Rps rps = (Rps) currentObject;
        if (TMethods.isNull(rps)) {
            DialogsHelper.showError("Primeiro, selecione um RPS.");
            return;
        }
        if (TMethods.isNull(rps.getNumeroNFse()) || rps.getNumeroNFse() <= 0) {
            DialogsHelper.showError("RPS ainda não sincronizado com a Sefaz.");
            return;
        }
        if (TMethods.isEquals(rps.getStatus(), Short.valueOf((short) 2))) {
            DialogsHelper.showError("Documento já cancelado.");
            return;
        }
        if (getCurrentState() == 1) {
            DialogsHelper.showError("Saia do modo de edição para efetuar o cancelamento.");
            return;
        }
        cancelarRPSSefaz(rps);
    }

    private void cancelarRPSSefaz(Rps rps) {
        try {
            String motivoCancelamento = DialogsHelper.showInputTextValidSize("Motivo cancelamento", 500);
            if (!ToolMethods.isStrWithData(motivoCancelamento)) {
                DialogsHelper.showError("Motivo do cancelamento é obrigatório.");
                return;
            }
            serviceRps.cancelarRps(rps, motivoCancelamento);
            currentObject = rps;
            callCurrentObjectToScreen();
        } catch (ExceptionBase ex) {
            Logger.getLogger(RpsFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showBigInfo(ex.getFormattedMessage());
        }
    }

    private void setFinanceiro(ModeloRPS m) {
        if (m.getGerarFinanceiro() != null && m.getGerarFinanceiro() == (short) 1) {
            chcGerarFinanceiro.setSelected(true);
        } else {
            chcGerarFinanceiro.setSelected(false);
        }
    }

    private void clearTblTitulos() {
        if (!chcGerarFinanceiro.isSelected()) {
            tblTitulos.clearTable();
            tblTitulos.repaint();
        }
    }

    private boolean isValidValorMinimoTitulo(Rps vo) {
        if (vo.getCondicoesPagamento() == null) {
            return true;
        }

        Double valorMinimoParcela = vo.getCondicoesPagamento().getValorMinimoParcela() != null ? vo.getCondicoesPagamento().getValorMinimoParcela() : 0.0;
        if (vo.getTitulos() != null && !vo.getTitulos().isEmpty()) {
            for (Titulo t : vo.getTitulos()) {
                if (t.getValor() < valorMinimoParcela) {
                    return false;
                }
            }
        }
        return true;
    }

    private void adicionarItemServico() {
        List<ItemServicoRPS> itens = finderLista(CoreDAOFactory.getInstance().getDAOItemServicoRPS());
        tblItensServicos.addRows(CoreUtilityFactory.getUtilityRpsNFSe().buildItens(itens, tblItensServicos.getObjects()), true);
        calcularValores();
    }

    private void removerItemServico() {
        tblItensServicos.deleteSelectedRowsFromStandardTableModel();
        calcularValores();
    }

    private void addItemServicoPadrao() {
        if (StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao() == null) {
            return;
        }
        tblItensServicos.addRow(CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao(), tblItensServicos.getObjects()));
    }

    private void buildObs() {
        ObjectObsDinamica inf = pnlOBSDinamica.getObservacao();
        ModeloRPS mod = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (inf == null && mod != null) {
            inf = mod.getObservacaoDinamica();
        }
        if (inf != null) {
            pnlOBSDinamica.setAndShowObservacao(inf);
            pnlOBSDinamica.buildObs();
        }
    }

    @Override
    public Object getSourceToBuildObs() {
        return getCurrentObject();
    }

    private void popularComboModeloFiscal(ModeloRPS modelo) {
        boolean achou = false;
        for (ModeloRpsEmpresa e : modelo.getModeloRpsEmpresas()) {
            if (e.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                achou = true;
            }
        }
        if (achou) {
            List lista = new ArrayList();
            lista.add(modelo);
            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            cmbModeloFiscal.setModel(d);
        } else {
            DialogsHelper.showError("A empresa cadastrada no Modelo Fiscal de Serviços não confere com a empresa logada no sistema!");
            pnlServicoRPS.setAndShowCurrentObject(null);
            cmbModeloFiscal.clearData();
        }
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    private void verificarCampoOutros(ModeloRPS m) {
        if ((getCurrentState() == 1 || getCurrentState() == 2) && m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
            txtVlrOutrasRet.setEnabled(true);
        }
    }

    private void verificarValoresOutros() {
        if ((getCurrentState() == 1 || getCurrentState() == 2)) {
            if (cmbModeloFiscal.getSelectedItem() != null) {
                ModeloRPS m = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
                if (m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
                    calcularValores();
                }
            }
        }
    }

    private void habilitarAliquotas() {
        ModeloRPS modelo = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (modelo != null) {
            // verifica se o desconto de inss estará habilita
            if (modelo.getTipoINSS().equals((short) 2)) {
                txtAliquotaInss.setEnabled(true);
            }
            // verifica se o desconto de ir estará habilita
            if (modelo.getTipoIRRF().equals((short) 2)) {
                txtAliquotaIr.setEnabled(true);
            }
            // verifica se o desconto de contribuicao social estará habilita
            if (modelo.getTipoContSoc().equals((short) 2)) {
                txtAliquotaCSLL.setEnabled(true);
            }
            // verifica se o desconto de outros estará habilita
            if (modelo.getTipoOutros().equals((short) 2)) {
                txtAliquotaOutrasRet.setEnabled(true);
            }
            // verifica se o desconto de ISS estará habilita
            if (modelo.getTipoIss().equals((short) 3)) {
                txtAliquotaISS.setEnabled(true);
                rdbIssRetido.setEnabled(true);
                rdbIssNaoRetido.setEnabled(true);
            }
        }
    }

}
