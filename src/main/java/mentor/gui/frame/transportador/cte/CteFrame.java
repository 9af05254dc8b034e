package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;

/**
 * Transport document (CT-e): number and series, the sender/recipient relation with its taker,
 * the route, the freight components and the amounts. Choosing the sender/recipient relation
 * brings its taker and its freight components; components can be added by hand only when
 * "Informar componentes manualmente" is checked.
 */
public class CteFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    private ContatoLongTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtNumero;
    private ContatoTextField txtSerie;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtChaveCte;
    private SearchEntityFrame pnlNaturezaOperacao;
    private SearchEntityFrame pnlRemetenteDestinatario;
    private SearchEntityFrame pnlTomador;
    private SearchEntityFrame pnlCidadeInicio;
    private SearchEntityFrame pnlCidadeFim;
    private ContatoDateTextField txtDataPrevViagem;
    private ContatoDateTextField txtDataPrevEntrega;
    private ContatoTextField txtObservacao;
    private ContatoCheckBox chcInformarComponentesManual;
    private ItemCteFrame pnlCompFrete;
    private ContatoDoubleTextField txtVrPrestacao;
    private ContatoDoubleTextField txtBaseCalcIcms;
    private ContatoDoubleTextField txtVrIcms;
    private ContatoDoubleTextField txtVrReceber;
    private ProgramacaoViagens programacaoViagens;
    private List<Titulo> titulos;

    public CteFrame() {
        initComponents();
        pnlCompFrete.setCteFrameItens(this);
        pnlNaturezaOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(NaturezaOperacao.class));
        pnlRemetenteDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAO(RemetenteDestinatarioFrete.class));
        pnlRemetenteDestinatario.addEntityChangedListener(this);
        pnlTomador.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCidadeInicio.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
        pnlCidadeFim.setBaseDAO(DAOFactory.getInstance().getDAOCidade());
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtNumero = new ContatoLongTextField();
        txtSerie = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtChaveCte = new ContatoTextField();
        txtChaveCte.setReadOnly();
        pnlNaturezaOperacao = newSearch("Natureza de Operação");
        pnlRemetenteDestinatario = newSearch("Remetente / Destinatário");
        pnlTomador = newSearch("Tomador do Serviço");
        pnlCidadeInicio = newSearch("Cidade Início da Prestação");
        pnlCidadeFim = newSearch("Cidade Fim da Prestação");
        txtDataPrevViagem = new ContatoDateTextField();
        txtDataPrevEntrega = new ContatoDateTextField();
        txtObservacao = new ContatoTextField();
        chcInformarComponentesManual = new ContatoCheckBox();
        chcInformarComponentesManual.setText("Informar componentes manualmente");
        pnlCompFrete = new ItemCteFrame();
        txtVrPrestacao = new ContatoDoubleTextField();
        txtVrPrestacao.setReadOnly();
        txtBaseCalcIcms = new ContatoDoubleTextField();
        txtVrIcms = new ContatoDoubleTextField();
        txtVrReceber = new ContatoDoubleTextField();

        ContatoPanel pnlCabecalho = new ContatoPanel();
        pnlCabecalho.setLayout(new GridBagLayout());
        addField(pnlCabecalho, "Identificador", txtIdentificador, 0, 0, 100);
        addField(pnlCabecalho, "Empresa", txtEmpresa, 1, 0, 250);
        addField(pnlCabecalho, "Número", txtNumero, 2, 0, 100);
        addField(pnlCabecalho, "Série", txtSerie, 3, 0, 50);
        addField(pnlCabecalho, "Data Emissão", txtDataEmissao, 4, 0, 100);
        addField(pnlCabecalho, "Chave de Acesso", txtChaveCte, 5, 0, 300);

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        addComponent(pnlDados, pnlNaturezaOperacao, 0, 0, 6, 0);
        addComponent(pnlDados, pnlRemetenteDestinatario, 0, 1, 6, 0);
        addComponent(pnlDados, pnlTomador, 0, 2, 6, 0);
        addComponent(pnlDados, pnlCidadeInicio, 0, 3, 6, 0);
        addComponent(pnlDados, pnlCidadeFim, 0, 4, 6, 0);
        addField(pnlDados, "Previsão Viagem", txtDataPrevViagem, 0, 5, 100);
        addField(pnlDados, "Previsão Entrega", txtDataPrevEntrega, 1, 5, 100);
        addField(pnlDados, "Observação", txtObservacao, 0, 7, 500);
        addComponent(pnlDados, new ContatoLabel(), 0, 9, 1, 1);

        ContatoPanel pnlComponentes = new ContatoPanel();
        pnlComponentes.setLayout(new GridBagLayout());
        addComponent(pnlComponentes, chcInformarComponentesManual, 0, 0, 4, 0);
        addComponent(pnlComponentes, pnlCompFrete, 0, 1, 4, 0);
        addField(pnlComponentes, "Valor da Prestação", txtVrPrestacao, 0, 2, 120);
        addField(pnlComponentes, "Base Cálculo ICMS", txtBaseCalcIcms, 1, 2, 120);
        addField(pnlComponentes, "Valor ICMS", txtVrIcms, 2, 2, 120);
        addField(pnlComponentes, "Valor a Receber", txtVrReceber, 3, 2, 120);
        addComponent(pnlComponentes, new ContatoLabel(), 0, 4, 1, 1);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Dados", pnlDados);
        tabs.addTab("Componentes do Frete", pnlComponentes);

        setLayout(new GridBagLayout());
        addComponent(this, pnlCabecalho, 0, 0, 1, 0);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabs, c);
    }

    private SearchEntityFrame newSearch(String titulo) {
        SearchEntityFrame s = new SearchEntityFrame();
        s.setBorder(javax.swing.BorderFactory.createTitledBorder(titulo));
        return s;
    }

    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(panel, field, x, y + 1, 1, 0);
    }

    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções de Faturamento de Transporte.");
        }
        pnlCompFrete.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cte vo = (Cte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNumero.setLong(vo.getNumero());
            txtSerie.setText(vo.getSerie());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtChaveCte.setText(vo.getChaveCte());
            pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
            pnlRemetenteDestinatario.setAndShowCurrentObject(vo.getRemetenteDestinatario());
            pnlTomador.setAndShowCurrentObject(vo.getClienteTomador());
            pnlCidadeInicio.setAndShowCurrentObject(vo.getCidadeInicio());
            pnlCidadeFim.setAndShowCurrentObject(vo.getCidadeFim());
            txtDataPrevViagem.setCurrentDate(vo.getDataPrevViagem());
            txtDataPrevEntrega.setCurrentDate(vo.getDataPrevEntrega());
            txtObservacao.setText(vo.getObservacaoGeral());
            pnlCompFrete.setList(vo.getItemCte());
            pnlCompFrete.first();
            txtVrPrestacao.setDouble(vo.getVrPrestacao());
            txtBaseCalcIcms.setDouble(vo.getBaseCalcIcms());
            txtVrIcms.setDouble(vo.getVrIcms());
            txtVrReceber.setDouble(vo.getVrReceber());
            programacaoViagens = vo.getProgramacaoViagens();
            titulos = vo.getTitulos();
        }
    }

    @Override
    public void screenToCurrentObject() {
        Cte vo = currentObject instanceof Cte ? (Cte) currentObject : new Cte();
        vo.setIdentificador(txtIdentificador.getLong());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            vo.setDataCriacao(new Date());
            vo.setUsuarioCriacao(StaticObjects.getUsuario());
        }
        vo.setNumero(txtNumero.getLong());
        vo.setSerie(txtSerie.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setRemetenteDestinatario((RemetenteDestinatarioFrete) pnlRemetenteDestinatario.getCurrentObject());
        vo.setClienteTomador((UnidadeFatCliente) pnlTomador.getCurrentObject());
        vo.setCidadeInicio((Cidade) pnlCidadeInicio.getCurrentObject());
        vo.setCidadeFim((Cidade) pnlCidadeFim.getCurrentObject());
        vo.setDataPrevViagem(txtDataPrevViagem.getCurrentDate());
        vo.setDataPrevEntrega(txtDataPrevEntrega.getCurrentDate());
        vo.setObservacaoGeral(txtObservacao.getText());
        List<ItemCte> itens = new ArrayList<>();
        for (Object o : pnlCompFrete.getList()) {
            ItemCte item = (ItemCte) o;
            item.setCte(vo);
            itens.add(item);
        }
        vo.setItemCte(itens);
        calcularValores(vo);
        vo.setProgramacaoViagens(programacaoViagens);
        if (titulos != null) {
            vo.setTitulos(titulos);
        }
        currentObject = vo;
    }

    /**
     * The service value is the sum of the freight components; the amount to receive is that value
     * unless the user typed another one.
     */
    private void calcularValores(Cte vo) {
        double total = 0;
        for (ItemCte item : vo.getItemCte()) {
            total += item.getValor() != null ? item.getValor() : 0;
        }
        vo.setVrPrestacao(total);
        txtVrPrestacao.setDouble(total);
        vo.setBaseCalcIcms(txtBaseCalcIcms.getDouble());
        vo.setVrIcms(txtVrIcms.getDouble());
        Double vrReceber = txtVrReceber.getDouble();
        vo.setVrReceber(vrReceber != null && vrReceber > 0 ? vrReceber : total);
        txtVrReceber.setDouble(vo.getVrReceber());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCte();
    }

    @Override
    public void getFirstFocus() {
        txtNumero.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        programacaoViagens = null;
        titulos = null;
        pnlCompFrete.setList(new ArrayList());
        pnlCompFrete.clearScreen();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEmissao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((Cte) currentObject);
    }

    /**
     * Used by this screen and by the import wizard for each CT-e it brings.
     */
    public boolean isValidBeforeSave(Cte vo) {
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a Data de Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNaturezaOperacao())) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getRemetenteDestinatario())) {
            DialogsHelper.showError("Informe o Remetente/Destinatário!");
            pnlRemetenteDestinatario.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getClienteTomador())) {
            DialogsHelper.showError("Informe o Tomador do Serviço!");
            pnlTomador.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCidadeInicio()) || !TextValidation.validateRequired(vo.getCidadeFim())) {
            DialogsHelper.showError("Informe as Cidades de Início e Fim da Prestação!");
            pnlCidadeInicio.requestFocus();
            return false;
        }
        if (vo.getItemCte() == null || vo.getItemCte().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Componente do Frete!");
            pnlCompFrete.requestFocus();
            return false;
        }
        if (vo.getVrPrestacao() == null || vo.getVrPrestacao() <= 0) {
            DialogsHelper.showError("O Valor da Prestação deve ser maior que zero!");
            pnlCompFrete.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Freight components can be added by hand only when the option is checked; otherwise they come
     * from the sender/recipient relation.
     */
    public boolean criarComponente() {
        return chcInformarComponentesManual.isSelected();
    }

    public ItemCteFrame getPnlCompFrete() {
        return pnlCompFrete;
    }

    /**
     * One receivable title for the amount to receive, in the name of the service taker, due on the
     * emission date.
     */
    public List<Titulo> criarTitulosCte(Cte cte) throws ExceptionGeracaoTitulos, ExceptionValidation, ExceptionService {
        if (cte.getClienteTomador() == null || cte.getClienteTomador().getPessoa() == null) {
            throw new ExceptionValidation("Informe o Tomador do Serviço para gerar os títulos do CT-e.");
        }
        if (cte.getVrReceber() == null || cte.getVrReceber() <= 0) {
            throw new ExceptionGeracaoTitulos("O valor a receber do CT-e deve ser maior que zero.");
        }
        Date emissao = cte.getDataEmissao() != null ? cte.getDataEmissao() : new Date();
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setPessoa(cte.getClienteTomador().getPessoa());
        t.setEmpresa(cte.getEmpresa() != null ? cte.getEmpresa() : StaticObjects.getLogedEmpresa());
        t.setValor(cte.getVrReceber());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(emissao);
        t.setDataVencimentoBase(emissao);
        t.setDataCadastro(new Date());
        if (StaticObjects.getOpcaoFinanceira() != null) {
            t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        }
        t.setObservacao("CT-e " + (cte.getNumero() != null ? cte.getNumero() : "") + " série " + (cte.getSerie() != null ? cte.getSerie() : ""));
        List<Titulo> list = new ArrayList<>();
        list.add(t);
        return list;
    }

    /**
     * Starts a new CT-e from a trip: transport set, dates and the trip itself, which is linked to
     * the CT-e when it is saved.
     */
    public void gerarCtePorProgramacaoViagens(ProgramacaoViagens programacao) {
        try {
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        programacaoViagens = programacao;
        txtDataPrevViagem.setCurrentDate(programacao.getDataViagem());
        txtDataPrevEntrega.setCurrentDate(programacao.getPrevisaoEntrega());
        Cte vo = new Cte();
        vo.setConjuntoTransportador(programacao.getConjuntoTransportador());
        vo.setProgramacaoViagens(programacao);
        currentObject = vo;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A chosen sender/recipient relation brings its taker and, unless components are informed by
     * hand, its freight components with zero value to be filled in.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source == pnlRemetenteDestinatario && change != null) {
            RemetenteDestinatarioFrete rem = (RemetenteDestinatarioFrete) change;
            if (rem.getTomador() != null) {
                pnlTomador.setAndShowCurrentObject(rem.getTomador());
            }
            if (!chcInformarComponentesManual.isSelected()) {
                List<ItemCte> itens = new ArrayList<>();
                for (ItemCompFreteRemDest comp : rem.getComponentesFrete()) {
                    ComponenteFrete componente = comp.getComponenteFrete();
                    ItemCte item = new ItemCte();
                    item.setComponenteFrete(componente);
                    item.setInformarManualmente(componente.getInformarManualmente());
                    item.setValor(0d);
                    itens.add(item);
                }
                pnlCompFrete.setList(itens);
                pnlCompFrete.first();
            }
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Desbloquear Fatura").setIdOption(1));
        return aux;
    }

    /**
     * Option 1: the reason typed in the dialog is logged and the CT-e's invoice is unblocked; the
     * CT-e it hands back is shown.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1 && currentObject != null) {
            currentObject = DesbloquearCteFaturaFrame.showDialog((Cte) currentObject);
            callCurrentObjectToScreen();
        }
    }
}
