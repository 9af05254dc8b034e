/*
 * Swing screen for recording and browsing a CNAB cheque custody remittance
 * (RemessaCnabCustodiaCheque) built from one third-party cheque borderô. When a borderô is picked
 * in the search panel, objectFindChanged runs the validation chain: a duplicate check, then a
 * release check, then one table row per borderô movement, and finally the bank combo is filled
 * from the borderô's institution. For saving, screenToCurrentObject builds a fresh entity from the
 * fields and table rows, and isValidBeforeSave checks the borderô and the bank. The options menu
 * searches remittances by cheque or by borderô, and writes the remittance file in a background
 * task.
 */
package mentor.gui.frame.cnabnovo.custodiadecheque;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCustodiaCheque;
import com.touchcomp.basementor.model.vo.RemessaCnabCustodiaCheque;
import com.touchcomp.basementorfiles.cnabs.FilesCnabChequesFactory;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.custodiadecheque.model.RemessaCnabCustodiaChequeColumnModel;
import mentor.gui.frame.cnabnovo.custodiadecheque.model.RemessaCnabCustodiaChequeTableModel;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

/**
 * Listens to the borderô search panel through EntityChangedListener and supplies the three menu
 * options through OptionMenuClass, whose ids are dispatched by processOption.
 */
public class RemessaCnabCustodiaChequeFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(RemessaCnabCustodiaChequeFrame.class);
    /**
     * Holds the loaded record's update timestamp, which has no field on screen:
     * currentObjectToScreen stores it, screenToCurrentObject copies it back, and clearScreen
     * resets it to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Popup for the cheque table; getPopupMenuCheque builds it when it is requested.
     */
    private JPopupMenu menu = null;
    /**
     * The "Ir para Cheque" item, created once by getMenuIrParaTitulo and reused afterwards.
     */
    private ContatoMenuItem menuIrTitulo = null;
    private ContatoComboBox cmbBanco;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumRegDia;
    private SearchEntityFrame pnlBorderoCheque;
    private ContatoTable tblCheques;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumRegDia;

    /**
     * The order matters: initComponents creates the widgets that initEvents and initTable
     * configure, and initTable then replaces the placeholder table model set in initComponents.
     */
    public RemessaCnabCustodiaChequeFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        List<BaseFilter> lista = new ArrayList<>();
        // An empty filter list is passed, so the finder offers every borderô; duplicates and
        // release are checked after selection in validarBorderoChequesTerceirosCobranca.
        pnlBorderoCheque.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoChequesTerceiros(), lista, true);
        pnlBorderoCheque.getLblCustom().setText("Borderô de Cheque");
        // Registering this panel routes borderô selections to objectFindChanged.
        pnlBorderoCheque.addEntityChangedListener(this);
    }

    private void initTable() {
        // The table starts empty; rows come from createItemRemessaCobranca for a newly chosen
        // borderô or from currentObjectToScreen for a loaded remittance.
        tblCheques.setModel(new RemessaCnabCustodiaChequeTableModel(new ArrayList()));
        tblCheques.setColumnModel(new RemessaCnabCustodiaChequeColumnModel());
        tblCheques.setReadWrite();
        // The popup trigger is tested on both press and release because Swing platforms differ in
        // which of the two events reports isPopupTrigger.
        tblCheques.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuCheque(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuCheque(e);
                }
            }
        });
    }

    /**
     * Lets other screens preload a borderô into the search panel.
     */
    public void preencherPnlBorderoChequesTerceirosCobranca(BorderoChequesTerceiros borderoCheque) {
        pnlBorderoCheque.setAndShowCurrentObject(borderoCheque);
    }

    /**
     * Left empty; the reaction to a borderô choice happens in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBorderoCheque = new SearchEntityFrame();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumRegDia = new ContatoLabel();
        txtNumRegDia = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        tblCheques = new ContatoTable();

        // Grid rows: 0 and 1 hold identifier, date and company, 2 holds the borderô panel across
        // 13 columns, 3 and 4 hold bank, generation hour and daily sequence, and 5 holds the
        // cheque table.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBorderoCheque, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblBanco, gridBagConstraints);

        // Read-only because the bank is only set by preencherBanco from the borderô's institution.
        cmbBanco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbBanco, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geracao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblHoraGeracao, gridBagConstraints);

        // Read-only; clearScreen fills it with the current time and screenToCurrentObject turns it
        // into a Timestamp.
        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtHoraGeracao, gridBagConstraints);

        lblNumRegDia.setText("Num. Reg. Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumRegDia, gridBagConstraints);

        txtNumRegDia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumRegDia, gridBagConstraints);

        // Fixed 425x390 size, but fill HORIZONTAL with weightx 1.0 still stretches the table
        // across the width of its cell.
        jScrollPane1.setMaximumSize(new Dimension(425, 390));
        jScrollPane1.setMinimumSize(new Dimension(425, 390));
        jScrollPane1.setPreferredSize(new Dimension(425, 390));

        // Placeholder model, replaced by RemessaCnabCustodiaChequeTableModel in initTable.
        tblCheques.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblCheques);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // The borderô shown is read from the first item, so a loaded remittance is expected to
        // have at least one item. preencherBanco then replaces the combo model with a one-entry
        // model holding the remittance's institution, which also makes the earlier setSelectedItem
        // call effective.
        RemessaCnabCustodiaCheque vo = (RemessaCnabCustodiaCheque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlBorderoCheque.setAndShowCurrentObject(getBorderoChequesTerceirosCobranca(vo));
            cmbBanco.setSelectedItem(vo.getInstituicaoValores());
            txtHoraGeracao.setCurrentDate(vo.getHoraGeracao());
            txtNumRegDia.setLong(vo.getNumeroSequenciaArquivo());
            tblCheques.addRows(vo.getItemRemessaCustodia(), false);
            preencherBanco(vo.getInstituicaoValores());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity on every call instead of editing currentObject, copying the
        // identifier and stored dataAtualizacao so it carries the loaded record's values.
        RemessaCnabCustodiaCheque vo = new RemessaCnabCustodiaCheque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValores((InstituicaoValores) cmbBanco.getSelectedItem());
        vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getCurrentDate()));
        vo.setNumeroSequenciaArquivo(txtNumRegDia.getLong());
        // Passing vo lets each table row be linked back to this new remittance before it is stored
        // in the list.
        vo.setItemRemessaCustodia(getItensRemessaCobranca(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaCnabCustodiaCheque();
    }

    @Override
    public void getFirstFocus() {
        pnlBorderoCheque.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtHoraGeracao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks in order, stopping at the first failure with an error dialog and focus on the
        // field: the borderô from the search panel, then the bank read from currentObject.
        RemessaCnabCustodiaCheque vo = (RemessaCnabCustodiaCheque) currentObject;

        boolean retValue = true;

        retValue = TextValidation.validateRequired(pnlBorderoCheque.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Borderô de Título de Cobrança é obrigatório!");
            pnlBorderoCheque.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getInstituicaoValores());
        if (!retValue) {
            DialogsHelper.showError("Banco é obrigatório!");
            cmbBanco.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only selections coming from the borderô panel trigger validation.
        if (source.equals(pnlBorderoCheque)) {
            validarBorderoChequesTerceirosCobranca((BorderoChequesTerceiros) pnlBorderoCheque.getCurrentObject());
        }
    }

    /**
     * Any ExceptionService in the chain, including one from the duplicate search itself, is logged
     * and shown, and the borderô, bank and table are cleared, so a rejected borderô leaves no rows
     * behind. Items and bank are filled only after both checks pass.
     */
    public void validarBorderoChequesTerceirosCobranca(BorderoChequesTerceiros borderoTitulos) {
        try {
            if (existeCnabBordero(borderoTitulos)) {
                throw new ExceptionService("Já existe uma Remessa de Cheque com este Borderô!");
            }
            if (verificarLiberacaoCnab(borderoTitulos)) {
                throw new ExceptionService("Instituição de Valor não Liberada para a Empresa!");
            }
            createItemRemessaCobranca(borderoTitulos);
            preencherBanco(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearBorderoChequesTerceiros();
        }
    }

    private boolean existeCnabBordero(BorderoChequesTerceiros borderoCheque) throws ExceptionService {
        // Looks for any remittance that has an item whose borderô movement belongs to this
        // borderô; a non-null result means the borderô is already used.
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabCustodiaCheque().getVOClass());
        bc.and().equal("itemRemessaCustodia.itemBorderoCheque.borderoChequeTerceiros.identificador", borderoCheque.getIdentificador());

        return ((RemessaCnabCustodiaCheque) Service.executeSearchUniqueResult(bc) != null);
    }

    private boolean verificarLiberacaoCnab(BorderoChequesTerceiros borderoTitulos) {
        // The institution is reached through the borderô's collection wallet, its account, then
        // its agency.
        InstituicaoValores instituicaoValores = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        // True only when both hold: liberarCnab differs from 1 and nrBanco equals "999". For
        // example, liberarCnab 0 with nrBanco "999" gives true and the borderô is rejected, while
        // liberarCnab 1 gives false whatever the bank number.
        return !instituicaoValores.getLiberarCnab().equals((short) 1) && instituicaoValores.getNrBanco().equals("999");
    }

    private void preencherBanco(InstituicaoValores instituicaoValor) {
        // A model with a single element means the combo can show only this institution.
        DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(
                Arrays.asList(instituicaoValor).toArray());

        cmbBanco.setModel(modelBanco);
        cmbBanco.setSelectedItem(instituicaoValor);
    }

    /**
     * Resets the three widgets that the borderô choice fills.
     */
    private void clearBorderoChequesTerceiros() {
        pnlBorderoCheque.clear();
        cmbBanco.clear();
        tblCheques.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public List getOptions() {
        // The ids 0, 1 and 2 must match the cases in processOption; changing one requires changing
        // the other.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Cheque").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Borderô").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Gerar Arquivo Remessa").setIdOption(2));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        switch (option.getIdOption()) {
            case 0:
                findRemessaCobrancaPorCheque();
                break;
            case 1:
                findRemessaCobrancaPorBordero();
                break;
            case 2:
                validarAndGerarRemessa();
                break;
            default:
                break;
        }
    }

    private void validarAndGerarRemessa() {
        // File generation requires a saved remittance, meaning a non-null identifier greater than
        // zero; an unsaved or empty screen only gets an error.
        RemessaCnabCustodiaCheque remessa = (RemessaCnabCustodiaCheque) currentObject;

        if (remessa != null && remessa.getIdentificador() != null && remessa.getIdentificador() > 0) {
            pesquisarCaminhoRemessaCustodiaCheque(remessa);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma Remessa!");
        }
    }

    private void pesquisarCaminhoRemessaCustodiaCheque(final RemessaCnabCustodiaCheque remessaDebito) {
        // Asks for a target directory, suggesting "remessa_custodia_cheque"; a null result, as
        // when the dialog is cancelled, stops with an error.
        File file = ContatoFileChooserUtilities.getDirectoryToSave("remessa_custodia_cheque");

        if (file != null) {
            gerarArquivoRemessa(remessaDebito, file);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo!");
        }
    }

    private void gerarArquivoRemessa(final RemessaCnabCustodiaCheque remessaCheque, final File file) {
        // The file is written inside a MentorRunnable registered with MainFrame, so generation
        // runs as a background task and success or failure is reported by dialog from inside run.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando Remessa Autorização de Debito") {
            @Override
            public void run() {
                try {
                    FilesCnabChequesFactory.gerarArquivo(remessaCheque, file);
                    DialogsHelper.showInfo("Arquivo Remessa gerado com sucesso!");
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void findRemessaCobrancaPorCheque() {
        // Searching is allowed only when getCurrentState() returns 0; any other state gets an
        // error.
        if (getCurrentState() == 0) {
            ChequeTerceiros cheque = (ChequeTerceiros) finder(DAOFactory.getInstance().getDAOChequeTerceiros());
            List<RemessaCnabCustodiaCheque> remessas = new ArrayList<>();

            if (cheque != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabCustodiaCheque().getVOClass());
                    // Matches every remittance that has an item for this cheque, so several
                    // results are possible and executeSearch returns a list.
                    bc.and().equal("itemRemessaCustodia.itemBorderoCheque.chequeTerceiros.identificador", cheque.getIdentificador());
                    remessas = Service.executeSearch(bc);

                    if (remessas != null && !remessas.isEmpty()) {
                        // The results become the navigation list and the first one is shown.
                        setList(remessas);
                        first();
                        currentObjectToScreen();
                    } else {
                        // With no result, the navigation list is emptied and the screen cleared
                        // before the error is shown.
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Cheque não possui nenhuma Remessa!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Cheque para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    private BorderoChequesTerceiros getBorderoChequesTerceirosCobranca(RemessaCnabCustodiaCheque vo) {
        // The first item's borderô represents the whole remittance because
        // createItemRemessaCobranca builds all items from a single borderô.
        return vo.getItemRemessaCustodia().get(0).getItemBorderoCheque().getBorderoChequeTerceiros();
    }

    private void createItemRemessaCobranca(BorderoChequesTerceiros borderoCheque) {
        List<ItemRemessaCnabCustodiaCheque> itensRemessa = new ArrayList<>();
        // One item per borderô movement, linking only the movement; the link to the remittance is
        // set later by getItensRemessaCobranca during screenToCurrentObject.
        for (BorderoChequeTerceirosMovBancario i : borderoCheque.getChequesTerceirosMovBancarios()) {
            ItemRemessaCnabCustodiaCheque item = new ItemRemessaCnabCustodiaCheque();
            item.setItemBorderoCheque(i);
            itensRemessa.add(item);
        }
        tblCheques.addRows(itensRemessa, false);
    }

    private List<ItemRemessaCnabCustodiaCheque> getItensRemessaCobranca(RemessaCnabCustodiaCheque vo) {
        List<ItemRemessaCnabCustodiaCheque> itens = new ArrayList<>();

        // The table's own item objects are changed in place to point at vo and are then collected,
        // so the rows and the saved list share the same instances.
        for (Object ob : tblCheques.getObjects()) {
            ItemRemessaCnabCustodiaCheque i = (ItemRemessaCnabCustodiaCheque) ob;
            i.setRemessaCustodia(vo);
            itens.add(i);
        }

        return itens;
    }

    private void findRemessaCobrancaPorBordero() {
        // The same state-0 guard as the cheque search applies here.
        if (getCurrentState() == 0) {
            BorderoChequesTerceiros bordero = (BorderoChequesTerceiros) finder(DAOFactory.getInstance().getDAOBorderoChequesTerceiros());
            RemessaCnabCustodiaCheque remessa = null;

            if (bordero != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabCustodiaCheque().getVOClass());
                    bc.and().equal("itemRemessaCustodia.itemBorderoCheque.borderoChequeTerceiros.identificador", bordero.getIdentificador());
                    // A unique result is expected because existeCnabBordero rejects a second
                    // remittance for the same borderô.
                    remessa = (RemessaCnabCustodiaCheque) Service.executeSearchUniqueResult(bc);

                    if (remessa != null) {
                        // The single match is wrapped in a list so the usual navigation methods
                        // can show it.
                        setList(Arrays.asList(remessa));
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Borderô não possui nenhuma Remessa!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Borderô para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Builds a popup holding the "Ir para Cheque" item and shows it at the click position on the
     * table.
     */
    private JPopupMenu getPopupMenuCheque(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaTitulo());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMenuIrParaTitulo() {
        if (menuIrTitulo == null) {
            menuIrTitulo = new ContatoMenuItem();
            menuIrTitulo.setText("Ir para Cheque");
            menuIrTitulo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaCheque();
                }
            });
        }
        return menuIrTitulo;
    }

    private void irParaCheque() {
        // Gathers the cheque of every selected row and opens ChequeTerceirosFrame with that list
        // in state 0; nothing opens when no row is selected.
        List<ChequeTerceiros> aux = new ArrayList<>();

        for (Object o : tblCheques.getSelectedObjects()) {
            ItemRemessaCnabCustodiaCheque item = (ItemRemessaCnabCustodiaCheque) o;
            aux.add(item.getItemBorderoCheque().getChequeTerceiros());
        }

        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(ChequeTerceirosFrame.class).setCurrentList(aux).setState(0));
        }
    }
}
