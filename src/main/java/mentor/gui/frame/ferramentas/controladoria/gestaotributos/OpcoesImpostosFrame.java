/*
 * Edits the single tax-options record kept for the logged-in company's group. afterShow loads
 * every fiscal-file configuration into the three Reg 1400 combos, then looks up the group's
 * existing record and shows it. newAction refuses a second record for the group, and find and
 * clone are blocked, so that one record is the only thing this screen handles.
 * currentObjectToScreen and screenToCurrentObject copy values between the record and the widgets;
 * the update timestamp is carried in a field because no widget shows it, and each PIS/COFINS
 * account is linked back to the newly built record. isValidBeforeSave and confirmAction check the
 * data before and during the save.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos;

import com.touchcomp.basementor.model.vo.ConfigArquivosFiscais;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaDialogFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class OpcoesImpostosFrame extends BasePanel implements New, Edit {

    /**
     * Shared by the expression-button handlers and afterShow, which log each failure before
     * showing its message.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update timestamp of the record last shown, so screenToCurrentObject can put it
     * back into the object it builds from scratch; clearScreen resets it to null so a new record
     * starts without one.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order is required: initFields uses pnlParamReceitaPisCofins and
     * contasPisCofinsSpedContFrame, which exist only after initComponents has created them.
     */
    public OpcoesImpostosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Gives the search panel the DAO it queries, matching the ParamReceitaPisCofins cast
        // applied to its current object in screenToCurrentObject.
        pnlParamReceitaPisCofins.setBaseDAO(CoreDAOFactory.getInstance().getDAOParamReceitaPisCofins());
        // Sets the account list's navigation buttons for its initial empty state; afterShow
        // repeats this once the record's accounts are loaded.
        contasPisCofinsSpedContFrame.getToolbarItensBasicButtons().manageItemNavigationButtons();
    }


    /**
     * Builds the whole screen with GridBagLayout: a header row holding identifier, registration
     * date and company group, then at row 2 a tabbed pane that takes all spare space, with tabs
     * for EFD Contribuições, EFD ICMS/IPI, the transfer-value expressions and the PIS/COFINS
     * accounts.
     */
    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel3 = new contato.swing.ContatoPanel();
        txtGrupoEmpresa = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        lblIdentificador = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chcGerarParamReceitaPisCofins = new contato.swing.ContatoCheckBox();
        pnlParamReceitaPisCofins = new SearchEntityFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbReg1400ProdAgropecuarios = new contato.swing.ContatoComboBox();
        cmbReg1400OutrasEntradas = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbReg1400ServTransporte = new contato.swing.ContatoComboBox();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtExpressaoNFTerceiros = new contato.swing.ContatoTextField();
        txtExpressaoNFPropria = new contato.swing.ContatoTextField();
        btnDefinirExpressaoNFTerc = new contato.swing.ContatoButton();
        btnDefExpressaoNFPropira = new contato.swing.ContatoButton();
        pnlPisCofins = new contato.swing.ContatoPanel();
        contasPisCofinsSpedContFrame = new ContasPisCofinsSpedContFrame();

        setLayout(new java.awt.GridBagLayout());

        // Filled by code only: clearScreen writes the logged-in group here and
        // currentObjectToScreen writes the loaded record's group; screenToCurrentObject never
        // reads this text.
        txtGrupoEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtGrupoEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtGrupoEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only because the key comes from the loaded record and is copied back by
        // screenToCurrentObject, so saving updates the same row.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans three columns so the header sits above the full width of the tabbed pane below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        chcGerarParamReceitaPisCofins.setText("Gerar Parametrização Receitas Isentas/Sem Contribuição no cadastro do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(chcGerarParamReceitaPisCofins, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Giving the search panel all the weight keeps the checkbox and the panel pinned to the
        // top-left of the tab instead of centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel1.add(pnlParamReceitaPisCofins, gridBagConstraints);

        contatoTabbedPane1.addTab("EFD Contribuições", contatoPanel1);

        // Labels and combos alternate in rows 0 to 5 so each combo sits under its caption; the
        // combos get their models only in afterShow.
        contatoLabel1.setText("Reg 1400 - Produtos Agropecuários");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbReg1400ProdAgropecuarios, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbReg1400OutrasEntradas, gridBagConstraints);

        contatoLabel2.setText("Reg 1400 - Outras Entradas a detalhar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Weights on the last combo take up the spare room, holding the whole stack at the
        // top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(cmbReg1400ServTransporte, gridBagConstraints);

        contatoLabel3.setText("Reg 1400 - Prestação Serv. Transportes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoTabbedPane1.addTab("EFD ICMS/IPI", contatoPanel2);

        contatoLabel4.setText("Expressão Análise NF Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Expressão Análise NF Proprias - Compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        // Minimum and preferred sizes are both fixed at 500 by 25 so GridBagLayout cannot shrink
        // the expression fields to their tiny default width.
        txtExpressaoNFTerceiros.setMinimumSize(new java.awt.Dimension(500, 25));
        txtExpressaoNFTerceiros.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 0);
        contatoPanel4.add(txtExpressaoNFTerceiros, gridBagConstraints);

        txtExpressaoNFPropria.setMinimumSize(new java.awt.Dimension(500, 25));
        txtExpressaoNFPropria.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtExpressaoNFPropria, gridBagConstraints);

        btnDefinirExpressaoNFTerc.setText("Def. Expressão");
        // The anonymous listeners only forward to the private handlers below, which hold the
        // logic.
        btnDefinirExpressaoNFTerc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDefinirExpressaoNFTercActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        contatoPanel4.add(btnDefinirExpressaoNFTerc, gridBagConstraints);

        btnDefExpressaoNFPropira.setText("Def. Expressão");
        btnDefExpressaoNFPropira.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDefExpressaoNFPropiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The small weights on this last button push the whole block of fields and buttons to the
        // top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(btnDefExpressaoNFPropira, gridBagConstraints);

        contatoTabbedPane1.addTab("Valor Transf. Notas Fiscais", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Filling both directions lets the account list grow with the tab.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlPisCofins.add(contasPisCofinsSpedContFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas PIS/COFINS", pnlPisCofins);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The tabbed pane alone takes the extra space of the screen, while the header keeps its
        // natural size.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * The dialog gets the target text field and GradeItemNotaTerceiros as the class to build the
     * expression on, so its result lands in txtExpressaoNFTerceiros; a FrameDependenceException is
     * logged and shown as information instead of propagated, so the screen stays open.
     */
    private void btnDefinirExpressaoNFTercActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            ObjectDinamicaDialogFrame.showDialog(txtExpressaoNFTerceiros, GradeItemNotaTerceiros.class, true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Same flow as the third-party handler, but the expression is built on
     * GradeItemNotaFiscalPropria and written into txtExpressaoNFPropria.
     */
    private void btnDefExpressaoNFPropiraActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            ObjectDinamicaDialogFrame.showDialog(txtExpressaoNFPropria, GradeItemNotaFiscalPropria.class, true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * Widget fields, all assigned in initComponents before anything else runs.
     */
    private ContatoButton btnDefExpressaoNFPropira;
    private ContatoButton btnDefinirExpressaoNFTerc;
    private ContatoCheckBox chcGerarParamReceitaPisCofins;
    private ContatoComboBox cmbReg1400OutrasEntradas;
    private ContatoComboBox cmbReg1400ProdAgropecuarios;
    private ContatoComboBox cmbReg1400ServTransporte;
    private ContasPisCofinsSpedContFrame contasPisCofinsSpedContFrame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlParamReceitaPisCofins;
    private ContatoPanel pnlPisCofins;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtExpressaoNFPropria;
    private ContatoTextField txtExpressaoNFTerceiros;
    private ContatoTextField txtGrupoEmpresa;
    private ContatoLongTextField txtIdentificador;

    @Override
    public void currentObjectToScreen() {
        // A null current object, as when afterShow finds no record for the group, leaves the
        // screen as it is.
        OpcoesImpostos vo = (OpcoesImpostos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtGrupoEmpresa.setText(vo.getGrupoEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept in a field rather than a widget, since nothing on screen shows the update time.
            dataAtualizacao = vo.getDataAtualizacao();
            chcGerarParamReceitaPisCofins.setSelectedFlag(vo.getGerarParamReceitaPisCofinsProduto());
            pnlParamReceitaPisCofins.setAndShowCurrentObject(vo.getParamReceitaPisCofins());
            /*Reg 1400*/
            cmbReg1400OutrasEntradas.setSelectedItem(vo.getConfigArqFiscaisReg1400OutrasEntradas());
            // Selecting these only works after afterShow has filled the combo models, which it
            // does before calling callCurrentObjectToScreen.
            cmbReg1400ProdAgropecuarios.setSelectedItem(vo.getConfigArqFiscaisReg1400ProdAgropecuarios());
            cmbReg1400ServTransporte.setSelectedItem(vo.getConfigArqFiscaisReg1400ServicosTransporte());

            txtExpressaoNFPropria.setText(vo.getExpressaoAnaliseVrTransfNFP());
            txtExpressaoNFTerceiros.setText(vo.getExpressaoAnaliseVrTransfNFT());
            // After the accounts list is replaced, first moves the child panel to the first entry
            // so its editor shows that account.
            contasPisCofinsSpedContFrame.setList(vo.getContasPisCofinsSpedCont());
            contasPisCofinsSpedContFrame.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than editing currentObject, so each persisted
        // value has to be copied here, including the identifier and the timestamp held in
        // dataAtualizacao.
        OpcoesImpostos vo = new OpcoesImpostos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // The group always comes from the logged-in company, not from txtGrupoEmpresa, which only
        // displays it.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        vo.setGerarParamReceitaPisCofinsProduto(chcGerarParamReceitaPisCofins.isSelectedFlag());
        // Null when no parametrization is chosen; isValidBeforeSave rejects that case when the
        // generate flag is 1.
        vo.setParamReceitaPisCofins(((ParamReceitaPisCofins) pnlParamReceitaPisCofins.getCurrentObject()));
        /*Reg 1400*/
        vo.setConfigArqFiscaisReg1400ProdAgropecuarios(((ConfigArquivosFiscais) cmbReg1400ProdAgropecuarios.getSelectedItem()));
        vo.setConfigArqFiscaisReg1400OutrasEntradas(((ConfigArquivosFiscais) cmbReg1400OutrasEntradas.getSelectedItem()));
        vo.setConfigArqFiscaisReg1400ServicosTransporte(((ConfigArquivosFiscais) cmbReg1400ServTransporte.getSelectedItem()));

        vo.setExpressaoAnaliseVrTransfNFP(txtExpressaoNFPropria.getText());
        vo.setExpressaoAnaliseVrTransfNFT(txtExpressaoNFTerceiros.getText());
        // The list from the child panel must not be null, as forEach runs on it straight away; an
        // empty list just saves no accounts.
        vo.setContasPisCofinsSpedCont(contasPisCofinsSpedContFrame.getList());
        // Each account is pointed back at the new object, so the saved relation refers to this
        // record rather than to the one loaded earlier.
        vo.getContasPisCofinsSpedCont().forEach((i)->{
            i.setOpcoesImpostos(vo);
        });

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The same DAO backs the base class's save and the group lookups in afterShow and
        // newAction.
        return CoreDAOFactory.getInstance().getDAOOpcoesImpostos();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the first editable setting; the header fields are filled by code.
        chcGerarParamReceitaPisCofins.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        
        // Combo models are loaded first so that currentObjectToScreen, called further down, can
        // select the stored configurations in them.
        List lista = null;
        try {
            lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfigArquivosFiscais());
            // A null or empty list leaves the combos' models unchanged; a service error is logged
            // and shown, and loading the record still goes on.
            if (lista != null && !lista.isEmpty()) {
                cmbReg1400OutrasEntradas.setModel(new DefaultComboBoxModel<>(lista.toArray()));
                cmbReg1400ProdAgropecuarios.setModel(new DefaultComboBoxModel<>(lista.toArray()));
                cmbReg1400ServTransporte.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
        
        
        try {
            // Fetches the group's one record, or null when none exists yet, in which case
            // currentObjectToScreen leaves the screen untouched.
            currentObject =  Service.simpleFindByCriteriaUniqueResult(
                    getDAO(), "grupoEmpresa", 
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Unlike the combo load, a failure here stops showing the screen: the service message
            // is appended to a fixed prefix and rethrown as a FrameDependenceException.
            throw new FrameDependenceException("Erro ao pesquisar as Opcoes de Impostos." + ex.getMessage());
        }       
        // The account panel is set up only after the record's accounts were handed to it, then its
        // navigation buttons are refreshed for that list.
        contasPisCofinsSpedContFrame.afterShow();
        contasPisCofinsSpedContFrame.getToolbarItensBasicButtons().manageItemNavigationButtons();
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Runs the base save; on success execution goes on to the notice below.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A violation of the unique constraint on the options table is reported as a readable
            // message saying only one record may exist per company group.
            // Any other error is rethrown, so a failed save is not taken as done.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_IMPOSTOS")){
                throw new ExceptionService("Só pode haver uma Opção de Impostos cadastrada para cada Grupo de Empresa.");
            }
            throw ex;
        }
        // This notice is shown after a successful save, telling the user the new settings take
        // effect only after leaving the system.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Uses the same group lookup as afterShow; any existing record stops the new action with
        // an error, and a null result lets the new record go ahead.
        Object o = Service.simpleFindByCriteriaUniqueResult(
                    getDAO(), "grupoEmpresa",
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
        if (o != null) throw new ExceptionService("Só pode haver um registro cadastrado.");
    }
    
    @Override
    public void clearScreen() {
        // After the base clear, the date is set to now, the carried timestamp dropped and the
        // logged-in group shown, so a new record starts with these values filled in.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtGrupoEmpresa.setText(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().toString());
    }
    
    @Override
    public boolean findAction() throws ExceptionService {
        // Always throws, because the record is loaded by group in afterShow and never searched
        // for.
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }
    
    @Override
    public void cloneObject() throws Exception {
        // Only shows a notice and leaves currentObject as it is, so no copy is ever made.
        DialogsHelper.showInfo("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }
    
    @Override
    public boolean isValidBeforeSave() {
        // Runs on the object built by screenToCurrentObject. With flag 1 and no parametrization,
        // an error is shown, focus moves to the search panel and false is returned; with flag 0
        // the check passes whether or not a parametrization was chosen.
        OpcoesImpostos vo = (OpcoesImpostos) currentObject;
        
        if (vo.getGerarParamReceitaPisCofinsProduto().equals((short) 1)
                && vo.getParamReceitaPisCofins() == null){
            DialogsHelper.showError("Informe a parametrização de natureza de receita pis/cofins!");
            pnlParamReceitaPisCofins.requestFocus();
            return false;
        }
        return true;
    }
}
