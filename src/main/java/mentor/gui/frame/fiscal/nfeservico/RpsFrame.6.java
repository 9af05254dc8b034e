package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.rps.HelperRPS;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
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
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass,
        OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private final HelperRPS helperRps = (HelperRPS) ConfApplicationContext.getBean(HelperRPS.class);

    private static TLogger logger = TLogger.get(RpsFrame.class);

    private ContatoCheckBox chcCancelarRPS;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbRegimeEspecialTrib;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoLabel lblParcelas;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private SearchEntityFrame pnlServicoRPS;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextArea txtDiscriminacaoProduto;
    private ContatoTextField txtEmail;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoLongTextField txtIdCliente;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoLongTextField txtNumeroNFse;
    private ContatoTextField txtParcelas;

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdCliente) && txtIdCliente.getLong() != null) {
            if (txtIdCliente.getLong() > 0) {
                findTomadorPrestador(txtIdCliente.getLong());
            }
        }
        calcularValores();
    }

    private void desabilitarAliquotas() {
        txtAliquotaCSLL.setEnabled(false);
        txtAliquotaCofins.setEnabled(false);
        txtAliquotaISS.setEnabled(false);
        txtAliquotaIr.setEnabled(false);
        txtAliquotaOutrasRet.setEnabled(false);
        txtAliquotaPis.setEnabled(false);
        txtAliquotaInss.setEnabled(false);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void editAction() throws ExceptionService {
        Rps vo = (Rps) currentObject;

        if (vo.getStatus().shortValue() == 2) {
            throw new ExceptionService("Não é permitido editar um RPS cancelado!");
        }
        if (vo.getFaturaCte() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a uma fatura de CTe.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getRpsCalcPremioProdTransp() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a um calculo de premio de produção.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getRpsPagtoTranspAgregado() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a um Pagamento transportador agregado.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getApuracaoContratoLocacao() != null || vo.getGrupoApuracaoLocacao() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. RPS gerado por Apuração ou Grupo de Apuração!");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getStatus().shortValue() == 1 && (vo.getNumeroNFse() == null || vo.getNumeroNFse() == 0)) {
            txtDataEmissao.setEnabled(true);
            habilitarAliquotas();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((Rps) currentObject);
    }

    public boolean isValidBeforeSave(Rps vo) {

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe as condições de pagamento.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o meio de Pagamento.");
            cmbMeioPagamento.requestFocus();
            return false;
        }

        if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == (short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (!retValue) {
                DialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHoraEmissao());
        if (!retValue) {
            DialogsHelper.showError("Informe a hora de emissão.");
            txtHoraEmissao.requestFocus();
            return false;
        }

        if (chcCancelarRPS.isSelected()) {

            retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do cancelamento.");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS());
        if (!retValue) {
            DialogsHelper.showError("Informe o tomador/prestador do serviço.");
            txtIdCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDiscriminacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a discriminação do serviço.");
            txtDiscriminacaoProduto.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getModeloRps());
        if (!retValue) {
            DialogsHelper.showError("Informe o modelo de Serviços.");
            cmbModeloFiscal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCnae());
        if (!retValue) {
            DialogsHelper.showError("Campo CNAE é obrigatório. Verifique o cadastro do Modelo RPS.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        if (vo.getValorLiquidoNfse() < 0) {
            DialogsHelper.showError("Valor liquido da nota não pode ser negativo.");
            return false;
        }

        if ((vo.getRpsSubstituto() != null) && (vo.getRpsSubstituto().equals(vo))) {
            DialogsHelper.showError("RPS substituto não pode ser igual ao RPS corrente.");
            return false;
        }

        if ((vo.getRpsSubstituto() != null) && ((vo.getRpsSubstituto().getNumeroNFse() == null) || (vo.getRpsSubstituto().getNumeroNFse() <= 0))) {
            DialogsHelper.showError("RPS substituto deve ser autorizado e possuir numero de NFSE.");
            return false;
        }

        if (vo.getEntradaSaida() == EnumConstEntSaida.ENTRADA.getValue()) {
            retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaFornecedor());
            if (!retValue) {
                DialogsHelper.showError("Informe o plano de contas como fornecedor do tomador/prestador em seu cadastro.");
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaCliente());
            if (!retValue) {
                DialogsHelper.showError("Informe o plano de contas como cliente do tomador/prestador em seu cadastro.");
                return false;
            }
        }

        if (vo.getGrupoApuracaoLocacao() == null) {
            if (!RepresentanteUtilities.validarComissaoRepresentantes(vo.getRepresentantes())) {
                DialogsHelper.showInfo("O total acumulado do percentual de comissão dos representantes não deve ser maior que 100%");
                return false;
            }
        }

        for (Titulo t : vo.getTitulos()) {
            retValue = TextValidation.validateRequired(t.getValor());
            if (!retValue) {
                DialogsHelper.showError("Informe o valor para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getCarteiraCobranca());
            if (!retValue) {
                DialogsHelper.showError("Informe a carteira de cobrança para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getTipoDoc());
            if (!retValue) {
                DialogsHelper.showError("Informe o Tipo de Documento financeiro cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getDataVencimento());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de vencimento para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getDataCompetencia());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de competencia para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getPlanoConta());
            if (!retValue) {
                DialogsHelper.showError("Plano de contas do titulo e obrigatorio para o titulo, verifique se a mesma foi informada no cadastro do tomador/prestador.");
                return false;
            }
        }

        if (isTransportadora()) {
            retValue = TextValidation.validateRequired(vo.getTipoOperacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Operação é obrigatório.");
                cmbTipoOperacao.requestFocus();
                return false;
            }
        }

        if ((vo.getPreRpsTransporte() != null) && (vo.getPreRpsTransporte().size() > 0)) {
            double b = getValorBasePreRps();
            b = ContatoFormatUtil.arrredondarNumero(b, 2);

            if (b != vo.getValorServico()) {
                int op = DialogsHelper.showQuestion("O valor do serviço não fecha com o valor dos Pré-RPS. Deseja verificar antes de continuar?");
                if (op == 0) {
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getServicoRPS());
        if (!retValue) {
            DialogsHelper.showError("Campo Serviço RPS é obrigatório.");
            pnlServicoRPS.requestFocus();
            return false;
        }

        if (vo.getServicoRPS().getObrigarVincularCRMAt() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getRelacionamentoPessoa());
            if (!retValue) {
                DialogsHelper.showError("Informe o CRM - Assistencia Tecnica.");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            DialogsHelper.showError("Campo Cidade de Prestação de Serviços é obrigatório.");
            pnlCidade.requestFocus();
            return false;
        }

        if (!isValidValorMinimoTitulo(vo)) {
            DialogsHelper.showError("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
            tblTitulos.requestFocus();
            return false;
        }

        if (vo.getIsObra() == (short) 1) {
            if (vo.getTipoObraConstrucao() == null) {
                DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o indicativo de prestação de serviço!");
                rdbEmpreitadaTotal.requestFocus();
                return false;
            }
            if (vo.getCadastroNacionalObra() == null) {
                DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o Cadastro Nacional de Obras!");
                rdbEmpreitadaTotal.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList<>();
        aux.add(LinkClass.newInstance(LoteRpsFrame.class).setTextoLink("Emitir RPS").setIdLink(0).setState(2));

        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (currentObject != null) {
            Rps rps = (Rps) currentObject;
            OpcoesFaturamentoNFSe opcoesFatNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
            Boolean rpsValido = helperRps.build(rps).rpsAptoParaEmissaoNFSe(opcoesFatNFSe);
            if (rpsValido) {
                List nota = new ArrayList();
                if (linkClass.getIdLink() == 0) {
                    nota.add(rps);
                    ((LoteRpsFrame) comp).setRps(nota);
                    ((LoteRpsFrame) comp).createRpsLote(nota);
                }
            } else {
                DialogsHelper.showError("Alguns RPS não foram adicionados, porque podem estar cancelados/faturados ou já foram enviados para faturamento. Consulte a situação do RPS!");
            }
        } else {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            LinkClass.newInstance(RpsFrame.class).setTextoLink("Emitir Nota Fiscal").setIdLink(0).setState(2);
        }
    }

    private void calcularValores() {
        try {
            calcularValorBasePreRps();
            screenToCurrentObject();
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS((Rps) currentObject);
            currentObjectToScreen();
            buildObs();
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular os impostos.");
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        if (getCurrentState() != 1) {
            CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            if ((cond != null && cond.getCondMutante() != null) && cond.getCondMutante() == (short) 1) {
                enableDisableCondMutante(true, cond);
            } else {
                enableDisableCondMutante(false, cond);
            }
            if (cmbMeioPagamento.getSelectedItem() == null && (cond != null)) {
                cmbMeioPagamento.setSelectedItem(cond.getMeioPagamento());
            }
        }
    }

    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null && cp.getMutanteFixa() != null)
                && (cp.getMutanteFixa() == (short) 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    private void btnGerarPrevTitulosActionPerformed() {
        if (tblTitulos.getObjects() != null) {
            for (Object o : tblTitulos.getObjects()) {
                Titulo t = (Titulo) o;
                if ((t.getAntecipado() != null) && (t.getAntecipado() == (short) 1)) {
                    DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\nSe os outros títulos não foram baixados ou utilizados em algum borderô, altere-os manualmente.");
                    return;
                }
            }
        }
        tblTitulos.clearTable();
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos((Rps) currentObject,
                        StaticObjects.getOpcaoFinanceira(), null, StaticObjects.getOpcoesLocacao(StaticObjects.OpcaoGetOpcoes.NOTHING));
                if (titulos.isEmpty()) {
                    DialogsHelper.showError("Os títulos não puderam ser criados, pois o valor total que gera financeiro da nota é zero.");
                }
                tblTitulos.addRows(titulos, false);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

}
