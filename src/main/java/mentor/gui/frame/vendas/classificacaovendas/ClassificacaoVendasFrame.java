/*
 * Edits a sales classification record within the BasePanel lifecycle: the panel copies the current
 * ClassificacaoVendas into its fields, rebuilds a new object from those fields before saving, and
 * checks that a description is present. No field shows the last-update timestamp, so it is kept in
 * dataAtualizacao between loading and saving and reset on clear. Saves go through the inherited
 * confirmAction, and a unique-key failure on the description becomes a readable message. Searches
 * always run with false as the class-filter flag.
 */
package mentor.gui.frame.vendas.classificacaovendas;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class ClassificacaoVendasFrame extends BasePanel {

    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Last-update timestamp of the loaded record, kept here so screenToCurrentObject can copy it
     * into the rebuilt object; null for a new record.
     */
    private Timestamp dataAtualizacao;

    public ClassificacaoVendasFrame() {
        initComponents();
    }

    /**
     * New records start with the Ativo box checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.chcAtivo.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded; the company name is read through
        // getEmpresa().getPessoa(), so a loaded record must carry both.
        if (this.currentObject != null) {
            ClassificacaoVendas vo = (ClassificacaoVendas) this.currentObject;

            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDescricao.setText(vo.getDescricao());
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.chcAtivo.setSelectedFlag(vo.getAtivo());
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call instead of editing currentObject, so only the
        // attributes copied below survive; this is why the timestamp must come from the field.
        ClassificacaoVendas vo = new ClassificacaoVendas();

        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        // The description is stored upper-cased, for example "atacado" becomes "ATACADO"; a null
        // text leaves it unset for the required check in isValidBeforeSave.
        if (this.txtDescricao.getText() != null) {
            vo.setDescricao(this.txtDescricao.getText().toUpperCase());
        }

        vo.setDataAtualizacao(dataAtualizacao);

        vo.setAtivo(this.chcAtivo.isSelectedFlag());

        this.currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Drops the stored timestamp so a record entered after clearing is not saved with the
        // previous record's update time.
        this.dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getClassificacaoVendasDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClassificacaoVendas vo = (ClassificacaoVendas) this.currentObject;

        // Returns false with no message when screenToCurrentObject has not produced an object.
        if (vo == null) {
            return false;
        }

        // A failed required check on the description shows an error, moves focus to the
        // description field and stops the save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure naming the unique constraint UNQ1_CLASSIFICACAO_VENDAS is replaced by a
            // message about a duplicate description; any other ExceptionService is rethrown
            // unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_VENDAS")) {
                throw new ExceptionService("Já existe uma Classificação de vendas cadastrada com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Runs the inherited search with false as its flag.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The caller's useClassFilter value is ignored; the lookup always passes false.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Lays out the controls on a GridBagLayout: the Identificador label in the first row, then
     * identifier, Ativo box, registration date and company on grid row 1, the Descricao label on
     * row 2 and the description field on row 3.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description field gets a FixedLengthDocument built with 40 in place of its default
        // document.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large vertical weight gives row 3 the panel's spare height, so with the northwest
        // anchor the rows stay packed at the top.
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        add(chcAtivo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

}
