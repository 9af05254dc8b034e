/*
 * Swing edit panel for an executing-sector record, holding an identifier, a registration date, the
 * company, a description, an active flag and a linked supplier. The constructor builds the layout
 * first and then initFields, which points the supplier search panel at the supplier DAO with an
 * active-only filter. currentObjectToScreen fills the fields and the supplier panel from a loaded
 * SetorExecutante. screenToCurrentObject builds a new one from them, and isValidBeforeSave and
 * confirmAction then check and save it. dataAtualizacao keeps the update timestamp between load
 * and save.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

public class SetorExecutanteFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, copied back into the object built for saving.
     * clearScreen sets it to null for new records.
     */
    Timestamp dataAtualizacao;

    public SetorExecutanteFrame() {
        initComponents();
        initFields();
    }

    /**
     * The description and its label sit in rows 2 and 3. The supplier panel sits in row 4 and
     * takes all spare width and height. The identifier, active flag, date and company are grouped
     * inside contatoPanel1, which is added to the outer grid last.
     */
    private void initComponents() {

        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        pnlFornecedor = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 106);
        add(lblDescricao, gridBagConstraints);

        pnlFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder("Fornecedor"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        txtIdentificador.setToolTipText("Tipo de Equipamento");
        // Read-only: the identifier comes only from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 86);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 14);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        // Added with default constraints, so GridBagLayout places it relative to the components
        // added before it.
        add(contatoPanel1, new java.awt.GridBagConstraints());
    }

    /**
     * Gives the supplier search panel its DAO and one filter, ativo EQUAL to the Short form of
     * EnumConstantsMentorSimNao.SIM.value. This limits the suppliers that can be found to those
     * whose ativo equals that value.
     */
    private void initFields() {
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
    }

    @Override
    public void currentObjectToScreen() {
        // The supplier panel must receive its object and then refresh its own display, which is
        // why setCurrentObject is followed by currentObjectToScreen. The company name is read
        // through empresa and its pessoa.
        if (currentObject != null) {
            SetorExecutante vo = (SetorExecutante) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            pnlFornecedor.currentObjectToScreen();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new SetorExecutante is built on every call, and the company is always set to the
        // logged-in one. The identifier is parsed from the field text only when that text is
        // non-empty, so blank means a new record.
        SetorExecutante vo = new SetorExecutante();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date is parsed from the field text by ContatoDateUtil, unlike the identifier, which
        // comes from a typed getter.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored uppercased, so "manutenção" becomes "MANUTENÇÃO".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // The supplier is whatever the search panel currently holds, cast to Fornecedor.
        vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSetorExecutante();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Resets the date to today, shows the logged-in company's name and drops the saved timestamp
     * after the base clear.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * New records default to active.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        txtDescricao.requestFocus();
    }

    /**
     * Checks the object built by screenToCurrentObject, so the description it tests has already
     * been uppercased. A null object fails without a message. A blank description shows an error
     * and moves focus to the field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SetorExecutante vo = (SetorExecutante) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * When the failure's message chain names the UNQ1_SETOR_EXECUTANTE constraint, it is replaced
     * by a duplicate-description message. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        }
        catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SETOR_EXECUTANTE")) {
                throw new ExceptionService("Já existe um Setor Executante cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The caller's useClassFilter is ignored, and false is always passed to the base lookup.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    // Variables declaration - do not modify
    private ContatoCheckBox chcAtivo;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlFornecedor;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration
}
