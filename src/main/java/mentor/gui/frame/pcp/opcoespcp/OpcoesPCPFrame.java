/*
 * Swing panel that edits the single PCP options record of the logged company. afterShow looks the
 * record up by company and puts it on screen, and screenToCurrentObject writes the widgets back
 * into that same object. newAction refuses to start when the company already has a record.
 * confirmAction saves through the base panel and then makes StaticObjects reload its copy of the
 * options, so other screens pick up the change. The two search panels need their DAOs set, which
 * the constructor does right after it builds the widgets.
 */
package mentor.gui.frame.pcp.opcoespcp;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The production planning (PCP) options of the logged company, one record per company: the
 * events of the production line (operator required, operators of other companies, quality
 * control lock, editing of saved quantities), the quantity used to analyse purchase needs, the
 * formula of the consumption forecast, the packing search mode and the defaults of the module.
 */
public class OpcoesPCPFrame extends BasePanel {

    /**
     * Index = value of tipoAnalNecCompraLP/SE, as the consumption forecast reads it.
     */
    private static final String[] TIPOS_ANALISE_COMPRA = {"Quantidade mínima", "Ponto de suprimento", "Quantidade máxima"};

    private ContatoCheckBox chcBloquearAptContQuaLP;
    private ContatoCheckBox chcEditarQtdApontAposSalvo;
    private ContatoCheckBox chcNaoAtDtPorDtSubOSSobEnc;
    private ContatoCheckBox chcObrigarInformarColEvtProd;
    private ContatoCheckBox chcPesquisarEtiquetaEmbOS;
    private ContatoCheckBox chcUsarFormulacaoLivreSE;
    private ContatoCheckBox chcUtilizarColaboradorEmpresasDiferentes;
    /**
     * The selected index of each analysis combo is the stored value, from 0 to 2. When the record
     * has no value, index 1 is used.
     */
    private ContatoComboBox cmbTipoAnalNecCompraLP;
    private ContatoComboBox cmbTipoAnalNecCompraSE;
    private SearchEntityFrame pnlBusinessIntelligence;
    private SearchEntityFrame pnlTipoProducaoSped;
    private ContatoTextField txtFormulaCalculoPrevisaoConsumo;
    private IdentificadorTextField txtIdentificador;

