/*
 * Form panel for editing a CadastroNacionalObra record: its code, description, active flag and a
 * linked Pessoa chosen through an autocomplete search panel. currentObjectToScreen copies the
 * record into the widgets. screenToCurrentObject builds a fresh record from those widgets, and
 * isValidBeforeSave checks that rebuilt record, so the screen must be copied back before
 * validation runs. The update timestamp has no widget, so a field holds it between loading and
 * rebuilding. Choosing a person fires objectFindChanged, which rejects people whose complement
 * type is CEI, and a new record starts with the active box ticked.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CadastroNacionalObraFrame extends BasePanel implements EntityChangedListener {

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can put it back on the
     * rebuilt object, since no widget shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlPessoa;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;

    /**
     * initComponents must run first, because initFields configures pnlPessoa and the text fields
     * it creates.
     */
    public CadastroNacionalObraFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the header in row 0 across four columns, the code label and field in rows 1 and 2
     * with the checkbox beside the field, and the description in rows 3 and 4. The pessoa panel
     * sits in row 5 and takes the spare space through weights of 1.0.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPessoa = new AutoCompleteSearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(30, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtCodigo.setMinimumSize(new Dimension(115, 25));
        txtCodigo.setPreferredSize(new Dimension(115, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 120, 0, 0);
        add(chcAtivo, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(600, 25));
        txtDescricao.setPreferredSize(new Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is copied, and every widget keeps whatever it showed
        // before.
        if (currentObject != null) {
            CadastroNacionalObra vo = (CadastroNacionalObra) currentObject;
            // Cabecalho
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            // The sub-panel gets the person first and is then told to render it, so both calls are
            // needed for the person to appear.
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The rebuilt object starts from a fresh instance, so only the values set below come from
        // the screen or from dataAtualizacao.
        CadastroNacionalObra vo = new CadastroNacionalObra();

        // Cabecalho
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        // The cast expects the search panel, bound to the Pessoa DAO in initFields, to hold a
        // Pessoa or null.
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        // The active flag is copied back here, so the value set on the checkbox reaches the saved
        // object through this method.
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setCodigo(txtCodigo.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroNacionalObra();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Binding the Pessoa DAO lets the search panel look up people, and registering this panel as
     * listener makes objectFindChanged run after each lookup.
     */
    private void initFields() {
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.addEntityChangedListener(this);
        txtCodigo.setColuns(14);
        txtDescricao.setColuns(500);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * When a person is found and the complement's tipoPessoa equals the CEI enum id, an error is
     * shown and the panel is cleared. Any other type is kept, and an empty panel is ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (pnlPessoa.getCurrentObject() != null) {
            Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
            if (isEquals(pessoa.getComplemento().getTipoPessoa(), EnumConstTipoPessoaComplementar.CEI.getEnumId())) {
                DialogsHelper.showError("Só poderá ser inserido pessoa fisica e juridica!");
                pnlPessoa.clear();
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have run. It checks
        // description, then code, then pessoa, and stops at the first one missing. For example, if
        // both description and code are empty, only the description message appears and the method
        // returns false.
        CadastroNacionalObra vo = (CadastroNacionalObra) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe a descrição!");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe o Código!");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe a Pessoa!");
            return retValue;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The box is ticked after super.newAction(), so a new record is active by default.
        super.newAction();
        chcAtivo.setSelected(true);
    }
}
