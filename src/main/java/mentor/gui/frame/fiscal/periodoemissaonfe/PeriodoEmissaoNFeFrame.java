/*
 * A Swing form for one NFe emission period, which holds a start date and time, a description, an
 * emission type, a company and an optional NFC-e cash register. When the form is shown, afterShow
 * loads the active emission types into the combo box. currentObjectToScreen then copies a loaded
 * record into the widgets, and screenToCurrentObject builds a new record from them, which
 * isValidBeforeSave checks. Changing the selected type copies that type's observation into the
 * read-only text area. Editing is always refused, deleting is refused for periods that came from
 * an NFC-e terminal, and a duplicate date/time on save is reported with its own message.
 */
package mentor.gui.frame.fiscal.periodoemissaonfe;

import com.touchcomp.basementor.model.vo.NFCeCaixa;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class PeriodoEmissaoNFeFrame extends BasePanel implements Edit {

    /**
     * One logger is shared by every instance; it is used only when loading the emission types
     * fails.
     */
    private static TLogger logger = TLogger.get(PeriodoEmissaoNFeFrame.class);
    private ContatoComboBox cmbTipoEmissao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
    /**
     * Search panel that displays the NFC-e cash register linked to the period; it is hidden
     * whenever the record has no register.
     */
    private SearchEntityFrame pnlNFCeCaixa;
    private ContatoDateTimeTextField txtData;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    public PeriodoEmissaoNFeFrame() {
        initComponents();
        cmbTipoEmissao.setReadWriteDontUpdate();
        // The observation area is not typed into, because its text comes only from the selected
        // emission type through the item listener.
        txtObservacao.setReadOnly();
        // The search panel needs its DAO before it can look up or display a register.
        pnlNFCeCaixa.setBaseDAO(CoreDAOFactory.getInstance().getDAONFceCaixa());
        // Starts with the register panel emptied and hidden, so a blank form shows no register
        // until a loaded record supplies one.
        setAndVisibleNFCeCaixa(null);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtData = new ContatoDateTimeTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbTipoEmissao = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlNFCeCaixa = new SearchEntityFrame();

        // Grid rows from top to bottom: 0 identifier label, 1 identifier, registration date and
        // company, 2–3 date, 4–5 emission type, 6 NFC-e register, 7–8 observation, 9–10
        // description.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtData.setMinimumSize(new Dimension(120, 18));
        txtData.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        // The description field spans the widest run of columns and takes all extra width and
        // height, so it absorbs any resizing of the panel.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Tipo de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbTipoEmissao.setMinimumSize(new Dimension(350, 20));
        cmbTipoEmissao.setPreferredSize(new Dimension(350, 20));
        // The listener runs on every item event, deselect as well as select. Both events read the
        // item that is selected now, so the observation ends up matching the new selection.
        cmbTipoEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoEmissao, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 100));
        jScrollPane1.setPreferredSize(new Dimension(600, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNFCeCaixa, gridBagConstraints);
    }

    private void cmbTipoEmissaoItemStateChanged(ItemEvent evt) {
        cmbTipoEmissaoItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        PeriodoEmissaoNFe vo = (PeriodoEmissaoNFe) currentObject;
        // With no current object nothing is touched, so the widgets keep whatever they showed
        // before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtData.setCurrentDate(vo.getDataInicial());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // When this changes the selection, the item listener fires and refills the observation
            // area from the record's type.
            cmbTipoEmissao.setSelectedItem(vo.getTipoEmissaoNfe());
            setAndVisibleNFCeCaixa(vo.getNfceCaixa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time instead of updating the loaded one, so it carries only
        // the six values read below.
        PeriodoEmissaoNFe vo = new PeriodoEmissaoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicial(txtData.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoEmissaoNfe((TipoEmissaoNFe) cmbTipoEmissao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Asks for emission types whose ativo field equals 1. The result replaces the whole
            // combo model, so each showing of the frame reloads the list.
            List tpAtivos = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoEmissaoNFeDAO(), "ativo", (short) 1, 0, null, true);
            // No active type aborts showing the frame, since isValidBeforeSave rejects any period
            // without a type.
            if ((tpAtivos == null) || (tpAtivos.isEmpty())) {
                throw new FrameDependenceException("Nenhum Tipo de Emissão de NFe cadastrado.");
            }
            cmbTipoEmissao.setModel(new DefaultComboBoxModel(tpAtivos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service failure is logged and rethrown as a dependence error. The cause's
            // message is appended straight after the period with no space between them.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Emissão NFe." + ex.getMessage());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPeriodoEmissaoNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtData.requestFocus();
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows a message and
        // focuses the field at fault. The order matters: the length check and the time comparison
        // dereference values that the earlier required checks have already proven present.
        PeriodoEmissaoNFe vo = (PeriodoEmissaoNFe) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtData.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Example: a description of 12 characters is rejected, while one of 15 or more passes.
        // Null was already excluded by the required check above.
        if (vo.getDescricao().length() < 15) {
            DialogsHelper.showError("Campo Descrição deve possuir ao menos 15 caracteres.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEmissaoNfe());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Emissão é obrigatório.");
            cmbTipoEmissao.requestFocus();
            return false;
        }
        // Milliseconds from the start date to now, where a negative value means the start lies in
        // the future. Example: a start one hour ahead gives -3,600,000 and is rejected, and a
        // start equal to the current instant gives 0 and passes.
        long x = new Date().getTime() - vo.getDataInicial().getTime();
        if (x < 0L) {
            DialogsHelper.showError("Data do período de emissão deve ser menor que a data/hora atual.");
            txtData.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved periods can never be changed here. The message tells the user to delete the period
        // and create a new one instead.
        throw new ExceptionService("Operação não permitida. Tente excluir para criar um novo periodo.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // violação da chave única de data/hora do período
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PERIODO_EMISSAO_NFE")) {
                // On a match, focus moves to the date field and the database error is replaced by
                // a message for the user. Any other failure is rethrown unchanged below.
                txtData.requestFocus();
                throw new ExceptionService("Já existe um Período de Emissão com esta data e hora.");
            }

            throw ex;
        }
    }

    private void cmbTipoEmissaoItemStateChanged() {
        // A null selection, such as from an empty model, leaves the previous observation text in
        // place.
        TipoEmissaoNFe tp = (TipoEmissaoNFe) cmbTipoEmissao.getSelectedItem();
        if (tp != null) {
            txtObservacao.setText(tp.getObservacao());
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        PeriodoEmissaoNFe vo = (PeriodoEmissaoNFe) currentObject;
        // Periods whose origemNFCe equals 1 were created by an NFC-e terminal, so deleting them is
        // refused with an exception. Other values pass through this method without one.
        if (isEquals(vo.getOrigemNFCe(), (short) 1)) {
            throw new ExceptionService("Operação não permitida. Este periodo de Emissão não pode ser excluido pois foi \n originado por um terminal de NFC-e!");
        }
    }

    private void setAndVisibleNFCeCaixa(NFCeCaixa nfCeCaixa) {
        // With a register, the panel is filled and shown. Without one, it is cleared and hidden,
        // so a register from a previously shown record does not linger.
        if (nfCeCaixa != null) {
            pnlNFCeCaixa.setCurrentObject(nfCeCaixa);
            pnlNFCeCaixa.currentObjectToScreen();
            pnlNFCeCaixa.setVisible(true);
        } else {
            pnlNFCeCaixa.setCurrentObject(null);
            pnlNFCeCaixa.setVisible(false);
        }
    }
    
}