    public OpcoesPCPFrame() {
        // initComponents has to run first because it creates the two search panels. Setting their
        // DAOs before it would act on null fields.
        initComponents();
        pnlBusinessIntelligence.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlTipoProducaoSped.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoProducaoSped.class));
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        chcObrigarInformarColEvtProd = new ContatoCheckBox();
        chcUtilizarColaboradorEmpresasDiferentes = new ContatoCheckBox();
        chcBloquearAptContQuaLP = new ContatoCheckBox();
        chcEditarQtdApontAposSalvo = new ContatoCheckBox();
        chcNaoAtDtPorDtSubOSSobEnc = new ContatoCheckBox();
        chcUsarFormulacaoLivreSE = new ContatoCheckBox();
        chcPesquisarEtiquetaEmbOS = new ContatoCheckBox();
        cmbTipoAnalNecCompraLP = new ContatoComboBox();
        cmbTipoAnalNecCompraSE = new ContatoComboBox();
        txtFormulaCalculoPrevisaoConsumo = new ContatoTextField();
        pnlBusinessIntelligence = new SearchEntityFrame();
        pnlTipoProducaoSped = new SearchEntityFrame();

        // Everything sits in one column, with each widget on its own grid row numbered from 0 to
        // 16, top to bottom.
        setLayout(new GridBagLayout());

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 5, 0, 0)));

        chcObrigarInformarColEvtProd.setText("Obrigar informar o colaborador nos eventos de produção");
        add(chcObrigarInformarColEvtProd, constraints(0, 2, new Insets(5, 5, 0, 0)));
        chcUtilizarColaboradorEmpresasDiferentes.setText("Utilizar colaboradores de outras empresas nos eventos");
        add(chcUtilizarColaboradorEmpresasDiferentes, constraints(0, 3, new Insets(0, 5, 0, 0)));
        chcBloquearAptContQuaLP.setText("Bloquear apontamento com controle de qualidade pendente (linha de produção)");
        add(chcBloquearAptContQuaLP, constraints(0, 4, new Insets(0, 5, 0, 0)));
        chcEditarQtdApontAposSalvo.setText("Permitir editar a quantidade apontada após salvar o evento");
        add(chcEditarQtdApontAposSalvo, constraints(0, 5, new Insets(0, 5, 0, 0)));
        chcNaoAtDtPorDtSubOSSobEnc.setText("Não atualizar a data da OS pela data das sub-OS (sob encomenda)");
        add(chcNaoAtDtPorDtSubOSSobEnc, constraints(0, 6, new Insets(0, 5, 0, 0)));
        chcUsarFormulacaoLivreSE.setText("Usar formulação livre (sob encomenda)");
        add(chcUsarFormulacaoLivreSE, constraints(0, 7, new Insets(0, 5, 0, 0)));
        chcPesquisarEtiquetaEmbOS.setText("Embalagem da OS: pesquisar pela etiqueta da embalagem");
        add(chcPesquisarEtiquetaEmbOS, constraints(0, 8, new Insets(0, 5, 0, 0)));

        ContatoLabel lblAnaliseLP = new ContatoLabel();
        lblAnaliseLP.setText("Análise de necessidade de compra (linha de produção)");
        add(lblAnaliseLP, constraints(0, 9, new Insets(5, 5, 0, 0)));
        cmbTipoAnalNecCompraLP.setModel(new DefaultComboBoxModel(TIPOS_ANALISE_COMPRA));
        add(cmbTipoAnalNecCompraLP, constraints(0, 10, new Insets(0, 5, 0, 0)));

        ContatoLabel lblAnaliseSE = new ContatoLabel();
        lblAnaliseSE.setText("Análise de necessidade de compra (sob encomenda)");
        add(lblAnaliseSE, constraints(0, 11, new Insets(5, 5, 0, 0)));
        // Both combos are built from the same labels array, so their indexes mean the same thing
        // in each.
        cmbTipoAnalNecCompraSE.setModel(new DefaultComboBoxModel(TIPOS_ANALISE_COMPRA));
        add(cmbTipoAnalNecCompraSE, constraints(0, 12, new Insets(0, 5, 0, 0)));

        ContatoLabel lblFormula = new ContatoLabel();
        lblFormula.setText("Fórmula de cálculo da previsão de consumo");
        add(lblFormula, constraints(0, 13, new Insets(5, 5, 0, 0)));
        txtFormulaCalculoPrevisaoConsumo.setColumns(50);
        add(txtFormulaCalculoPrevisaoConsumo, constraints(0, 14, new Insets(0, 5, 0, 0)));

        pnlTipoProducaoSped.setBorder(BorderFactory.createTitledBorder("Tipo de Produção Sped padrão"));
        add(pnlTipoProducaoSped, constraints(0, 15, new Insets(5, 5, 0, 0)));
        pnlBusinessIntelligence.setBorder(BorderFactory.createTitledBorder("Business Intelligence"));
        GridBagConstraints last = constraints(0, 16, new Insets(5, 5, 0, 0));
        // Only the last row gets weight, so any extra space goes to it and the rows above stay
        // packed at the top left.
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlBusinessIntelligence, last);
    }

    /**
     * Builds the constraints for one cell, anchored to the top left and with zero weight, so each
     * widget keeps its preferred size.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    private OpcoesPCP findOpcoes() throws ExceptionService {
        // Searches only for records whose company equals the logged company.
        List<BaseFilter> filters = Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        List found = CoreService.simpleFindByFilters(getDAO(), filters);
        // Returns null when the company has no record yet. If several records are found, only the
        // first one in the returned list is used.
        return found.isEmpty() ? null : (OpcoesPCP) found.get(0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // currentObject can be null here, and in that case currentObjectToScreen leaves the
            // widgets as they are.
            currentObject = findOpcoes();
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service error is logged and then rethrown with its message as a
            // FrameDependenceException.
            throw new FrameDependenceException("Erro ao pesquisar as Opções do PCP: " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesPCP vo = (OpcoesPCP) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Three of the flags are stored as Integer, so toShort converts them for
            // setSelectedFlag. The other flags are passed to the checkbox as they are stored.
            chcObrigarInformarColEvtProd.setSelectedFlag(toShort(vo.getObrigarInformarColEvtProd()));
            chcUtilizarColaboradorEmpresasDiferentes.setSelectedFlag(vo.getUtlizarColaboradorEmpresasDiferentes());
            chcBloquearAptContQuaLP.setSelectedFlag(toShort(vo.getBloquearAptContQuaLP()));
            chcEditarQtdApontAposSalvo.setSelectedFlag(vo.getEditarQtdApontAposSalvo());
            chcNaoAtDtPorDtSubOSSobEnc.setSelectedFlag(toShort(vo.getNaoAtDtPorDtSubOSSobEnc()));
            chcUsarFormulacaoLivreSE.setSelectedFlag(vo.getUsarFormulacaoLivreSE());
            chcPesquisarEtiquetaEmbOS.setSelectedFlag(vo.getTipoPesquisaEmbOS());
            // A null value selects index 1, "Ponto de suprimento", which is the same default that
            // newAction sets.
            cmbTipoAnalNecCompraLP.setSelectedIndex(vo.getTipoAnalNecCompraLP() != null ? vo.getTipoAnalNecCompraLP() : 1);
            cmbTipoAnalNecCompraSE.setSelectedIndex(vo.getTipoAnalNecCompraSE() != null ? vo.getTipoAnalNecCompraSE() : 1);
            txtFormulaCalculoPrevisaoConsumo.setText(vo.getFormulaCalculoPrevisaoConsumo());
            pnlTipoProducaoSped.setAndShowCurrentObject(vo.getTipoProducaoSpedPadrao());
            pnlBusinessIntelligence.setAndShowCurrentObject(vo.getBusinessIntelligence());
        }
    }

    /**
     * Writes into the record being shown, so the options this screen does not show are kept.
     */
    @Override
    public void screenToCurrentObject() {
        // If nothing was loaded, for example after newAction on a company with no record, a new
        // OpcoesPCP is created instead.
        OpcoesPCP vo = currentObject instanceof OpcoesPCP ? (OpcoesPCP) currentObject : new OpcoesPCP();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is filled in only when it is empty, so an existing record keeps its own
        // company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The Integer-typed flags receive the checkbox flag converted with intValue, the reverse
        // of toShort.
        vo.setObrigarInformarColEvtProd(chcObrigarInformarColEvtProd.isSelectedFlag().intValue());
        vo.setUtlizarColaboradorEmpresasDiferentes(chcUtilizarColaboradorEmpresasDiferentes.isSelectedFlag());
        vo.setBloquearAptContQuaLP(chcBloquearAptContQuaLP.isSelectedFlag().intValue());
        vo.setEditarQtdApontAposSalvo(chcEditarQtdApontAposSalvo.isSelectedFlag());
        vo.setNaoAtDtPorDtSubOSSobEnc(chcNaoAtDtPorDtSubOSSobEnc.isSelectedFlag().intValue());
        vo.setUsarFormulacaoLivreSE(chcUsarFormulacaoLivreSE.isSelectedFlag());
        vo.setTipoPesquisaEmbOS(chcPesquisarEtiquetaEmbOS.isSelectedFlag());
        // getSelectedIndex returns -1 when nothing is selected, and max clamps that to 0. For
        // example, -1 is stored as 0 ("Quantidade mínima"), while 2 is stored as 2.
        vo.setTipoAnalNecCompraLP((short) Math.max(cmbTipoAnalNecCompraLP.getSelectedIndex(), 0));
        vo.setTipoAnalNecCompraSE((short) Math.max(cmbTipoAnalNecCompraSE.getSelectedIndex(), 0));
        vo.setFormulaCalculoPrevisaoConsumo(txtFormulaCalculoPrevisaoConsumo.getText());
        vo.setTipoProducaoSpedPadrao((TipoProducaoSped) pnlTipoProducaoSped.getCurrentObject());
        vo.setBusinessIntelligence((BusinessIntelligence) pnlBusinessIntelligence.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Keeps a null flag as null. Otherwise it narrows the value, so 1 becomes (short) 1.
     */
    private static Short toShort(Integer flag) {
        return flag != null ? flag.shortValue() : null;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The two search panels are also cleared explicitly here, after the base panel clears the
        // screen.
        pnlTipoProducaoSped.clearScreen();
        pnlBusinessIntelligence.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Runs a fresh query each time, so a second record for the same company cannot be started
        // even if another screen has already created one.
        if (findOpcoes() != null) {
            throw new ExceptionService("Só pode haver um registro de Opções do PCP por empresa.");
        }
        // Both combos default to index 1, which matches the default currentObjectToScreen uses
        // when a value is null.
        cmbTipoAnalNecCompraLP.setSelectedIndex(1);
        cmbTipoAnalNecCompraSE.setSelectedIndex(1);
    }

    /**
     * The saved options replace the ones the other screens read.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The save runs first so the reload reads the stored record. If the save throws, the
        // exception propagates and the reload is skipped.
        super.confirmAction();
        StaticObjects.reloadOpcoesPCP();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The only check is that a record object exists; none of the fields are validated.
        return currentObject != null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // findOpcoes queries through this DAO, which is fetched from the factory on every call.
        return CoreDAOFactory.getInstance().getDAO(OpcoesPCP.class);
    }

    @Override
    public void getFirstFocus() {
        chcObrigarInformarColEvtProd.requestFocus();
    }
}
