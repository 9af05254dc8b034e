/*
 * A registration panel for depreciation types. It has fields for identifier, company, registration
 * date, description and a normal-depreciation flag, plus a nested PlanoContaBemDeprFrame holding
 * the type's PlanoContaBemDepreciacao rows. currentObjectToScreen fills the widgets from
 * currentObject. screenToCurrentObject builds a fresh TipoDepreciacao from them, carrying over the
 * update timestamp kept from the last load and pointing every row back at the new object.
 * isValidBeforeSave validates whatever currentObject holds, so it reflects the screen only after
 * screenToCurrentObject has run. confirmAction replaces a uniqueness error with a readable
 * message.
 */
package mentor.gui.frame.patrimonio.tipodepreciacao;

import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoDepreciacaoFrame extends BasePanel {

    /**
     * No widget shows the update timestamp, so it is kept here on load and copied onto the rebuilt
     * object. Without it the saved object would lose its update date.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcDepreciacaoNormal;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    /**
     * The child panel owns the account-plan rows. Its list is what screenToCurrentObject attaches
     * to the saved object.
     */
    private PlanoContaBemDeprFrame pnlPlanoContaBem;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public TipoDepreciacaoFrame() {
        initComponents();
    }

    /**
     * Lays out the widgets in a GridBagLayout. Row 0 holds the identifier label. Row 1 holds
     * identifier, date and company. Row 3 holds the checkbox, row 4 the description label and row
     * 5 the description field. Row 8 holds the child panel. Empty grid rows take no height.
     */
    private void initComponents() {

        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        pnlPlanoContaBem = new PlanoContaBemDeprFrame();
        chcDepreciacaoNormal = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);

        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 40, 3, 3);

        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field takes all spare horizontal space in row 1.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);

        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);

        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);

        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);

        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        // The child panel fills both directions with weight 1, so it receives the extra space when
        // the panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(pnlPlanoContaBem, gridBagConstraints);

        chcDepreciacaoNormal.setText("Depreciação Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);

        add(chcDepreciacaoNormal, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        TipoDepreciacao vo = (TipoDepreciacao) currentObject;
        // A null currentObject leaves every widget unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcDepreciacaoNormal.setSelectedFlag(vo.getDepreciacaoNormal());

            dataAtualizacao = vo.getDataAtualizacao();

            pnlPlanoContaBem.setList(vo.getPlanoContaBemDepr());
            // first() is called after setList so that it acts on the newly loaded rows.
            pnlPlanoContaBem.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time rather than editing the loaded one. Any
        // TipoDepreciacao field not set below stays at its default.
        TipoDepreciacao vo = new TipoDepreciacao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);

        // Rows are relinked to this new instance before assignment, so each row references the
        // object being saved rather than the earlier one.
        vo.setPlanoContaBemDepr(getPlanoContaBemDepr(vo));
        vo.setDescricao(txtDescricao.getText());
        vo.setDepreciacaoNormal(chcDepreciacaoNormal.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoDepreciacaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void initializeObject(Object o) {
        TipoDepreciacao tp = (TipoDepreciacao) o;
        // Runs initializeObject with argument 1 on the type, then separately on every row in its
        // list. A null row list would throw here.
        initializeObject(getDAO(), tp, 1);

        for (Object ob : tp.getPlanoContaBemDepr()) {
            PlanoContaBemDepreciacao pc = (PlanoContaBemDepreciacao) ob;
            initializeObject(getDAO(), pc, 1);
        }
    }

    /**
     * Sets the back-reference on each row the panel holds, then returns the panel's list.
     */
    private List<PlanoContaBemDepreciacao> getPlanoContaBemDepr(TipoDepreciacao vo) {
        for (Object o : pnlPlanoContaBem.getList()) {
            PlanoContaBemDepreciacao v = (PlanoContaBemDepreciacao) o;
            v.setTipoDepreciacao(vo);
        }
        return pnlPlanoContaBem.getList();
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {

        TipoDepreciacao vo = (TipoDepreciacao) currentObject;

        boolean retValue = false;

        // The description is checked first. On failure the user sees an error and focus moves to
        // the description field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // An empty row list blocks saving. Focus is not moved because the rows live in the child
        // panel.
        retValue = !vo.getPlanoContaBemDepr().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe os Tipos de Depreciação.");
            return false;
        }
        // Reached only when both checks pass, so this is always true.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Forwards to the child panel so its own after-show setup runs after this panel's.
        pnlPlanoContaBem.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();

        // Gives the child panel a new empty list and no current row, so the next record starts
        // without the previous record's rows.
        pnlPlanoContaBem.setList(new ArrayList<PlanoContaBemDepreciacao>());
        pnlPlanoContaBem.setCurrentObject(null);

    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the exception's message chain names the constraint UNQ1_TIPO_DEPRECIACAO, it is
            // rethrown as a duplicate-description message with the original as its cause. All
            // other failures pass through unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_DEPRECIACAO")) {
                throw new ExceptionService("Existe um Tipo de Depreciação cadastrado com essa descrição. ", ex);
            } else {
                throw ex;
            }
        }
    }

}
