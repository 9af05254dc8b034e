/*
 * Swing form that loads, edits and saves a closing record for a rental contract, a
 * FechamentoContratoLocacao. The contract is chosen through an embedded search panel, and picking
 * one fills the closing date/time with the contract's final validity date. screenToCurrentObject
 * builds a fresh entity from the fields and session data. isValidBeforeSave and the edit and
 * delete overrides read currentObject, so the screen must be copied into it first. Edit, delete
 * and save are blocked when the service reports exactly one apuração for the contract and that
 * apuração has a closing date; cloning is always refused.
 */
package mentor.gui.frame.locacao.fechamentocontratolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FechamentoContratoLocacaoFrame extends BasePanel implements EntityChangedListener {

    /**
     * Holds the loaded record's update timestamp, which has no field on screen, so
     * screenToCurrentObject can copy it into the rebuilt entity; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblDataHoraFechamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataHoraFechamento;
    private ContatoTextField txtEmpresa;
    private ContatoTextComponent txtObservacao;

    /**
     * The order matters: initFields and initListeners use pnlContratoLocacao, which exists only
     * after initComponents has created it.
     */
    public FechamentoContratoLocacaoFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Row 0 of the main grid holds contatoPanel3, with the identifier, registration date and
     * company. Rows 1 to 5 hold the contract search, the closing date label and field, and the
     * observation label and scroll pane.
     */
    private void initComponents() {

        pnlContratoLocacao = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDataHoraFechamento = new ContatoDateTimeTextField();
        lblDataHoraFechamento = new ContatoLabel();
        jScrollPane9 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        lblObservacao = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(pnlContratoLocacao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // The identifier is only displayed and is never typed; screenToCurrentObject reads it back
        // so the rebuilt entity keeps the loaded record's id.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDataHoraFechamento, gridBagConstraints);

        lblDataHoraFechamento.setText("Data/Hora Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(lblDataHoraFechamento, gridBagConstraints);

        jScrollPane9.setMinimumSize(new java.awt.Dimension(700, 100));
        jScrollPane9.setPreferredSize(new java.awt.Dimension(700, 100));

        txtObservacao.setToolTipText("Status do Envio da NFe");
        jScrollPane9.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The nonzero weights let this cell take the spare space when the panel grows. With the
        // default fill, the scroll pane keeps its fixed 700x100 size inside the cell.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane9, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(lblObservacao, gridBagConstraints);

    }

    private void initFields() {
        // Lookups in the contract search panel go through the contract DAO, not through the
        // closing-record DAO returned by getDAO.
        pnlContratoLocacao.setBaseDAO(DAOFactory.getInstance().getDAOContratoLocacaoCore());
    }

    private void initListeners() {
        // After this registration, contract picks in the search panel reach objectFindChanged,
        // which drives the date suggestion.
        pnlContratoLocacao.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it is. The company line expects the record to
        // carry an empresa with a pessoa.
        if (currentObject != null) {
            FechamentoContratoLocacao vo = (FechamentoContratoLocacao) currentObject;
            txtCodigo.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // The search panel needs its own currentObjectToScreen call after setCurrentObject to
            // display the contract.
            pnlContratoLocacao.setCurrentObject(vo.getContratoLocacao());
            pnlContratoLocacao.currentObjectToScreen();
            txtDataHoraFechamento.setCurrentDate(vo.getDataHoraFechamento());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built instead of updating the loaded one, so any property not mapped
        // below is absent from what gets saved. Company and user always come from the logged-in
        // session, not from the loaded record.
        FechamentoContratoLocacao vo = new FechamentoContratoLocacao();
        vo.setIdentificador(txtCodigo.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        // An empty date field leaves the value null, so that isValidBeforeSave can report it. The
        // value is converted to Timestamp to keep the time of day.
        vo.setDataHoraFechamento(txtDataHoraFechamento.getCurrentDate() != null ? new Timestamp(txtDataHoraFechamento.getCurrentDate().getTime()) : null);
        vo.setObservacao(txtObservacao.getText());
        vo.setUsuario(StaticObjects.getUsuario());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence of the closing record itself uses this DAO.
        return DAOFactory.getInstance().getDAOFechamentoContratoLocacao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the contract code field of the search panel, since the contract is the
        // first required value.
        pnlContratoLocacao.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only find events from the contract search panel are handled; events from other sources
        // are ignored.
        if (source.equals(pnlContratoLocacao)) {
            // Picking a contract overwrites whatever closing date was typed with the contract's
            // final validity date.
            sugerirData((ContratoLocacao) change);
        }
    }

    private void sugerirData(ContratoLocacao contratoLocacao) {
        // A null contract, as when the search is cleared, leaves the closing date unchanged.
        if (contratoLocacao != null) {
            txtDataHoraFechamento.setCurrentDate(contratoLocacao.getDataFinalVigencia());

        }
    }

    @Override
    public void clearScreen() {
        // The base class clears first; the defaults below are then applied on top of that: today
        // as the registration date and the logged company's name.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Reset so that a new record does not carry the previous record's update timestamp.
        dataAtualizacao = null;
    }

    private List<ApuracaoLocacao> getApuracoesContrato(ContratoLocacao contratoLocacao) throws ExceptionService {
        // The service method "getApuracoesComContrato" receives the contract under the attribute
        // key "contratoLocacao"; the returned object is cast without checking to a list of
        // ApuracaoLocacao.
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("contratoLocacao", contratoLocacao);
        return (List<ApuracaoLocacao>) ServiceFactory.getServiceApuracaoLocacao().execute(context, "getApuracoesComContrato");
    }

    @Override
    public void editAction() throws ExceptionService {
        FechamentoContratoLocacao vo = (FechamentoContratoLocacao) currentObject;
        List<ApuracaoLocacao> apuracoes = getApuracoesContrato(vo.getContratoLocacao());
        // The block applies only to a list of exactly one apuração with a closing date. One entry
        // without a date, an empty list, or two or more entries all let the edit proceed. Throwing
        // before super.editAction keeps the form out of edit mode.
        if (apuracoes.size() == 1 && apuracoes.get(0).getDataFechamento() != null) {
            throw new ExceptionService("Fechamento gerado a partir de uma Apuração de Contrato Individual! Edição não permitida!\n");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        FechamentoContratoLocacao vo = (FechamentoContratoLocacao) currentObject;
        List<ApuracaoLocacao> apuracoes = getApuracoesContrato(vo.getContratoLocacao());
        // Same single-apuração rule as editAction. Here the message tells the user to delete the
        // apuração instead, and the throw comes before super.deleteAction runs.
        if (apuracoes.size() == 1 && apuracoes.get(0).getDataFechamento() != null) {
            throw new ExceptionService("Fechamento gerado a partir de uma Apuração de Contrato Individual!\nPara excluir este fechamento é necessário excluir a Apuração!\n");
        }
        super.deleteAction();
    }

    @Override
    public void cloneObject() throws Exception {
        // Any clone request fails with this exception.
        throw new ExceptionService("Clone não permitido para este Recurso");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order, and the first failure shows its message and returns false.
        Boolean retValue = true;
        FechamentoContratoLocacao vo = (FechamentoContratoLocacao) currentObject;

        retValue = TextValidation.validateRequired(vo.getContratoLocacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Contrato de Locação!");
            return false;
        }
        // This null check must come before the after() comparison below, which would fail on a
        // null closing date.
        retValue = TextValidation.validateRequired(vo.getDataHoraFechamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Contrato de Locação!");
            return false;
        }

        // The comparison is strict: a closing instant equal to the contract's initial validity
        // instant fails, and only a later one passes.
        retValue = vo.getDataHoraFechamento().after(vo.getContratoLocacao().getDataInicialVigencia());
        if (!retValue) {
            ContatoDialogsHelper.showError("A Data de Fechamento do contrato deve ser maior do que sua Data Inicial de Vigência!");
            return false;
        }
        // Repeats the edit and delete rule at save time, so a new closing is refused for a
        // contract already closed by a single apuração.
        retValue = validarApuracaoIndividual(vo.getContratoLocacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Não é possível fechar Contrato já apurado por uma Apuração Individual!");
            return false;
        }

        return retValue;
    }

    /**
     * Returns false only for a list of exactly one apuração with a closing date. Two or more
     * entries, or any other single-or-empty case, return true. A service exception shows an error
     * dialog and then also returns true, so the save is not blocked by it.
     */
    private Boolean validarApuracaoIndividual(ContratoLocacao contratoLocacao) {
        try {
            List<ApuracaoLocacao> apuracoes = getApuracoesContrato(contratoLocacao);
            if (apuracoes.size() == 1 && apuracoes.get(0).getDataFechamento() != null) {
                return false;
            }
            if (apuracoes.size() > 1) {
                return true;
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao validar Apuração Individual!");
        }
        return true;
    }

    /**
     * Returns false only when the contract has no apuração at all. A service exception shows an
     * error dialog and then returns true.
     */
    private Boolean validarApuracao(ContratoLocacao contratoLocacao) {
        try {
            List<ApuracaoLocacao> apuracoes = getApuracoesContrato(contratoLocacao);
            if (apuracoes.isEmpty()) {
                return false;
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao validar Apuração Individual!");
        }
        return true;
    }

}
